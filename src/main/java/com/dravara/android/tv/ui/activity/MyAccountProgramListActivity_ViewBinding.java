/*
 * Binds the title text and the program grid of MyAccountProgramListActivity from a view root and
 * clears both on unbind. It sets no click listeners, since item clicks reach the activity through
 * the adapter.
 */
package com.dravara.android.tv.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravara.android.tv.R;
import com.dravara.android.tv.ui.view.TvRecyclerView;

public class MyAccountProgramListActivity_ViewBinding implements Unbinder {
  private MyAccountProgramListActivity target;

  @UiThread
  public MyAccountProgramListActivity_ViewBinding(MyAccountProgramListActivity target) {
    // Searches the window's decor view, so binding must come after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountProgramListActivity_ViewBinding(MyAccountProgramListActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvMovieList = Utils.findRequiredViewAsType(source, R.id.rv_movie_list, "field 'rvMovieList'", TvRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountProgramListActivity target = this.target;
    // Reading and then clearing target makes unbind one-shot; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvMovieList = null;
  }
}
