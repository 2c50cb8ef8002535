/*
 * Binds a list of plain strings to item_menu_items rows, writing each string as the text of the
 * view with id button; this adapter sets no click or focus handling of its own.
 */
package com.dravara.android.tv.adapter;

import androidx.annotation.Nullable;

import com.dravara.android.tv.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MenuAdapter(@Nullable List<String> data) {
        super(R.layout.item_menu_items, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.button, item);
    }
}
