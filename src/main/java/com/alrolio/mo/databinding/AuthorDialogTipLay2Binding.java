/*
 * Binds the views of the author_dialog_tip_lay2 layout to typed final fields, so callers reach
 * them without their own findViewById calls. Either inflate overload inflates the layout and hands
 * its root to bind. bind looks up each of the 19 child views by ID in a fixed order and passes
 * them, with the root, to the private constructor. The constructor is private and bind null-checks
 * every lookup before calling it, so every instance holds non-null references. A layout that lacks
 * any of the IDs fails at bind time rather than at first use.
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
 * Instances come only from bind, through the private constructor, and the fields are assigned once
 * there and never changed.
 */
public final class AuthorDialogTipLay2Binding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the incoming view to FrameLayout,
   * so a root of any other class throws ClassCastException before this is set.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView authorAdminIv;

  @NonNull
  public final TextView authorAdminTv;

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

  /**
   * Typed as RoundedImageView rather than ImageView, so a view of another class under
   * author_head_iv makes the assignment in bind throw ClassCastException instead of returning
   * null.
   */
  @NonNull
  public final RoundedImageView authorHeadIv;

  @NonNull
  public final TextView authorHeadNameTv;

  @NonNull
  public final FrameLayout authorJinTaMai;

  @NonNull
  public final ImageView authorJinTaZuoIv;

  @NonNull
  public final TextView authorJinTaZuoTv;

  @NonNull
  public final TextView authorJubaoTv;

  @NonNull
  public final LinearLayout authorLlOne;

  @NonNull
  public final LinearLayout authorLlTwo;

  @NonNull
  public final FrameLayout authorSendGift;

  @NonNull
  public final FrameLayout authorTi;

  @NonNull
  public final TextView tvMaiOnline;

  /**
   * Only stores references; the null checks live in bind, its sole caller, and the argument order
   * must match the order in which bind passes the views.
   */
  private AuthorDialogTipLay2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView authorAdminIv, @NonNull TextView authorAdminTv,
      @NonNull FrameLayout authorCutTaDown, @NonNull ImageView authorDialogCloseIv,
      @NonNull TextView authorDialogFollowTv, @NonNull TextView authorDialogHomeTv,
      @NonNull TextView authorHeadIdTv1, @NonNull TextView authorHeadIdTv2,
      @NonNull RoundedImageView authorHeadIv, @NonNull TextView authorHeadNameTv,
      @NonNull FrameLayout authorJinTaMai, @NonNull ImageView authorJinTaZuoIv,
      @NonNull TextView authorJinTaZuoTv, @NonNull TextView authorJubaoTv,
      @NonNull LinearLayout authorLlOne, @NonNull LinearLayout authorLlTwo,
      @NonNull FrameLayout authorSendGift, @NonNull FrameLayout authorTi,
      @NonNull TextView tvMaiOnline) {
    this.rootView = rootView;
    this.authorAdminIv = authorAdminIv;
    this.authorAdminTv = authorAdminTv;
    this.authorCutTaDown = authorCutTaDown;
    this.authorDialogCloseIv = authorDialogCloseIv;
    this.authorDialogFollowTv = authorDialogFollowTv;
    this.authorDialogHomeTv = authorDialogHomeTv;
    this.authorHeadIdTv1 = authorHeadIdTv1;
    this.authorHeadIdTv2 = authorHeadIdTv2;
    this.authorHeadIv = authorHeadIv;
    this.authorHeadNameTv = authorHeadNameTv;
    this.authorJinTaMai = authorJinTaMai;
    this.authorJinTaZuoIv = authorJinTaZuoIv;
    this.authorJinTaZuoTv = authorJinTaZuoTv;
    this.authorJubaoTv = authorJubaoTv;
    this.authorLlOne = authorLlOne;
    this.authorLlTwo = authorLlTwo;
    this.authorSendGift = authorSendGift;
    this.authorTi = authorTi;
    this.tvMaiOnline = tvMaiOnline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_width and layout_height attributes are not applied and
   * the view is not attached anywhere; the caller must place it.
   */
  @NonNull
  public static AuthorDialogTipLay2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorDialogTipLay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but forcing attach to false lets the root's layout params be built for
    // parent, while the call still returns the inflated root instead of parent, which is the view
    // bind expects.
    View root = inflater.inflate(R.layout.author_dialog_tip_lay2, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also wraps a tree inflated elsewhere; rootView must be a FrameLayout with all 19 IDs present
   * among the views below it.
   */
  @NonNull
  public static AuthorDialogTipLay2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in field order. For example, if author_head_iv were absent, the eight lookups
    // before it would succeed and id would still hold R.id.author_head_iv at the break. The
    // message would name that ID even if later IDs were missing too.
    missingId: {
      id = R.id.author_admin_iv;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when none has the ID, which is what each check below catches.
      ImageView authorAdminIv = ViewBindings.findChildViewById(rootView, id);
      if (authorAdminIv == null) {
        break missingId;
      }

      id = R.id.author_admin_tv;
      TextView authorAdminTv = ViewBindings.findChildViewById(rootView, id);
      if (authorAdminTv == null) {
        break missingId;
      }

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

      id = R.id.author_jin_ta_mai;
      FrameLayout authorJinTaMai = ViewBindings.findChildViewById(rootView, id);
      if (authorJinTaMai == null) {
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

      id = R.id.author_ll_one;
      LinearLayout authorLlOne = ViewBindings.findChildViewById(rootView, id);
      if (authorLlOne == null) {
        break missingId;
      }

      id = R.id.author_ll_two;
      LinearLayout authorLlTwo = ViewBindings.findChildViewById(rootView, id);
      if (authorLlTwo == null) {
        break missingId;
      }

      id = R.id.author_send_gift;
      FrameLayout authorSendGift = ViewBindings.findChildViewById(rootView, id);
      if (authorSendGift == null) {
        break missingId;
      }

      id = R.id.author_ti;
      FrameLayout authorTi = ViewBindings.findChildViewById(rootView, id);
      if (authorTi == null) {
        break missingId;
      }

      id = R.id.tv_mai_online;
      TextView tvMaiOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvMaiOnline == null) {
        break missingId;
      }

      // Reached only when all 19 lookups found a view; the cast assumes the layout's root element
      // is a FrameLayout.
      return new AuthorDialogTipLay2Binding((FrameLayout) rootView, authorAdminIv, authorAdminTv,
          authorCutTaDown, authorDialogCloseIv, authorDialogFollowTv, authorDialogHomeTv,
          authorHeadIdTv1, authorHeadIdTv2, authorHeadIv, authorHeadNameTv, authorJinTaMai,
          authorJinTaZuoIv, authorJinTaZuoTv, authorJubaoTv, authorLlOne, authorLlTwo,
          authorSendGift, authorTi, tvMaiOnline);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into a
    // package:type/entry string, so the example above would produce a message ending in
    // id/author_head_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
