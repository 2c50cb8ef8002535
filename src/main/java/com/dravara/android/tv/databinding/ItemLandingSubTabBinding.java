/*
 * Gives typed access to the views of the item_landing_sub_tab layout. Both inflate methods build
 * the view tree and pass its root to bind. bind finds each required child by id and stops at the
 * first one that is absent. The root must be a RelativeLayout, and it is also exposed as relItem.
 */
package com.dravara.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;

public final class ItemLandingSubTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgTab;

  @NonNull
  public final LinearLayout llItem;

  /**
   * This is the same object as the root, so relItem and getRoot() always agree.
   */
  @NonNull
  public final RelativeLayout relItem;

  @NonNull
  public final TextView tabName;

  private ItemLandingSubTabBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imgTab, @NonNull LinearLayout llItem, @NonNull RelativeLayout relItem,
      @NonNull TextView tabName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgTab = imgTab;
    this.llItem = llItem;
    this.relItem = relItem;
    this.tabName = tabName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLandingSubTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLandingSubTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the item root as the return value for bind, while parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.item_landing_sub_tab, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLandingSubTabBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.cardView;
      // Lookups search only below rootView, which is why the root-level field is cast instead of
      // found.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img_tab;
      ImageView imgTab = ViewBindings.findChildViewById(rootView, id);
      if (imgTab == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      RelativeLayout relItem = (RelativeLayout) rootView;

      id = R.id.tabName;
      TextView tabName = ViewBindings.findChildViewById(rootView, id);
      if (tabName == null) {
        break missingId;
      }

      return new ItemLandingSubTabBinding((RelativeLayout) rootView, cardView, imgTab, llItem,
          relItem, tabName);
    }
    // id still holds the id that failed, so the message names the first missing view; for example,
    // the cardView id if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
