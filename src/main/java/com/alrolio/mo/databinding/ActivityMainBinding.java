/*
 * Wraps the view tree of R.layout.activity_main and holds typed references to the views inside it,
 * so callers read fields instead of looking views up by ID. The two inflate methods build the tree
 * and pass it to bind. bind finds each required child, throws at the first one absent, and
 * otherwise hands all of them to the private constructor. After that, every field keeps pointing
 * at the same view for the life of the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivHome1;

  @NonNull
  public final ImageView ivHome2;

  @NonNull
  public final ImageView ivHome3;

  @NonNull
  public final ImageView ivHome4;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout llChatroom;

  @NonNull
  public final LinearLayout llHome1;

  @NonNull
  public final LinearLayout llHome2;

  @NonNull
  public final LinearLayout llHome3;

  @NonNull
  public final LinearLayout llHome4;

  /**
   * Not found by ID: bind fills it with the root view itself, so it can never be the view reported
   * as missing.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ImageView smalRoomBgIv;

  @NonNull
  public final RoundedImageView smallRoomHeadIv;

  @NonNull
  public final ConstraintLayout smallRoomV;

  @NonNull
  public final TextView tvHome1;

  @NonNull
  public final TextView tvHome2;

  @NonNull
  public final TextView tvHome3;

  @NonNull
  public final TextView tvHome4;

  @NonNull
  public final TextView tvMsgCount;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; parameters
   * are stored as given, without further checks.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView ivHome1, @NonNull ImageView ivHome2, @NonNull ImageView ivHome3,
      @NonNull ImageView ivHome4, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout llChatroom, @NonNull LinearLayout llHome1,
      @NonNull LinearLayout llHome2, @NonNull LinearLayout llHome3, @NonNull LinearLayout llHome4,
      @NonNull LinearLayout llMain, @NonNull ImageView smalRoomBgIv,
      @NonNull RoundedImageView smallRoomHeadIv, @NonNull ConstraintLayout smallRoomV,
      @NonNull TextView tvHome1, @NonNull TextView tvHome2, @NonNull TextView tvHome3,
      @NonNull TextView tvHome4, @NonNull TextView tvMsgCount) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.ivHome1 = ivHome1;
    this.ivHome2 = ivHome2;
    this.ivHome3 = ivHome3;
    this.ivHome4 = ivHome4;
    this.llBottom = llBottom;
    this.llChatroom = llChatroom;
    this.llHome1 = llHome1;
    this.llHome2 = llHome2;
    this.llHome3 = llHome3;
    this.llHome4 = llHome4;
    this.llMain = llMain;
    this.smalRoomBgIv = smalRoomBgIv;
    this.smallRoomHeadIv = smallRoomHeadIv;
    this.smallRoomV = smallRoomV;
    this.tvHome1 = tvHome1;
    this.tvHome2 = tvHome2;
    this.tvHome3 = tvHome3;
    this.tvHome4 = tvHome4;
    this.tvMsgCount = tvMsgCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes that need a parent's LayoutParams are not
    // applied; use the three-argument form when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout parameters suited to it; attaching is done by
    // hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws from bind with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Each lookup writes its ID into id before searching, so a null result that breaks out leaves
    // id naming exactly that view; the checks run top to bottom, so only the first absent view is
    // reported even when several are missing.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_home1;
      ImageView ivHome1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHome1 == null) {
        break missingId;
      }

      id = R.id.iv_home2;
      ImageView ivHome2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHome2 == null) {
        break missingId;
      }

      id = R.id.iv_home3;
      ImageView ivHome3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHome3 == null) {
        break missingId;
      }

      id = R.id.iv_home4;
      ImageView ivHome4 = ViewBindings.findChildViewById(rootView, id);
      if (ivHome4 == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_chatroom;
      RelativeLayout llChatroom = ViewBindings.findChildViewById(rootView, id);
      if (llChatroom == null) {
        break missingId;
      }

      id = R.id.ll_home1;
      LinearLayout llHome1 = ViewBindings.findChildViewById(rootView, id);
      if (llHome1 == null) {
        break missingId;
      }

      id = R.id.ll_home2;
      LinearLayout llHome2 = ViewBindings.findChildViewById(rootView, id);
      if (llHome2 == null) {
        break missingId;
      }

      id = R.id.ll_home3;
      LinearLayout llHome3 = ViewBindings.findChildViewById(rootView, id);
      if (llHome3 == null) {
        break missingId;
      }

      id = R.id.ll_home4;
      LinearLayout llHome4 = ViewBindings.findChildViewById(rootView, id);
      if (llHome4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout; it runs
      // after the ll_home lookups, so a view missing before this point is reported first.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.smal_room_bg_iv;
      ImageView smalRoomBgIv = ViewBindings.findChildViewById(rootView, id);
      if (smalRoomBgIv == null) {
        break missingId;
      }

      id = R.id.small_room_head_iv;
      RoundedImageView smallRoomHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (smallRoomHeadIv == null) {
        break missingId;
      }

      id = R.id.small_room_v;
      ConstraintLayout smallRoomV = ViewBindings.findChildViewById(rootView, id);
      if (smallRoomV == null) {
        break missingId;
      }

      id = R.id.tv_home1;
      TextView tvHome1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHome1 == null) {
        break missingId;
      }

      id = R.id.tv_home2;
      TextView tvHome2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHome2 == null) {
        break missingId;
      }

      id = R.id.tv_home3;
      TextView tvHome3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHome3 == null) {
        break missingId;
      }

      id = R.id.tv_home4;
      TextView tvHome4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHome4 == null) {
        break missingId;
      }

      id = R.id.tv_msg_count;
      TextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      // Reached only when all 19 lookups returned views; rootView is cast again for the root
      // field, the same object llMain already holds.
      return new ActivityMainBinding((LinearLayout) rootView, frameLayout, ivHome1, ivHome2,
          ivHome3, ivHome4, llBottom, llChatroom, llHome1, llHome2, llHome3, llHome4, llMain,
          smalRoomBgIv, smallRoomHeadIv, smallRoomV, tvHome1, tvHome2, tvHome3, tvHome4, tvMsgCount);
    }
    // Converts the ID left by the failed lookup into its resource name in package:type/entry form;
    // for example, if tv_home3 were absent, frameLayout through tv_home2 would pass, id would hold
    // R.id.tv_home3, and the message would end in id/tv_home3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
