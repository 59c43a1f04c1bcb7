/*
 * Wraps R.layout.activity_message_system_notcie_list in a binding that keeps only the root view,
 * because bind looks up no children.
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

public final class ActivityMessageSystemNotcieListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityMessageSystemNotcieListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageSystemNotcieListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSystemNotcieListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's own root; addView below
    // attaches it when asked.
    View root = inflater.inflate(R.layout.activity_message_system_notcie_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSystemNotcieListBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path, so the only error reported by name is a
    // null root, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is a LinearLayout is accepted; a root of another class throws
    // ClassCastException.
    return new ActivityMessageSystemNotcieListBinding((LinearLayout) rootView);
  }
}
