/*
 * Binds the change-passcode screen: btnModify, the EditText fields etOldPassword, etNewPassword
 * and etNewPasswordConfirm, and tvTitle, all under a RelativeLayout root. inflate creates the
 * layout and passes its root to bind, which finds the five children in a fixed order. It throws on
 * the first one absent, so it never returns a partly filled binding. getRoot returns the same root
 * that was bound.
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

public final class ActivityChangePasscodeBinding implements ViewBinding {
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

  private ActivityChangePasscodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnModify, @NonNull EditText etNewPassword,
      @NonNull EditText etNewPasswordConfirm, @NonNull EditText etOldPassword,
      @NonNull TextView tvTitle) {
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
  public static ActivityChangePasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the returned root is the layout's own;
    // a true flag needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_change_passcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasscodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_modify, et_new_password, et_new_password_confirm, et_old_password, then
    // tv_title; the first null leaves the block with id still set to that view's id.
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

      return new ActivityChangePasscodeBinding((RelativeLayout) rootView, btnModify, etNewPassword,
          etNewPasswordConfirm, etOldPassword, tvTitle);
    }
    // getResourceName turns the id into a readable name, so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
