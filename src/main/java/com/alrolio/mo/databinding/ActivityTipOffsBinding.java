/*
 * Binds the tip-offs layout, a FrameLayout root with a TextView and a RecyclerView beneath it. The
 * inflate overloads lead into bind, and bind checks set_tip_off_commit_tv before tip_off_rv. If
 * both views are absent, the error therefore names set_tip_off_commit_tv.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

/**
 * The constructor is private, so instances come only from bind, and only after both child lookups
 * succeed.
 */
public final class ActivityTipOffsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView setTipOffCommitTv;

  @NonNull
  public final RecyclerView tipOffRv;

  private ActivityTipOffsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView setTipOffCommitTv, @NonNull RecyclerView tipOffRv) {
    this.rootView = rootView;
    this.setTipOffCommitTv = setTipOffCommitTv;
    this.tipOffRv = tipOffRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipOffsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipOffsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Adding to the parent is done separately
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tip_offs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipOffsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.set_tip_off_commit_tv;
      TextView setTipOffCommitTv = ViewBindings.findChildViewById(rootView, id);
      if (setTipOffCommitTv == null) {
        break missingId;
      }

      id = R.id.tip_off_rv;
      RecyclerView tipOffRv = ViewBindings.findChildViewById(rootView, id);
      if (tipOffRv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. A layout whose root is another type fails here with
      // ClassCastException.
      return new ActivityTipOffsBinding((FrameLayout) rootView, setTipOffCommitTv, tipOffRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
