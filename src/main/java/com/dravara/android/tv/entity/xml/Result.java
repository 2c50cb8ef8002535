/*
 * Reads a response's result, message and errorCode elements, all required, so parsing fails if one
 * is absent; getSuccess returns the raw result text rather than a boolean.
 */
package com.dravara.android.tv.entity.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Result {
    @Element
    private String result;

    @Element
    private String message;

    @Element
    private String errorCode;

    public String getSuccess() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
