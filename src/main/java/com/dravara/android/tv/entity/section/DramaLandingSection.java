/*
 * Wraps a drama category as an entry in a sectioned, multi-type list. Each entry is either a
 * header row built from a title, or a row tagged with a view type that holds the category.
 */
package com.dravara.android.tv.entity.section;

import com.dravara.android.tv.entity.DramaPageCategory;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;

import java.io.Serializable;

public class DramaLandingSection extends SectionMultiEntity<DramaPageCategory> implements MultiItemEntity, Serializable {
    public static final int ITEM = 1;
    public static final int MORE = 2;

    private int itemType;

    private DramaPageCategory dramaPageCategory;

    public DramaPageCategory getDramaPageCategory() {
        return dramaPageCategory;
    }

    public void setDramaPageCategory(DramaPageCategory dramaPageCategory) {
        this.dramaPageCategory = dramaPageCategory;
    }

    public DramaLandingSection(int itemType, DramaPageCategory dramaPageCategory) {
        super(dramaPageCategory);
        this.itemType = itemType;
        this.dramaPageCategory = dramaPageCategory;
    }

    /**
     * Header rows leave itemType at 0 and the category null, so getItemType returns 0 for them,
     * which matches neither ITEM nor MORE.
     */
    public DramaLandingSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
