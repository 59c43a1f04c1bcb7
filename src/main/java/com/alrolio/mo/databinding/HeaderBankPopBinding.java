/*
 * Wraps the header_bank_pop layout, whose root is a LinearLayout with no children looked up by id,
 * so an instance holds only that root; inflate builds the view tree and bind casts its root.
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
public final class HeaderBankPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeaderBankPopBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBankPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBankPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_bank_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBankPopBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with its
    // parameter name rather than failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderBankPopBinding((LinearLayout) rootView);
  }
}
