/*
 * Wraps the item_home_category layout: a LinearLayout root, also exposed as llItem, holding a
 * title TextView and a leanback HorizontalGridView, rvCategory. bind finds rvCategory, then
 * tvCategoryTitle, and throws on the first one missing; both inflate overloads end in bind.
 */
package com.dravara.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;

public final class ItemHomeCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, cast rather than looked up because findChildViewById skips the root.
   */
  @NonNull
  public final LinearLayout llItem;

  /**
   * Typed HorizontalGridView, so the view under the rvCategory ID must be one or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final HorizontalGridView rvCategory;

  @NonNull
  public final TextView tvCategoryTitle;

  private ItemHomeCategoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull HorizontalGridView rvCategory, @NonNull TextView tvCategoryTitle) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.rvCategory = rvCategory;
    this.tvCategoryTitle = tvCategoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Casting first means a root of another layout type throws ClassCastException before either
      // child is searched for.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.rvCategory;
      HorizontalGridView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      return new ItemHomeCategoryBinding((LinearLayout) rootView, llItem, rvCategory, tvCategoryTitle);
    }
    // Example: with rvCategory missing, id is still R.id.rvCategory, so tvCategoryTitle is never
    // checked and the message names only rvCategory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
