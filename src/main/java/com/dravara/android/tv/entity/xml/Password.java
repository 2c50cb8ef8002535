package com.dravara.android.tv.entity.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * Reply of the old changePassword call, &lt;password&gt; (as ChangePasswordBean).
 */
@Data
@XStreamAlias("password")
public class Password implements Serializable {
    private String result;
    private String errorCode;
    private String message;
}
