package com.dravara.android.tv.entity.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * Reply of the old messageList call, &lt;message&gt;; only the status is mapped.
 */
@Data
@XStreamAlias("message")
public class MessageList implements Serializable {
    private String result;
    private String errorCode;
    private String message;
}
