/*
 * Binds the manager_dialog_tip_lay view tree, a FrameLayout root with seventeen required
 * descendants (FrameLayouts, ImageViews, TextViews, a RoundedImageView and a LinearLayout), to
 * public final fields. The inflate overloads create the tree and hand it to bind, which walks the
 * ids in the same order as the fields and stops at the first one not found. A successful bind
 * yields an instance where every field is non-null. Any absence ends in a NullPointerException
 * carrying that id's resource name, so no partial binding escapes.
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

/**
 * Instances come only from bind through the private constructor, so the non-null guarantee on the
 * fields rests on bind's checks.
 */
public final class ManagerDialogTipLayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout authorCutTaDown;

  @NonNull
  public final ImageView authorDialogCloseIv;

  @NonNull
  public final TextView authorDialogFollowTv;

  @NonNull
  public final TextView authorDialogHomeTv;

  @NonNull
  public final TextView authorHeadIdTv1;

  @NonNull
  public final TextView authorHeadIdTv2;

  @NonNull
  public final RoundedImageView authorHeadIv;

  @NonNull
  public final TextView authorHeadNameTv;

  @NonNull
  public final FrameLayout authorJinTaMai;

  @NonNull
  public final ImageView authorJinTaMaiIv;

  @NonNull
  public final TextView authorJinTaMaiTv;

  @NonNull
  public final FrameLayout authorJinTaZuo;

  @NonNull
  public final ImageView authorJinTaZuoIv;

  @NonNull
  public final TextView authorJinTaZuoTv;

  @NonNull
  public final TextView authorJubaoTv;

  @NonNull
  public final LinearLayout authorLlOne;

  @NonNull
  public final FrameLayout authorSendGift;

  private ManagerDialogTipLayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout authorCutTaDown, @NonNull ImageView authorDialogCloseIv,
      @NonNull TextView authorDialogFollowTv, @NonNull TextView authorDialogHomeTv,
      @NonNull TextView authorHeadIdTv1, @NonNull TextView authorHeadIdTv2,
      @NonNull RoundedImageView authorHeadIv, @NonNull TextView authorHeadNameTv,
      @NonNull FrameLayout authorJinTaMai, @NonNull ImageView authorJinTaMaiIv,
      @NonNull TextView authorJinTaMaiTv, @NonNull FrameLayout authorJinTaZuo,
      @NonNull ImageView authorJinTaZuoIv, @NonNull TextView authorJinTaZuoTv,
      @NonNull TextView authorJubaoTv, @NonNull LinearLayout authorLlOne,
      @NonNull FrameLayout authorSendGift) {
    this.rootView = rootView;
    this.authorCutTaDown = authorCutTaDown;
    this.authorDialogCloseIv = authorDialogCloseIv;
    this.authorDialogFollowTv = authorDialogFollowTv;
    this.authorDialogHomeTv = authorDialogHomeTv;
    this.authorHeadIdTv1 = authorHeadIdTv1;
    this.authorHeadIdTv2 = authorHeadIdTv2;
    this.authorHeadIv = authorHeadIv;
    this.authorHeadNameTv = authorHeadNameTv;
    this.authorJinTaMai = authorJinTaMai;
    this.authorJinTaMaiIv = authorJinTaMaiIv;
    this.authorJinTaMaiTv = authorJinTaMaiTv;
    this.authorJinTaZuo = authorJinTaZuo;
    this.authorJinTaZuoIv = authorJinTaZuoIv;
    this.authorJinTaZuoTv = authorJinTaZuoTv;
    this.authorJubaoTv = authorJubaoTv;
    this.authorLlOne = authorLlOne;
    this.authorSendGift = authorSendGift;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerDialogTipLayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerDialogTipLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.manager_dialog_tip_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerDialogTipLayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below names.
    int id;
    missingId: {
      // Worked case: if author_head_iv is absent, the first six lookups succeed and the seventh
      // sets id to author_head_iv's value. The break then skips the remaining ten, and the message
      // is the prefix followed by that id's package:type/entry name.
      id = R.id.author_cut_ta_down;
      FrameLayout authorCutTaDown = ViewBindings.findChildViewById(rootView, id);
      if (authorCutTaDown == null) {
        break missingId;
      }

      id = R.id.author_dialog_close_iv;
      ImageView authorDialogCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (authorDialogCloseIv == null) {
        break missingId;
      }

      id = R.id.author_dialog_follow_tv;
      TextView authorDialogFollowTv = ViewBindings.findChildViewById(rootView, id);
      if (authorDialogFollowTv == null) {
        break missingId;
      }

      id = R.id.author_dialog_home_tv;
      TextView authorDialogHomeTv = ViewBindings.findChildViewById(rootView, id);
      if (authorDialogHomeTv == null) {
        break missingId;
      }

      id = R.id.author_head_id_tv1;
      TextView authorHeadIdTv1 = ViewBindings.findChildViewById(rootView, id);
      if (authorHeadIdTv1 == null) {
        break missingId;
      }

      id = R.id.author_head_id_tv2;
      TextView authorHeadIdTv2 = ViewBindings.findChildViewById(rootView, id);
      if (authorHeadIdTv2 == null) {
        break missingId;
      }

      id = R.id.author_head_iv;
      RoundedImageView authorHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (authorHeadIv == null) {
        break missingId;
      }

      id = R.id.author_head_name_tv;
      TextView authorHeadNameTv = ViewBindings.findChildViewById(rootView, id);
      if (authorHeadNameTv == null) {
        break missingId;
      }

      // author_jin_ta_mai and its _iv and _tv ids are three independent lookups from the root, not
      // nested searches, so they still bind if the layout moves the image or text out of that
      // FrameLayout.
      id = R.id.author_jin_ta_mai;
      FrameLayout authorJinTaMai = ViewBindings.findChildViewById(rootView, id);
      if (authorJinTaMai == null) {
        break missingId;
      }

      id = R.id.author_jin_ta_mai_iv;
      ImageView authorJinTaMaiIv = ViewBindings.findChildViewById(rootView, id);
      if (authorJinTaMaiIv == null) {
        break missingId;
      }

      id = R.id.author_jin_ta_mai_tv;
      TextView authorJinTaMaiTv = ViewBindings.findChildViewById(rootView, id);
      if (authorJinTaMaiTv == null) {
        break missingId;
      }

      id = R.id.author_jin_ta_zuo;
      FrameLayout authorJinTaZuo = ViewBindings.findChildViewById(rootView, id);
      if (authorJinTaZuo == null) {
        break missingId;
      }

      id = R.id.author_jin_ta_zuo_iv;
      ImageView authorJinTaZuoIv = ViewBindings.findChildViewById(rootView, id);
      if (authorJinTaZuoIv == null) {
        break missingId;
      }

      id = R.id.author_jin_ta_zuo_tv;
      TextView authorJinTaZuoTv = ViewBindings.findChildViewById(rootView, id);
      if (authorJinTaZuoTv == null) {
        break missingId;
      }

      id = R.id.author_jubao_tv;
      TextView authorJubaoTv = ViewBindings.findChildViewById(rootView, id);
      if (authorJubaoTv == null) {
        break missingId;
      }

      // author_ll_one is the only LinearLayout child. A view of another type under this id
      // compiles but throws ClassCastException at this assignment, not the missing-view error.
      id = R.id.author_ll_one;
      LinearLayout authorLlOne = ViewBindings.findChildViewById(rootView, id);
      if (authorLlOne == null) {
        break missingId;
      }

      id = R.id.author_send_gift;
      FrameLayout authorSendGift = ViewBindings.findChildViewById(rootView, id);
      if (authorSendGift == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many are TextViews or ImageViews
      // of the same type, so a swap would compile and bind the wrong view to a field.
      return new ManagerDialogTipLayBinding((FrameLayout) rootView, authorCutTaDown,
          authorDialogCloseIv, authorDialogFollowTv, authorDialogHomeTv, authorHeadIdTv1,
          authorHeadIdTv2, authorHeadIv, authorHeadNameTv, authorJinTaMai, authorJinTaMaiIv,
          authorJinTaMaiTv, authorJinTaZuo, authorJinTaZuoIv, authorJinTaZuoTv, authorJubaoTv,
          authorLlOne, authorSendGift);
    }
    // Reached only through a break, with id holding the first absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
