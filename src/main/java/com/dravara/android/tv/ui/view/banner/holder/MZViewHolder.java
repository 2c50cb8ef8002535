package com.dravara.android.tv.ui.view.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * view holder interface, each ViewHolder must implements this interface.
 */
public interface MZViewHolder<T> {
    /**
     * create view, return the page view. 
     */
    View createView(Context context);

    /**
     * bind data
     */
    void onBind(Context context, int position, T data);
}
