/*
 * Holds the LinearLayout root of the header_my_share layout and nothing else; inflate creates the
 * view tree, bind checks and casts its root, and getRoot returns it.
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
public final class HeaderMyShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeaderMyShareBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMyShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_my_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMyShareBinding bind(@NonNull View rootView) {
    // The @NonNull mark is not checked at runtime, so this explicit test turns a null argument
    // into an exception naming rootView; a root that is not a LinearLayout fails at the cast below
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderMyShareBinding((LinearLayout) rootView);
  }
}
