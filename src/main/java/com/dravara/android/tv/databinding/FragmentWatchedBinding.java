/*
 * Binds the fragment_watched layout, whose LinearLayout root holds one required HorizontalGridView
 * with id rvContinue. inflate builds the tree and passes it to bind. bind either returns the
 * binding or throws a NullPointerException naming rvContinue when that view is absent.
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

public final class FragmentWatchedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalGridView rvContinue;

  private FragmentWatchedBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalGridView rvContinue) {
    this.rootView = rootView;
    this.rvContinue = rvContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout root comes back for bind. The parent, which must be
    // non-null when attachToParent is true, is attached to below.
    View root = inflater.inflate(R.layout.fragment_watched, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the labeled block still gives one failure path: a break lands on the
      // throw with id set to R.id.rvContinue.
      id = R.id.rvContinue;
      HorizontalGridView rvContinue = ViewBindings.findChildViewById(rootView, id);
      if (rvContinue == null) {
        break missingId;
      }

      return new FragmentWatchedBinding((LinearLayout) rootView, rvContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
