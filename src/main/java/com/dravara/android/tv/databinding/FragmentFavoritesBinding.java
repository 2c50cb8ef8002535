/*
 * Inflates or wraps the favorites layout and exposes its root LinearLayout and the RecyclerView
 * under it. Both inflate overloads lead to bind, which looks the child up by id and either builds
 * the binding or throws.
 */
package com.dravara.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;

/**
 * Binding for R.layout.fragment_favorites, which has a single bound view: the rvFavorite grid.
 */
public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFavorite;

  private FragmentFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFavorite) {
    this.rootView = rootView;
    this.rvFavorite = rvFavorite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout's own root, which bind
    // expects; attaching, when asked, happens by hand below.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the exception below can only ever name rvFavorite.
    missingId: {
      id = R.id.rv_favorite;
      RecyclerView rvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (rvFavorite == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentFavoritesBinding((LinearLayout) rootView, rvFavorite);
    }
    // Turns the numeric id into its resource name, in the form package:id/rv_favorite, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
