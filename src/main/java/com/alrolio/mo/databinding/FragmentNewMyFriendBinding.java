/*
 * Binds the fragment_new_my_friend layout, which exposes no child views here. inflate builds the
 * tree, can add it to a parent, and passes the root to bind. bind wraps the root after a null
 * check. The only state is that root, cast to FrameLayout.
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

public final class FragmentNewMyFriendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentNewMyFriendBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewMyFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_my_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewMyFriendBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only null guard. A null root
    // throws here instead of producing a binding that wraps null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentNewMyFriendBinding((FrameLayout) rootView);
  }
}
