/*
 * Five string fields (result, message, error code, partner, token) with Lombok-generated
 * accessors, equals and toString.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;

import lombok.Data;

@Data
public class AutoLoginEntity implements Serializable {

    private String result;
    private String message;
    private String errorCode;
    private String partner;
    private String token;
}
