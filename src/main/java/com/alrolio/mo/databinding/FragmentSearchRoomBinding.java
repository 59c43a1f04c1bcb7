/*
 * Binds the fragment_search_room layout, which holds a RecyclerView and a SmartRefreshLayout
 * beneath a FrameLayout root. Each inflate overload ends in bind, which finds search_room_rv and
 * then search_smart by ID. The binding exists only if both are present, so its fields are never
 * null.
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

public final class FragmentSearchRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView searchRoomRv;

  @NonNull
  public final SmartRefreshLayout searchSmart;

  private FragmentSearchRoomBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView searchRoomRv, @NonNull SmartRefreshLayout searchSmart) {
    this.rootView = rootView;
    this.searchRoomRv = searchRoomRv;
    this.searchSmart = searchSmart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params; the caller adds getRoot() where
    // it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because attaching through it would return the parent instead of
    // this layout's root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_search_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchRoomBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.search_room_rv;
      RecyclerView searchRoomRv = ViewBindings.findChildViewById(rootView, id);
      if (searchRoomRv == null) {
        break missingId;
      }

      id = R.id.search_smart;
      SmartRefreshLayout searchSmart = ViewBindings.findChildViewById(rootView, id);
      if (searchSmart == null) {
        break missingId;
      }

      // Both lookups succeeded here; the cast requires the root element to be a FrameLayout.
      return new FragmentSearchRoomBinding((FrameLayout) rootView, searchRoomRv, searchSmart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
