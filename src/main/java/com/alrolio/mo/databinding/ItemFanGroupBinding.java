/*
 * Binds the fan group item layout, a LinearLayout root with eight children, to typed fields: two
 * ImageViews, a RoundedImageView, a FrameLayout and four TextViews. inflate creates the tree and
 * delegates to bind, which looks each child up by id in alphabetical order and constructs the
 * binding only when all eight are found. The first absent child ends the lookup, and its resource
 * name goes into a NullPointerException. Callers therefore get either a binding with every field
 * non-null or no binding at all.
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

public final class ItemFanGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBadgeIcon;

  @NonNull
  public final ImageView ivRank;

  /**
   * Declared as a FrameLayout, so the view at ll_badge_pill must be a FrameLayout or a subclass of
   * it; a LinearLayout there throws ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout llBadgePill;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final TextView tvBadgeLevel;

  @NonNull
  public final TextView tvBadgeTitle;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvName;

  private ItemFanGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBadgeIcon,
      @NonNull ImageView ivRank, @NonNull FrameLayout llBadgePill,
      @NonNull RoundedImageView rivAvatar, @NonNull TextView tvBadgeLevel,
      @NonNull TextView tvBadgeTitle, @NonNull TextView tvDays, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBadgeIcon = ivBadgeIcon;
    this.ivRank = ivRank;
    this.llBadgePill = llBadgePill;
    this.rivAvatar = rivAvatar;
    this.tvBadgeLevel = tvBadgeLevel;
    this.tvBadgeTitle = tvBadgeTitle;
    this.tvDays = tvDays;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params suited to that
    // parent. The caller decides on attachment through attachToParent, which needs a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.item_fan_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanGroupBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // For example, with iv_rank and tv_days both missing, the break happens right after
    // iv_badge_icon succeeds. id then holds the iv_rank id, and tv_days is never checked.
    missingId: {
      id = R.id.iv_badge_icon;
      ImageView ivBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeIcon == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.ll_badge_pill;
      FrameLayout llBadgePill = ViewBindings.findChildViewById(rootView, id);
      if (llBadgePill == null) {
        break missingId;
      }

      id = R.id.riv_avatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_badge_level;
      TextView tvBadgeLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeLevel == null) {
        break missingId;
      }

      id = R.id.tv_badge_title;
      TextView tvBadgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeTitle == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and getRoot returns this same instance, so the cast
      // decides the type callers see.
      return new ItemFanGroupBinding((LinearLayout) rootView, ivBadgeIcon, ivRank, llBadgePill,
          rivAvatar, tvBadgeLevel, tvBadgeTitle, tvDays, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
