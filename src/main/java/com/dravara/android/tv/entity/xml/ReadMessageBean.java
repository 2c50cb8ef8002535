/*
 * Maps a message-rooted XML status reply with only result, message and errorCode. Unknown elements
 * are ignored and missing ones leave fields null.
 */
package com.dravara.android.tv.entity.xml;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import lombok.Data;

@Root(name = "message", strict = false)
@Data
public class ReadMessageBean implements Serializable {
    @Element(required = false)
    private String result;
    @Element(required = false)
    private String message;
    @Element(required = false)
    private String errorCode;
}
