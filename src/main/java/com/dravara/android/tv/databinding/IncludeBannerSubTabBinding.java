/*
 * Wraps the include_banner_sub_tab layout: bind looks up the banner and the gvSubTab grid under
 * the root and fails fast on the first one missing, and both inflate overloads end there. The root
 * itself is exposed twice, as getRoot() and as llBanner.
 */
package com.dravara.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;
import com.dravara.android.tv.ui.view.banner.MZBannerView;

public final class IncludeBannerSubTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MZBannerView banner;

  @NonNull
  public final HorizontalGridView gvSubTab;

  /**
   * Same object as rootView: bind casts the root instead of searching, because findChildViewById
   * looks only below the root and would never match the root's own ID.
   */
  @NonNull
  public final LinearLayout llBanner;

  private IncludeBannerSubTabBinding(@NonNull LinearLayout rootView, @NonNull MZBannerView banner,
      @NonNull HorizontalGridView gvSubTab, @NonNull LinearLayout llBanner) {
    this.rootView = rootView;
    this.banner = banner;
    this.gvSubTab = gvSubTab;
    this.llBanner = llBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBannerSubTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBannerSubTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_banner_sub_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBannerSubTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order banner, then gvSubTab; if banner is missing, id is still
    // R.id.banner when the break lands below, so the error names banner even if gvSubTab is
    // missing too.
    missingId: {
      id = R.id.banner;
      MZBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.gvSubTab;
      HorizontalGridView gvSubTab = ViewBindings.findChildViewById(rootView, id);
      if (gvSubTab == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after both
      // children were found.
      LinearLayout llBanner = (LinearLayout) rootView;

      return new IncludeBannerSubTabBinding((LinearLayout) rootView, banner, gvSubTab, llBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
