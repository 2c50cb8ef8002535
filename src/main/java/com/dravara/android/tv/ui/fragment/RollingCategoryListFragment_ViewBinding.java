/*
 * Binds the fragment's six view fields to the views with matching ids in the inflated layout and
 * clears them again on unbind. findRequiredViewAsType fails when a view with that id is missing or
 * has another type, naming the field in the message.
 */
package com.dravara.android.tv.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravara.android.tv.R;
import com.dravara.android.tv.ui.view.banner.MZBannerView;

public class RollingCategoryListFragment_ViewBinding implements Unbinder {
    private RollingCategoryListFragment target;

    @UiThread
    public RollingCategoryListFragment_ViewBinding(RollingCategoryListFragment target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
        target.gvSubTab = Utils.findRequiredViewAsType(source, R.id.gvSubTab, "field 'gvSubTab'", HorizontalGridView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.gvMovie = Utils.findRequiredViewAsType(source, R.id.gv_movie, "field 'gvMovie'", VerticalGridView.class);
        target.frameContent = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frameContent'", FrameLayout.class);
        target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RollingCategoryListFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every bound view field is null, so fragment code that runs later, such as
        // onStart and onStop, must null-check them.
        target.banner = null;
        target.gvSubTab = null;
        target.llContent = null;
        target.gvMovie = null;
        target.frameContent = null;
        target.llBanner = null;
    }
}
