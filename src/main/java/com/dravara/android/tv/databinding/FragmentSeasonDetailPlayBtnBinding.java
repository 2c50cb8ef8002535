/*
 * Binds the fragment_season_detail_play_btn layout, exposing sixteen child views named after play,
 * replay, favorite, preview and rating. Preview and rating each have only a LinearLayout and a
 * RelativeLayout; the other three also have an ImageView and a TextView. Instances come from
 * inflate, which inflates the layout and passes the root to bind, or from bind on a tree the
 * caller already has. bind looks every child up in a fixed order (iv ids, then ll, rl and tv ids)
 * and returns only when all sixteen are present. The first absent id ends the lookups and is
 * reported in a NullPointerException.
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

public final class FragmentSeasonDetailPlayBtnBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to LinearLayout only after all sixteen
   * lookups succeed, so a root of another type throws ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivReplay;

  /**
   * ll_favorite is also an id in fragment_my_acount, but lookups run only under the rootView
   * passed to bind, so each binding resolves it inside its own tree.
   */
  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llPreview;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final LinearLayout llReplay;

  @NonNull
  public final RelativeLayout rlFavorite;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final RelativeLayout rlPreview;

  @NonNull
  public final RelativeLayout rlRating;

  @NonNull
  public final RelativeLayout rlReplay;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvReplay;

  /**
   * Private and reached only from bind, after all sixteen arguments were confirmed non-null. Many
   * parameters share a type, so swapping two of the same type in the call would still compile but
   * bind the wrong views; argument order must match.
   */
  private FragmentSeasonDetailPlayBtnBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFavorite, @NonNull ImageView ivPlay, @NonNull ImageView ivReplay,
      @NonNull LinearLayout llFavorite, @NonNull LinearLayout llPlay,
      @NonNull LinearLayout llPreview, @NonNull LinearLayout llRating,
      @NonNull LinearLayout llReplay, @NonNull RelativeLayout rlFavorite,
      @NonNull RelativeLayout rlPlay, @NonNull RelativeLayout rlPreview,
      @NonNull RelativeLayout rlRating, @NonNull RelativeLayout rlReplay,
      @NonNull TextView tvFavorite, @NonNull TextView tvPlay, @NonNull TextView tvReplay) {
    this.rootView = rootView;
    this.ivFavorite = ivFavorite;
    this.ivPlay = ivPlay;
    this.ivReplay = ivReplay;
    this.llFavorite = llFavorite;
    this.llPlay = llPlay;
    this.llPreview = llPreview;
    this.llRating = llRating;
    this.llReplay = llReplay;
    this.rlFavorite = rlFavorite;
    this.rlPlay = rlPlay;
    this.rlPreview = rlPreview;
    this.rlRating = rlRating;
    this.rlReplay = rlReplay;
    this.tvFavorite = tvFavorite;
    this.tvPlay = tvPlay;
    this.tvReplay = tvReplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeasonDetailPlayBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeasonDetailPlayBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the inflater returns the layout root
    // that bind expects rather than the parent. Attaching happens by hand next, and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_season_detail_play_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeasonDetailPlayBtnBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so any break leaves it naming the view that was missing.
    // The return at the end of the block means the failure lines after it never run on success.
    missingId: {
      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_replay;
      ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.ll_favorite;
      LinearLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.ll_play;
      LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.ll_preview;
      LinearLayout llPreview = ViewBindings.findChildViewById(rootView, id);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.ll_rating;
      LinearLayout llRating = ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.ll_replay;
      LinearLayout llReplay = ViewBindings.findChildViewById(rootView, id);
      if (llReplay == null) {
        break missingId;
      }

      id = R.id.rl_favorite;
      // The generic lookup casts on assignment, so a view with this id that is not a
      // RelativeLayout throws ClassCastException instead of being reported as missing.
      RelativeLayout rlFavorite = ViewBindings.findChildViewById(rootView, id);
      if (rlFavorite == null) {
        break missingId;
      }

      id = R.id.rl_play;
      RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.rl_preview;
      RelativeLayout rlPreview = ViewBindings.findChildViewById(rootView, id);
      if (rlPreview == null) {
        break missingId;
      }

      id = R.id.rl_rating;
      RelativeLayout rlRating = ViewBindings.findChildViewById(rootView, id);
      if (rlRating == null) {
        break missingId;
      }

      id = R.id.rl_replay;
      RelativeLayout rlReplay = ViewBindings.findChildViewById(rootView, id);
      if (rlReplay == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_replay;
      TextView tvReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvReplay == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; only here is the root cast to
      // LinearLayout, after every child was found.
      return new FragmentSeasonDetailPlayBtnBinding((LinearLayout) rootView, ivFavorite, ivPlay,
          ivReplay, llFavorite, llPlay, llPreview, llRating, llReplay, rlFavorite, rlPlay,
          rlPreview, rlRating, rlReplay, tvFavorite, tvPlay, tvReplay);
    }
    // Example: if only rl_rating is missing, the eleven earlier lookups succeed, id is
    // R.id.rl_rating when the break fires, and the message ends with id/rl_rating.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
