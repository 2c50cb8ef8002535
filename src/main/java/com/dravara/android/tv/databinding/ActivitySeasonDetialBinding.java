/*
 * Gives typed access to the activity_season_detial layout: two FragmentContainerView slots, a
 * background ImageView, two LinearLayouts, a MaterialRatingBar and eleven TextViews under a
 * RelativeLayout root. inflate builds the tree and passes its root to bind, which looks up these
 * seventeen children by id, takes rlContainer from the root itself, and hands all of them to the
 * private constructor.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class ActivitySeasonDetialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the container views are bound here; this binding holds no reference to whatever fragments
   * they host.
   */
  @NonNull
  public final FragmentContainerView fragmentSeasonDetailEpisode;

  @NonNull
  public final FragmentContainerView fragmentSeasonDetailPlaybtn;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout linerLayout;

  @NonNull
  public final LinearLayout llLeft;

  /**
   * A view of another class at rb_rating makes the assignment in bind throw ClassCastException,
   * since the lookup is cast to MaterialRatingBar.
   */
  @NonNull
  public final MaterialRatingBar rbRating;

  /**
   * Same object as rootView, taken from the root rather than searched for.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvActor;

  @NonNull
  public final TextView tvActorTitle;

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
  public final TextView tvKeyword;

  @NonNull
  public final TextView tvKeywordTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYear;

  private ActivitySeasonDetialBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fragmentSeasonDetailEpisode,
      @NonNull FragmentContainerView fragmentSeasonDetailPlaybtn, @NonNull ImageView ivBackground,
      @NonNull LinearLayout linerLayout, @NonNull LinearLayout llLeft,
      @NonNull MaterialRatingBar rbRating, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvActor, @NonNull TextView tvActorTitle, @NonNull TextView tvClass,
      @NonNull TextView tvDescription, @NonNull TextView tvDirector,
      @NonNull TextView tvDirectorTitle, @NonNull TextView tvDuration, @NonNull TextView tvKeyword,
      @NonNull TextView tvKeywordTitle, @NonNull TextView tvTitle, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.fragmentSeasonDetailEpisode = fragmentSeasonDetailEpisode;
    this.fragmentSeasonDetailPlaybtn = fragmentSeasonDetailPlaybtn;
    this.ivBackground = ivBackground;
    this.linerLayout = linerLayout;
    this.llLeft = llLeft;
    this.rbRating = rbRating;
    this.rlContainer = rlContainer;
    this.tvActor = tvActor;
    this.tvActorTitle = tvActorTitle;
    this.tvClass = tvClass;
    this.tvDescription = tvDescription;
    this.tvDirector = tvDirector;
    this.tvDirectorTitle = tvDirectorTitle;
    this.tvDuration = tvDuration;
    this.tvKeyword = tvKeyword;
    this.tvKeywordTitle = tvKeywordTitle;
    this.tvTitle = tvTitle;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeasonDetialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes get no container to build params for, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeasonDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root itself for bind; parent still sets its layout params,
    // and addView attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_season_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeasonDetialBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Seventeen lookups run in field order and stop at the first null, so only the earliest absent
    // view is reported; if tv_title and tv_year were both absent, the message would name tv_title.
    missingId: {
      id = R.id.fragment_season_detail_episode;
      FragmentContainerView fragmentSeasonDetailEpisode = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSeasonDetailEpisode == null) {
        break missingId;
      }

      id = R.id.fragment_season_detail_playbtn;
      FragmentContainerView fragmentSeasonDetailPlaybtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSeasonDetailPlaybtn == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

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

      id = R.id.rb_rating;
      MaterialRatingBar rbRating = ViewBindings.findChildViewById(rootView, id);
      if (rbRating == null) {
        break missingId;
      }

      // findChildViewById searches below the root only, so the root is cast directly; a root that
      // is not a RelativeLayout throws ClassCastException here, after the first six lookups have
      // passed.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      // The eleven TextView lookups follow in the same order as the constructor's TextView
      // parameters.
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

      // Arguments must follow the constructor's parameter order; the root goes in twice, as
      // rootView and as rlContainer, and because eleven arguments share the TextView type, a
      // swapped pair would still compile.
      return new ActivitySeasonDetialBinding((RelativeLayout) rootView,
          fragmentSeasonDetailEpisode, fragmentSeasonDetailPlaybtn, ivBackground, linerLayout,
          llLeft, rbRating, rlContainer, tvActor, tvActorTitle, tvClass, tvDescription, tvDirector,
          tvDirectorTitle, tvDuration, tvKeyword, tvKeywordTitle, tvTitle, tvYear);
    }
    // Reached only through a break; id holds the failing lookup's id, e.g. R.id.rb_rating when the
    // first five views were found and the rating bar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
