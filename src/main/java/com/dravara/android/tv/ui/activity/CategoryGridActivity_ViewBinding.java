/*
 * Binds CategoryGridActivity's tvTitle and rvMovieList fields to views in a layout and clears them
 * again in unbind.
 */
package com.dravara.android.tv.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravara.android.tv.R;
import com.dravara.android.tv.ui.view.TvRecyclerView;

public class CategoryGridActivity_ViewBinding implements Unbinder {
    private CategoryGridActivity target;

    /**
     * Looks the views up in the window's decor view, so the content view must be set before this
     * runs.
     */
    public CategoryGridActivity_ViewBinding(CategoryGridActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CategoryGridActivity_ViewBinding(CategoryGridActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // findRequiredViewAsType throws if the id is missing or the view is not a TvRecyclerView.
        target.rvMovieList = Utils.findRequiredViewAsType(source, R.id.rv_movie_list, "field 'rvMovieList'", TvRecyclerView.class);
    }

    @Override
    public void unbind() {
        CategoryGridActivity target = this.target;
        // A second unbind call throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rvMovieList = null;
    }
}
