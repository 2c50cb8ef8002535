/*
 * Maps the XStream-parsed XML of the old genre calls: a status triple plus a wrapper that holds
 * the genre items.
 */
package com.dravara.android.tv.entity.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Reply of the old genraList and setSelectedGenra calls:
 * <pre>
 * &lt;genra&gt;
 *     &lt;result&gt;success&lt;/result&gt;
 *     &lt;genraList&gt;
 *         &lt;item&gt;&lt;genraID&gt;1&lt;/genraID&gt;&lt;genraName&gt;Action&lt;/genraName&gt;&lt;/item&gt;
 *     &lt;/genraList&gt;
 * &lt;/genra&gt;
 * </pre>
 */
@Data
@XStreamAlias("genra")
public class Genra implements Serializable {
    private String result;
    private String errorCode;
    private String message;
    private GenraListBean genraList;

    @Data
    public static class GenraListBean implements Serializable {
        /**
         * Implicit collection: each repeated item element directly under genraList becomes one
         * ItemBean, with no extra list element in between.
         */
        @XStreamImplicit(itemFieldName = "item")
        private List<ItemBean> item;

        @Data
        public static class ItemBean implements Serializable {
            /**
             * Integer rather than int, so an item without a genraID stays null instead of reading
             * as 0.
             */
            private Integer genraID;
            private String genraName;
        }
    }
}
