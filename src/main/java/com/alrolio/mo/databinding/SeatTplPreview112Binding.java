/*
 * Wraps the seat_tpl_preview_1_12 layout and exposes only its FrameLayout root, with no child
 * views bound. The inflate overloads inflate the layout, add it to parent on request, and pass it
 * to bind, which checks for null and casts.
 */
package com.alrolio.mo.databinding;

import androidx.viewbinding.ViewBinding;

import com.alrolio.mo.R;

public final class SeatTplPreview112Binding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.FrameLayout rootView;

  private SeatTplPreview112Binding(@androidx.annotation.NonNull android.widget.FrameLayout rootView) {
    this.rootView = rootView;
  }

  @androidx.annotation.NonNull
  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }


  @androidx.annotation.NonNull
  public static SeatTplPreview112Binding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @androidx.annotation.NonNull
  public static SeatTplPreview112Binding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.seat_tpl_preview_1_12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @androidx.annotation.NonNull
  public static SeatTplPreview112Binding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A null view is rejected here with a NullPointerException whose message is rootView, before
    // the cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout; any other view type fails with ClassCastException.
    return new SeatTplPreview112Binding((android.widget.FrameLayout) rootView);
  }
}
