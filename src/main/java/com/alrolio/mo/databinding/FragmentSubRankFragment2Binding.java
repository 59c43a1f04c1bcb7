/*
 * Binds the fragment_sub_rank_fragment2 layout, rooted in a FrameLayout, to the view with id
 * recyclve and a SmartRefreshLayout with id smart_refresh. inflate builds the tree and hands its
 * root to bind. bind finds both ids below the root or throws, so the private constructor only ever
 * receives non-null views.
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

public final class FragmentSubRankFragment2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclve;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentSubRankFragment2Binding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclve, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.recyclve = recyclve;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubRankFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubRankFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false. The addView below attaches at
    // most once and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sub_rank_fragment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubRankFragment2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recyclve;
      RecyclerView recyclve = ViewBindings.findChildViewById(rootView, id);
      if (recyclve == null) {
        break missingId;
      }

      // Id smart_refresh maps to field smartRefresh. If recyclve was already missing, this lookup
      // never runs and the error names recyclve.
      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // Root must be a FrameLayout; a root of another class passes the lookups and then fails this
      // cast with ClassCastException.
      return new FragmentSubRankFragment2Binding((FrameLayout) rootView, recyclve, smartRefresh);
    }
    // getResourceName turns id into package:type/entry text, so a missing smart_refresh gives a
    // message ending in :id/smart_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
