/*
 * Gives typed access to the item_section_item layout, a RelativeLayout root that is also exposed
 * as relItem. Below it are a card, two images, an inner LinearLayout, a progress bar and a marquee
 * title. inflate creates the tree, and bind resolves the six children by id in a fixed order,
 * failing on the first one absent. Unlike in the movie list item, llItem here is a looked-up child
 * rather than the root.
 */
package com.dravara.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;
import com.dravara.android.tv.ui.view.AlwaysMarqueeTextView;

public final class ItemSectionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * The root itself, the same object as getRoot(); llItem is a separate child.
   */
  @NonNull
  public final RelativeLayout relItem;

  @NonNull
  public final AlwaysMarqueeTextView tvTitle;

  private ItemSectionItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView ivImage, @NonNull ImageView ivLabel, @NonNull LinearLayout llItem,
      @NonNull ProgressBar progressbar, @NonNull RelativeLayout relItem,
      @NonNull AlwaysMarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivImage = ivImage;
    this.ivLabel = ivLabel;
    this.llItem = llItem;
    this.progressbar = progressbar;
    this.relItem = relItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps this item as the inflate result, so bind searches the right tree.
    View root = inflater.inflate(R.layout.item_section_item, parent, false);
    // A null parent with a true flag makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.cardView;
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

      id = R.id.ll_item;
      // Found by id below the root, unlike relItem, which is the root cast further down.
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // Cast after five lookups pass; a root of another type throws ClassCastException instead of
      // the missing-view error.
      RelativeLayout relItem = (RelativeLayout) rootView;

      id = R.id.tv_title;
      // The view found must be an AlwaysMarqueeTextView, or the assignment throws
      // ClassCastException.
      AlwaysMarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSectionItemBinding((RelativeLayout) rootView, cardView, ivImage, ivLabel,
          llItem, progressbar, relItem, tvTitle);
    }
    // id still holds the failing lookup; for example, R.id.progressbar if the first four children
    // exist but no progress bar does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
