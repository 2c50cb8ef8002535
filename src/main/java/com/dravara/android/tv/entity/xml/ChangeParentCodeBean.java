/*
 * Binds the parentalControl XML reply to three strings; strict = false makes Simple XML ignore
 * unknown elements.
 */
package com.dravara.android.tv.entity.xml;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import lombok.Data;

/**
 * <parentalControl>
 *     <result>success</result>
 *     <message>Parental Control Updated Successfully</message>
 *     <errorCode></errorCode>
 * </parentalControl>
 */
@Data
@Root(name = "parentalControl",strict = false)
public class ChangeParentCodeBean implements Serializable {
    /**
     * Optional, so an absent tag leaves the field null rather than failing the parse.
     */
    @Element(required = false)
    private String result;

    @Element(required = false)
    private String message;

    @Element(required = false)
    private String errorCode;
}
