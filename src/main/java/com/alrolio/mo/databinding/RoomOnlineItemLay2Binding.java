/*
 * Binds the room_online_item_lay2 layout, whose FrameLayout root holds seven plain views and two
 * included rows. The included rows are found as plain Views and wrapped by their own binding
 * classes' bind. Their fields are therefore bindings rather than views, and their inner views are
 * reached through those bindings. bind runs all nine lookups in order and throws, naming the first
 * missing id, unless every one is found. The inflate overloads only produce a root and pass it to
 * bind.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;

public final class RoomOnlineItemLay2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout onlineAvatarSlot;

  @NonNull
  public final ImageView onlineItemAvatarFrame;

  /**
   * Wraps the view found under online_item_fan_badge_row; use its getRoot for the row view itself.
   */
  @NonNull
  public final VoiceRoomOnlineFanBadgeRowBinding onlineItemFanBadgeRow;

  @NonNull
  public final LinearLayout onlineItemInfoRow;

  /**
   * Like onlineItemFanBadgeRow, this is a nested binding over the view found under
   * online_item_level_charm_row.
   */
  @NonNull
  public final VoiceRoomOnlineLevelCharmRowBinding onlineItemLevelCharmRow;

  @NonNull
  public final TextView onlineItemNameTv;

  @NonNull
  public final RoundedImageView onlineItemRiv;

  @NonNull
  public final ImageView onlineItemRoleIv;

  @NonNull
  public final TextView onlineItemTypeTv;

  private RoomOnlineItemLay2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout onlineAvatarSlot, @NonNull ImageView onlineItemAvatarFrame,
      @NonNull VoiceRoomOnlineFanBadgeRowBinding onlineItemFanBadgeRow,
      @NonNull LinearLayout onlineItemInfoRow,
      @NonNull VoiceRoomOnlineLevelCharmRowBinding onlineItemLevelCharmRow,
      @NonNull TextView onlineItemNameTv, @NonNull RoundedImageView onlineItemRiv,
      @NonNull ImageView onlineItemRoleIv, @NonNull TextView onlineItemTypeTv) {
    this.rootView = rootView;
    this.onlineAvatarSlot = onlineAvatarSlot;
    this.onlineItemAvatarFrame = onlineItemAvatarFrame;
    this.onlineItemFanBadgeRow = onlineItemFanBadgeRow;
    this.onlineItemInfoRow = onlineItemInfoRow;
    this.onlineItemLevelCharmRow = onlineItemLevelCharmRow;
    this.onlineItemNameTv = onlineItemNameTv;
    this.onlineItemRiv = onlineItemRiv;
    this.onlineItemRoleIv = onlineItemRoleIv;
    this.onlineItemTypeTv = onlineItemTypeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomOnlineItemLay2Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, for callers that add it to a hierarchy themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomOnlineItemLay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here. With attachToParent true the root is added below, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.room_online_item_lay2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomOnlineItemLay2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.online_avatar_slot;
      FrameLayout onlineAvatarSlot = ViewBindings.findChildViewById(rootView, id);
      if (onlineAvatarSlot == null) {
        break missingId;
      }

      id = R.id.online_item_avatar_frame;
      ImageView onlineItemAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (onlineItemAvatarFrame == null) {
        break missingId;
      }

      id = R.id.online_item_fan_badge_row;
      // Fetched as a plain View: the null check covers only the row's root, while anything inside
      // it is left to the nested bind on the next line.
      View onlineItemFanBadgeRow = ViewBindings.findChildViewById(rootView, id);
      if (onlineItemFanBadgeRow == null) {
        break missingId;
      }
      // This call runs before the later lookups, so any exception from the nested bind surfaces
      // even if views checked afterwards are also missing; it cannot change id.
      VoiceRoomOnlineFanBadgeRowBinding binding_onlineItemFanBadgeRow = VoiceRoomOnlineFanBadgeRowBinding.bind(onlineItemFanBadgeRow);

      id = R.id.online_item_info_row;
      LinearLayout onlineItemInfoRow = ViewBindings.findChildViewById(rootView, id);
      if (onlineItemInfoRow == null) {
        break missingId;
      }

      id = R.id.online_item_level_charm_row;
      View onlineItemLevelCharmRow = ViewBindings.findChildViewById(rootView, id);
      if (onlineItemLevelCharmRow == null) {
        break missingId;
      }
      // Same pattern as the fan badge row. For example, if that row and online_item_info_row are
      // present but this row's root is absent, the block exits just above with id =
      // R.id.online_item_level_charm_row, before this call.
      VoiceRoomOnlineLevelCharmRowBinding binding_onlineItemLevelCharmRow = VoiceRoomOnlineLevelCharmRowBinding.bind(onlineItemLevelCharmRow);

      id = R.id.online_item_name_tv;
      TextView onlineItemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineItemNameTv == null) {
        break missingId;
      }

      id = R.id.online_item_riv;
      RoundedImageView onlineItemRiv = ViewBindings.findChildViewById(rootView, id);
      if (onlineItemRiv == null) {
        break missingId;
      }

      id = R.id.online_item_role_iv;
      ImageView onlineItemRoleIv = ViewBindings.findChildViewById(rootView, id);
      if (onlineItemRoleIv == null) {
        break missingId;
      }

      id = R.id.online_item_type_tv;
      TextView onlineItemTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineItemTypeTv == null) {
        break missingId;
      }

      // Passes the two nested bindings, not their root views, into the matching fields; the cast
      // requires a FrameLayout root.
      return new RoomOnlineItemLay2Binding((FrameLayout) rootView, onlineAvatarSlot,
          onlineItemAvatarFrame, binding_onlineItemFanBadgeRow, onlineItemInfoRow,
          binding_onlineItemLevelCharmRow, onlineItemNameTv, onlineItemRiv, onlineItemRoleIv,
          onlineItemTypeTv);
    }
    // The failed id may also be the root id of one of the two included rows, and the message names
    // it the same way.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
