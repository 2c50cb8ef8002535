/*
 * Gives typed access to the activity_profile_switch layout: a Button and a leanback
 * HorizontalGridView under a LinearLayout root. inflate builds the tree and hands the root to
 * bind, which finds both children by id and passes them to the private constructor.
 */
package com.dravara.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;

public final class ActivityProfileSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEditProfile;

  /**
   * The layout must hold a HorizontalGridView, or a subclass, at rv_profiles, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final HorizontalGridView rvProfiles;

  private ActivityProfileSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEditProfile, @NonNull HorizontalGridView rvProfiles) {
    this.rootView = rootView;
    this.btnEditProfile = btnEditProfile;
    this.rvProfiles = rvProfiles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout root; addView then attaches it, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_profile_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileSwitchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // With only two lookups, the exception names btn_edit_profile if the button is absent, and
    // otherwise rv_profiles.
    missingId: {
      id = R.id.btn_edit_profile;
      Button btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.rv_profiles;
      HorizontalGridView rvProfiles = ViewBindings.findChildViewById(rootView, id);
      if (rvProfiles == null) {
        break missingId;
      }

      return new ActivityProfileSwitchBinding((LinearLayout) rootView, btnEditProfile, rvProfiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
