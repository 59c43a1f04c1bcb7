/*
 * Binds the activity_withdraw_list layout, whose one required child is an included sub-layout.
 * inflate builds the tree and passes its root to bind. bind finds that child by ID, wraps it with
 * LayoutRecyclerBinding.bind, and stores the nested binding rather than the raw view. Callers
 * reach the inner views through withRecycler.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ActivityWithdrawListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutRecyclerBinding withRecycler;

  private ActivityWithdrawListBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutRecyclerBinding withRecycler) {
    this.rootView = rootView;
    this.withRecycler = withRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_withdraw_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.with_recycler;
      View withRecycler = ViewBindings.findChildViewById(rootView, id);
      if (withRecycler == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method, so the outer binding is
      // never built.
      LayoutRecyclerBinding binding_withRecycler = LayoutRecyclerBinding.bind(withRecycler);

      return new ActivityWithdrawListBinding((LinearLayout) rootView, binding_withRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
