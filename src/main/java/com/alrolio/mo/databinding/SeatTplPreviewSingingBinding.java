/*
 * Wraps the root FrameLayout of the seat_tpl_preview_singing layout. Both inflate methods build
 * the view tree and pass it to bind, which only checks and casts the root because no child views
 * are held.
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

public final class SeatTplPreviewSingingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SeatTplPreviewSingingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatTplPreviewSingingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatTplPreviewSingingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seat_tpl_preview_singing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatTplPreviewSingingBinding bind(@NonNull View rootView) {
    // bind rejects a null root itself, with the parameter name as the message, before the cast
    // runs. A root that is not a FrameLayout fails at the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SeatTplPreviewSingingBinding((FrameLayout) rootView);
  }
}
