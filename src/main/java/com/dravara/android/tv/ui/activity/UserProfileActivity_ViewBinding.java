/*
 * Binds the profile form's two text fields and four clickable views onto UserProfileActivity.
 * Clicks on gender, birthday, preference and the modify button all go to the single
 * onViewClicked(View), which switches on the view's ID. Each clickable view is also stored here so
 * that unbind, after nulling the activity's fields, can remove its listener. unbind can run only
 * once.
 */
package com.dravara.android.tv.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravara.android.tv.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  /**
   * One field per clickable view, each kept only so unbind can clear that view's listener.
   */
  private View tvGenderView;
  private View tvBirthdayView;
  private View tvPreferenceView;
  private View btnModifyView;

  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    // Each clickable view is found without a type, cast into its field and remembered. It then
    // gets a debouncing listener that drops a click arriving right after another.
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onViewClicked'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    tvGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can tell which of the four was
        // pressed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preference, "field 'tvPreference' and method 'onViewClicked'");
    target.tvPreference = Utils.castView(view, R.id.tv_preference, "field 'tvPreference'", TextView.class);
    tvPreferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'btnModify' and method 'onViewClicked'");
    target.btnModify = Utils.castView(view, R.id.btn_modify, "field 'btnModify'", Button.class);
    btnModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserProfileActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etEmail = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvPreference = null;
    target.btnModify = null;

    tvGenderView.setOnClickListener(null);
    tvGenderView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    tvPreferenceView.setOnClickListener(null);
    tvPreferenceView = null;
    btnModifyView.setOnClickListener(null);
    btnModifyView = null;
  }
}
