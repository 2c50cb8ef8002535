/*
 * Binds the fragment_season_detail_episodes layout, whose FrameLayout root holds a Leanback
 * HorizontalGridView, a LinearLayout and two TextViews. inflate builds the tree and delegates to
 * bind. bind looks the four children up by id in order and returns an instance only if all exist;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.dravara.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;

public final class FragmentSeasonDetailEpisodesBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to FrameLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HorizontalGridView gvEpisode;

  @NonNull
  public final LinearLayout llEpisode;

  @NonNull
  public final TextView tvEpisodeDescription;

  @NonNull
  public final TextView tvEpisodeTitle;

  private FragmentSeasonDetailEpisodesBinding(@NonNull FrameLayout rootView,
      @NonNull HorizontalGridView gvEpisode, @NonNull LinearLayout llEpisode,
      @NonNull TextView tvEpisodeDescription, @NonNull TextView tvEpisodeTitle) {
    this.rootView = rootView;
    this.gvEpisode = gvEpisode;
    this.llEpisode = llEpisode;
    this.tvEpisodeDescription = tvEpisodeDescription;
    this.tvEpisodeTitle = tvEpisodeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeasonDetailEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the FrameLayout root starts without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeasonDetailEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_season_detail_episodes, parent, false);
    // Attaching is done here by hand because the inflater was told not to attach; parent must be
    // non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeasonDetailEpisodesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for any missing view. Every break skips the
    // constructor and falls through to the throw, with id still set to the view that was not
    // found.
    missingId: {
      id = R.id.gv_episode;
      HorizontalGridView gvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (gvEpisode == null) {
        break missingId;
      }

      id = R.id.ll_episode;
      LinearLayout llEpisode = ViewBindings.findChildViewById(rootView, id);
      if (llEpisode == null) {
        break missingId;
      }

      id = R.id.tv_episode_description;
      TextView tvEpisodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeDescription == null) {
        break missingId;
      }

      id = R.id.tv_episode_title;
      TextView tvEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeTitle == null) {
        break missingId;
      }

      return new FragmentSeasonDetailEpisodesBinding((FrameLayout) rootView, gvEpisode, llEpisode,
          tvEpisodeDescription, tvEpisodeTitle);
    }
    // Example: if ll_episode is missing, gv_episode was found, the break fires at the second
    // check, and the message names ll_episode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
