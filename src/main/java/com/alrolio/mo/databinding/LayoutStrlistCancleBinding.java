/*
 * Binds the layout_strlist_cancle view tree, a LinearLayout root with a title TextView, a
 * MaxHeightRecyclerView, a Button and an inner LinearLayout among its descendants, to final
 * fields. Every inflate call goes through bind, which checks the four children in a fixed order
 * and either returns a fully populated binding or throws naming the first absent id.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.popwindow.MaxHeightRecyclerView;

public final class LayoutStrlistCancleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCancle;

  @NonNull
  public final MaxHeightRecyclerView recycleview;

  /**
   * The generic lookup in bind returns whatever type the receiving variable asks for, so a view of
   * another type under this id fails with ClassCastException at the assignment.
   */
  @NonNull
  public final Button tvCancle;

  @NonNull
  public final TextView tvTitle;

  private LayoutStrlistCancleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCancle, @NonNull MaxHeightRecyclerView recycleview,
      @NonNull Button tvCancle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llCancle = llCancle;
    this.recycleview = recycleview;
    this.tvCancle = tvCancle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStrlistCancleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStrlistCancleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from it while attaching
    // stays manual; attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_strlist_cancle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStrlistCancleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below names.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if ll_cancle and tv_title are both missing only
      // ll_cancle is reported; id always holds the id of the step that failed.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only the root needs a cast here; each child already has its field type from the generic
      // lookup.
      return new LayoutStrlistCancleBinding((LinearLayout) rootView, llCancle, recycleview,
          tvCancle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
