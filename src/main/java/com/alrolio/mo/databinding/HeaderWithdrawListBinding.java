/*
 * Gives the header_withdraw_list layout a binding that holds only its LinearLayout root, as no
 * child views are looked up; both inflate overloads go through bind to the private constructor.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolio.mo.R;

@SuppressWarnings("ALL")
public final class HeaderWithdrawListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeaderWithdrawListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderWithdrawListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to turn the root's layout attributes into
    // layout params, so the root is left to whatever container the caller later adds it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderWithdrawListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_withdraw_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderWithdrawListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderWithdrawListBinding((LinearLayout) rootView);
  }
}
