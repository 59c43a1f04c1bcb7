/*
 * Binds a newer room notification row whose root is a FrameLayout. The row holds two nested
 * sub-bindings (a fan-badge row and a charming-upgrade pill) along with bubble and gift images,
 * three inner LinearLayouts, an inner FrameLayout and five text views. bind first resolves the two
 * nested bindings, then finds the remaining eleven children in order. It returns the binding only
 * when all thirteen are present and otherwise throws with the first missing id. inflate builds the
 * row from its layout and delegates to bind.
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

import com.alrolio.mo.R;

/**
 * Every field is final and set once in the private constructor, so an instance always holds all
 * thirteen children found by bind.
 */
public final class ItemLieroomNotifyMsgNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding, not a plain view. It is built by calling
   * VoiceRoomOnlineFanBadgeRowBinding.bind on the view found under fl_badge_light_badge.
   */
  @NonNull
  public final VoiceRoomOnlineFanBadgeRowBinding flBadgeLightBadge;

  @NonNull
  public final VoiceRoomCharmingUpgradePillBinding flCharmingLayoutPill;

  /**
   * An inner FrameLayout under fl_msgbg. It is a separate child from llMsgbg, which is a
   * LinearLayout under ll_msgbg, so the two are not interchangeable.
   */
  @NonNull
  public final FrameLayout flMsgbg;

  @NonNull
  public final ImageView ivBubbleBg;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final LinearLayout llMsgContentRow;

  @NonNull
  public final LinearLayout llMsgHead;

  /**
   * Uses the same id and field name as in ItemLieroomNotifyMsgBinding. The five text view fields
   * below also match that class's fields and ids, but this row has no level_view.
   */
  @NonNull
  public final LinearLayout llMsgbg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvSend;

  private ItemLieroomNotifyMsgNewBinding(@NonNull FrameLayout rootView,
      @NonNull VoiceRoomOnlineFanBadgeRowBinding flBadgeLightBadge,
      @NonNull VoiceRoomCharmingUpgradePillBinding flCharmingLayoutPill,
      @NonNull FrameLayout flMsgbg, @NonNull ImageView ivBubbleBg, @NonNull ImageView ivGiftIcon,
      @NonNull LinearLayout llMsgContentRow, @NonNull LinearLayout llMsgHead,
      @NonNull LinearLayout llMsgbg, @NonNull TextView tvContent, @NonNull TextView tvCount,
      @NonNull TextView tvName, @NonNull TextView tvName2, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.flBadgeLightBadge = flBadgeLightBadge;
    this.flCharmingLayoutPill = flCharmingLayoutPill;
    this.flMsgbg = flMsgbg;
    this.ivBubbleBg = ivBubbleBg;
    this.ivGiftIcon = ivGiftIcon;
    this.llMsgContentRow = llMsgContentRow;
    this.llMsgHead = llMsgHead;
    this.llMsgbg = llMsgbg;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvSend = tvSend;
  }

  /**
   * Unlike the other row bindings here, the root is a FrameLayout, so callers typed against a
   * LinearLayout root cannot use this one.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLieroomNotifyMsgNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLieroomNotifyMsgNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand so the returned root is this row and not the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lieroom_notify_msg_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLieroomNotifyMsgNewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that a failed lookup exits the labelled block with the
    // failing id still set.
    int id;
    missingId: {
      id = R.id.fl_badge_light_badge;
      View flBadgeLightBadge = ViewBindings.findChildViewById(rootView, id);
      if (flBadgeLightBadge == null) {
        break missingId;
      }
      // The nested bind runs before any later lookup. If it throws, that exception ends this bind,
      // and the missing-id path below is not reached.
      VoiceRoomOnlineFanBadgeRowBinding binding_flBadgeLightBadge = VoiceRoomOnlineFanBadgeRowBinding.bind(flBadgeLightBadge);

      id = R.id.fl_charming_layout_pill;
      View flCharmingLayoutPill = ViewBindings.findChildViewById(rootView, id);
      if (flCharmingLayoutPill == null) {
        break missingId;
      }
      // Same pattern for the pill. Only the view found under fl_charming_layout_pill is passed in,
      // so the pill binding resolves its children within that subtree.
      VoiceRoomCharmingUpgradePillBinding binding_flCharmingLayoutPill = VoiceRoomCharmingUpgradePillBinding.bind(flCharmingLayoutPill);

      id = R.id.fl_msgbg;
      FrameLayout flMsgbg = ViewBindings.findChildViewById(rootView, id);
      if (flMsgbg == null) {
        break missingId;
      }

      // Example: if iv_bubble_bg is missing, both nested bindings and flMsgbg have already been
      // built. The block exits with id equal to iv_bubble_bg, and the work done so far is
      // discarded.
      id = R.id.iv_bubble_bg;
      ImageView ivBubbleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBubbleBg == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon;
      ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.ll_msg_content_row;
      LinearLayout llMsgContentRow = ViewBindings.findChildViewById(rootView, id);
      if (llMsgContentRow == null) {
        break missingId;
      }

      id = R.id.ll_msg_head;
      LinearLayout llMsgHead = ViewBindings.findChildViewById(rootView, id);
      if (llMsgHead == null) {
        break missingId;
      }

      id = R.id.ll_msgbg;
      LinearLayout llMsgbg = ViewBindings.findChildViewById(rootView, id);
      if (llMsgbg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Reached only when all thirteen children were found. The cast assumes the row root is a
      // FrameLayout and throws ClassCastException otherwise.
      return new ItemLieroomNotifyMsgNewBinding((FrameLayout) rootView, binding_flBadgeLightBadge,
          binding_flCharmingLayoutPill, flMsgbg, ivBubbleBg, ivGiftIcon, llMsgContentRow, llMsgHead,
          llMsgbg, tvContent, tvCount, tvName, tvName2, tvSend);
    }
    // getResourceName turns the last id tried into its resource name, which the exception message
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
