package com.dravara.android.tv.entity.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * Reply of the old purchasedList call, &lt;purchasedList&gt;; only the status is mapped.
 */
@Data
@XStreamAlias("purchasedList")
public class PurchasedList implements Serializable {
    private String result;
    private String errorCode;
    private String message;
}
