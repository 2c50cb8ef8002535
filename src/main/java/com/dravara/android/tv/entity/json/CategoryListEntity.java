/*
 * Status strings plus a flat list of category items, which stays null until assigned.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CategoryListEntity implements Serializable {

    private String result;
    private String message;
    private String errorCode;
    private List<CategoryItemEntity> list;
}
