/*
 * Binds the popup_description layout, a LinearLayout root with a title, a scroll view and a
 * description text view, to typed fields. Instances exist only after bind finds all three
 * children, and inflate is a thin wrapper that creates the view first.
 */
package com.dravara.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;

public final class PopupDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under the root like the other fields; bind does not check whether tvDescription lies
   * inside this scroll view.
   */
  @NonNull
  public final ScrollView svDescription;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private PopupDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView svDescription, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.svDescription = svDescription;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false keeps the parent's layout params while
    // returning the inflated view; addView then attaches it and throws if parent is null.
    View root = inflater.inflate(R.layout.popup_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Lookups run sv_description, tv_description, tv_title, and the first null breaks out. A
    // layout missing only tv_title fails with tv_title in the message after the other two succeed.
    missingId: {
      ScrollView svDescription = ViewBindings.findChildViewById(rootView, id = R.id.sv_description);
      if (svDescription == null) {
        break missingId;
      }

      TextView tvDescription = ViewBindings.findChildViewById(rootView, id = R.id.tv_description);
      if (tvDescription == null) {
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, id = R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupDescriptionBinding((LinearLayout) rootView, svDescription, tvDescription,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
