/*
 * Wraps the friend_head_lay layout, whose root is a FrameLayout, and exposes that root both
 * through getRoot and as vFriendHeadFl. The inflate overloads inflate the layout and hand the root
 * to bind, which does no child lookups.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolio.mo.R;

public final class FriendHeadLayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final FrameLayout vFriendHeadFl;

  private FriendHeadLayBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout vFriendHeadFl) {
    this.rootView = rootView;
    this.vFriendHeadFl = vFriendHeadFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendHeadLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendHeadLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true needs a non-null parent, since addView is called on it; the
    // inflater itself never attaches.
    View root = inflater.inflate(R.layout.friend_head_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendHeadLayBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would produce a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout vFriendHeadFl = (FrameLayout) rootView;

    return new FriendHeadLayBinding((FrameLayout) rootView, vFriendHeadFl);
  }
}
