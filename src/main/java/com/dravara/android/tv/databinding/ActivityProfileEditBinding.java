/*
 * Gives typed access to the views of the activity_profile_edit layout: a Button, an EditText, an
 * ImageView, a RelativeLayout, a SwitchCompat and a TextView under a LinearLayout root. inflate
 * builds the tree and passes its root to bind, which finds the six children by id in field order
 * and stores them in final fields through the private constructor.
 */
package com.dravara.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;

public final class ActivityProfileEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSaveProfile;

  @NonNull
  public final EditText etProfileName;

  @NonNull
  public final ImageView ivProfileAvatar;

  @NonNull
  public final RelativeLayout rlProfileAvatar;

  /**
   * A view of another class at switch_child_mode makes bind throw ClassCastException, since the
   * generic lookup is cast to SwitchCompat on assignment.
   */
  @NonNull
  public final SwitchCompat switchChildMode;

  @NonNull
  public final TextView tvEditMoviePref;

  private ActivityProfileEditBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSaveProfile, @NonNull EditText etProfileName,
      @NonNull ImageView ivProfileAvatar, @NonNull RelativeLayout rlProfileAvatar,
      @NonNull SwitchCompat switchChildMode, @NonNull TextView tvEditMoviePref) {
    this.rootView = rootView;
    this.btnSaveProfile = btnSaveProfile;
    this.etProfileName = etProfileName;
    this.ivProfileAvatar = ivProfileAvatar;
    this.rlProfileAvatar = rlProfileAvatar;
    this.switchChildMode = switchChildMode;
    this.tvEditMoviePref = tvEditMoviePref;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must place getRoot() in the view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root, which bind needs; the root is added to
    // parent by hand afterwards, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Lookups follow field order and stop at the first miss, so btn_save_profile is checked before
    // et_profile_name and is the one reported if both are absent.
    missingId: {
      id = R.id.btn_save_profile;
      Button btnSaveProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveProfile == null) {
        break missingId;
      }

      id = R.id.et_profile_name;
      EditText etProfileName = ViewBindings.findChildViewById(rootView, id);
      if (etProfileName == null) {
        break missingId;
      }

      id = R.id.iv_profile_avatar;
      ImageView ivProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileAvatar == null) {
        break missingId;
      }

      id = R.id.rl_profile_avatar;
      RelativeLayout rlProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlProfileAvatar == null) {
        break missingId;
      }

      id = R.id.switch_child_mode;
      SwitchCompat switchChildMode = ViewBindings.findChildViewById(rootView, id);
      if (switchChildMode == null) {
        break missingId;
      }

      id = R.id.tv_edit_movie_pref;
      TextView tvEditMoviePref = ViewBindings.findChildViewById(rootView, id);
      if (tvEditMoviePref == null) {
        break missingId;
      }

      // All six lookups succeeded by this point; the root still has to be a LinearLayout for the
      // cast.
      return new ActivityProfileEditBinding((LinearLayout) rootView, btnSaveProfile, etProfileName,
          ivProfileAvatar, rlProfileAvatar, switchChildMode, tvEditMoviePref);
    }
    // Only a break reaches here, with id left at the failed lookup, e.g. R.id.switch_child_mode
    // when every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
