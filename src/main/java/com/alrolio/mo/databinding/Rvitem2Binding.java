/*
 * Wraps the rvitem2 layout, whose root is a LinearLayout, and binds no child views. The root is
 * exposed twice, through getRoot and the rvitemll2 field, and both hold the same object. Both
 * inflate overloads end in bind.
 */
package com.alrolio.mo.databinding;

import androidx.viewbinding.ViewBinding;

import com.alrolio.mo.R;

public final class Rvitem2Binding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rvitemll2;

  private Rvitem2Binding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.LinearLayout rvitemll2) {
    this.rootView = rootView;
    this.rvitemll2 = rvitemll2;
  }

  @androidx.annotation.NonNull
  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }


  @androidx.annotation.NonNull
  public static Rvitem2Binding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @androidx.annotation.NonNull
  public static Rvitem2Binding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.rvitem2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @androidx.annotation.NonNull
  public static Rvitem2Binding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // With no child lookups to fail, the only checks are this explicit null test and the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the rvitemll2 view itself, so no search is made; a root that is not a
    // LinearLayout throws ClassCastException.
    android.widget.LinearLayout rvitemll2 = (android.widget.LinearLayout) rootView;

    return new Rvitem2Binding((android.widget.LinearLayout) rootView, rvitemll2);
  }
}
