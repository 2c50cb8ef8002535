/*
 * Maps a userProfile-rooted XML status reply holding only result, message and errorCode. Extra
 * elements are skipped because the root is not strict.
 */
package com.dravara.android.tv.entity.xml;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import lombok.Data;

@Root(name = "userProfile", strict = false)
@Data
public class UpdateUserProfileBean implements Serializable {
    @Element(required = false)
    private String result;
    @Element(required = false)
    private String message;
    @Element(required = false)
    private String errorCode;
}
