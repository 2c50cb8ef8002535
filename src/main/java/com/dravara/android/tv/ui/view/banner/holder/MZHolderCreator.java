/*
 * Supplies a fresh banner view holder each time one is requested.
 */
package com.dravara.android.tv.ui.view.banner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
