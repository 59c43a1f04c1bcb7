/*
 * Binds layout_rank, exposing the root LinearLayout (also as llBg), a TabLayout and a ViewPager.
 * inflate creates the tree detached or attached and passes the root to bind. bind casts the root,
 * then looks up tb and vp, and throws a NullPointerException naming the first one absent.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alrolio.mo.R;

public final class LayoutRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TabLayout tb;

  @NonNull
  public final ViewPager vp;

  private LayoutRankBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBg,
      @NonNull TabLayout tb, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.tb = tb;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The addView below attaches
    // when asked and throws if parent is null.
    View root = inflater.inflate(R.layout.layout_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // llBg is the root itself, so this cast runs first. A non-LinearLayout root fails with
      // ClassCastException before either child id is checked.
      LinearLayout llBg = (LinearLayout) rootView;

      id = R.id.tb;
      TabLayout tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // llBg and rootView are the same object here, so getRoot and llBg return one view.
      return new LayoutRankBinding((LinearLayout) rootView, llBg, tb, vp);
    }
    // Reached only after a break, when id holds tb's or vp's id, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
