/*
 * Wraps the item_my_huizhang_card layout so its views are reached through typed fields. Both
 * inflate overloads build the layout and pass its root to bind. bind takes the root itself as
 * flBadgeCardRoot, finds nine more views by id in a fixed order, and passes all of them to the
 * private constructor. The first view not found aborts binding with a NullPointerException naming
 * its id, so a caller never receives a partly filled binding.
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

public final class ItemMyHuizhangCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView and the value getRoot returns, since bind takes it from the root
   * instead of searching.
   */
  @NonNull
  public final FrameLayout flBadgeCardRoot;

  @NonNull
  public final FrameLayout flBadgeIconWrap;

  @NonNull
  public final ImageView ivBadgeIcon;

  @NonNull
  public final FrameLayout llBadgeTitleTag;

  @NonNull
  public final RoundedImageView rivBadgeHost;

  @NonNull
  public final TextView tvBadgeGrowth;

  @NonNull
  public final TextView tvBadgeLevel;

  @NonNull
  public final TextView tvBadgeProgress;

  @NonNull
  public final TextView tvBadgeTitle;

  @NonNull
  public final TextView tvWearingTag;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has succeeded.
   */
  private ItemMyHuizhangCardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBadgeCardRoot, @NonNull FrameLayout flBadgeIconWrap,
      @NonNull ImageView ivBadgeIcon, @NonNull FrameLayout llBadgeTitleTag,
      @NonNull RoundedImageView rivBadgeHost, @NonNull TextView tvBadgeGrowth,
      @NonNull TextView tvBadgeLevel, @NonNull TextView tvBadgeProgress,
      @NonNull TextView tvBadgeTitle, @NonNull TextView tvWearingTag) {
    this.rootView = rootView;
    this.flBadgeCardRoot = flBadgeCardRoot;
    this.flBadgeIconWrap = flBadgeIconWrap;
    this.ivBadgeIcon = ivBadgeIcon;
    this.llBadgeTitleTag = llBadgeTitleTag;
    this.rivBadgeHost = rivBadgeHost;
    this.tvBadgeGrowth = tvBadgeGrowth;
    this.tvBadgeLevel = tvBadgeLevel;
    this.tvBadgeProgress = tvBadgeProgress;
    this.tvBadgeTitle = tvBadgeTitle;
    this.tvWearingTag = tvWearingTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyHuizhangCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyHuizhangCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent, while the
    // parent still supplies layout params. addView attaches the root afterwards and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_my_huizhang_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyHuizhangCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // findChildViewById searches only the root's children, so the root view is taken directly.
      // The cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout flBadgeCardRoot = (FrameLayout) rootView;

      // From here each failed lookup breaks out with id naming the view just missed. If
      // riv_badge_host is absent, the message names it and the four text views after it are not
      // searched.
      id = R.id.fl_badge_icon_wrap;
      FrameLayout flBadgeIconWrap = ViewBindings.findChildViewById(rootView, id);
      if (flBadgeIconWrap == null) {
        break missingId;
      }

      id = R.id.iv_badge_icon;
      ImageView ivBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeIcon == null) {
        break missingId;
      }

      id = R.id.ll_badge_title_tag;
      FrameLayout llBadgeTitleTag = ViewBindings.findChildViewById(rootView, id);
      if (llBadgeTitleTag == null) {
        break missingId;
      }

      id = R.id.riv_badge_host;
      RoundedImageView rivBadgeHost = ViewBindings.findChildViewById(rootView, id);
      if (rivBadgeHost == null) {
        break missingId;
      }

      id = R.id.tv_badge_growth;
      TextView tvBadgeGrowth = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeGrowth == null) {
        break missingId;
      }

      id = R.id.tv_badge_level;
      TextView tvBadgeLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeLevel == null) {
        break missingId;
      }

      id = R.id.tv_badge_progress;
      TextView tvBadgeProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeProgress == null) {
        break missingId;
      }

      id = R.id.tv_badge_title;
      TextView tvBadgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeTitle == null) {
        break missingId;
      }

      id = R.id.tv_wearing_tag;
      TextView tvWearingTag = ViewBindings.findChildViewById(rootView, id);
      if (tvWearingTag == null) {
        break missingId;
      }

      return new ItemMyHuizhangCardBinding((FrameLayout) rootView, flBadgeCardRoot, flBadgeIconWrap,
          ivBadgeIcon, llBadgeTitleTag, rivBadgeHost, tvBadgeGrowth, tvBadgeLevel, tvBadgeProgress,
          tvBadgeTitle, tvWearingTag);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
