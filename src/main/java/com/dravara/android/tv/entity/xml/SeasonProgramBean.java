/*
 * Maps a program XML element, read with the Simple XML library, to a bean of optional string
 * fields plus a list of order items nested under orderList; Lombok generates the accessors.
 */
package com.dravara.android.tv.entity.xml;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Data
@Root(name = "program", strict = false)
public class SeasonProgramBean implements Serializable{
    @Element(required = false)
    private String programId;
    @Element(required = false)
    private String programGuid;
    @Element(required = false)
    private String imageURL;
    @Element(required = false)
    private String keyartImageURL;
    @Element(required = false)
    private String season;
    @Element(required = false)
    private String episode;
    @Element(required = false)
    private String seasonVodType;
    @Element(required = false)
    private String vodType;
    @Element(required = false)
    private String startPosition;
    @Element(required = false)
    private String endPosition;
    @Element(required = false)
    private String title;
    @Element(required = false)
    private String description;
    @Element(required = false)
    private String displayType;
    /**
     * Without a Simple XML annotation this is not read from the XML, so it stays 0 until code sets
     * it.
     */
    private int position;

    /**
     * Path with inline means the item elements sit directly in one orderList wrapper, as in
     * program/orderList/item.
     */
    @Path("orderList")
    @ElementList(required = false, inline = true)
    private List<Order> order;

    @Data
    @Root(name = "item", strict = false)
    public static class Order implements Serializable {
        @Element(required = false)
        private String displayType;
        @Element(required = false)
        private String programGuid;
        @Element(required = false)
        private String programId;
        @Element(required = false)
        private String orderURL;
    }
}
