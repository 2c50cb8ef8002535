/*
 * Binds the season detail screen's views onto a SeasonDetailActivity and routes clicks on the
 * description text to the activity's onViewClicked. The constructor looks up each view by resource
 * ID under a root view and assigns it to the matching activity field. A missing view, or one of
 * the wrong type, makes the lookup fail during construction rather than later. Unbinding can run
 * only once: it drops the activity reference first, then nulls every bound field and removes the
 * click listener from the description view.
 */
package com.dravara.android.tv.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravara.android.tv.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class SeasonDetailActivity_ViewBinding implements Unbinder {
  private SeasonDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the description view.
   */
  private View tvDescriptionView;

  public SeasonDetailActivity_ViewBinding(SeasonDetailActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SeasonDetailActivity_ViewBinding(final SeasonDetailActivity target, View source) {
    this.target = target;

    View view;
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
    // Looked up without a type first because the same view is both stored in a field and given a
    // listener; the cast into the field follows on the next line.
    view = Utils.findRequiredView(source, R.id.tv_description, "field 'tvDescription' and method 'onViewClicked'");
    target.tvDescription = Utils.castView(view, R.id.tv_description, "field 'tvDescription'", TextView.class);
    tvDescriptionView = view;
    // The debouncing listener drops a click that arrives right after another, so a fast double
    // press reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.tvKeywordTitle = Utils.findRequiredViewAsType(source, R.id.tv_keyword_title, "field 'tvKeywordTitle'", TextView.class);
    target.tvKeyword = Utils.findRequiredViewAsType(source, R.id.tv_keyword, "field 'tvKeyword'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SeasonDetailActivity target = this.target;
    // Because target is nulled before the fields are cleared, a second call to unbind reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.rlContainer = null;
    target.tvKeywordTitle = null;
    target.tvKeyword = null;
    target.llLeft = null;

    tvDescriptionView.setOnClickListener(null);
    tvDescriptionView = null;
  }
}
