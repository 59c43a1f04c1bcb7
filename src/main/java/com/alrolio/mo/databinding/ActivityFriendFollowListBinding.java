/*
 * Inflates or binds the activity_friend_follow_list layout and holds typed references to its root
 * LinearLayout and eight children: an ImageView, a SmartRefreshLayout, a RecyclerView and five
 * TextViews. Both inflate overloads end in bind, which looks up the children in order and throws
 * on the first one missing. An instance exists only when every lookup succeeded, so no public
 * field is null.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityFriendFollowListBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind gets it by casting the view it is given to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tabBlack;

  @NonNull
  public final TextView tabFans;

  @NonNull
  public final TextView tabFollow;

  @NonNull
  public final TextView tabFriend;

  @NonNull
  public final TextView tvCount;

  /**
   * Private, so the only path to an instance is bind, which supplies the eight children after
   * finding each one.
   */
  private ActivityFriendFollowListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rvList, @NonNull TextView tabBlack, @NonNull TextView tabFans,
      @NonNull TextView tabFollow, @NonNull TextView tabFriend, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.refresh = refresh;
    this.rvList = rvList;
    this.tabBlack = tabBlack;
    this.tabFans = tabFans;
    this.tabFollow = tabFollow;
    this.tabFriend = tabFriend;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and gets no layout params from a parent.
   */
  @NonNull
  public static ActivityFriendFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the inflater uses it only to build layout params. attachToParent alone decides
   * whether addView then attaches the root.
   */
  @NonNull
  public static ActivityFriendFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_friend_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendFollowListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // The four tab lookups follow refresh and rv_list. A layout lacking both tab_black and
    // tv_count reports only tab_black, because the block exits at the first null.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tab_black;
      TextView tabBlack = ViewBindings.findChildViewById(rootView, id);
      if (tabBlack == null) {
        break missingId;
      }

      id = R.id.tab_fans;
      TextView tabFans = ViewBindings.findChildViewById(rootView, id);
      if (tabFans == null) {
        break missingId;
      }

      id = R.id.tab_follow;
      TextView tabFollow = ViewBindings.findChildViewById(rootView, id);
      if (tabFollow == null) {
        break missingId;
      }

      id = R.id.tab_friend;
      TextView tabFriend = ViewBindings.findChildViewById(rootView, id);
      if (tabFriend == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast happens after all eight lookups, so a root that is not a LinearLayout shows up as
      // ClassCastException here instead of the missing-view exception.
      return new ActivityFriendFollowListBinding((LinearLayout) rootView, ivBack, refresh, rvList,
          tabBlack, tabFans, tabFollow, tabFriend, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
