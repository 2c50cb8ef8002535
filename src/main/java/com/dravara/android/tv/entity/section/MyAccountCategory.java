/*
 * Pairs a title with a CommonItemBean; the only constructor sets just the bean, leaving title null
 * until set.
 */
package com.dravara.android.tv.entity.section;

import com.dravara.android.tv.entity.json.CommonItemBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class MyAccountCategory implements Serializable {
    private String title;
    private CommonItemBean itemBean;

    public MyAccountCategory(CommonItemBean itemBean) {
        this.itemBean = itemBean;
    }
}
