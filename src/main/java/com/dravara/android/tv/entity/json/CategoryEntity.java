/*
 * Carries a result, a message, an error code and a list of tabs.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CategoryEntity implements Serializable {

    private String result;
    private String message;
    /**
     * An int, so it reads 0 when never set.
     */
    private int errorCode;
    private List<TabItemEntity> tabList;

}
