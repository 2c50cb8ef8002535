/*
 * Gives typed access to the item_movie_list layout, a LinearLayout root that is also exposed as
 * llItem. Below it sit a card, two images, a progress bar and a marquee title. inflate creates the
 * tree, and bind resolves every child by id in a fixed order, throwing on the first one missing. A
 * binding is made only once all five lookups succeed, so its fields are never null.
 */
package com.dravara.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;
import com.dravara.android.tv.ui.view.AlwaysMarqueeTextView;

public final class ItemMovieListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivLabel;

  /**
   * Refers to the root view itself, so it shares state with getRoot().
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final AlwaysMarqueeTextView tvTitle;

  private ItemMovieListBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView ivImage, @NonNull ImageView ivLabel, @NonNull LinearLayout llItem,
      @NonNull ProgressBar progressbar, @NonNull AlwaysMarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivImage = ivImage;
    this.ivLabel = ivLabel;
    this.llItem = llItem;
    this.progressbar = progressbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this item, not parent; parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_movie_list, parent, false);
    // A null parent here makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieListBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.cardView;
      // Lookups run in this order; if both cardView and iv_label are absent, only the cardView id
      // is reported.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_label;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      // Cast between lookups; a root that is not a LinearLayout throws ClassCastException only
      // after the first three children are found.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The view found must be an AlwaysMarqueeTextView, or the assignment throws
      // ClassCastException.
      AlwaysMarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMovieListBinding((LinearLayout) rootView, cardView, ivImage, ivLabel, llItem,
          progressbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
