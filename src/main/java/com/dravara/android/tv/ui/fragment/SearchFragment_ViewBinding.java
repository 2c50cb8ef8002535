/*
 * Connects SearchFragment's annotated fields and click method to views in the inflated layout, and
 * undoes that link on unbind.
 */
package com.dravara.android.tv.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravara.android.tv.R;
import com.dravara.android.tv.ui.view.TvRecyclerView;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View btnSearch;

  /**
   * Each lookup is required, so a missing id or wrong view type fails here instead of leaving a
   * null field.
   */
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", TvRecyclerView.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearch'");
    btnSearch = view;
    // The debouncing listener drops rapid repeat clicks, so one press starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.rvSearch = null;
    target.tvNoResult = null;

    // Removing the listener stops the button from holding the fragment after unbind.
    btnSearch.setOnClickListener(null);
    btnSearch = null;
  }
}
