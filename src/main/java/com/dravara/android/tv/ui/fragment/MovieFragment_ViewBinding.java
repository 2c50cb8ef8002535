/*
 * Connects MovieFragment's five view fields to the views of its inflated layout: the constructor
 * looks up each id under source and casts the view found to the field's type. unbind sets the same
 * fields to null and forgets the target. MovieFragment keeps the instance that ButterKnife.bind
 * returns as its Unbinder and calls unbind from onDestroyView.
 */
package com.dravara.android.tv.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravara.android.tv.R;
import com.dravara.android.tv.ui.view.banner.MZBannerView;

public class MovieFragment_ViewBinding implements Unbinder {
  private MovieFragment target;

  @UiThread
  public MovieFragment_ViewBinding(MovieFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.gvSubTab = Utils.findRequiredViewAsType(source, R.id.gvSubTab, "field 'gvSubTab'", HorizontalGridView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.gvMovie = Utils.findRequiredViewAsType(source, R.id.gv_movie, "field 'gvMovie'", VerticalGridView.class);
    target.frameContent = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frameContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.gvSubTab = null;
    target.llContent = null;
    target.gvMovie = null;
    target.frameContent = null;
  }
}
