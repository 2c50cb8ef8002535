/*
 * Binds the movie-list screen's TvRecyclerView and title text to typed fields. inflate builds
 * R.layout.activity_movie_list and passes the root to bind. bind finds rv_movie_list and then
 * tv_title under it and casts the root to LinearLayout; a missing child makes bind throw a
 * NullPointerException naming it.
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
import com.dravara.android.tv.ui.view.TvRecyclerView;

public final class ActivityMovieListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under rv_movie_list must be a TvRecyclerView or subclass, or the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TvRecyclerView rvMovieList;

  @NonNull
  public final TextView tvTitle;

  private ActivityMovieListBinding(@NonNull LinearLayout rootView,
      @NonNull TvRecyclerView rvMovieList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvMovieList = rvMovieList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovieListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; it happens in the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_movie_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovieListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // If rv_movie_list exists but tv_title does not, id still holds tv_title when the block is
    // left, and that name goes into the message.
    missingId: {
      id = R.id.rv_movie_list;
      TvRecyclerView rvMovieList = ViewBindings.findChildViewById(rootView, id);
      if (rvMovieList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityMovieListBinding((LinearLayout) rootView, rvMovieList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
