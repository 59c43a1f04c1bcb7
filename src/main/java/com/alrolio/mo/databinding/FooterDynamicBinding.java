/*
 * Binds the footer_dynamic layout, whose root LinearLayout is itself the loading view, so both
 * fields point to one object.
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

public final class FooterDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadingView;

  private FooterDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout parameters, but the root is added only by the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.footer_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterDynamicBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so null is checked directly rather than through a missing-id
    // path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // loadingView is the root cast again, not a child, so showing or hiding it affects the whole
    // footer returned by getRoot.
    LinearLayout loadingView = (LinearLayout) rootView;

    return new FooterDynamicBinding((LinearLayout) rootView, loadingView);
  }
}
