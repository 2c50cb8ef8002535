package com.dravara.android.tv.entity.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * Reply of the old search call, &lt;search&gt;; only the status is mapped.
 */
@Data
@XStreamAlias("search")
public class Search implements Serializable {
    private String result;
    private String errorCode;
    private String message;
}
