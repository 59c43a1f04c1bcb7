/*
 * Binds the item_live_room_list layout, a CardView root with one image and one text view.
 * Inflation defers to bind, which needs both ids and throws naming the first it cannot find.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ItemLiveRoomListBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the root to it; a layout whose root is another class
   * fails in bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivLiveImg;

  @NonNull
  public final TextView tvLiveRoomName;

  private ItemLiveRoomListBinding(@NonNull CardView rootView, @NonNull ImageView ivLiveImg,
      @NonNull TextView tvLiveRoomName) {
    this.rootView = rootView;
    this.ivLiveImg = ivLiveImg;
    this.tvLiveRoomName = tvLiveRoomName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so the method always returns the card itself; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_live_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_live_img;
      ImageView ivLiveImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveImg == null) {
        break missingId;
      }

      id = R.id.tv_live_room_name;
      TextView tvLiveRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveRoomName == null) {
        break missingId;
      }

      // Both views were found, so the constructor receives no null; rootView itself must be the
      // CardView root.
      return new ItemLiveRoomListBinding((CardView) rootView, ivLiveImg, tvLiveRoomName);
    }
    // If the image is absent, id is still R.id.iv_live_img and its full resource name ends the
    // message; the text view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
