/*
 * Gives typed access to the item_profile_switch layout, a LinearLayout root that is also exposed
 * as llProfileSwitch. Below it are an avatar frame, an avatar image, an edit icon and two text
 * views. inflate creates the views, and bind resolves each one by id in the order the fields are
 * declared, stopping at the first one absent. A binding exists only after all five lookups pass.
 */
package com.dravara.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;

public final class ItemProfileSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flProfileAvatar;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivProfileAvatar;

  /**
   * This is the same object as the root view, not a child found by id.
   */
  @NonNull
  public final LinearLayout llProfileSwitch;

  @NonNull
  public final TextView tvChildrenModel;

  @NonNull
  public final TextView tvProfileName;

  private ItemProfileSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flProfileAvatar, @NonNull ImageView ivEdit,
      @NonNull ImageView ivProfileAvatar, @NonNull LinearLayout llProfileSwitch,
      @NonNull TextView tvChildrenModel, @NonNull TextView tvProfileName) {
    this.rootView = rootView;
    this.flProfileAvatar = flProfileAvatar;
    this.ivEdit = ivEdit;
    this.ivProfileAvatar = ivProfileAvatar;
    this.llProfileSwitch = llProfileSwitch;
    this.tvChildrenModel = tvChildrenModel;
    this.tvProfileName = tvProfileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this item's root instead of parent.
    View root = inflater.inflate(R.layout.item_profile_switch, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileSwitchBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.fl_profile_avatar;
      // Lookups search the whole subtree below the root, not just its direct children.
      FrameLayout flProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flProfileAvatar == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_profile_avatar;
      ImageView ivProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileAvatar == null) {
        break missingId;
      }

      // Cast after three children are found; a root of another type throws ClassCastException
      // here.
      LinearLayout llProfileSwitch = (LinearLayout) rootView;

      id = R.id.tv_children_model;
      TextView tvChildrenModel = ViewBindings.findChildViewById(rootView, id);
      if (tvChildrenModel == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      // If both text views are absent, the error names tv_children_model, the earlier lookup.
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      return new ItemProfileSwitchBinding((LinearLayout) rootView, flProfileAvatar, ivEdit,
          ivProfileAvatar, llProfileSwitch, tvChildrenModel, tvProfileName);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
