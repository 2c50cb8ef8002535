/*
 * Connects the six @BindView fields of CategoryListFragment to views found by id in the inflated
 * root and clears them again on unbind, which is the Unbinder that ButterKnife.bind returns.
 */
package com.dravara.android.tv.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravara.android.tv.R;
import com.dravara.android.tv.ui.view.banner.MZBannerView;

public class CategoryListFragment_ViewBinding implements Unbinder {
    private CategoryListFragment target;

    /**
     * Each lookup throws if its id is absent from source or the view has another type, so the
     * layout must contain all six ids.
     */
    public CategoryListFragment_ViewBinding(CategoryListFragment target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
        target.gvSubTab = Utils.findRequiredViewAsType(source, R.id.gvSubTab, "field 'gvSubTab'", HorizontalGridView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.gvMovie = Utils.findRequiredViewAsType(source, R.id.gv_movie, "field 'gvMovie'", VerticalGridView.class);
        target.frameContent = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frameContent'", FrameLayout.class);
        target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // target is nulled first, so a second unbind throws instead of clearing twice.
        CategoryListFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.gvSubTab = null;
        target.llContent = null;
        target.gvMovie = null;
        target.frameContent = null;
        target.llBanner = null;
    }
}
