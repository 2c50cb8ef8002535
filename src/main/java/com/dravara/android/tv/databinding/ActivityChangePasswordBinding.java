/*
 * Binds the change-password screen's five views under a RelativeLayout root: btnModify, the
 * etOldPassword, etNewPassword and etNewPasswordConfirm edit fields, and tvTitle. It has the same
 * shape as the passcode binding but uses the activity_change_password layout. inflate builds that
 * layout into a view tree, and bind finds each child by id. bind returns the binding only when
 * every child is found, and otherwise throws for the first one missing.
 */
package com.dravara.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnModify;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etNewPasswordConfirm;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final TextView tvTitle;

  private ActivityChangePasswordBinding(@NonNull RelativeLayout rootView, @NonNull Button btnModify,
      @NonNull EditText etNewPassword, @NonNull EditText etNewPasswordConfirm,
      @NonNull EditText etOldPassword, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnModify = btnModify;
    this.etNewPassword = etNewPassword;
    this.etNewPasswordConfirm = etNewPasswordConfirm;
    this.etOldPassword = etOldPassword;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the view it returns is always the layout root
    // that bind expects; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block and skips the constructor; id then still holds the
    // failed lookup's id for the message below.
    missingId: {
      id = R.id.btn_modify;
      Button btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password_confirm;
      EditText etNewPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etNewPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      EditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of another type raises a class cast
      // error.
      return new ActivityChangePasswordBinding((RelativeLayout) rootView, btnModify, etNewPassword,
          etNewPasswordConfirm, etOldPassword, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
