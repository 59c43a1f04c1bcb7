/*
 * Wraps the customer keyboard layout as a ViewBinding that exposes only its root LinearLayout,
 * with no child views. Each inflate overload builds the view tree and passes it to bind, which
 * checks for null and casts the root.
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

public final class UiCustomerKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UiCustomerKeyboardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCustomerKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCustomerKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from the parent but returns the
    // layout's own root, which bind casts. A true flag then needs a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.ui_customer_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCustomerKeyboardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UiCustomerKeyboardBinding((LinearLayout) rootView);
  }
}
