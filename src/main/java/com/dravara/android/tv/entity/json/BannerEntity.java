/*
 * Holds one banner response as plain data: a result, a start and end date kept as strings, and a
 * list of items; Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class BannerEntity implements Serializable {

    private String result;
    private String startDate;
    private String endDate;
    /**
     * Starts null, and nothing here creates the list, so a fresh instance has no items.
     */
    private List<ItemBean> item;

    /**
     * Must itself be Serializable for a BannerEntity with items to serialize.
     */
    @Data
    public static class ItemBean implements Serializable {

        private String title;
        private String content;
        private String textColor;
        private String bgColor;
        private String link;
        private String action_in_app;
        private String categoryId;
        private String programGuid;
        private String image;
        private String app_image;
        private String mobile_image;
        private String dramaId;
        private String seasonId;
        private String detailURL;
    }
}
