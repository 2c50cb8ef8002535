package com.dravara.android.tv.entity.xml;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import lombok.Data;

/**
 * Reply of the old checkParentalPasscode call, &lt;parentalControl&gt;; only the status is mapped.
 */
@Data
@Root(name = "parentalControl", strict = false)
public class CheckParentCodeBean implements Serializable {
    @Element(required = false)
    private String result;
    @Element(required = false)
    private String message;
    @Element(required = false)
    private String errorCode;
}
