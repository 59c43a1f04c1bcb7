/*
 * Binds the pop_room_rank_lay layout: a FrameLayout root holding a close ImageView, a
 * SlidingTabLayout and a ViewPager. inflate builds the tree and delegates to bind. bind finds the
 * three views in a fixed order (close icon, tabs, pager) and stops at the first one that is
 * absent.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.alrolio.mo.R;

public final class PopRoomRankLayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dialogCloseIv;

  @NonNull
  public final SlidingTabLayout popRoomTab;

  @NonNull
  public final ViewPager popRoomVp;

  private PopRoomRankLayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dialogCloseIv, @NonNull SlidingTabLayout popRoomTab,
      @NonNull ViewPager popRoomVp) {
    this.rootView = rootView;
    this.dialogCloseIv = dialogCloseIv;
    this.popRoomTab = popRoomTab;
    this.popRoomVp = popRoomVp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRoomRankLayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached and without LayoutParams derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRoomRankLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false for attaching so that it returns the layout's own root rather
    // than the parent, which is what bind must receive. The root is added to the parent afterwards
    // if requested.
    View root = inflater.inflate(R.layout.pop_room_rank_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRoomRankLayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If several views are absent, only the first in this order (dialog_close_iv, pop_room_tab,
    // pop_room_vp) is reported.
    missingId: {
      id = R.id.dialog_close_iv;
      ImageView dialogCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseIv == null) {
        break missingId;
      }

      id = R.id.pop_room_tab;
      SlidingTabLayout popRoomTab = ViewBindings.findChildViewById(rootView, id);
      if (popRoomTab == null) {
        break missingId;
      }

      id = R.id.pop_room_vp;
      ViewPager popRoomVp = ViewBindings.findChildViewById(rootView, id);
      if (popRoomVp == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException for a view that is not a FrameLayout.
      return new PopRoomRankLayBinding((FrameLayout) rootView, dialogCloseIv, popRoomTab,
          popRoomVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
