/*
 * Binds the fragment_record_gold layout, a LinearLayout root holding a SmartRefreshLayout and a
 * RecyclerView. The path is inflate, then bind, which fetches record_refresh before record_rv and
 * stops at the first one missing. Callers then use getRoot and the two fields, which bind
 * guarantees are non-null.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

public final class FragmentRecordGoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout recordRefresh;

  @NonNull
  public final RecyclerView recordRv;

  private FragmentRecordGoldBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout recordRefresh, @NonNull RecyclerView recordRv) {
    this.rootView = rootView;
    this.recordRefresh = recordRefresh;
    this.recordRv = recordRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at this call so that the inflater returns the layout root rather than the
    // parent. Attaching happens below when requested, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_record_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordGoldBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.record_refresh;
      SmartRefreshLayout recordRefresh = ViewBindings.findChildViewById(rootView, id);
      if (recordRefresh == null) {
        break missingId;
      }

      // Reached only when record_refresh was found; id is reassigned so that a failure here
      // reports record_rv, not the earlier view.
      id = R.id.record_rv;
      RecyclerView recordRv = ViewBindings.findChildViewById(rootView, id);
      if (recordRv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentRecordGoldBinding((LinearLayout) rootView, recordRefresh, recordRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
