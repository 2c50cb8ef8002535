/*
 * One category entry's id, sort key, classification, detail and image URLs, title, restriction and
 * warning, all strings with Lombok accessors.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;

import lombok.Data;

/**
 * 类别内容
 * */
@Data
public class CategoryItemEntity implements Serializable {

    private String categoryId;
    private String sortBy;
    private String programClassify;
    private String detailURL;
    private String title;
    private String restriction;
    private String warning;
    private String imageURL;
}
