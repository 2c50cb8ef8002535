/*
 * Result, message and error code strings, with the banners nested one level down inside data.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class BannerListEntity implements Serializable {

    private String result;
    private String message;
    private String errorCode;
    /**
     * Defaults to null until assigned.
     */
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private List<BannerItemEntity> bannerList;
    }
}
