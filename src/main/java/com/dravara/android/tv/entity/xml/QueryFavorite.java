package com.dravara.android.tv.entity.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * Reply of the old queryFavorite call, &lt;favorite&gt;; only the status is mapped.
 */
@Data
@XStreamAlias("favorite")
public class QueryFavorite implements Serializable {
    private String result;
    private String errorCode;
    private String message;
}
