/*
 * Serializable data holder for a play-check reply, with accessors, equals, hashCode and toString
 * generated by Lombok @Data.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;

import lombok.Data;

@Data
public class CheckPlayCinemaEntity implements Serializable {
    private String result;
    private String message;
    private String errorCode;

    private String type;
    private HotmobEntity hotmob;

    /**
     * freePlayable, playable and the other flags are strings, so callers compare text, not
     * booleans.
     */
    private String freePlayable;
    private String suggestedAction;
    private String suggestedDesc;
    private String redirectURL;

    private String shouldPromptForPreview;

    private String playable;
    private String payment;
    private String rechargePayment;
    private String button;

}
