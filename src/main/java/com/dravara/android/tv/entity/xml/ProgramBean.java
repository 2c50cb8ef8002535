/*
 * Maps a program XML document onto a bean with the Simple XML framework, and Lombok's @Data
 * generates its accessors, equals and hashCode. Each scalar field is read from a child of a nested
 * "program" element. Purchase options are read from the "item" entries under "program/orderList"
 * into Order objects. isR18 derives a flag from the class value.
 */
package com.dravara.android.tv.entity.xml;

import com.dravara.android.tv.util.CommonUtils;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * strict = false lets the document carry elements or attributes this class does not declare
 * without failing deserialization.
 */
@Root(name = "program", strict = false)
@Data
public class ProgramBean implements Serializable {

    /**
     * Every field is optional, so any element missing from the XML leaves its String null rather
     * than raising an error.
     */
    @Element(required = false)
    @Path("program")
    private String vodType;
    @Element(required = false)
    @Path("program")
    private String svodPaidStatus;
    @Element(required = false)
    @Path("program")
    private String svodBuyButtonDescription;
    @Element(required = false)

    @Path("program")
    private String isPaid;
    @Element(required = false)
    @Path("program")
    private String programId;
    @Element(required = false)
    @Path("program")
    private String programGuid;
    @Element(required = false)
    @Path("program")
    private String title;
    @Element(required = false)
    @Path("program")
    private String categoryId;
    @Element(required = false)
    @Path("program")
    private String actor;
    @Element(required = false)
    @Path("program")
    private String director;
    @Element(required = false)
    @Path("program")
    private String duration;
    @Element(required = false)
    @Path("program")
    private String startPosition;
    @Element(required = false)
    @Path("program")
    private String endPosition;
    /**
     * The XML element is named "class", which is a Java keyword, so it is bound to the field
     * className.
     */
    @Element(name = "class", required = false)
    @Path("program")
    private String className;
    @Element(required = false)
    @Path("program")
    private String year;
    @Element(required = false)
    @Path("program")
    private String endDate;
    @Element(required = false)
    @Path("program")
    private String locale;
    @Element(required = false)
    @Path("program")
    private String imageURL;
    @Element(required = false)
    @Path("program")
    private String highImageURL;
    @Element(required = false)
    @Path("program")
    private String keyartImageURL;
    @Element(required = false)
    @Path("program")
    private String gCastImageURL;
    @Element(required = false)
    @Path("program")
    private String gCastHighImageURL;
    @Element(required = false)
    @Path("program")
    private String description;
    @Element(required = false)
    @Path("program")
    private String warning;
    @Element(required = false)
    @Path("program")
    private String movieScore;

    /**
     * Inline means the "item" elements sit directly under orderList with no extra wrapper; if
     * orderList is absent, order stays null.
     */
    @ElementList(inline = true, required = false)
    @Path("program/orderList")
    private List<Order> order;

    @Root(name = "item", strict = false)
    @Data
    public static class Order {
        /**
         * Unlike the outer String isPaid, this is a primitive boolean, so an absent element reads
         * as false.
         */
        @Element(required = false)
        private boolean isPaid;
        @Element(required = false)
        private String displayType;
        @Element(required = false)
        private boolean isXSpatial;
        @Element(required = false)
        private String programGuid;
        @Element(required = false)
        private String programId;
        @Element(required = false)
        private String price;
        @Element(required = false)
        private String orderURL;
    }

    /**
     * Returns false for a null or empty class value, otherwise compares it case-insensitively with
     * "III"; for example "iii" gives true and "II" gives false.
     */
    public boolean isR18() {
        return !CommonUtils.isNullOrEmpty(className) && className.toUpperCase().equals("III");
    }
}
