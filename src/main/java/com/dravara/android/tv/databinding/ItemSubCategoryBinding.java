/*
 * Binds the item_sub_category layout, whose root LinearLayout holds a HorizontalGridView, to typed
 * fields. Both inflate overloads end in bind, which looks up the grid and throws if it is absent,
 * so every instance carries a non-null rvCategory.
 */
package com.dravara.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;

public final class ItemSubCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root: bind casts the root view before any lookup and stores it both here
   * and in rootView, so a root of another type fails with ClassCastException first.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final HorizontalGridView rvCategory;

  private ItemSubCategoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull HorizontalGridView rvCategory) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.rvCategory = rvCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and nothing is attached; attaching is done by
    // addView below, which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_sub_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    LinearLayout llItem = (LinearLayout) rootView;

    int id;
    // A null lookup breaks out of this labeled block to the error path, with id still holding the
    // id that failed.
    missingId: {
      HorizontalGridView rvCategory = ViewBindings.findChildViewById(rootView, id = R.id.rvCategory);
      if (rvCategory == null) {
        break missingId;
      }

      return new ItemSubCategoryBinding((LinearLayout) rootView, llItem, rvCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
