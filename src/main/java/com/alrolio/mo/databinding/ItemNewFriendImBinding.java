/*
 * Wraps the item_new_friend_im layout, a LinearLayout root with one image view and two text views,
 * in typed fields. The inflate overloads build the layout and call bind. bind looks up
 * new_friend_im_iv, new_friend_im_name_tv and new_friend_im_qm_tv in that order and throws a
 * NullPointerException naming the first absent one.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ItemNewFriendImBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView newFriendImIv;

  @NonNull
  public final TextView newFriendImNameTv;

  @NonNull
  public final TextView newFriendImQmTv;

  /**
   * Private, so bind is the only source of instances and no field is left null.
   */
  private ItemNewFriendImBinding(@NonNull LinearLayout rootView, @NonNull ImageView newFriendImIv,
      @NonNull TextView newFriendImNameTv, @NonNull TextView newFriendImQmTv) {
    this.rootView = rootView;
    this.newFriendImIv = newFriendImIv;
    this.newFriendImNameTv = newFriendImNameTv;
    this.newFriendImQmTv = newFriendImQmTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewFriendImBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewFriendImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. A given parent still
    // supplies layout params, and addView attaches the root only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_new_friend_im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewFriendImBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out with id still set to that view, so if only new_friend_im_qm_tv
    // is missing the message names it.
    missingId: {
      id = R.id.new_friend_im_iv;
      ImageView newFriendImIv = ViewBindings.findChildViewById(rootView, id);
      if (newFriendImIv == null) {
        break missingId;
      }

      id = R.id.new_friend_im_name_tv;
      TextView newFriendImNameTv = ViewBindings.findChildViewById(rootView, id);
      if (newFriendImNameTv == null) {
        break missingId;
      }

      id = R.id.new_friend_im_qm_tv;
      TextView newFriendImQmTv = ViewBindings.findChildViewById(rootView, id);
      if (newFriendImQmTv == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemNewFriendImBinding((LinearLayout) rootView, newFriendImIv, newFriendImNameTv,
          newFriendImQmTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
