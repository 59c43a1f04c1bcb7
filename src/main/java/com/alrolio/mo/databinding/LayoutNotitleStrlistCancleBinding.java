/*
 * Holds typed references to a LinearLayout, a MaxHeightRecyclerView and a Button in the
 * layout_notitle_strlist_cancle layout under a LinearLayout root. The inflate overloads and bind
 * share one path: bind looks the three children up by id and returns the holder only if all exist.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.popwindow.MaxHeightRecyclerView;

public final class LayoutNotitleStrlistCancleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCancle;

  @NonNull
  public final MaxHeightRecyclerView recycleview;

  /**
   * bind assigns the view found under tv_cancle to a Button variable, so the view there must be a
   * Button or a subclass.
   */
  @NonNull
  public final Button tvCancle;

  private LayoutNotitleStrlistCancleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCancle, @NonNull MaxHeightRecyclerView recycleview,
      @NonNull Button tvCancle) {
    this.rootView = rootView;
    this.llCancle = llCancle;
    this.recycleview = recycleview;
    this.tvCancle = tvCancle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotitleStrlistCancleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotitleStrlistCancleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the new root instead of parent; addView below needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_notitle_strlist_cancle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotitleStrlistCancleBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // Example: with ll_cancle present but recycleview absent, id holds R.id.recycleview at the
      // break and tv_cancle is never searched.
      id = R.id.ll_cancle;
      LinearLayout llCancle = ViewBindings.findChildViewById(rootView, id);
      if (llCancle == null) {
        break missingId;
      }

      id = R.id.recycleview;
      MaxHeightRecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      Button tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      // Roots that are not a LinearLayout throw ClassCastException here, after all three lookups.
      return new LayoutNotitleStrlistCancleBinding((LinearLayout) rootView, llCancle, recycleview,
          tvCancle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
