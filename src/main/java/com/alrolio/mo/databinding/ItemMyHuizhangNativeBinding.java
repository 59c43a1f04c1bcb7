/*
 * Wraps the item_my_huizhang_native layout so its views are reached through typed fields. Both
 * inflate overloads build the layout and hand its root to bind. bind takes the root itself as
 * cardRoot, finds ten more views by id in a fixed order and passes all eleven to the private
 * constructor. A view not found stops binding at once with a NullPointerException naming that id.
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

public final class ItemMyHuizhangNativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as rootView, so getRoot and cardRoot return one object.
   */
  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final FrameLayout flBadge;

  @NonNull
  public final ImageView ivBadgeIcon;

  @NonNull
  public final RoundedImageView rivHost;

  @NonNull
  public final TextView tvBadgeLevel;

  @NonNull
  public final TextView tvBadgeTitle;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvGrowth;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRank;

  /**
   * Private, so bind is the only way in, and every argument has already been checked for null.
   */
  private ItemMyHuizhangNativeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardRoot, @NonNull FrameLayout flBadge, @NonNull ImageView ivBadgeIcon,
      @NonNull RoundedImageView rivHost, @NonNull TextView tvBadgeLevel,
      @NonNull TextView tvBadgeTitle, @NonNull TextView tvDays, @NonNull TextView tvGrowth,
      @NonNull TextView tvName, @NonNull TextView tvProgress, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.flBadge = flBadge;
    this.ivBadgeIcon = ivBadgeIcon;
    this.rivHost = rivHost;
    this.tvBadgeLevel = tvBadgeLevel;
    this.tvBadgeTitle = tvBadgeTitle;
    this.tvDays = tvDays;
    this.tvGrowth = tvGrowth;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyHuizhangNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyHuizhangNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root rather than the parent. The
    // parent, when given, still supplies layout params. addView attaches the root only if asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_my_huizhang_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyHuizhangNativeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // findChildViewById looks only beneath the root, so the root is used directly. The cast
      // throws ClassCastException for any other root type.
      LinearLayout cardRoot = (LinearLayout) rootView;

      // The lookups run in this order and the first null breaks out with id still set. If tv_days
      // is missing, the message names tv_days even when tv_rank is missing too.
      id = R.id.fl_badge;
      FrameLayout flBadge = ViewBindings.findChildViewById(rootView, id);
      if (flBadge == null) {
        break missingId;
      }

      id = R.id.iv_badge_icon;
      ImageView ivBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeIcon == null) {
        break missingId;
      }

      id = R.id.riv_host;
      RoundedImageView rivHost = ViewBindings.findChildViewById(rootView, id);
      if (rivHost == null) {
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

      id = R.id.tv_growth;
      TextView tvGrowth = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowth == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      return new ItemMyHuizhangNativeBinding((LinearLayout) rootView, cardRoot, flBadge, ivBadgeIcon,
          rivHost, tvBadgeLevel, tvBadgeTitle, tvDays, tvGrowth, tvName, tvProgress, tvRank);
    }
    // getResourceName gives the id's readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
