/*
 * Binds the movie-detail screen, whose root is a RelativeLayout, to thirty typed fields. These
 * cover background and favorite images, several LinearLayout and RelativeLayout groups, a
 * MaterialRatingBar, a leanback HorizontalGridView and sixteen text views. inflate builds
 * R.layout.activity_movie_detial and passes the root to bind. bind runs twenty-nine child lookups
 * one after another and takes the root itself as rlContainer. The first lookup that returns null
 * stops the sequence and bind throws a NullPointerException with that ID's resource name; only
 * when all succeed is the private constructor called.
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
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class ActivityMovieDetialBinding implements ViewBinding {
  /**
   * Same object as rlContainer; kept private and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final LinearLayout linerLayout;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llMenus;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llPreview;

  @NonNull
  public final LinearLayout llRecommend;

  /**
   * The view under rb_rating must be this rating bar class or a subclass, or the typed assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialRatingBar rbRating;

  /**
   * Not looked up: bind fills it with the root view cast to RelativeLayout, so it can never be
   * reported missing and is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlFavorite;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final RelativeLayout rlPreview;

  /**
   * Typed as leanback's HorizontalGridView, a horizontally scrolling grid, so the layout must
   * declare that class under rvRecommend.
   */
  @NonNull
  public final HorizontalGridView rvRecommend;

  @NonNull
  public final TextView tvActor;

  @NonNull
  public final TextView tvActorTitle;

  @NonNull
  public final TextView tvAudioChannel;

  @NonNull
  public final TextView tvCategoryTitle;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDirector;

  @NonNull
  public final TextView tvDirectorTitle;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvKeyword;

  @NonNull
  public final TextView tvKeywordTitle;

  @NonNull
  public final TextView tvMaxResolution;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYear;

  private ActivityMovieDetialBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivFavorite,
      @NonNull LinearLayout linerLayout, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llMenus, @NonNull LinearLayout llPlay,
      @NonNull LinearLayout llPreview, @NonNull LinearLayout llRecommend,
      @NonNull MaterialRatingBar rbRating, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlFavorite, @NonNull RelativeLayout rlPlay,
      @NonNull RelativeLayout rlPreview, @NonNull HorizontalGridView rvRecommend,
      @NonNull TextView tvActor, @NonNull TextView tvActorTitle, @NonNull TextView tvAudioChannel,
      @NonNull TextView tvCategoryTitle, @NonNull TextView tvClass,
      @NonNull TextView tvDescription, @NonNull TextView tvDirector,
      @NonNull TextView tvDirectorTitle, @NonNull TextView tvDuration,
      @NonNull TextView tvFavorite, @NonNull TextView tvKeyword,
      @NonNull TextView tvKeywordTitle, @NonNull TextView tvMaxResolution,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivFavorite = ivFavorite;
    this.linerLayout = linerLayout;
    this.llLeft = llLeft;
    this.llMenus = llMenus;
    this.llPlay = llPlay;
    this.llPreview = llPreview;
    this.llRecommend = llRecommend;
    this.rbRating = rbRating;
    this.rlContainer = rlContainer;
    this.rlFavorite = rlFavorite;
    this.rlPlay = rlPlay;
    this.rlPreview = rlPreview;
    this.rvRecommend = rvRecommend;
    this.tvActor = tvActor;
    this.tvActorTitle = tvActorTitle;
    this.tvAudioChannel = tvAudioChannel;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvClass = tvClass;
    this.tvDescription = tvDescription;
    this.tvDirector = tvDirector;
    this.tvDirectorTitle = tvDirectorTitle;
    this.tvDuration = tvDuration;
    this.tvFavorite = tvFavorite;
    this.tvKeyword = tvKeyword;
    this.tvKeywordTitle = tvKeywordTitle;
    this.tvMaxResolution = tvMaxResolution;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovieDetialBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent LayoutParams and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added by hand below, so bind runs on the same
    // tree either way. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_movie_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovieDetialBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical field-name order, and id is updated before each one, so a break
    // reports the first absent view in that order. With both tv_actor and tv_year missing, the
    // message names tv_actor. Each result is assigned to a typed local, so a view of the wrong
    // class under an ID fails with a ClassCastException rather than a null.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      // R.id names must match the layout's android:id values exactly, including case, as with
      // linerLayout here and ll_Recommend below. Changing one in the layout requires changing the
      // reference here.
      id = R.id.linerLayout;
      LinearLayout linerLayout = ViewBindings.findChildViewById(rootView, id);
      if (linerLayout == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_menus;
      LinearLayout llMenus = ViewBindings.findChildViewById(rootView, id);
      if (llMenus == null) {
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

      id = R.id.ll_Recommend;
      LinearLayout llRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llRecommend == null) {
        break missingId;
      }

      id = R.id.rb_rating;
      MaterialRatingBar rbRating = ViewBindings.findChildViewById(rootView, id);
      if (rbRating == null) {
        break missingId;
      }

      // rlContainer is taken from the root rather than searched for, so id is left untouched
      // between the rb_rating and rl_favorite lookups. The cast succeeds only if the root is a
      // RelativeLayout, and failing here stops the remaining lookups.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.rl_favorite;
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

      id = R.id.rvRecommend;
      HorizontalGridView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_actor;
      TextView tvActor = ViewBindings.findChildViewById(rootView, id);
      if (tvActor == null) {
        break missingId;
      }

      id = R.id.tv_actor_title;
      TextView tvActorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActorTitle == null) {
        break missingId;
      }

      id = R.id.tv_audio_channel;
      TextView tvAudioChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioChannel == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_class;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_director;
      TextView tvDirector = ViewBindings.findChildViewById(rootView, id);
      if (tvDirector == null) {
        break missingId;
      }

      id = R.id.tv_director_title;
      TextView tvDirectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectorTitle == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_keyword;
      TextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      id = R.id.tv_keyword_title;
      TextView tvKeywordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKeywordTitle == null) {
        break missingId;
      }

      id = R.id.tv_max_resolution;
      TextView tvMaxResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxResolution == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // tv_title and tv_description are also used by the message-list and movie-list bindings.
      // Each binding searches only under its own rootView, so the shared ID names do not clash.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // All twenty-nine looked-up views are non-null here; the constructor receives them together
      // with the root and rlContainer, which are the same RelativeLayout.
      return new ActivityMovieDetialBinding((RelativeLayout) rootView, ivBackground, ivFavorite,
          linerLayout, llLeft, llMenus, llPlay, llPreview, llRecommend, rbRating, rlContainer,
          rlFavorite, rlPlay, rlPreview, rvRecommend, tvActor, tvActorTitle, tvAudioChannel,
          tvCategoryTitle, tvClass, tvDescription, tvDirector, tvDirectorTitle, tvDuration,
          tvFavorite, tvKeyword, tvKeywordTitle, tvMaxResolution, tvPrice, tvTitle, tvYear);
    }
    // Reached only through a break. getResourceName converts the stored int into a
    // package:type/entry string, so the message names the view, for example its rb_rating entry,
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
