/*
 * Binds the movie detail screen's views into the fields of a MovieDetailActivity, wires its
 * clickable views, and undoes both on unbind. The two-argument constructor looks up every view
 * under a given root. The one-argument form uses the activity window's decor view as that root.
 * Four views get debounced click listeners that all call the activity's onViewClicked with the
 * clicked view: the description text and the preview, play and favorite rows. This object keeps a
 * reference to each of those four views so unbind can detach its listener. The target field is set
 * at construction and cleared by unbind, which may run only once.
 */
package com.dravara.android.tv.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.leanback.widget.HorizontalGridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravara.android.tv.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MovieDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private MovieDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the description view; the next three
   * fields serve the same role for their rows.
   */
  private View tvDescriptionView;

  private View rlPreviewView;

  private View rlPlayView;

  private View rlFavoriteView;

  @UiThread
  public MovieDetailActivity_ViewBinding(MovieDetailActivity target) {
    // Uses the whole window as the search root, so this form fits only after the activity has set
    // its content view; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieDetailActivity_ViewBinding(final MovieDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once as a plain View, cast into the typed
    // field, stored for unbind and given a listener.
    View view;
    // Each required lookup throws an exception naming the field when the id is absent under source
    // or the view has an incompatible type. A layout change that drops or retypes one of these ids
    // therefore fails here, at bind time.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.tvDirectorTitle = Utils.findRequiredViewAsType(source, R.id.tv_director_title, "field 'tvDirectorTitle'", TextView.class);
    target.tvDirector = Utils.findRequiredViewAsType(source, R.id.tv_director, "field 'tvDirector'", TextView.class);
    target.tvActorTitle = Utils.findRequiredViewAsType(source, R.id.tv_actor_title, "field 'tvActorTitle'", TextView.class);
    target.tvActor = Utils.findRequiredViewAsType(source, R.id.tv_actor, "field 'tvActor'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rbRating = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'rbRating'", MaterialRatingBar.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.linerLayout = Utils.findRequiredViewAsType(source, R.id.linerLayout, "field 'linerLayout'", LinearLayout.class);
    // The description text is both a bound field and a click target, hence the generic lookup
    // followed by a cast instead of the one-step typed lookup.
    view = Utils.findRequiredView(source, R.id.tv_description, "field 'tvDescription' and method 'onViewClicked'");
    target.tvDescription = Utils.castView(view, R.id.tv_description, "field 'tvDescription'", TextView.class);
    tvDescriptionView = view;
    // The debouncing listener drops a click that arrives before the re-enable it posts to the main
    // thread has run, so a fast double press reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; one handler serves all four targets, so it must tell them apart
        // from that argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_preview, "field 'rlPreview' and method 'onViewClicked'");
    target.rlPreview = Utils.castView(view, R.id.rl_preview, "field 'rlPreview'", RelativeLayout.class);
    rlPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPreview = Utils.findRequiredViewAsType(source, R.id.ll_preview, "field 'llPreview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_play, "field 'rlPlay' and method 'onViewClicked'");
    target.rlPlay = Utils.castView(view, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    rlPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_favorite, "field 'rlFavorite' and method 'onViewClicked'");
    target.rlFavorite = Utils.castView(view, R.id.rl_favorite, "field 'rlFavorite'", RelativeLayout.class);
    rlFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'tvFavorite'", TextView.class);
    target.llMenus = Utils.findRequiredViewAsType(source, R.id.ll_menus, "field 'llMenus'", LinearLayout.class);
    target.tvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tvCategoryTitle, "field 'tvCategoryTitle'", TextView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rvRecommend, "field 'rvRecommend'", HorizontalGridView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_Recommend, "field 'llRecommend'", LinearLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.tvKeywordTitle = Utils.findRequiredViewAsType(source, R.id.tv_keyword_title, "field 'tvKeywordTitle'", TextView.class);
    target.tvKeyword = Utils.findRequiredViewAsType(source, R.id.tv_keyword, "field 'tvKeyword'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tv_max_resolution = Utils.findRequiredViewAsType(source, R.id.tv_max_resolution, "field 'tv_max_resolution'", TextView.class);
    target.tv_audio_channel = Utils.findRequiredViewAsType(source, R.id.tv_audio_channel, "field 'tv_audio_channel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieDetailActivity target = this.target;
    // Reading and then clearing target first makes unbind one-shot: a second call sees null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree, so a destroyed
    // activity does not keep that tree alive through them.
    target.ivBackground = null;
    target.tvDirectorTitle = null;
    target.tvDirector = null;
    target.tvActorTitle = null;
    target.tvActor = null;
    target.tvTitle = null;
    target.rbRating = null;
    target.tvClass = null;
    target.tvYear = null;
    target.tvDuration = null;
    target.linerLayout = null;
    target.tvDescription = null;
    target.rlPreview = null;
    target.llPreview = null;
    target.rlPlay = null;
    target.tvPrice = null;
    target.llPlay = null;
    target.ivFavorite = null;
    target.rlFavorite = null;
    target.tvFavorite = null;
    target.llMenus = null;
    target.tvCategoryTitle = null;
    target.rvRecommend = null;
    target.llRecommend = null;
    target.rlContainer = null;
    target.tvKeywordTitle = null;
    target.tvKeyword = null;
    target.llLeft = null;
    target.tv_max_resolution = null;
    target.tv_audio_channel = null;

    // Listeners are removed through the stored views rather than the nulled fields. Each anonymous
    // listener holds the activity as target, so a view that kept its listener would keep the
    // activity reachable.
    tvDescriptionView.setOnClickListener(null);
    tvDescriptionView = null;
    rlPreviewView.setOnClickListener(null);
    rlPreviewView = null;
    rlPlayView.setOnClickListener(null);
    rlPlayView = null;
    rlFavoriteView.setOnClickListener(null);
    rlFavoriteView = null;
  }
}
