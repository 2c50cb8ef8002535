/*
 * Gives typed access to the item_profile_avatar layout, a RelativeLayout root that is also exposed
 * as rlItem. It holds a card and the avatar image. inflate builds the tree, and bind looks up both
 * children and reports the first one absent.
 */
package com.dravara.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;

public final class ItemProfileAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivProfileAvatar;

  /**
   * The root view itself, the same object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rlItem;

  private ItemProfileAvatarBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView ivProfileAvatar, @NonNull RelativeLayout rlItem) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivProfileAvatar = ivProfileAvatar;
    this.rlItem = rlItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes bind receive the avatar item rather than parent.
    View root = inflater.inflate(R.layout.item_profile_avatar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileAvatarBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // This layout's card uses the id card_view, unlike the cardView id looked up by the other
      // item bindings, so the two ids are not interchangeable.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_profile_avatar;
      ImageView ivProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileAvatar == null) {
        break missingId;
      }

      // Cast after both lookups succeed; a root of another type throws ClassCastException.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      return new ItemProfileAvatarBinding((RelativeLayout) rootView, cardView, ivProfileAvatar,
          rlItem);
    }
    // id holds the failed lookup, either card_view or iv_profile_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
