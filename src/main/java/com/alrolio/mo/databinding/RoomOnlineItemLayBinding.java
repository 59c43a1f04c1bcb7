/*
 * Holds direct references to the views of one online-member list item, all inflated from a single
 * layout resource. Inflation always goes through the three-argument inflate, which inflates
 * without attaching, optionally adds the root to the parent, and then hands the root to bind. bind
 * looks up every required child by id in a fixed order and wraps two included rows in their own
 * binding types. It builds the binding only once every lookup succeeds, and the first missing
 * child aborts with an exception naming its resource id.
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

public final class RoomOnlineItemLayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout onlineAvatarSlot;

  @NonNull
  public final ImageView onlineItemAvatarFrame;

  /**
   * Holds a nested binding rather than a view, so the badge row's own children are reached through
   * its fields.
   */
  @NonNull
  public final VoiceRoomOnlineFanBadgeRowBinding onlineItemFanBadgeRow;

  @NonNull
  public final LinearLayout onlineItemInfoRow;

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

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private RoomOnlineItemLayBinding(@NonNull FrameLayout rootView,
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
  public static RoomOnlineItemLayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the root's
    // layout attributes in the resource are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomOnlineItemLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view manually. When attachToParent is true,
    // parent must be non-null, or addView is called on null.
    View root = inflater.inflate(R.layout.room_online_item_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomOnlineItemLayBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Labelled block: any break skips the return and falls through to the error report, with id
    // still holding the lookup that failed.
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
      View onlineItemFanBadgeRow = ViewBindings.findChildViewById(rootView, id);
      if (onlineItemFanBadgeRow == null) {
        break missingId;
      }
      // Binds the included row's root into its own binding class, whose bind may itself throw if
      // that row's children are missing.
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
      // Same pattern as the fan badge row: the found root is passed on to the nested binding.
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

      // The cast requires the layout's root to be a FrameLayout. Passing any other root view
      // throws ClassCastException here.
      return new RoomOnlineItemLayBinding((FrameLayout) rootView, onlineAvatarSlot,
          onlineItemAvatarFrame, binding_onlineItemFanBadgeRow, onlineItemInfoRow,
          binding_onlineItemLevelCharmRow, onlineItemNameTv, onlineItemRiv, onlineItemRoleIv,
          onlineItemTypeTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message names the view that is absent from the inflated
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
