/*
 * Wraps the activity_add_friend_message layout: a FrameLayout root holding a RecyclerView and a
 * TextView, tvNoOne. inflate builds the tree and delegates to bind, which finds both views by id,
 * the list first, and throws naming the first one that is absent.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ActivityAddFriendMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView addFriendRv;

  @NonNull
  public final TextView tvNoOne;

  private ActivityAddFriendMessageBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView addFriendRv, @NonNull TextView tvNoOne) {
    this.rootView = rootView;
    this.addFriendRv = addFriendRv;
    this.tvNoOne = tvNoOne;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFriendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFriendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. When attachToParent is true, the root
    // is added explicitly and parent must not be null.
    View root = inflater.inflate(R.layout.activity_add_friend_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFriendMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If add_friend_rv is missing, the break happens before tv_no_one is looked up. So when both
    // are absent, only the list's id appears in the message.
    missingId: {
      id = R.id.add_friend_rv;
      RecyclerView addFriendRv = ViewBindings.findChildViewById(rootView, id);
      if (addFriendRv == null) {
        break missingId;
      }

      id = R.id.tv_no_one;
      TextView tvNoOne = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOne == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityAddFriendMessageBinding((FrameLayout) rootView, addFriendRv, tvNoOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
