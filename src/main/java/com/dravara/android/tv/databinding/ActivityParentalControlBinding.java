/*
 * Gives typed access to the views of the activity_parental_control layout. Either inflate overload
 * builds the view tree and hands its root to bind, which finds each required child by id and
 * passes them with the root to the private constructor; the final fields are set once and keep
 * pointing at that tree.
 */
package com.dravara.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;

public final class ActivityParentalControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llParentalControl;

  @NonNull
  public final TextView tvChangeParentalPassword;

  @NonNull
  public final TextView tvStatus;

  private ActivityParentalControlBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llParentalControl, @NonNull TextView tvChangeParentalPassword,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.llParentalControl = llParentalControl;
    this.tvChangeParentalPassword = tvChangeParentalPassword;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentalControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentalControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent, and
    // passing parent still gives the root layout params that fit it; the root is then added by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_parental_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParentalControlBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Lookups run in field order, so the first absent view is the one reported: with both
    // ll_parental_control and tv_status absent, the error names ll_parental_control.
    missingId: {
      id = R.id.ll_parental_control;
      LinearLayout llParentalControl = ViewBindings.findChildViewById(rootView, id);
      if (llParentalControl == null) {
        break missingId;
      }

      id = R.id.tv_change_parental_password;
      TextView tvChangeParentalPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeParentalPassword == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new ActivityParentalControlBinding((LinearLayout) rootView, llParentalControl,
          tvChangeParentalPassword, tvStatus);
    }
    // getResourceName yields the full name, such as package:id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
