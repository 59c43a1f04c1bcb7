/*
 * Binds the activity_nobility_mall layout, giving typed final fields for ten of its child views
 * next to the LinearLayout root. inflate creates the tree without attaching it, optionally adds it
 * to a parent, then defers to bind. bind finds the views one id at a time and either returns a
 * fully populated instance or throws, naming the first absent id. The object holds no other state,
 * so callers read the fields directly after construction.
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

public final class ActivityNobilityMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final TextView tvBackpack;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCurrentLevel;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvRecharge;

  /**
   * Private, so instances come only from bind, which has already found every argument in the
   * layout.
   */
  private ActivityNobilityMallBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBuy,
      @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View statusBarSpace,
      @NonNull TextView tvBackpack, @NonNull TextView tvBalance, @NonNull TextView tvCurrentLevel,
      @NonNull TextView tvEmpty, @NonNull TextView tvRecharge) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBarSpace = statusBarSpace;
    this.tvBackpack = tvBackpack;
    this.tvBalance = tvBalance;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvEmpty = tvEmpty;
    this.tvRecharge = tvRecharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNobilityMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNobilityMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent's layout params while
    // still returning the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_nobility_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNobilityMallBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The lookups run in the order below, which fixes which id is reported when several are
    // absent. For example, if both tv_balance and tv_recharge are missing, btn_buy through
    // tv_backpack resolve, id is set to R.id.tv_balance, the break skips the rest, and the message
    // names tv_balance only.
    missingId: {
      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.tv_backpack;
      TextView tvBackpack = ViewBindings.findChildViewById(rootView, id);
      if (tvBackpack == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_current_level;
      TextView tvCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLevel == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several neighbouring arguments
      // share the TextView type, so a swap would still compile.
      return new ActivityNobilityMallBinding((LinearLayout) rootView, btnBuy, ivBack, recyclerView,
          refreshLayout, statusBarSpace, tvBackpack, tvBalance, tvCurrentLevel, tvEmpty,
          tvRecharge);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in the form
    // ":id/tv_balance". It throws Resources.NotFoundException instead if the id is unknown to the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
