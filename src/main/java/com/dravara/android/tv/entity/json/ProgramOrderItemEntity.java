/*
 * Holds one program's payment state, price and order link as strings, with Lombok-generated
 * accessors.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;

import lombok.Data;

@Data
public class ProgramOrderItemEntity implements Serializable {
    private String isPaid;
    private String displayType;
    private String programGuid;
    private String programId;
    private String price;
    private String orderURL;
}
