package com.dravara.android.tv.entity.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * Reply of the old parentalPassword call, &lt;parentalControl&gt; (as ChangeParentCodeBean).
 */
@Data
@XStreamAlias("parentalControl")
public class ParentalControl implements Serializable {
    private String result;
    private String errorCode;
    private String message;
}
