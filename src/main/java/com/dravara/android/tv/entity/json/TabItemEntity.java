/*
 * Describes one tab by id, name and type, with three category lists and one nested program, all
 * given accessors by Lombok.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class TabItemEntity implements Serializable {


    private String tabId;
    private String tabName;
    private String type;
    /**
     * The three lists are separate fields and none is derived from another.
     */
    private List<CategoryItemEntity> mainCategoryList;
    private List<CategoryItemEntity> promoteCategoryList;
    private List<CategoryItemEntity> rollingCategoryList;
    private PersonalCinemaProgramEntity program;

}
