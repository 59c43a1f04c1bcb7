/*
 * Binds the VIP layout, a LinearLayout root with twelve required children, including the project's
 * RadiusImageView and GradientTextView types. Both inflate overloads delegate to bind. bind
 * resolves the children in a fixed order and builds the binding only after all twelve are found;
 * otherwise it throws NullPointerException naming the first missing id. The fields are public and
 * final, so callers read the views directly and cannot replace them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.mo.view.GradientTextView;
import com.alrolio.mo.view.RadiusImageView;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRenew;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivVipBadge;

  @NonNull
  public final LinearLayout layoutPlans;

  @NonNull
  public final LinearLayout layoutRights;

  @NonNull
  public final RadiusImageView rivAvatar;

  /**
   * The field is typed as plain View, so any view with id status_bar_space satisfies the lookup
   * regardless of its class.
   */
  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvGold;

  /**
   * The field is typed as GradientTextView. Because the lookup's result is cast to the assigned
   * type, a plain TextView carrying tv_name would make bind throw ClassCastException.
   */
  @NonNull
  public final GradientTextView tvName;

  @NonNull
  public final TextView tvRecharge;

  private ActivityVipBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRenew,
      @NonNull ImageView ivBack, @NonNull ImageView ivCrown, @NonNull ImageView ivVipBadge,
      @NonNull LinearLayout layoutPlans, @NonNull LinearLayout layoutRights,
      @NonNull RadiusImageView rivAvatar, @NonNull View statusBarSpace, @NonNull TextView tvExpire,
      @NonNull TextView tvGold, @NonNull GradientTextView tvName, @NonNull TextView tvRecharge) {
    this.rootView = rootView;
    this.btnRenew = btnRenew;
    this.ivBack = ivBack;
    this.ivCrown = ivCrown;
    this.ivVipBadge = ivVipBadge;
    this.layoutPlans = layoutPlans;
    this.layoutRights = layoutRights;
    this.rivAvatar = rivAvatar;
    this.statusBarSpace = statusBarSpace;
    this.tvExpire = tvExpire;
    this.tvGold = tvGold;
    this.tvName = tvName;
    this.tvRecharge = tvRecharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root carries no container layout params, and the caller must
    // add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView attaches the root only on request. That path
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order follows the constructor's parameter order. For example, if only
      // riv_avatar is missing, six lookups succeed, id becomes R.id.riv_avatar, and the break
      // skips the remaining five lookups from status_bar_space to tv_recharge.
      id = R.id.btn_renew;
      TextView btnRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.iv_vip_badge;
      ImageView ivVipBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBadge == null) {
        break missingId;
      }

      id = R.id.layout_plans;
      LinearLayout layoutPlans = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlans == null) {
        break missingId;
      }

      id = R.id.layout_rights;
      LinearLayout layoutRights = ViewBindings.findChildViewById(rootView, id);
      if (layoutRights == null) {
        break missingId;
      }

      id = R.id.riv_avatar;
      RadiusImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      TextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_name;
      GradientTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout with a different root type throws
      // ClassCastException here even when every child was found.
      return new ActivityVipBinding((LinearLayout) rootView, btnRenew, ivBack, ivCrown, ivVipBadge,
          layoutPlans, layoutRights, rivAvatar, statusBarSpace, tvExpire, tvGold, tvName, tvRecharge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
