package com.dravara.android.tv.entity.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * Reply of the old login call, &lt;login&gt;. errorCode is text: it is empty on success.
 */
@Data
@XStreamAlias("login")
public class Login implements Serializable {
    private String result;
    private String errorCode;
    private String message;
    private String token;
}
