/*
 * Holds a playback reply mapped by XStream, with its stream url; canPlay is true only when result
 * is exactly SUCCESS and needs a non-null result.
 */
package com.dravara.android.tv.entity.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import lombok.Data;

@Data
@XStreamAlias("playback")
public class Playback implements Serializable {
    private String result;
    private int errorCode;
    private String message;
    private String url;

    public boolean canPlay() {
        return result.equals("SUCCESS");
    }
}
