/*
 * Binds the item_pinglun_list layout: a LinearLayout root over five images, three inner
 * LinearLayouts, the rl_nick RelativeLayout and seven text views. The inflate overloads build the
 * tree and call bind. bind resolves the sixteen children one by one in declaration order and
 * aborts with a NullPointerException naming the first absent ID. A returned binding keeps every
 * reference in a public final field, so reading a view later costs no further search.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ItemPinglunListBinding implements ViewBinding {
  /**
   * The view passed to bind, kept at its LinearLayout type; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgWealth;

  @NonNull
  public final ImageView imgXb;

  @NonNull
  public final ImageView ivCommunityHead;

  @NonNull
  public final ImageView ivPlMore;

  @NonNull
  public final ImageView ivRewardImg;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final LinearLayout llWealth;

  @NonNull
  public final RelativeLayout rlNick;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCommunityNickname;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvHf;

  @NonNull
  public final TextView tvLzTime;

  @NonNull
  public final TextView tvNr;

  @NonNull
  public final TextView tvWealth;

  /**
   * Private, so instances come only from bind, and only after every child was checked to be
   * non-null.
   */
  private ItemPinglunListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgWealth,
      @NonNull ImageView imgXb, @NonNull ImageView ivCommunityHead, @NonNull ImageView ivPlMore,
      @NonNull ImageView ivRewardImg, @NonNull LinearLayout llBg, @NonNull LinearLayout llSecond,
      @NonNull LinearLayout llWealth, @NonNull RelativeLayout rlNick, @NonNull TextView tvAge,
      @NonNull TextView tvCommunityNickname, @NonNull TextView tvContext, @NonNull TextView tvHf,
      @NonNull TextView tvLzTime, @NonNull TextView tvNr, @NonNull TextView tvWealth) {
    this.rootView = rootView;
    this.imgWealth = imgWealth;
    this.imgXb = imgXb;
    this.ivCommunityHead = ivCommunityHead;
    this.ivPlMore = ivPlMore;
    this.ivRewardImg = ivRewardImg;
    this.llBg = llBg;
    this.llSecond = llSecond;
    this.llWealth = llWealth;
    this.rlNick = rlNick;
    this.tvAge = tvAge;
    this.tvCommunityNickname = tvCommunityNickname;
    this.tvContext = tvContext;
    this.tvHf = tvHf;
    this.tvLzTime = tvLzTime;
    this.tvNr = tvNr;
    this.tvWealth = tvWealth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinglunListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinglunListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent only lends layout params, and
    // addView attaches the row when asked. In that case the parent must be non-null.
    View root = inflater.inflate(R.layout.item_pinglun_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinglunListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // If ll_bg and tv_nr are both absent, the search stops at ll_bg, the sixth lookup, and tv_nr
    // is never tried. One failing call reports exactly one missing ID.
    missingId: {
      id = R.id.img_wealth;
      // The generic lookup is cast to ImageView at this assignment. A view of another class under
      // img_wealth throws ClassCastException, not the missing-view error.
      ImageView imgWealth = ViewBindings.findChildViewById(rootView, id);
      if (imgWealth == null) {
        break missingId;
      }

      id = R.id.img_xb;
      ImageView imgXb = ViewBindings.findChildViewById(rootView, id);
      if (imgXb == null) {
        break missingId;
      }

      id = R.id.iv_community_head;
      ImageView ivCommunityHead = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunityHead == null) {
        break missingId;
      }

      id = R.id.iv_pl_more;
      ImageView ivPlMore = ViewBindings.findChildViewById(rootView, id);
      if (ivPlMore == null) {
        break missingId;
      }

      id = R.id.iv_reward_img;
      ImageView ivRewardImg = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardImg == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.ll_second;
      LinearLayout llSecond = ViewBindings.findChildViewById(rootView, id);
      if (llSecond == null) {
        break missingId;
      }

      id = R.id.ll_wealth;
      LinearLayout llWealth = ViewBindings.findChildViewById(rootView, id);
      if (llWealth == null) {
        break missingId;
      }

      id = R.id.rl_nick;
      // rl_nick must be a RelativeLayout. Any other class carrying this ID fails at this
      // assignment with ClassCastException.
      RelativeLayout rlNick = ViewBindings.findChildViewById(rootView, id);
      if (rlNick == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_community_nickname;
      TextView tvCommunityNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityNickname == null) {
        break missingId;
      }

      id = R.id.tv_context;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tv_hf;
      TextView tvHf = ViewBindings.findChildViewById(rootView, id);
      if (tvHf == null) {
        break missingId;
      }

      id = R.id.tv_lz_time;
      TextView tvLzTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLzTime == null) {
        break missingId;
      }

      id = R.id.tv_nr;
      TextView tvNr = ViewBindings.findChildViewById(rootView, id);
      if (tvNr == null) {
        break missingId;
      }

      id = R.id.tv_wealth;
      TextView tvWealth = ViewBindings.findChildViewById(rootView, id);
      if (tvWealth == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root must be a LinearLayout or this
      // cast throws.
      return new ItemPinglunListBinding((LinearLayout) rootView, imgWealth, imgXb, ivCommunityHead,
          ivPlMore, ivRewardImg, llBg, llSecond, llWealth, rlNick, tvAge, tvCommunityNickname,
          tvContext, tvHf, tvLzTime, tvNr, tvWealth);
    }
    // id holds the ID whose lookup broke out. For example, a missing tv_wealth yields a message
    // ending in its name of the form package:id/tv_wealth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
