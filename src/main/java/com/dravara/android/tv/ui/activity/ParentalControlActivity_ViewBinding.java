/*
 * Binds the status text and the two clickable rows of ParentalControlActivity from a view root and
 * routes clicks on both rows through debounced listeners to its onViewClicked. On unbind it
 * releases both the fields and the listeners. The View-typed fields keep the clickable views so
 * unbind can detach their listeners after the activity's fields are nulled.
 */
package com.dravara.android.tv.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravara.android.tv.R;

public class ParentalControlActivity_ViewBinding implements Unbinder {
  private ParentalControlActivity target;

  private View llParentalControlView;

  private View tvChangeParentalPasswordView;

  @UiThread
  public ParentalControlActivity_ViewBinding(ParentalControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentalControlActivity_ViewBinding(final ParentalControlActivity target, View source) {
    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // Looked up as a plain View first because it is both a bound field and a click target; the
    // cast then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_parental_control, "field 'llParentalControl' and method 'onViewClicked'");
    target.llParentalControl = Utils.castView(view, R.id.ll_parental_control, "field 'llParentalControl'", LinearLayout.class);
    llParentalControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows call the same handler with the clicked view, whose id selects the branch in
        // the activity's switch.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_parental_password, "field 'tvChangeParentalPassword' and method 'onViewClicked'");
    target.tvChangeParentalPassword = Utils.castView(view, R.id.tv_change_parental_password, "field 'tvChangeParentalPassword'", TextView.class);
    tvChangeParentalPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentalControlActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.llParentalControl = null;
    target.tvChangeParentalPassword = null;

    // Detaching the listeners stops the views from holding the activity through them.
    llParentalControlView.setOnClickListener(null);
    llParentalControlView = null;
    tvChangeParentalPasswordView.setOnClickListener(null);
    tvChangeParentalPasswordView = null;
  }
}
