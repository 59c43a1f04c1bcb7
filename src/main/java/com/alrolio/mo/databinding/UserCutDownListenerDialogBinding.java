/*
 * Gives typed access to the root FrameLayout and eleven child views of the user cut-down listener
 * dialog layout. Either inflate overload parses the layout and hands its root to bind. bind looks
 * up every child by ID in a fixed order and builds the binding only when all eleven are found;
 * otherwise it throws, naming the first missing ID. All fields are final and set once in the
 * private constructor, so a binding stays tied to the view tree it was bound to.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;

public final class UserCutDownListenerDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView authorHeadIdTv1;

  @NonNull
  public final TextView authorHeadIdTv2;

  @NonNull
  public final ImageView authorJinTaMaiIv;

  @NonNull
  public final TextView authorJinTaMaiTv;

  @NonNull
  public final ImageView authorJinTaZuoIv;

  @NonNull
  public final TextView authorJinTaZuoTv;

  @NonNull
  public final FrameLayout userCutDownMaiFl;

  @NonNull
  public final TextView userCutDownName;

  @NonNull
  public final FrameLayout userCutMikeFl;

  @NonNull
  public final FrameLayout userCutSeatFl;

  /**
   * The layout must declare this view as a RoundedImageView or a subclass; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView userHeadDown;

  private UserCutDownListenerDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView authorHeadIdTv1, @NonNull TextView authorHeadIdTv2,
      @NonNull ImageView authorJinTaMaiIv, @NonNull TextView authorJinTaMaiTv,
      @NonNull ImageView authorJinTaZuoIv, @NonNull TextView authorJinTaZuoTv,
      @NonNull FrameLayout userCutDownMaiFl, @NonNull TextView userCutDownName,
      @NonNull FrameLayout userCutMikeFl, @NonNull FrameLayout userCutSeatFl,
      @NonNull RoundedImageView userHeadDown) {
    this.rootView = rootView;
    this.authorHeadIdTv1 = authorHeadIdTv1;
    this.authorHeadIdTv2 = authorHeadIdTv2;
    this.authorJinTaMaiIv = authorJinTaMaiIv;
    this.authorJinTaMaiTv = authorJinTaMaiTv;
    this.authorJinTaZuoIv = authorJinTaZuoIv;
    this.authorJinTaZuoTv = authorJinTaZuoTv;
    this.userCutDownMaiFl = userCutDownMaiFl;
    this.userCutDownName = userCutDownName;
    this.userCutMikeFl = userCutMikeFl;
    this.userCutSeatFl = userCutSeatFl;
    this.userHeadDown = userHeadDown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCutDownListenerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets only default layout params until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCutDownListenerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false gives the root the parent's layout params while
    // still returning the layout's own root, not the parent. bind needs that root for its lookups
    // and its cast.
    View root = inflater.inflate(R.layout.user_cut_down_listener_dialog, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCutDownListenerDialogBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup, so after a break the throw below names
    // exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.author_head_id_tv1;
      // findChildViewById returns null when no view under rootView has the ID, and only that case
      // breaks out. The lookups run top to bottom, so if both author_head_id_tv1 and
      // user_head_down were absent, the error would name author_head_id_tv1.
      TextView authorHeadIdTv1 = ViewBindings.findChildViewById(rootView, id);
      if (authorHeadIdTv1 == null) {
        break missingId;
      }

      id = R.id.author_head_id_tv2;
      TextView authorHeadIdTv2 = ViewBindings.findChildViewById(rootView, id);
      if (authorHeadIdTv2 == null) {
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

      id = R.id.user_cut_down_mai_fl;
      FrameLayout userCutDownMaiFl = ViewBindings.findChildViewById(rootView, id);
      if (userCutDownMaiFl == null) {
        break missingId;
      }

      id = R.id.user_cut_down_name;
      TextView userCutDownName = ViewBindings.findChildViewById(rootView, id);
      if (userCutDownName == null) {
        break missingId;
      }

      id = R.id.user_cut_mike_fl;
      FrameLayout userCutMikeFl = ViewBindings.findChildViewById(rootView, id);
      if (userCutMikeFl == null) {
        break missingId;
      }

      id = R.id.user_cut_seat_fl;
      FrameLayout userCutSeatFl = ViewBindings.findChildViewById(rootView, id);
      if (userCutSeatFl == null) {
        break missingId;
      }

      id = R.id.user_head_down;
      RoundedImageView userHeadDown = ViewBindings.findChildViewById(rootView, id);
      if (userHeadDown == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new UserCutDownListenerDialogBinding((FrameLayout) rootView, authorHeadIdTv1,
          authorHeadIdTv2, authorJinTaMaiIv, authorJinTaMaiTv, authorJinTaZuoIv, authorJinTaZuoTv,
          userCutDownMaiFl, userCutDownName, userCutMikeFl, userCutSeatFl, userHeadDown);
    }
    // Reached only through a break. It turns the numeric ID into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
