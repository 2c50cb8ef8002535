/*
 * Holds a bookmark reply that XStream maps from a bookmark element: result text, error code, saved
 * position and message.
 */
package com.dravara.android.tv.entity.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import lombok.Data;

@Data
@XStreamAlias("bookmark")
public class Bookmark implements Serializable {
    private String result;
    private int errorCode;
    private int position;
    private String message;
}
