/*
 * Binds layout_search_logs: two FlowTagView fields, an ImageView, and the root LinearLayout, also
 * exposed as llHistory. inflate builds the tree and passes its root to bind. bind finds
 * ftv_history, ftv_hot and iv_del in that order, then casts the root for llHistory. A missing
 * child stops binding with a NullPointerException naming the first id that failed.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.mo.view.tag.FlowTagView;

public final class LayoutSearchLogsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowTagView ftvHistory;

  @NonNull
  public final FlowTagView ftvHot;

  @NonNull
  public final ImageView ivDel;

  /**
   * Same object as rootView and getRoot. It is taken from the root, not looked up by id.
   */
  @NonNull
  public final LinearLayout llHistory;

  private LayoutSearchLogsBinding(@NonNull LinearLayout rootView, @NonNull FlowTagView ftvHistory,
      @NonNull FlowTagView ftvHot, @NonNull ImageView ivDel, @NonNull LinearLayout llHistory) {
    this.rootView = rootView;
    this.ftvHistory = ftvHistory;
    this.ftvHot = ftvHot;
    this.ivDel = ivDel;
    this.llHistory = llHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchLogsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout params. The addView below does the
    // attaching and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_search_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchLogsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the absent view for the
      // message below.
      id = R.id.ftv_history;
      FlowTagView ftvHistory = ViewBindings.findChildViewById(rootView, id);
      if (ftvHistory == null) {
        break missingId;
      }

      id = R.id.ftv_hot;
      FlowTagView ftvHot = ViewBindings.findChildViewById(rootView, id);
      if (ftvHot == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      // This cast runs after the three lookups, so a missing child is reported before a wrong root
      // type could throw ClassCastException.
      LinearLayout llHistory = (LinearLayout) rootView;

      // The root is cast again and passed twice, as rootView and as llHistory.
      return new LayoutSearchLogsBinding((LinearLayout) rootView, ftvHistory, ftvHot, ivDel,
          llHistory);
    }
    // Reached only by a break. It reports ftv_history, ftv_hot or iv_del, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
