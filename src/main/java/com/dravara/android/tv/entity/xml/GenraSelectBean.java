/*
 * Reads result, message and errorCode from a genra XML reply, skipping other elements;
 * GenraListBean binds the same root name.
 */
package com.dravara.android.tv.entity.xml;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import lombok.Data;

/**
 * <genra>
 * <result>success</result>
 * <message>User genra updated Successfully</message>
 * <errorCode></errorCode>
 * </genra>
 */
@Data
@Root(name = "genra",strict = false)
public class GenraSelectBean implements Serializable{

    /**
     * Optional like its siblings; a missing tag leaves this null.
     */
    @Element(required = false)
    private String result;
    @Element(required = false)
    private String message;
    @Element(required = false)
    private String errorCode;
}
