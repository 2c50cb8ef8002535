package com.dravara.android.tv.entity.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * Reply of the old payPlay call, &lt;payPlay&gt;.
 */
@Data
@XStreamAlias("payPlay")
public class PayPlay implements Serializable {
    private String result;
    private String errorCode;
    private String message;
    private boolean playable;
    private String redirectURL;

    /**
     * The payment went through and the title may be played from redirectURL.
     */
    public boolean canPlay() {
        return "SUCCESS".equals(result) && playable;
    }
}
