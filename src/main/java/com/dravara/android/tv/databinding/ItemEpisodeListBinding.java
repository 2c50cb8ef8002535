/*
 * Wraps the item_episode_list layout: its LinearLayout root, exposed both as getRoot() and as
 * llEpisode, and a TextView, tvEpisode. bind makes the single child lookup and throws if it finds
 * nothing; the inflate overloads feed it a fresh root.
 */
package com.dravara.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;

public final class ItemEpisodeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of rootView: bind assigns it by casting, because a lookup by ID only searches below the
   * root.
   */
  @NonNull
  public final LinearLayout llEpisode;

  @NonNull
  public final TextView tvEpisode;

  private ItemEpisodeListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEpisode,
      @NonNull TextView tvEpisode) {
    this.rootView = rootView;
    this.llEpisode = llEpisode;
    this.tvEpisode = tvEpisode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this root; when attachToParent is true the next
    // lines add it, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_episode_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast precedes the lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException before tv_episode is searched for, and no missing-view message is
      // built.
      LinearLayout llEpisode = (LinearLayout) rootView;

      id = R.id.tv_episode;
      TextView tvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisode == null) {
        break missingId;
      }

      return new ItemEpisodeListBinding((LinearLayout) rootView, llEpisode, tvEpisode);
    }
    // id holds R.id.tv_episode here, the only ID this method looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
