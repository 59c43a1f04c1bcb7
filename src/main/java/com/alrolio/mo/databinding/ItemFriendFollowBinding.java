/*
 * Binds the item_friend_follow layout, rooted in a LinearLayout, to a holder with five child
 * views: one FrameLayout, two ImageViews and two TextViews. inflate builds the tree and hands it
 * to bind. bind looks each child up in a fixed order and returns a fully populated holder, or
 * throws for the first id it cannot find. Every field is final and set once in the constructor, so
 * the holder reflects the tree as it was at bind time.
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

import com.alrolio.mo.R;

public final class ItemFriendFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSex;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvName;

  private ItemFriendFollowBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flSex,
      @NonNull ImageView ivHeader, @NonNull ImageView ivSex, @NonNull TextView tvAction,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flSex = flSex;
    this.ivHeader = ivHeader;
    this.ivSex = ivSex;
    this.tvAction = tvAction;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater use the parent only for the root's
    // layout params. The explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_friend_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendFollowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // child. For example, if fl_sex is found but iv_header is not, id holds R.id.iv_header and the
    // remaining three lookups never run.
    missingId: {
      id = R.id.fl_sex;
      FrameLayout flSex = ViewBindings.findChildViewById(rootView, id);
      if (flSex == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemFriendFollowBinding((LinearLayout) rootView, flSex, ivHeader, ivSex, tvAction,
          tvName);
    }
    // getResourceName turns the int id back into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
