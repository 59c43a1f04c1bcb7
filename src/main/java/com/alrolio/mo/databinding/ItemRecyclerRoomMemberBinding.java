/*
 * Binds the item_recycler_room_member layout: a RelativeLayout root with imgVideo, itemUserId and
 * ivIcon. inflate creates the layout, optionally adds it to a parent, and calls bind. bind
 * resolves the three children by ID in that order and builds the binding only if all three exist.
 * Otherwise it throws NullPointerException with the first missing ID's resource name.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ItemRecyclerRoomMemberBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout; a root of any other type causes ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final TextView itemUserId;

  @NonNull
  public final ImageView ivIcon;

  private ItemRecyclerRoomMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgVideo, @NonNull TextView itemUserId, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.imgVideo = imgVideo;
    this.itemUserId = itemUserId;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerRoomMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerRoomMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches, which keeps the returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_recycler_room_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerRoomMemberBinding bind(@NonNull View rootView) {
    // Tracks the last ID tried so the thrown message can name it.
    int id;
    missingId: {
      id = R.id.img_video;
      // The first null result breaks out of the block, so later IDs are not checked.
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.item_user_id;
      TextView itemUserId = ViewBindings.findChildViewById(rootView, id);
      if (itemUserId == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      return new ItemRecyclerRoomMemberBinding((RelativeLayout) rootView, imgVideo, itemUserId,
          ivIcon);
    }
    // Resolves the numeric ID to its resource name, giving a readable error for the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
