/*
 * Binds the activity_interact_message layout, exposing a RecyclerView and a SmartRefreshLayout
 * below a FrameLayout root. inflate builds the tree and delegates to bind. bind resolves
 * comment_rv before comment_smart and returns a binding only when both are found.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

public final class ActivityInteractMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView commentRv;

  @NonNull
  public final SmartRefreshLayout commentSmart;

  private ActivityInteractMessageBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView commentRv, @NonNull SmartRefreshLayout commentSmart) {
    this.rootView = rootView;
    this.commentRv = commentRv;
    this.commentSmart = commentSmart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInteractMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInteractMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens next and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_interact_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInteractMessageBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break from the labeled block the exception
    // names the view that was null. If both are missing, comment_rv is reported because it is
    // checked first.
    int id;
    missingId: {
      id = R.id.comment_rv;
      RecyclerView commentRv = ViewBindings.findChildViewById(rootView, id);
      if (commentRv == null) {
        break missingId;
      }

      id = R.id.comment_smart;
      SmartRefreshLayout commentSmart = ViewBindings.findChildViewById(rootView, id);
      if (commentSmart == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check.
      return new ActivityInteractMessageBinding((FrameLayout) rootView, commentRv, commentSmart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
