/*
 * Inflates or binds the activity_fan_badge layout and holds typed references to its root
 * LinearLayout and thirteen children, among them a RecyclerView, a SmartRefreshLayout and several
 * TextViews. Each inflate overload ends in bind, which resolves the children by ID one after
 * another and stops at the first that is absent. The constructor is private and bind calls it only
 * after every lookup succeeds, so no public field of an instance is ever null. Each field type
 * must match the view class declared in the layout, because findChildViewById returns the view
 * through a generic cast.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

public final class ActivityFanBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBadgeIcon;

  /**
   * bind assigns the ll_badge_pill view to this FrameLayout field, so that view must be a
   * FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout llBadgePill;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Declared as plain View, so any view class with ID status_bar_space satisfies bind.
   */
  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final TextView tvBadgeLevel;

  @NonNull
  public final TextView tvBadgeTitle;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFansTotal;

  @NonNull
  public final TextView tvFansWeek;

  @NonNull
  public final TextView tvNoMore;

  /**
   * Private; bind is the only caller and passes the thirteen children in the same order it looks
   * them up.
   */
  private ActivityFanBadgeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBadgeIcon, @NonNull FrameLayout llBadgePill, @NonNull LinearLayout llEdit,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View statusBarSpace, @NonNull TextView tvBadgeLevel, @NonNull TextView tvBadgeTitle,
      @NonNull TextView tvEmpty, @NonNull TextView tvFansTotal, @NonNull TextView tvFansWeek,
      @NonNull TextView tvNoMore) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBadgeIcon = ivBadgeIcon;
    this.llBadgePill = llBadgePill;
    this.llEdit = llEdit;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBarSpace = statusBarSpace;
    this.tvBadgeLevel = tvBadgeLevel;
    this.tvBadgeTitle = tvBadgeTitle;
    this.tvEmpty = tvEmpty;
    this.tvFansTotal = tvFansTotal;
    this.tvFansWeek = tvFansWeek;
    this.tvNoMore = tvNoMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFanBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent only to get layout params, attaches the root by hand when attachToParent
   * is true, and then binds it.
   */
  @NonNull
  public static ActivityFanBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fan_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFanBadgeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Thirteen lookups run in declaration order. A layout without refreshLayout passes the first
    // five checks and breaks on the sixth with id equal to R.id.refreshLayout, so it never reaches
    // status_bar_space or the TextViews.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_badge_icon;
      ImageView ivBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeIcon == null) {
        break missingId;
      }

      id = R.id.ll_badge_pill;
      FrameLayout llBadgePill = ViewBindings.findChildViewById(rootView, id);
      if (llBadgePill == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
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

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_fans_total;
      TextView tvFansTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvFansTotal == null) {
        break missingId;
      }

      id = R.id.tv_fans_week;
      TextView tvFansWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvFansWeek == null) {
        break missingId;
      }

      id = R.id.tv_no_more;
      TextView tvNoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMore == null) {
        break missingId;
      }

      // The cast runs only after all thirteen views are found. A layout whose root is not a
      // LinearLayout therefore fails here with ClassCastException rather than with the
      // missing-view message.
      return new ActivityFanBadgeBinding((LinearLayout) rootView, ivBack, ivBadgeIcon, llBadgePill,
          llEdit, recyclerView, refreshLayout, statusBarSpace, tvBadgeLevel, tvBadgeTitle, tvEmpty,
          tvFansTotal, tvFansWeek, tvNoMore);
    }
    // Converts the id left by the break into its package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
