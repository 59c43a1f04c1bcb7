/*
 * Gives typed access to four views of the custom_history_dialog layout under a LinearLayout root:
 * a RelativeLayout named asd, a RecyclerView, a SmartRefreshLayout and a plain View. inflate
 * creates the layout and hands the root to bind. bind resolves the ids in order and builds the
 * binding only when all four are present, otherwise throwing with the first missing id's name.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

public final class CustomHistoryDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout asd;

  @NonNull
  public final RecyclerView firmRv;

  @NonNull
  public final SmartRefreshLayout recordRefresh;

  @NonNull
  public final View topView;

  private CustomHistoryDialogBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout asd,
      @NonNull RecyclerView firmRv, @NonNull SmartRefreshLayout recordRefresh,
      @NonNull View topView) {
    this.rootView = rootView;
    this.asd = asd;
    this.firmRv = firmRv;
    this.recordRefresh = recordRefresh;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHistoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomHistoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params; attaching happens in the
    // next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_history_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHistoryDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first null: if record_refresh and top_view were both absent, id would
    // hold record_refresh when this block is left.
    missingId: {
      id = R.id.asd;
      RelativeLayout asd = ViewBindings.findChildViewById(rootView, id);
      if (asd == null) {
        break missingId;
      }

      id = R.id.firm_rv;
      RecyclerView firmRv = ViewBindings.findChildViewById(rootView, id);
      if (firmRv == null) {
        break missingId;
      }

      id = R.id.record_refresh;
      // A view with this id that is not a SmartRefreshLayout fails the cast on assignment instead
      // of reaching the null check.
      SmartRefreshLayout recordRefresh = ViewBindings.findChildViewById(rootView, id);
      if (recordRefresh == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new CustomHistoryDialogBinding((LinearLayout) rootView, asd, firmRv, recordRefresh,
          topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
