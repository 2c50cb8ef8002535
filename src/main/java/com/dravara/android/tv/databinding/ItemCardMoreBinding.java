/*
 * Wraps the item_card_more layout, whose RelativeLayout root holds a CardView, a LinearLayout
 * container and a marquee title view. bind checks cardView, ll_item and tv_title in that order and
 * throws on the first missing one; relItem is not looked up but is the root itself, so it and
 * getRoot() are one object.
 */
package com.dravara.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;
import com.dravara.android.tv.ui.view.AlwaysMarqueeTextView;

public final class ItemCardMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout llItem;

  /**
   * Alias of rootView, needed because findChildViewById never matches the root's own ID.
   */
  @NonNull
  public final RelativeLayout relItem;

  /**
   * Typed as AlwaysMarqueeTextView, so a plain TextView under tv_title fails the assignment in
   * bind with ClassCastException.
   */
  @NonNull
  public final AlwaysMarqueeTextView tvTitle;

  private ItemCardMoreBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout llItem, @NonNull RelativeLayout relItem,
      @NonNull AlwaysMarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.llItem = llItem;
    this.relItem = relItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // This cast runs before tv_title is checked, so a root that is not a RelativeLayout throws
      // ClassCastException even when tv_title is also missing.
      RelativeLayout relItem = (RelativeLayout) rootView;

      id = R.id.tv_title;
      AlwaysMarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCardMoreBinding((RelativeLayout) rootView, cardView, llItem, relItem, tvTitle);
    }
    // Example: with cardView and ll_item present but tv_title absent, id was last set to
    // R.id.tv_title, so the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
