/*
 * Maps one item element of a category listing with Simple XML; the non-strict root skips unknown
 * tags, and optional elements leave absent fields unset.
 */
package com.dravara.android.tv.entity.xml;

import java.io.Serializable;

import lombok.Data;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Data
@Root(name = "item", strict = false)
public class CategoryBean implements Serializable {
    @Element(required = false)
    private String imageURL;

    @Element(required = false)
    private String warning;

    @Element(required = false)
    private String sortBy;

    @Element(required = false)
    private String detailURL;

    @Element(required = false)
    private String nodeType;

    @Element(required = false)
    private String title;

    /**
     * The XML tag is named class, which cannot be a Java field name, so it is mapped here.
     */
    @Element(name = "class", required = false)
    private String className;

    @Element(required = false)
    private int categoryId;
}
