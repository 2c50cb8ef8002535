package com.dravara.android.tv.entity.json;

import java.io.Serializable;

import lombok.Data;

/**
 * Serializable, so any field type added here must also be serializable.
 */
@Data
public class SetupPaypalEntity implements Serializable {
    /**
     * "result": "success",
     * "message": "User Token Updated Successfully",
     * "errorCode": "",
     * "paymentUrl": "https://paypal.com/sdk/paypal?token="
     */
    private String result;
    private String message;
    private String errorCode;
    private String paymentUrl;

}
