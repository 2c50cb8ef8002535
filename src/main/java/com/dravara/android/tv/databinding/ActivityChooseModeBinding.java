/*
 * Binds the mode-choice screen under a RelativeLayout root: two image buttons, a title image, and
 * two linear layouts named for kids mode and the main user. inflate builds activity_choose_mode
 * and passes its root to bind, which checks the five ids in order. bind either returns a complete
 * binding or throws with the first id that has no matching child.
 */
package com.dravara.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;

public final class ActivityChooseModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ivKids;

  @NonNull
  public final ImageButton ivMain;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llKidsMode;

  @NonNull
  public final LinearLayout llMainUser;

  private ActivityChooseModeBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ivKids,
      @NonNull ImageButton ivMain, @NonNull ImageView ivTitle, @NonNull LinearLayout llKidsMode,
      @NonNull LinearLayout llMainUser) {
    this.rootView = rootView;
    this.ivKids = ivKids;
    this.ivMain = ivMain;
    this.ivTitle = ivTitle;
    this.llKidsMode = llKidsMode;
    this.llMainUser = llMainUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root; when attachToParent is true
    // the root is added to parent afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.activity_choose_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseModeBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the search, so a break from this block carries the id of the
    // view that was not found.
    missingId: {
      id = R.id.iv_kids;
      ImageButton ivKids = ViewBindings.findChildViewById(rootView, id);
      if (ivKids == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageButton ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_kids_mode;
      LinearLayout llKidsMode = ViewBindings.findChildViewById(rootView, id);
      if (llKidsMode == null) {
        break missingId;
      }

      id = R.id.ll_main_user;
      LinearLayout llMainUser = ViewBindings.findChildViewById(rootView, id);
      if (llMainUser == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a RelativeLayout for the cast
      // to work.
      return new ActivityChooseModeBinding((RelativeLayout) rootView, ivKids, ivMain, ivTitle,
          llKidsMode, llMainUser);
    }
    // The name from getResourceName goes into a NullPointerException, which is thrown for any
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
