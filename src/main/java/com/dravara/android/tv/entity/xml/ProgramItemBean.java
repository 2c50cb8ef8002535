/*
 * Maps one "item" XML element into a serializable value object using Simple XML, with Lombok @Data
 * generating the accessors, equals, hashCode and toString. strict = false lets unknown child
 * elements pass, and since no field is required, an absent element leaves its field null.
 */
package com.dravara.android.tv.entity.xml;

import java.io.Serializable;

import lombok.Data;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Data
@Root(name = "item", strict = false)
public class ProgramItemBean implements Serializable {
    @Element(required = false)
    private String price;
    @Element(required = false)
    private String vodType;
    @Element(required = false)
    private String imageURL;
    @Element(required = false)
    private String highImageURL;
    @Element(required = false)
    private String description;//节目描述(简略)
    @Element(required = false)
    private String programGuid;//节目ID
    @Element(required = false)
    private String detailURL;
    @Element(required = false)
    private String title;//节目标题
    /**
     * "class" is a Java keyword, so the XML element name is given explicitly and bound to
     * className.
     */
    @Element(name = "class", required = false)
    private String className;//分级
}
