/*
 * Binds the popup_rating layout, a LinearLayout root with a MaterialRatingBar and a title text
 * view, to typed fields. Callers get a binding only from bind, reached directly or through
 * inflate, and only when both children are present.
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class PopupRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The rating bar type comes from the materialratingbar library; bind stores it as found in the
   * layout, with no further setup.
   */
  @NonNull
  public final MaterialRatingBar rbRating;

  @NonNull
  public final TextView tvTitle;

  private PopupRatingBinding(@NonNull LinearLayout rootView, @NonNull MaterialRatingBar rbRating,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rbRating = rbRating;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; addView attaches the view when asked and throws if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.popup_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // rb_rating is checked first, so when both children are missing the message names rb_rating,
    // not tv_title.
    missingId: {
      MaterialRatingBar rbRating = ViewBindings.findChildViewById(rootView, id = R.id.rb_rating);
      if (rbRating == null) {
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, id = R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupRatingBinding((LinearLayout) rootView, rbRating, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
