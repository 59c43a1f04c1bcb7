/*
 * Binds the fragment_notice layout: a SmartRefreshLayout and a RecyclerView under a LinearLayout
 * root. Both inflate overloads funnel into bind, so every route to an instance runs the same by-ID
 * lookups. The result keeps references to those views for as long as the caller holds it.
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

public final class FragmentNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout noticeRefresh;

  @NonNull
  public final RecyclerView noticeRv;

  private FragmentNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout noticeRefresh, @NonNull RecyclerView noticeRv) {
    this.rootView = rootView;
    this.noticeRefresh = noticeRefresh;
    this.noticeRv = noticeRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the layout root even after it has been added to parent, so the lookups stay
    // within this layout's own tree.
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID of the view that was not found.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id already
    // set; if notice_refresh is missing, notice_rv is never searched.
    missingId: {
      id = R.id.notice_refresh;
      SmartRefreshLayout noticeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (noticeRefresh == null) {
        break missingId;
      }

      id = R.id.notice_rv;
      RecyclerView noticeRv = ViewBindings.findChildViewById(rootView, id);
      if (noticeRv == null) {
        break missingId;
      }

      return new FragmentNoticeBinding((LinearLayout) rootView, noticeRefresh, noticeRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
