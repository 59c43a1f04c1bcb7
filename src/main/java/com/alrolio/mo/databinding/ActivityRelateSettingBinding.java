/*
 * Binds the activity_relate_setting layout, whose root must be a LinearLayout, to typed references
 * for its seventeen required child views: text views, switch buttons, six frame containers, two
 * images and a header ConstraintLayout. Callers get an instance through inflate, which inflates
 * the layout and hands the root to bind, or by calling bind on a tree that already exists. bind
 * looks up every child by ID in a fixed order and either returns a fully populated binding or
 * throws, so no field of a returned binding is null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.alrolio.mo.R;

public final class ActivityRelateSettingBinding implements ViewBinding {
  /**
   * The layout root, kept private and handed out by getRoot, which narrows the ViewBinding return
   * type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView relateLevelTv;

  @NonNull
  public final SwitchButton relateLhSb;

  @NonNull
  public final TextView setAddFriendTv;

  @NonNull
  public final SwitchButton setGzSb;

  @NonNull
  public final SwitchButton setMessageOffSb;

  @NonNull
  public final SwitchButton setNoSeeTaSb;

  @NonNull
  public final FrameLayout setRelateV1;

  @NonNull
  public final FrameLayout setRelateV2;

  @NonNull
  public final FrameLayout setRelateV3;

  @NonNull
  public final FrameLayout setRelateV4;

  @NonNull
  public final FrameLayout setRelateV5;

  @NonNull
  public final FrameLayout setRelateV6;

  @NonNull
  public final SwitchButton setTopChatSb;

  @NonNull
  public final ImageView userSetHeadIv;

  @NonNull
  public final TextView userSetNameTv;

  @NonNull
  public final ImageView userSetSexIv;

  @NonNull
  public final ConstraintLayout vHead;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already null-checked. Many parameters share a type, so their order must match the argument
   * list in bind exactly; a swap would still compile but bind the wrong view.
   */
  private ActivityRelateSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView relateLevelTv, @NonNull SwitchButton relateLhSb,
      @NonNull TextView setAddFriendTv, @NonNull SwitchButton setGzSb,
      @NonNull SwitchButton setMessageOffSb, @NonNull SwitchButton setNoSeeTaSb,
      @NonNull FrameLayout setRelateV1, @NonNull FrameLayout setRelateV2,
      @NonNull FrameLayout setRelateV3, @NonNull FrameLayout setRelateV4,
      @NonNull FrameLayout setRelateV5, @NonNull FrameLayout setRelateV6,
      @NonNull SwitchButton setTopChatSb, @NonNull ImageView userSetHeadIv,
      @NonNull TextView userSetNameTv, @NonNull ImageView userSetSexIv, @NonNull ConstraintLayout vHead) {
    this.rootView = rootView;
    this.relateLevelTv = relateLevelTv;
    this.relateLhSb = relateLhSb;
    this.setAddFriendTv = setAddFriendTv;
    this.setGzSb = setGzSb;
    this.setMessageOffSb = setMessageOffSb;
    this.setNoSeeTaSb = setNoSeeTaSb;
    this.setRelateV1 = setRelateV1;
    this.setRelateV2 = setRelateV2;
    this.setRelateV3 = setRelateV3;
    this.setRelateV4 = setRelateV4;
    this.setRelateV5 = setRelateV5;
    this.setRelateV6 = setRelateV6;
    this.setTopChatSb = setTopChatSb;
    this.userSetHeadIv = userSetHeadIv;
    this.userSetNameTv = userSetNameTv;
    this.userSetSexIv = userSetSexIv;
    this.vHead = vHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout root
    // rather than parent, while a given parent still supplies the root's layout params. With
    // attachToParent true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_relate_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelateSettingBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; a failed lookup leaves the labeled block with id
    // still set, and the code after the block turns it into the error message.
    int id;
    missingId: {
      id = R.id.relate_level_tv;
      // Lookups run in this fixed order and stop at the first null, so only the first missing view
      // is reported: if set_gz_sb and v_head were both absent, the exception names set_gz_sb.
      TextView relateLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (relateLevelTv == null) {
        break missingId;
      }

      id = R.id.relate_lh_sb;
      SwitchButton relateLhSb = ViewBindings.findChildViewById(rootView, id);
      if (relateLhSb == null) {
        break missingId;
      }

      id = R.id.set_add_friend_tv;
      TextView setAddFriendTv = ViewBindings.findChildViewById(rootView, id);
      if (setAddFriendTv == null) {
        break missingId;
      }

      id = R.id.set_gz_sb;
      SwitchButton setGzSb = ViewBindings.findChildViewById(rootView, id);
      if (setGzSb == null) {
        break missingId;
      }

      id = R.id.set_message_off_sb;
      SwitchButton setMessageOffSb = ViewBindings.findChildViewById(rootView, id);
      if (setMessageOffSb == null) {
        break missingId;
      }

      id = R.id.set_no_see_ta_sb;
      SwitchButton setNoSeeTaSb = ViewBindings.findChildViewById(rootView, id);
      if (setNoSeeTaSb == null) {
        break missingId;
      }

      id = R.id.set_relate_v1;
      FrameLayout setRelateV1 = ViewBindings.findChildViewById(rootView, id);
      if (setRelateV1 == null) {
        break missingId;
      }

      id = R.id.set_relate_v2;
      FrameLayout setRelateV2 = ViewBindings.findChildViewById(rootView, id);
      if (setRelateV2 == null) {
        break missingId;
      }

      id = R.id.set_relate_v3;
      FrameLayout setRelateV3 = ViewBindings.findChildViewById(rootView, id);
      if (setRelateV3 == null) {
        break missingId;
      }

      id = R.id.set_relate_v4;
      FrameLayout setRelateV4 = ViewBindings.findChildViewById(rootView, id);
      if (setRelateV4 == null) {
        break missingId;
      }

      id = R.id.set_relate_v5;
      FrameLayout setRelateV5 = ViewBindings.findChildViewById(rootView, id);
      if (setRelateV5 == null) {
        break missingId;
      }

      id = R.id.set_relate_v6;
      FrameLayout setRelateV6 = ViewBindings.findChildViewById(rootView, id);
      if (setRelateV6 == null) {
        break missingId;
      }

      id = R.id.set_top_chat_sb;
      SwitchButton setTopChatSb = ViewBindings.findChildViewById(rootView, id);
      if (setTopChatSb == null) {
        break missingId;
      }

      id = R.id.user_set_head_iv;
      ImageView userSetHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (userSetHeadIv == null) {
        break missingId;
      }

      id = R.id.user_set_name_tv;
      TextView userSetNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userSetNameTv == null) {
        break missingId;
      }

      id = R.id.user_set_sex_iv;
      ImageView userSetSexIv = ViewBindings.findChildViewById(rootView, id);
      if (userSetSexIv == null) {
        break missingId;
      }

      id = R.id.v_head;
      ConstraintLayout vHead = ViewBindings.findChildViewById(rootView, id);
      if (vHead == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast still throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityRelateSettingBinding((LinearLayout) rootView, relateLevelTv, relateLhSb,
          setAddFriendTv, setGzSb, setMessageOffSb, setNoSeeTaSb, setRelateV1, setRelateV2,
          setRelateV3, setRelateV4, setRelateV5, setRelateV6, setTopChatSb, userSetHeadIv,
          userSetNameTv, userSetSexIv, vHead);
    }
    // Reached only through a break; getResourceName turns the failing integer ID into its full
    // resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
