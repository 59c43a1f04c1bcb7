/*
 * Gives typed access to the child views of the fragment_live_room_chat layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate that layout, add it to a parent only when asked,
 * and hand the root to bind. bind looks up each required id in a fixed order. It then either
 * builds an instance through the private constructor or throws naming the first id it could not
 * find. An instance therefore holds a non-null reference in every field, fixed for its lifetime,
 * and the binding only keeps references while widget state lives in the views themselves.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.gift.RewardLayout;

/**
 * Instances come only from bind, since the constructor is private; each public field mirrors one
 * id that bind requires, so adding a view means adding a field, a constructor parameter and a
 * lookup in matching positions.
 */
public final class FragmentLiveRoomChatBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The declared type of each field must match the element carrying its id in the layout, because
   * the lookup in bind casts to that type; a mismatch surfaces as ClassCastException in bind, not
   * as the missing-view error.
   */
  @NonNull
  public final RelativeLayout chatLayout;

  @NonNull
  public final RecyclerView chatListView;

  @NonNull
  public final LinearLayout controllerContainer;

  @NonNull
  public final FrameLayout flRank;

  @NonNull
  public final FrameLayout flZbEr;

  @NonNull
  public final FrameLayout flZbSan;

  @NonNull
  public final FrameLayout flZbYi;

  @NonNull
  public final FrameLayout frameLayoutPush;

  @NonNull
  public final ImageView ivCloserank;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivIsleve;

  @NonNull
  public final ImageView ivZbBangEr;

  @NonNull
  public final ImageView ivZbBangSan;

  @NonNull
  public final ImageView ivZbBangYi;

  @NonNull
  public final ImageView ivZbEr;

  @NonNull
  public final ImageView ivZbFenXiang;

  @NonNull
  public final ImageView ivZbGuanBi;

  @NonNull
  public final ImageView ivZbHuaTong;

  @NonNull
  public final ImageView ivZbLiWu;

  @NonNull
  public final ImageView ivZbPop;

  @NonNull
  public final ImageView ivZbSan;

  @NonNull
  public final ImageView ivZbSi;

  @NonNull
  public final ImageView ivZbSiXin;

  @NonNull
  public final ImageView ivZbTou;

  @NonNull
  public final ImageView ivZbXiaoXi;

  @NonNull
  public final ImageView ivZbYi;

  @NonNull
  public final ImageView ivZbZhuan;

  @NonNull
  public final LinearLayout llLiveAllMoney;

  @NonNull
  public final LinearLayout llLiveLoading;

  @NonNull
  public final LinearLayout llZbBang;

  @NonNull
  public final LinearLayout llZbTou;

  /**
   * RewardLayout is the app's own view class, so the layout element with id llgiftcontent must be
   * that class or a subclass of it.
   */
  @NonNull
  public final RewardLayout llgiftcontent;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final TextView tvLiveAllMoney;

  @NonNull
  public final TextView tvLiveSystemInfo;

  @NonNull
  public final TextView tvZbGuan;

  @NonNull
  public final TextView tvZbId;

  @NonNull
  public final TextView tvZbLiao;

  @NonNull
  public final TextView tvZbNi;

  @NonNull
  public final TextView tvZbRen;

  /**
   * Holds a TXCloudVideoView, so the element with this id in the layout must be of that library
   * class for bind's typed lookup to succeed.
   */
  @NonNull
  public final TXCloudVideoView videoViewFullScreen;

  /**
   * Parameters arrive from bind already non-null and in this exact order; many share a type, so
   * swapping two same-typed arguments would still compile yet wire fields to the wrong views.
   */
  private FragmentLiveRoomChatBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chatLayout, @NonNull RecyclerView chatListView,
      @NonNull LinearLayout controllerContainer, @NonNull FrameLayout flRank,
      @NonNull FrameLayout flZbEr, @NonNull FrameLayout flZbSan, @NonNull FrameLayout flZbYi,
      @NonNull FrameLayout frameLayoutPush, @NonNull ImageView ivCloserank,
      @NonNull ImageView ivGif, @NonNull ImageView ivIsleve, @NonNull ImageView ivZbBangEr,
      @NonNull ImageView ivZbBangSan, @NonNull ImageView ivZbBangYi, @NonNull ImageView ivZbEr,
      @NonNull ImageView ivZbFenXiang, @NonNull ImageView ivZbGuanBi, @NonNull ImageView ivZbHuaTong,
      @NonNull ImageView ivZbLiWu, @NonNull ImageView ivZbPop, @NonNull ImageView ivZbSan,
      @NonNull ImageView ivZbSi, @NonNull ImageView ivZbSiXin, @NonNull ImageView ivZbTou,
      @NonNull ImageView ivZbXiaoXi, @NonNull ImageView ivZbYi, @NonNull ImageView ivZbZhuan,
      @NonNull LinearLayout llLiveAllMoney, @NonNull LinearLayout llLiveLoading,
      @NonNull LinearLayout llZbBang, @NonNull LinearLayout llZbTou,
      @NonNull RewardLayout llgiftcontent, @NonNull RecyclerView rvRank, @NonNull SVGAImageView svga,
      @NonNull TextView tvLiveAllMoney, @NonNull TextView tvLiveSystemInfo,
      @NonNull TextView tvZbGuan, @NonNull TextView tvZbId, @NonNull TextView tvZbLiao,
      @NonNull TextView tvZbNi, @NonNull TextView tvZbRen,
      @NonNull TXCloudVideoView videoViewFullScreen) {
    // Plain assignments in parameter order; nothing is copied or validated here, because bind has
    // already checked every view.
    this.rootView = rootView;
    this.chatLayout = chatLayout;
    this.chatListView = chatListView;
    this.controllerContainer = controllerContainer;
    this.flRank = flRank;
    this.flZbEr = flZbEr;
    this.flZbSan = flZbSan;
    this.flZbYi = flZbYi;
    this.frameLayoutPush = frameLayoutPush;
    this.ivCloserank = ivCloserank;
    this.ivGif = ivGif;
    this.ivIsleve = ivIsleve;
    this.ivZbBangEr = ivZbBangEr;
    this.ivZbBangSan = ivZbBangSan;
    this.ivZbBangYi = ivZbBangYi;
    this.ivZbEr = ivZbEr;
    this.ivZbFenXiang = ivZbFenXiang;
    this.ivZbGuanBi = ivZbGuanBi;
    this.ivZbHuaTong = ivZbHuaTong;
    this.ivZbLiWu = ivZbLiWu;
    this.ivZbPop = ivZbPop;
    this.ivZbSan = ivZbSan;
    this.ivZbSi = ivZbSi;
    this.ivZbSiXin = ivZbSiXin;
    this.ivZbTou = ivZbTou;
    this.ivZbXiaoXi = ivZbXiaoXi;
    this.ivZbYi = ivZbYi;
    this.ivZbZhuan = ivZbZhuan;
    this.llLiveAllMoney = llLiveAllMoney;
    this.llLiveLoading = llLiveLoading;
    this.llZbBang = llZbBang;
    this.llZbTou = llZbTou;
    this.llgiftcontent = llgiftcontent;
    this.rvRank = rvRank;
    this.svga = svga;
    this.tvLiveAllMoney = tvLiveAllMoney;
    this.tvLiveSystemInfo = tvLiveSystemInfo;
    this.tvZbGuan = tvZbGuan;
    this.tvZbId = tvZbId;
    this.tvZbLiao = tvZbLiao;
    this.tvZbNi = tvZbNi;
    this.tvZbRen = tvZbRen;
    this.videoViewFullScreen = videoViewFullScreen;
  }

  /**
   * Returns the root with its concrete RelativeLayout type, narrower than the View that
   * ViewBinding declares, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes have no container
   * to build params from, and the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentLiveRoomChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToRoot false, the only combination in which a null
    // parent is allowed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveRoomChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater is always told not to attach, so it returns the layout root rather than parent;
    // parent is still passed so the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.fragment_live_room_chat, parent, false);
    // attachToRoot true needs a non-null parent because addView is called on it directly; the view
    // is added before bind runs, so a failed lookup throws with the root already inside parent.
    if (attachToRoot) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the missing-view check in bind covers every creation
    // path.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout: the cast in the final constructor call throws
   * ClassCastException otherwise, and only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentLiveRoomChatBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Lookups run in field order and the first break ends the block; if chat_layout and svga are
    // both absent, id is still R.id.chat_layout when control leaves, so only chat_layout is
    // reported.
    missingId: {
      // ViewBindings.findChildViewById searches the views below rootView, so an id carried only by
      // rootView itself is not found here.
      id = R.id.chat_layout;
      RelativeLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.chat_list_view;
      RecyclerView chatListView = ViewBindings.findChildViewById(rootView, id);
      if (chatListView == null) {
        break missingId;
      }

      id = R.id.controller_container;
      LinearLayout controllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (controllerContainer == null) {
        break missingId;
      }

      id = R.id.fl_rank;
      FrameLayout flRank = ViewBindings.findChildViewById(rootView, id);
      if (flRank == null) {
        break missingId;
      }

      id = R.id.fl_zb_er;
      FrameLayout flZbEr = ViewBindings.findChildViewById(rootView, id);
      if (flZbEr == null) {
        break missingId;
      }

      id = R.id.fl_zb_san;
      FrameLayout flZbSan = ViewBindings.findChildViewById(rootView, id);
      if (flZbSan == null) {
        break missingId;
      }

      id = R.id.fl_zb_yi;
      FrameLayout flZbYi = ViewBindings.findChildViewById(rootView, id);
      if (flZbYi == null) {
        break missingId;
      }

      id = R.id.frame_layout_push;
      FrameLayout frameLayoutPush = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutPush == null) {
        break missingId;
      }

      id = R.id.iv_closerank;
      ImageView ivCloserank = ViewBindings.findChildViewById(rootView, id);
      if (ivCloserank == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.iv_isleve;
      ImageView ivIsleve = ViewBindings.findChildViewById(rootView, id);
      if (ivIsleve == null) {
        break missingId;
      }

      id = R.id.iv_zb_bang_er;
      ImageView ivZbBangEr = ViewBindings.findChildViewById(rootView, id);
      if (ivZbBangEr == null) {
        break missingId;
      }

      id = R.id.iv_zb_bang_san;
      ImageView ivZbBangSan = ViewBindings.findChildViewById(rootView, id);
      if (ivZbBangSan == null) {
        break missingId;
      }

      id = R.id.iv_zb_bang_yi;
      ImageView ivZbBangYi = ViewBindings.findChildViewById(rootView, id);
      if (ivZbBangYi == null) {
        break missingId;
      }

      id = R.id.iv_zb_er;
      ImageView ivZbEr = ViewBindings.findChildViewById(rootView, id);
      if (ivZbEr == null) {
        break missingId;
      }

      id = R.id.iv_zb_fen_xiang;
      ImageView ivZbFenXiang = ViewBindings.findChildViewById(rootView, id);
      if (ivZbFenXiang == null) {
        break missingId;
      }

      id = R.id.iv_zb_guan_bi;
      ImageView ivZbGuanBi = ViewBindings.findChildViewById(rootView, id);
      if (ivZbGuanBi == null) {
        break missingId;
      }

      id = R.id.iv_zb_hua_tong;
      ImageView ivZbHuaTong = ViewBindings.findChildViewById(rootView, id);
      if (ivZbHuaTong == null) {
        break missingId;
      }

      id = R.id.iv_zb_li_wu;
      ImageView ivZbLiWu = ViewBindings.findChildViewById(rootView, id);
      if (ivZbLiWu == null) {
        break missingId;
      }

      id = R.id.iv_zb_pop;
      ImageView ivZbPop = ViewBindings.findChildViewById(rootView, id);
      if (ivZbPop == null) {
        break missingId;
      }

      id = R.id.iv_zb_san;
      ImageView ivZbSan = ViewBindings.findChildViewById(rootView, id);
      if (ivZbSan == null) {
        break missingId;
      }

      id = R.id.iv_zb_si;
      ImageView ivZbSi = ViewBindings.findChildViewById(rootView, id);
      if (ivZbSi == null) {
        break missingId;
      }

      id = R.id.iv_zb_si_xin;
      ImageView ivZbSiXin = ViewBindings.findChildViewById(rootView, id);
      if (ivZbSiXin == null) {
        break missingId;
      }

      id = R.id.iv_zb_tou;
      ImageView ivZbTou = ViewBindings.findChildViewById(rootView, id);
      if (ivZbTou == null) {
        break missingId;
      }

      id = R.id.iv_zb_xiao_xi;
      ImageView ivZbXiaoXi = ViewBindings.findChildViewById(rootView, id);
      if (ivZbXiaoXi == null) {
        break missingId;
      }

      id = R.id.iv_zb_yi;
      ImageView ivZbYi = ViewBindings.findChildViewById(rootView, id);
      if (ivZbYi == null) {
        break missingId;
      }

      id = R.id.iv_zb_zhuan;
      ImageView ivZbZhuan = ViewBindings.findChildViewById(rootView, id);
      if (ivZbZhuan == null) {
        break missingId;
      }

      id = R.id.ll_live_all_money;
      LinearLayout llLiveAllMoney = ViewBindings.findChildViewById(rootView, id);
      if (llLiveAllMoney == null) {
        break missingId;
      }

      id = R.id.ll_live_loading;
      LinearLayout llLiveLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLiveLoading == null) {
        break missingId;
      }

      id = R.id.ll_zb_bang;
      LinearLayout llZbBang = ViewBindings.findChildViewById(rootView, id);
      if (llZbBang == null) {
        break missingId;
      }

      id = R.id.ll_zb_tou;
      LinearLayout llZbTou = ViewBindings.findChildViewById(rootView, id);
      if (llZbTou == null) {
        break missingId;
      }

      id = R.id.llgiftcontent;
      RewardLayout llgiftcontent = ViewBindings.findChildViewById(rootView, id);
      if (llgiftcontent == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      // svga must be an SVGAImageView from the svgaplayer library for the typed lookup; a null
      // result breaks out with id left at R.id.svga.
      id = R.id.svga;
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.tv_live_all_money;
      TextView tvLiveAllMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveAllMoney == null) {
        break missingId;
      }

      id = R.id.tv_live_system_info;
      TextView tvLiveSystemInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveSystemInfo == null) {
        break missingId;
      }

      id = R.id.tv_zb_guan;
      TextView tvZbGuan = ViewBindings.findChildViewById(rootView, id);
      if (tvZbGuan == null) {
        break missingId;
      }

      id = R.id.tv_zb_id;
      TextView tvZbId = ViewBindings.findChildViewById(rootView, id);
      if (tvZbId == null) {
        break missingId;
      }

      id = R.id.tv_zb_liao;
      TextView tvZbLiao = ViewBindings.findChildViewById(rootView, id);
      if (tvZbLiao == null) {
        break missingId;
      }

      id = R.id.tv_zb_ni;
      TextView tvZbNi = ViewBindings.findChildViewById(rootView, id);
      if (tvZbNi == null) {
        break missingId;
      }

      id = R.id.tv_zb_ren;
      TextView tvZbRen = ViewBindings.findChildViewById(rootView, id);
      if (tvZbRen == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every id resolved, so the constructor
      // receives no null argument.
      id = R.id.video_view_full_screen;
      TXCloudVideoView videoViewFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (videoViewFullScreen == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one; the cast of rootView is
      // the only step here that can still fail.
      return new FragmentLiveRoomChatBinding((RelativeLayout) rootView, chatLayout, chatListView,
          controllerContainer, flRank, flZbEr, flZbSan, flZbYi, frameLayoutPush, ivCloserank, ivGif,
          ivIsleve, ivZbBangEr, ivZbBangSan, ivZbBangYi, ivZbEr, ivZbFenXiang, ivZbGuanBi,
          ivZbHuaTong, ivZbLiWu, ivZbPop, ivZbSan, ivZbSi, ivZbSiXin, ivZbTou, ivZbXiaoXi, ivZbYi,
          ivZbZhuan, llLiveAllMoney, llLiveLoading, llZbBang, llZbTou, llgiftcontent, rvRank, svga,
          tvLiveAllMoney, tvLiveSystemInfo, tvZbGuan, tvZbId, tvZbLiao, tvZbNi, tvZbRen,
          videoViewFullScreen);
    }
    // Converts the int id left by the break into its resource name, such as
    // com.alrolio.mo:id/tv_zb_ren, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so no instance ever exists with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
