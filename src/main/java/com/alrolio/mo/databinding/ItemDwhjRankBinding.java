/*
 * Binds the rank item layout, a FrameLayout root holding seven children: two ImageViews, one
 * RoundedImageView and four TextViews. inflate routes through bind, which resolves the children in
 * alphabetical id order and builds the binding only when all seven are present; otherwise it
 * throws, naming the first one absent in that order. getRoot returns the FrameLayout, narrowed
 * from the View type in the ViewBinding interface, so callers need no cast.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;

public final class ItemDwhjRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dwhjRankAvatarFrameIv;

  @NonNull
  public final TextView dwhjRankBadgeTv;

  @NonNull
  public final TextView dwhjRankDescTv;

  @NonNull
  public final ImageView dwhjRankDiamondIv;

  @NonNull
  public final TextView dwhjRankNameTv;

  /**
   * Typed as the RoundedImageView from the makeramen library, so the layout must declare that
   * class at this id; a plain ImageView there fails the assignment cast in bind.
   */
  @NonNull
  public final RoundedImageView dwhjRankPortraitIv;

  @NonNull
  public final TextView dwhjRankTotalGiftTv;

  private ItemDwhjRankBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dwhjRankAvatarFrameIv, @NonNull TextView dwhjRankBadgeTv,
      @NonNull TextView dwhjRankDescTv, @NonNull ImageView dwhjRankDiamondIv,
      @NonNull TextView dwhjRankNameTv, @NonNull RoundedImageView dwhjRankPortraitIv,
      @NonNull TextView dwhjRankTotalGiftTv) {
    this.rootView = rootView;
    this.dwhjRankAvatarFrameIv = dwhjRankAvatarFrameIv;
    this.dwhjRankBadgeTv = dwhjRankBadgeTv;
    this.dwhjRankDescTv = dwhjRankDescTv;
    this.dwhjRankDiamondIv = dwhjRankDiamondIv;
    this.dwhjRankNameTv = dwhjRankNameTv;
    this.dwhjRankPortraitIv = dwhjRankPortraitIv;
    this.dwhjRankTotalGiftTv = dwhjRankTotalGiftTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDwhjRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDwhjRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given and attachToParent false, the parent only supplies layout params.
    // Passing true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_dwhj_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDwhjRankBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run in declaration order. If the badge and name views are both absent, id holds the
    // badge id at the break, so the message names only that one.
    missingId: {
      id = R.id.dwhj_rank_avatar_frame_iv;
      ImageView dwhjRankAvatarFrameIv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRankAvatarFrameIv == null) {
        break missingId;
      }

      id = R.id.dwhj_rank_badge_tv;
      TextView dwhjRankBadgeTv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRankBadgeTv == null) {
        break missingId;
      }

      id = R.id.dwhj_rank_desc_tv;
      TextView dwhjRankDescTv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRankDescTv == null) {
        break missingId;
      }

      id = R.id.dwhj_rank_diamond_iv;
      ImageView dwhjRankDiamondIv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRankDiamondIv == null) {
        break missingId;
      }

      id = R.id.dwhj_rank_name_tv;
      TextView dwhjRankNameTv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRankNameTv == null) {
        break missingId;
      }

      id = R.id.dwhj_rank_portrait_iv;
      RoundedImageView dwhjRankPortraitIv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRankPortraitIv == null) {
        break missingId;
      }

      id = R.id.dwhj_rank_total_gift_tv;
      TextView dwhjRankTotalGiftTv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRankTotalGiftTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, matching getRoot's type; a different root class throws
      // ClassCastException here after every child lookup has already succeeded.
      return new ItemDwhjRankBinding((FrameLayout) rootView, dwhjRankAvatarFrameIv,
          dwhjRankBadgeTv, dwhjRankDescTv, dwhjRankDiamondIv, dwhjRankNameTv, dwhjRankPortraitIv,
          dwhjRankTotalGiftTv);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message reads
    // as package:id/entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
