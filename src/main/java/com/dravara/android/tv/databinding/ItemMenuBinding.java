/*
 * Wraps an item_menu layout whose root is itself a FocusKeepRecyclerView, so the binding holds no
 * children. inflate builds the view and bind casts it; rvMenu and getRoot() return the same view.
 */
package com.dravara.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravara.android.tv.R;
import com.dravara.android.tv.ui.view.FocusKeepRecyclerView;

public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  private final FocusKeepRecyclerView rootView;

  @NonNull
  public final FocusKeepRecyclerView rvMenu;

  private ItemMenuBinding(@NonNull FocusKeepRecyclerView rootView,
      @NonNull FocusKeepRecyclerView rvMenu) {
    this.rootView = rootView;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public FocusKeepRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the recycler as the returned root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    // Null input is rejected here, with the parameter name as the message, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    FocusKeepRecyclerView rvMenu = (FocusKeepRecyclerView) rootView;

    return new ItemMenuBinding((FocusKeepRecyclerView) rootView, rvMenu);
  }
}
