/*
 * Gives typed access to the views of the activity_player_exo layout, which has an ExoPlayer
 * PlayerView, several LinearLayout containers, a preview image and a text view under a
 * RelativeLayout root. inflate builds the tree and passes its root to bind, which finds nine child
 * views by id and hands them to the private constructor. playerContainer is not looked up; it and
 * the private rootView end up as the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ActivityPlayerExoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout llEndingContainer;

  @NonNull
  public final LinearLayout llNextEpisode;

  @NonNull
  public final LinearLayout llSkipIntroduction;

  @NonNull
  public final LinearLayout llStartContainer;

  @NonNull
  public final LinearLayout llWatchCredit;

  /**
   * Same object as rootView: bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout playerContainer;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RelativeLayout relPreview;

  @NonNull
  public final TextView tvNext;

  private ActivityPlayerExoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPreview,
      @NonNull LinearLayout llEndingContainer, @NonNull LinearLayout llNextEpisode,
      @NonNull LinearLayout llSkipIntroduction, @NonNull LinearLayout llStartContainer,
      @NonNull LinearLayout llWatchCredit, @NonNull RelativeLayout playerContainer,
      @NonNull PlayerView playerView, @NonNull RelativeLayout relPreview, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.llEndingContainer = llEndingContainer;
    this.llNextEpisode = llNextEpisode;
    this.llSkipIntroduction = llSkipIntroduction;
    this.llStartContainer = llStartContainer;
    this.llWatchCredit = llWatchCredit;
    this.playerContainer = playerContainer;
    this.playerView = playerView;
    this.relPreview = relPreview;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerExoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have no container to build params for, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerExoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout root for bind; parent still shapes its
    // layout params, and addView attaches it only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_player_exo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerExoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Checks run top to bottom and stop at the first absent view; if player_view and tv_next were
    // both absent, only player_view would be named.
    missingId: {
      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ll_ending_container;
      LinearLayout llEndingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEndingContainer == null) {
        break missingId;
      }

      id = R.id.ll_next_episode;
      LinearLayout llNextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (llNextEpisode == null) {
        break missingId;
      }

      id = R.id.ll_skip_introduction;
      LinearLayout llSkipIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (llSkipIntroduction == null) {
        break missingId;
      }

      id = R.id.ll_start_container;
      LinearLayout llStartContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStartContainer == null) {
        break missingId;
      }

      id = R.id.ll_watch_credit;
      LinearLayout llWatchCredit = ViewBindings.findChildViewById(rootView, id);
      if (llWatchCredit == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the root, never the root itself, so
      // this view is taken by casting the root; a root that is not a RelativeLayout throws
      // ClassCastException here, before player_view is looked up.
      RelativeLayout playerContainer = (RelativeLayout) rootView;

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rel_preview;
      RelativeLayout relPreview = ViewBindings.findChildViewById(rootView, id);
      if (relPreview == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as playerContainer, so getRoot() and
      // playerContainer return the same view.
      return new ActivityPlayerExoBinding((RelativeLayout) rootView, ivPreview, llEndingContainer,
          llNextEpisode, llSkipIntroduction, llStartContainer, llWatchCredit, playerContainer,
          playerView, relPreview, tvNext);
    }
    // Reached only by a break; id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
