/*
 * Wraps the item_sub_tab layout, a CardView root holding two images, a relative container and a
 * text view, in typed final fields. Both inflate overloads route through bind, and the private
 * constructor is reached only from bind after all four lookups return non-null views, so a built
 * binding has no missing fields.
 */
package com.dravara.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;

public final class ItemSubTabBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Alias of the root: bind casts the root view and stores it here as well as in rootView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgTab;

  @NonNull
  public final RelativeLayout relItem;

  @NonNull
  public final TextView tvSubTab;

  private ItemSubTabBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView img, @NonNull ImageView imgTab, @NonNull RelativeLayout relItem,
      @NonNull TextView tvSubTab) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.img = img;
    this.imgTab = imgTab;
    this.relItem = relItem;
    this.tvSubTab = tvSubTab;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent supplies layout params only; the explicit
    // addView then attaches, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_sub_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    CardView cardView = (CardView) rootView;

    int id;
    // Lookups run in field order img, img_tab, rel_item, tv_sub_tab, and the first null breaks out
    // with id set to that view's id. Only the earliest missing view is named: if both img_tab and
    // tv_sub_tab are absent, the message names img_tab.
    missingId: {
      ImageView img = ViewBindings.findChildViewById(rootView, id = R.id.img);
      if (img == null) {
        break missingId;
      }

      ImageView imgTab = ViewBindings.findChildViewById(rootView, id = R.id.img_tab);
      if (imgTab == null) {
        break missingId;
      }

      RelativeLayout relItem = ViewBindings.findChildViewById(rootView, id = R.id.rel_item);
      if (relItem == null) {
        break missingId;
      }

      TextView tvSubTab = ViewBindings.findChildViewById(rootView, id = R.id.tv_sub_tab);
      if (tvSubTab == null) {
        break missingId;
      }

      return new ItemSubTabBinding((CardView) rootView, cardView, img, imgTab, relItem, tvSubTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
