/*
 * Binds the popup_dialog layout, a LinearLayout root holding a CardView, title and message texts
 * and cancel and confirm buttons, to typed fields. bind resolves the five children in order and
 * builds the binding only if all are present; inflate creates the view and passes it through bind.
 * Its ids match those of PopupDialogOldBinding except for cardView, which only this layout
 * requires.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;

public final class PopupDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private PopupDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull CardView cardView, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cardView = cardView;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done by addView when
    // requested, which throws if parent is null.
    View root = inflater.inflate(R.layout.popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Five checks run in field order; each null breaks out with id still set to that lookup. A
    // missing btn_confirm is reported as btn_confirm even if tv_message is also missing.
    missingId: {
      Button btnCancel = ViewBindings.findChildViewById(rootView, id = R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      Button btnConfirm = ViewBindings.findChildViewById(rootView, id = R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      CardView cardView = ViewBindings.findChildViewById(rootView, id = R.id.cardView);
      if (cardView == null) {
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

      // The root cast runs last, so a root that is not a LinearLayout throws ClassCastException
      // only after all five lookups succeed.
      return new PopupDialogBinding((LinearLayout) rootView, btnCancel, btnConfirm, cardView,
          tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
