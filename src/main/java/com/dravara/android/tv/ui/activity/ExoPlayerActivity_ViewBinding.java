/*
 * Fills ten view fields of ExoPlayerActivity from its layout and later clears them. The
 * constructor does every lookup at once, so it must run after the activity's content view is set.
 * unbind() nulls the same fields and forgets the target.
 */
package com.dravara.android.tv.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravara.android.tv.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binds the player view, its container and the preview, start and ending overlays of
 * ExoPlayerActivity; there are no click handlers, so unbind() just clears the fields.
 */
public class ExoPlayerActivity_ViewBinding implements Unbinder {
  private ExoPlayerActivity target;

  @UiThread
  public ExoPlayerActivity_ViewBinding(ExoPlayerActivity target) {
    // The decor view contains the content view, so lookups reach every id of the layout set by
    // setContentView; calling this earlier throws at the first lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExoPlayerActivity_ViewBinding(ExoPlayerActivity target, View source) {
    // Kept so unbind() can clear the same activity later; it is the only state this binder holds.
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.iv_preview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'iv_preview'", ImageView.class);
    target.rel_preview = Utils.findRequiredViewAsType(source, R.id.rel_preview, "field 'rel_preview'", RelativeLayout.class);
    target.llEndingContainer = Utils.findRequiredViewAsType(source, R.id.ll_ending_container, "field 'llEndingContainer'", LinearLayout.class);
    target.llNextEpisode = Utils.findRequiredViewAsType(source, R.id.ll_next_episode, "field 'llNextEpisode'", LinearLayout.class);
    target.llWatchCredit = Utils.findRequiredViewAsType(source, R.id.ll_watch_credit, "field 'llWatchCredit'", LinearLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.llSkipIntroduction = Utils.findRequiredViewAsType(source, R.id.ll_skip_introduction, "field 'llSkipIntroduction'", LinearLayout.class);
    target.llStartContainer = Utils.findRequiredViewAsType(source, R.id.ll_start_container, "field 'llStartContainer'", LinearLayout.class);
    // The layout element must be a PlayerView or a subclass of it, or the type check throws.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
    target.playerContainer = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'playerContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExoPlayerActivity target = this.target;
    // Calling unbind() twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means any later unbind() hits the guard above.
    this.target = null;

    // After this, activity code that touches these views sees null, and the views can be collected
    // even while the activity object lives on.
    target.iv_preview = null;
    target.rel_preview = null;
    target.llEndingContainer = null;
    target.llNextEpisode = null;
    target.llWatchCredit = null;
    target.tvNext = null;
    target.llSkipIntroduction = null;
    target.llStartContainer = null;
    target.playerView = null;
    target.playerContainer = null;
  }
}
