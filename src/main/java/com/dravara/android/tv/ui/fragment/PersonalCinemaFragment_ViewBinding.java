/*
 * Binds the views of the cinema fragment's layout to its fields and routes clicks on the buy
 * button, trailer button and description to onViewClicked. The constructor looks up each view by
 * id, failing if one is missing or of the wrong type, and keeps the three clickable views so
 * unbind can remove their listeners. unbind clears every bound field on the fragment and can run
 * only once.
 */
package com.dravara.android.tv.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravara.android.tv.R;

public class PersonalCinemaFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private PersonalCinemaFragment target;

  private View viewBtnTrailer;

  private View viewBtnBuy;

  private View viewTvDesc;

  public PersonalCinemaFragment_ViewBinding(final PersonalCinemaFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    // Clicks pass through the debouncing listener, which ignores repeated clicks that arrive
    // before the first one has been handled.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_trailer, "field 'btnTrailer' and method 'onViewClicked'");
    target.btnTrailer = Utils.castView(view, R.id.btn_trailer, "field 'btnTrailer'", Button.class);
    viewBtnTrailer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvDirector = Utils.findRequiredViewAsType(source, R.id.tv_director, "field 'tvDirector'", TextView.class);
    target.tvActor = Utils.findRequiredViewAsType(source, R.id.tv_actor, "field 'tvActor'", TextView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'tvDesc' and method 'onViewClicked'");
    target.tvDesc = Utils.castView(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    viewTvDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCinemaFragment target = this.target;
    // A second call throws instead of running again, because the fields and listener views below
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPoster = null;
    target.btnBuy = null;
    target.btnTrailer = null;
    target.tvClass = null;
    target.tvDirector = null;
    target.tvActor = null;
    target.tvRegion = null;
    target.tvYear = null;
    target.tvDesc = null;

    // Removing the listeners drops each view's reference to the fragment.
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewBtnTrailer.setOnClickListener(null);
    viewBtnTrailer = null;
    viewTvDesc.setOnClickListener(null);
    viewTvDesc = null;
  }
}
