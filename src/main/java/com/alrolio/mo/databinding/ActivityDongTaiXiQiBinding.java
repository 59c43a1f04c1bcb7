/*
 * Connects the activity_dong_tai_xi_qi layout to typed fields: inflate builds the view tree from
 * the layout resource and hands its root to bind, which looks up every required child by id and
 * passes them all to the private constructor. Callers that already hold an inflated root can call
 * bind directly. Lookups run in a fixed order and stop at the first missing id, whose resource
 * name is thrown in a NullPointerException, so a returned binding has every field set. The root
 * must be a RelativeLayout and is stored twice, as rootView and as main.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

public final class ActivityDongTaiXiQiBinding implements ViewBinding {
  /**
   * Backing value for getRoot; it is the same object as the public main field, because bind passes
   * the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and assigned once by the constructor, so the views a binding
   * exposes never change after bind returns.
   */
  @NonNull
  public final SmartRefreshLayout commentSmart;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final FrameLayout frTop;

  @NonNull
  public final ImageView imgFabu;

  @NonNull
  public final ImageView imgWealth;

  @NonNull
  public final ImageView imgXb;

  @NonNull
  public final ImageView ivCommunityHead;

  @NonNull
  public final ImageView ivRewardImg;

  @NonNull
  public final ImageView ivTopMore;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llImg;

  @NonNull
  public final LinearLayout llPl;

  @NonNull
  public final LinearLayout llWealth;

  @NonNull
  public final LinearLayout llZan;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final LinearLayout recycleviewLabel;

  @NonNull
  public final RelativeLayout rlNick;

  @NonNull
  public final ImageView roomSetBack;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCommunityNickname;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvFxNum;

  @NonNull
  public final TextView tvLzGz;

  @NonNull
  public final TextView tvNr;

  @NonNull
  public final TextView tvPlNum;

  @NonNull
  public final TextView tvRewardNumber;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWealth;

  @NonNull
  public final TextView tvZoonCount;

  /**
   * Private so that bind is the only way to get an instance, which is what guarantees none of
   * these arguments is null.
   */
  private ActivityDongTaiXiQiBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout commentSmart, @NonNull EditText etFeedback,
      @NonNull FrameLayout frTop, @NonNull ImageView imgFabu, @NonNull ImageView imgWealth,
      @NonNull ImageView imgXb, @NonNull ImageView ivCommunityHead, @NonNull ImageView ivRewardImg,
      @NonNull ImageView ivTopMore, @NonNull LinearLayout llAddress, @NonNull LinearLayout llBg,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llImg, @NonNull LinearLayout llPl,
      @NonNull LinearLayout llWealth, @NonNull LinearLayout llZan, @NonNull RelativeLayout main,
      @NonNull NestedScrollView nestedScroll, @NonNull RecyclerView recycleview,
      @NonNull LinearLayout recycleviewLabel, @NonNull RelativeLayout rlNick,
      @NonNull ImageView roomSetBack, @NonNull TextView tvAddress, @NonNull TextView tvAge,
      @NonNull TextView tvCommunityNickname, @NonNull TextView tvContext, @NonNull TextView tvFxNum,
      @NonNull TextView tvLzGz, @NonNull TextView tvNr, @NonNull TextView tvPlNum,
      @NonNull TextView tvRewardNumber, @NonNull TextView tvTime, @NonNull TextView tvWealth,
      @NonNull TextView tvZoonCount) {
    this.rootView = rootView;
    this.commentSmart = commentSmart;
    this.etFeedback = etFeedback;
    this.frTop = frTop;
    this.imgFabu = imgFabu;
    this.imgWealth = imgWealth;
    this.imgXb = imgXb;
    this.ivCommunityHead = ivCommunityHead;
    this.ivRewardImg = ivRewardImg;
    this.ivTopMore = ivTopMore;
    this.llAddress = llAddress;
    this.llBg = llBg;
    this.llBottom = llBottom;
    this.llImg = llImg;
    this.llPl = llPl;
    this.llWealth = llWealth;
    this.llZan = llZan;
    this.main = main;
    this.nestedScroll = nestedScroll;
    this.recycleview = recycleview;
    this.recycleviewLabel = recycleviewLabel;
    this.rlNick = rlNick;
    this.roomSetBack = roomSetBack;
    this.tvAddress = tvAddress;
    this.tvAge = tvAge;
    this.tvCommunityNickname = tvCommunityNickname;
    this.tvContext = tvContext;
    this.tvFxNum = tvFxNum;
    this.tvLzGz = tvLzGz;
    this.tvNr = tvNr;
    this.tvPlNum = tvPlNum;
    this.tvRewardNumber = tvRewardNumber;
    this.tvTime = tvTime;
    this.tvWealth = tvWealth;
    this.tvZoonCount = tvZoonCount;
  }

  /**
   * Returns the root given to bind, typed as RelativeLayout because bind casts it to that before
   * constructing.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a hierarchy to show it.
   */
  @NonNull
  public static ActivityDongTaiXiQiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDongTaiXiQiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the returned
    // View is the layout root rather than the parent; passing parent still lets LayoutInflater
    // build the root's layout params from it.
    View root = inflater.inflate(R.layout.activity_dong_tai_xi_qi, parent, false);
    // Attaching by hand keeps root as the view passed to bind; parent must be non-null whenever
    // attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere from the same layout; it neither inflates nor attaches
   * anything itself.
   */
  @NonNull
  public static ActivityDongTaiXiQiBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Every failed lookup leaves this block with break, skipping the return and landing on the
    // throw below; only a full pass through all lookups reaches the constructor.
    missingId: {
      id = R.id.comment_smart;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view with this id but another class throws ClassCastException here rather
      // than a NullPointerException.
      SmartRefreshLayout commentSmart = ViewBindings.findChildViewById(rootView, id);
      if (commentSmart == null) {
        // Stopping at the first gap means only one missing id is reported, even when several views
        // are absent; ids later in the order are not checked.
        break missingId;
      }

      id = R.id.et_feedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.fr_top;
      FrameLayout frTop = ViewBindings.findChildViewById(rootView, id);
      if (frTop == null) {
        break missingId;
      }

      id = R.id.img_fabu;
      ImageView imgFabu = ViewBindings.findChildViewById(rootView, id);
      if (imgFabu == null) {
        break missingId;
      }

      id = R.id.img_wealth;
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

      id = R.id.iv_reward_img;
      ImageView ivRewardImg = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardImg == null) {
        break missingId;
      }

      id = R.id.iv_top_more;
      ImageView ivTopMore = ViewBindings.findChildViewById(rootView, id);
      if (ivTopMore == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_img;
      LinearLayout llImg = ViewBindings.findChildViewById(rootView, id);
      if (llImg == null) {
        break missingId;
      }

      id = R.id.ll_pl;
      LinearLayout llPl = ViewBindings.findChildViewById(rootView, id);
      if (llPl == null) {
        break missingId;
      }

      id = R.id.ll_wealth;
      LinearLayout llWealth = ViewBindings.findChildViewById(rootView, id);
      if (llWealth == null) {
        break missingId;
      }

      id = R.id.ll_zan;
      LinearLayout llZan = ViewBindings.findChildViewById(rootView, id);
      if (llZan == null) {
        break missingId;
      }

      // main needs no lookup because it is the root itself, so it records no id and cannot be
      // missing; the cast throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.recycleview_label;
      LinearLayout recycleviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (recycleviewLabel == null) {
        break missingId;
      }

      id = R.id.rl_nick;
      RelativeLayout rlNick = ViewBindings.findChildViewById(rootView, id);
      if (rlNick == null) {
        break missingId;
      }

      id = R.id.room_set_back;
      ImageView roomSetBack = ViewBindings.findChildViewById(rootView, id);
      if (roomSetBack == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // If the layout has no tv_age, id is R.id.tv_age when this break runs, the ten lookups after
      // it never happen, and the thrown message ends in id/tv_age.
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

      id = R.id.tv_fx_num;
      TextView tvFxNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFxNum == null) {
        break missingId;
      }

      id = R.id.tv_lz_gz;
      TextView tvLzGz = ViewBindings.findChildViewById(rootView, id);
      if (tvLzGz == null) {
        break missingId;
      }

      id = R.id.tv_nr;
      TextView tvNr = ViewBindings.findChildViewById(rootView, id);
      if (tvNr == null) {
        break missingId;
      }

      id = R.id.tv_pl_num;
      TextView tvPlNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlNum == null) {
        break missingId;
      }

      id = R.id.tv_reward_number;
      TextView tvRewardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardNumber == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_wealth;
      TextView tvWealth = ViewBindings.findChildViewById(rootView, id);
      if (tvWealth == null) {
        break missingId;
      }

      id = R.id.tv_zoon_count;
      TextView tvZoonCount = ViewBindings.findChildViewById(rootView, id);
      if (tvZoonCount == null) {
        break missingId;
      }

      // rootView is cast again and stored as the root while main carries the same object; the
      // identical cast already succeeded at the main assignment, so this one cannot fail.
      return new ActivityDongTaiXiQiBinding((RelativeLayout) rootView, commentSmart, etFeedback,
          frTop, imgFabu, imgWealth, imgXb, ivCommunityHead, ivRewardImg, ivTopMore, llAddress,
          llBg, llBottom, llImg, llPl, llWealth, llZan, main, nestedScroll, recycleview,
          recycleviewLabel, rlNick, roomSetBack, tvAddress, tvAge, tvCommunityNickname, tvContext,
          tvFxNum, tvLzGz, tvNr, tvPlNum, tvRewardNumber, tvTime, tvWealth, tvZoonCount);
    }
    // getResourceName turns the integer id into its full name in package:type/entry form, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, and the exception type is
    // NullPointerException even though nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
