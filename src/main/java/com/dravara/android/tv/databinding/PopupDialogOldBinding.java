/*
 * Binds the popup_dialog_old layout, a LinearLayout root with title and message texts and cancel
 * and confirm buttons, to typed fields. It mirrors PopupDialogBinding without the CardView, so a
 * layout lacking cardView can still bind here. Creation always goes through bind, which throws if
 * any of the four children is absent.
 */
package com.dravara.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;

public final class PopupDialogOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private PopupDialogOldBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDialogOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDialogOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the view itself comes back; addView
    // attaches it when attachToParent is true and throws on a null parent.
    View root = inflater.inflate(R.layout.popup_dialog_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDialogOldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // The block exits either by a break on the first missing view, leaving id at that lookup, or
    // by the return once all four views are found.
    missingId: {
      Button btnCancel = ViewBindings.findChildViewById(rootView, id = R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      Button btnConfirm = ViewBindings.findChildViewById(rootView, id = R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      TextView tvMessage = ViewBindings.findChildViewById(rootView, id = R.id.tv_message);
      if (tvMessage == null) {
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, id = R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root only here means a non-LinearLayout root is reported as a
      // ClassCastException rather than as a missing id.
      return new PopupDialogOldBinding((LinearLayout) rootView, btnCancel, btnConfirm, tvMessage,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
