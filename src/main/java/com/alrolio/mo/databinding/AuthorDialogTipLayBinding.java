/*
 * Binds the views of the author_dialog_tip_lay layout to typed final fields. inflate produces the
 * view tree and bind resolves 21 child views by ID before handing them, with the root, to the
 * private constructor. Compared with the lay2 binding in this package, this layout adds
 * authorAdminRoom, authorJinTaMaiIv, authorJinTaMaiTv and authorJinTaZuo, and has no authorTi or
 * tvMaiOnline. Because bind rejects any null lookup before construction, every field of a built
 * instance is non-null. A missing ID surfaces as a NullPointerException naming it.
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
 * Only bind creates instances, via the private constructor; there is no other state beyond the
 * view references set there.
 */
public final class AuthorDialogTipLayBinding implements ViewBinding {
  /**
   * Same object passed to bind; the cast there means the layout's root element has to be a
   * FrameLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView authorAdminIv;

  @NonNull
  public final FrameLayout authorAdminRoom;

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
   * Declared as RoundedImageView, so the view with ID author_head_iv must be of that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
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
  public final LinearLayout authorLlTwo;

  @NonNull
  public final FrameLayout authorSendGift;

  /**
   * Stores the arguments without checks, relying on bind to have rejected nulls; the parameter
   * order must line up with the argument list bind builds.
   */
  private AuthorDialogTipLayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView authorAdminIv, @NonNull FrameLayout authorAdminRoom,
      @NonNull TextView authorAdminTv, @NonNull FrameLayout authorCutTaDown,
      @NonNull ImageView authorDialogCloseIv, @NonNull TextView authorDialogFollowTv,
      @NonNull TextView authorDialogHomeTv, @NonNull TextView authorHeadIdTv1,
      @NonNull TextView authorHeadIdTv2, @NonNull RoundedImageView authorHeadIv,
      @NonNull TextView authorHeadNameTv, @NonNull FrameLayout authorJinTaMai,
      @NonNull ImageView authorJinTaMaiIv, @NonNull TextView authorJinTaMaiTv,
      @NonNull FrameLayout authorJinTaZuo, @NonNull ImageView authorJinTaZuoIv,
      @NonNull TextView authorJinTaZuoTv, @NonNull TextView authorJubaoTv,
      @NonNull LinearLayout authorLlOne, @NonNull LinearLayout authorLlTwo,
      @NonNull FrameLayout authorSendGift) {
    this.rootView = rootView;
    this.authorAdminIv = authorAdminIv;
    this.authorAdminRoom = authorAdminRoom;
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
    this.authorJinTaMaiIv = authorJinTaMaiIv;
    this.authorJinTaMaiTv = authorJinTaMaiTv;
    this.authorJinTaZuo = authorJinTaZuo;
    this.authorJinTaZuoIv = authorJinTaZuoIv;
    this.authorJinTaZuoTv = authorJinTaZuoTv;
    this.authorJubaoTv = authorJubaoTv;
    this.authorLlOne = authorLlOne;
    this.authorLlTwo = authorLlTwo;
    this.authorSendGift = authorSendGift;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_width and layout_height are not applied and the result
   * is detached; the caller decides where it goes.
   */
  @NonNull
  public static AuthorDialogTipLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorDialogTipLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are generated for it; attach stays false
    // so the call returns the inflated root rather than parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.author_dialog_tip_lay, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a FrameLayout and whose descendants carry all
   * 21 IDs; the root itself is not searched.
   */
  @NonNull
  public static AuthorDialogTipLayBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    // For example, with author_jin_ta_mai_iv absent, the twelve earlier lookups succeed and id
    // holds R.id.author_jin_ta_mai_iv when the block is left. Later IDs are then never checked, so
    // only that one is reported.
    missingId: {
      id = R.id.author_admin_iv;
      // Returns null when no view under rootView has the ID; a view of the wrong class instead
      // throws ClassCastException on assignment.
      ImageView authorAdminIv = ViewBindings.findChildViewById(rootView, id);
      if (authorAdminIv == null) {
        break missingId;
      }

      id = R.id.author_admin_room;
      FrameLayout authorAdminRoom = ViewBindings.findChildViewById(rootView, id);
      if (authorAdminRoom == null) {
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

      // Reached only after all 21 lookups returned views, so every constructor argument is
      // non-null.
      return new AuthorDialogTipLayBinding((FrameLayout) rootView, authorAdminIv, authorAdminRoom,
          authorAdminTv, authorCutTaDown, authorDialogCloseIv, authorDialogFollowTv,
          authorDialogHomeTv, authorHeadIdTv1, authorHeadIdTv2, authorHeadIv, authorHeadNameTv,
          authorJinTaMai, authorJinTaMaiIv, authorJinTaMaiTv, authorJinTaZuo, authorJinTaZuoIv,
          authorJinTaZuoTv, authorJubaoTv, authorLlOne, authorLlTwo, authorSendGift);
    }
    // id is the ID of the failed lookup; getResourceName gives its package:type/entry name, so the
    // example above would give a message ending in id/author_jin_ta_mai_tv's neighbour
    // id/author_jin_ta_mai_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
