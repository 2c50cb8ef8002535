/*
 * Holds the reply to a play check, mapped by XStream: error details, payment and suggested-action
 * hints, and a redirect.
 */
package com.dravara.android.tv.entity.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import lombok.Data;

@Data
@XStreamAlias("checkPlay")
public class CheckPlay implements Serializable {
    private String result;
    private String button;
    private int rechargePayment;
    private String suggestedDesc;
    private int errorCode;
    private String suggestedAction;
    private String payment;
    private String message;
    private String type;
    private String shouldPromptForPreview;
    private boolean playable;
    private String redirectURL;

    /**
     * Looks only at type and not at playable; the result is true just when type is exactly
     * PLAYBACK, and type must be non-null.
     */
    public boolean canPlay() {
        return type.equals("PLAYBACK");
    }

}
