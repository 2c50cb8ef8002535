package com.dravara.android.tv.entity.xml;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import lombok.Data;

/**
 * Reply of the old isMyFavorite call, &lt;favorite&gt;; only the status is mapped.
 */
@Data
@Root(name = "favorite", strict = false)
public class MyFavoriteBean implements Serializable {
    @Element(required = false)
    private String result;
    @Element(required = false)
    private String message;
    @Element(required = false)
    private String errorCode;
}
