/*
 * Binds the fragment_personal_cinema layout: inflate builds the tree and passes its root to bind,
 * or bind is called directly on an existing tree. bind finds ten required children by id, in order
 * from btn_buy through tv_year, and returns an instance only when all are present. Otherwise it
 * throws a NullPointerException naming the first missing id. The instance exposes the LinearLayout
 * root through getRoot and each child as a final public field.
 */
package com.dravara.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;

public final class FragmentPersonalCinemaBinding implements ViewBinding {
  /**
   * Its type follows the cast in bind, so the layout's root must be a LinearLayout, or
   * construction fails with ClassCastException after all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final Button btnTrailer;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final TextView tvActor;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDirector;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYear;

  /**
   * Private: only bind creates instances, and only after each argument has been checked for null.
   */
  private FragmentPersonalCinemaBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuy,
      @NonNull Button btnTrailer, @NonNull ImageView ivPoster, @NonNull TextView tvActor,
      @NonNull TextView tvClass, @NonNull TextView tvDesc, @NonNull TextView tvDirector,
      @NonNull TextView tvRegion, @NonNull TextView tvTitle, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnTrailer = btnTrailer;
    this.ivPoster = ivPoster;
    this.tvActor = tvActor;
    this.tvClass = tvClass;
    this.tvDesc = tvDesc;
    this.tvDirector = tvDirector;
    this.tvRegion = tvRegion;
    this.tvTitle = tvTitle;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalCinemaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent, so the returned view is the layout root rather
    // than the parent; attaching, when asked, happens in the next step. A null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_personal_cinema, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalCinemaBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it pointing at the view that was
    // missing. The return at the end of the block means the lines after it run only on failure.
    missingId: {
      id = R.id.btn_buy;
      // The generic lookup casts to the declared type, so a view found under this id but of
      // another class throws ClassCastException rather than being reported as missing.
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_trailer;
      Button btnTrailer = ViewBindings.findChildViewById(rootView, id);
      if (btnTrailer == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.tv_actor;
      TextView tvActor = ViewBindings.findChildViewById(rootView, id);
      if (tvActor == null) {
        break missingId;
      }

      id = R.id.tv_class;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_director;
      TextView tvDirector = ViewBindings.findChildViewById(rootView, id);
      if (tvDirector == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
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

      return new FragmentPersonalCinemaBinding((LinearLayout) rootView, btnBuy, btnTrailer, ivPoster,
          tvActor, tvClass, tvDesc, tvDirector, tvRegion, tvTitle, tvYear);
    }
    // Example: with tv_region missing and every earlier view present, id equals R.id.tv_region,
    // and the message carries its full resource name ending in id/tv_region.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
