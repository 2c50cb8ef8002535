/*
 * Binds the layout_profile_avatars layout, a LinearLayout root holding a RecyclerView, to typed
 * fields. Callers either inflate or bind; either way bind looks up the list and throws a
 * NullPointerException naming the id if it is missing.
 */
package com.dravara.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;

public final class LayoutProfileAvatarsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always non-null in a built binding, since the private constructor is called only after the
   * lookup succeeds.
   */
  @NonNull
  public final RecyclerView rvProfileAvatars;

  private LayoutProfileAvatarsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvProfileAvatars) {
    this.rootView = rootView;
    this.rvProfileAvatars = rvProfileAvatars;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileAvatarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileAvatarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; addView below does the attaching, and a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.layout_profile_avatars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileAvatarsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // A null result breaks out of this labeled block instead of returning, so control falls
    // through to the resource-name lookup and the throw.
    missingId: {
      RecyclerView rvProfileAvatars = ViewBindings.findChildViewById(rootView, id = R.id.rv_profile_avatars);
      if (rvProfileAvatars == null) {
        break missingId;
      }

      return new LayoutProfileAvatarsBinding((LinearLayout) rootView, rvProfileAvatars);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
