// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no registry here serves: only the members this app calls.
package com.chad.library.adapter.base.entity;

/**
 * An item of a BaseMultiItemQuickAdapter; the type selects the row layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
