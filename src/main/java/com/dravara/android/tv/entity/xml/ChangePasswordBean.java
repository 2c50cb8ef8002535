/*
 * Binds the password XML reply to result, message and errorCode; unknown elements are ignored
 * because strict is false.
 */
package com.dravara.android.tv.entity.xml;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import lombok.Data;

/**
 * <password>
 *     <result>success</result>
 *     <message>Password Updated Successfully</message>
 *     <errorCode></errorCode>
 * </password>
 */

@Data
@Root(name = "password",strict = false)
public class ChangePasswordBean implements Serializable {

    /**
     * Not required, so a reply without this tag still parses, with result null.
     */
    @Element(required = false)
    private String result;

    @Element(required = false)
    private String message;

    @Element(required = false)
    private String errorCode;
}
