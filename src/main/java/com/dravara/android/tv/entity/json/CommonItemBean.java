/*
 * Serializable list item that describes a movie or TV program, with accessors generated by Lombok.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;

import lombok.Data;

@Data
public class CommonItemBean implements Serializable {
    public enum VideoType implements Serializable {
        movie, tv
    }

    private int dramaId; // 系列ID
    private int totalProgram;
    private int totalEpisode;// 总集数
    private int seasonId; // 第几季
    private VideoType videoType;// 视频类型
    private String price; // 价格代码
    private String vodType;// 视频类型
    private String imageURL;
    private String programClassify;
    private String highImageURL;
    private String description;
    private String programGuid;// 唯一编码
    private String detailURL;
    private String title; // 视频名称
    private String classX;

    /**
     * Stored as text, not as a number.
     */
    private String viewPercentage;//观看百分比

    /**
     * This override replaces Lombok's toString and calls Object.toString, so it prints the class
     * name and hash code rather than the field values.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
