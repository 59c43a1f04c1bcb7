/*
 * Gives typed access to the item_add_new_friend_msg layout: a FrameLayout root plus six required
 * children, five TextViews and one ImageView. inflate builds the tree and defers to bind. bind
 * resolves every child by id before calling the private constructor, so a binding exists only when
 * all six are present.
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

import com.alrolio.mo.R;

public final class ItemAddNewFriendMsgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three numbered state TextViews are separate views with separate ids; bind resolves them in
   * numeric order.
   */
  @NonNull
  public final TextView itemAddStateTv1;

  @NonNull
  public final TextView itemAddStateTv2;

  @NonNull
  public final TextView itemAddStateTv3;

  @NonNull
  public final ImageView itemAddUserIv;

  @NonNull
  public final TextView itemAddUserNameTv;

  @NonNull
  public final TextView itemAddUserState;

  /**
   * Only bind calls this, with references that were all checked non-null.
   */
  private ItemAddNewFriendMsgBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemAddStateTv1, @NonNull TextView itemAddStateTv2,
      @NonNull TextView itemAddStateTv3, @NonNull ImageView itemAddUserIv,
      @NonNull TextView itemAddUserNameTv, @NonNull TextView itemAddUserState) {
    this.rootView = rootView;
    this.itemAddStateTv1 = itemAddStateTv1;
    this.itemAddStateTv2 = itemAddStateTv2;
    this.itemAddStateTv3 = itemAddStateTv3;
    this.itemAddUserIv = itemAddUserIv;
    this.itemAddUserNameTv = itemAddUserNameTv;
    this.itemAddUserState = itemAddUserState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddNewFriendMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes have no container to apply to
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddNewFriendMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attachment happens below, where
    // a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_add_new_friend_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddNewFriendMsgBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.item_add_state_tv1;
      TextView itemAddStateTv1 = ViewBindings.findChildViewById(rootView, id);
      if (itemAddStateTv1 == null) {
        break missingId;
      }

      id = R.id.item_add_state_tv2;
      TextView itemAddStateTv2 = ViewBindings.findChildViewById(rootView, id);
      if (itemAddStateTv2 == null) {
        break missingId;
      }

      id = R.id.item_add_state_tv3;
      TextView itemAddStateTv3 = ViewBindings.findChildViewById(rootView, id);
      if (itemAddStateTv3 == null) {
        break missingId;
      }

      id = R.id.item_add_user_iv;
      ImageView itemAddUserIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAddUserIv == null) {
        break missingId;
      }

      id = R.id.item_add_user_name_tv;
      TextView itemAddUserNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAddUserNameTv == null) {
        break missingId;
      }

      id = R.id.item_add_user_state;
      TextView itemAddUserState = ViewBindings.findChildViewById(rootView, id);
      if (itemAddUserState == null) {
        break missingId;
      }

      // This cast is the only type check on the root and throws ClassCastException if the root is
      // not a FrameLayout.
      return new ItemAddNewFriendMsgBinding((FrameLayout) rootView, itemAddStateTv1,
          itemAddStateTv2, itemAddStateTv3, itemAddUserIv, itemAddUserNameTv, itemAddUserState);
    }
    // Turns the failing numeric id into its resource name so the error states which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
