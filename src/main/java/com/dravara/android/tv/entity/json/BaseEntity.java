/*
 * Three public status strings, also given getters and setters by @Data.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;

import lombok.Data;

@Data
public class BaseEntity implements Serializable {
    public String result,message,errorCode;
}
