/*
 * Inflates the fragment_vp_home layout and holds typed references to five of its views, so callers
 * avoid repeated id lookups. Callers start from either inflate overload, which inflates the layout
 * and passes the root to bind, or call bind directly on a root that is already inflated. bind
 * looks up each child by id in a fixed order and builds the instance only when all five are found.
 * Otherwise it throws a NullPointerException naming the first id it could not find. The root must
 * be a FrameLayout, because bind casts it.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

public final class FragmentVpHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout activityTitleView;

  @NonNull
  public final RecyclerView recycleActivity;

  @NonNull
  public final RecyclerView recycleBanner;

  @NonNull
  public final RecyclerView soundRv;

  @NonNull
  public final SmartRefreshLayout soundSmart;

  /**
   * Private, so bind is the only place that creates an instance, and it passes only views it has
   * already checked for null.
   */
  private FragmentVpHomeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout activityTitleView, @NonNull RecyclerView recycleActivity,
      @NonNull RecyclerView recycleBanner, @NonNull RecyclerView soundRv,
      @NonNull SmartRefreshLayout soundSmart) {
    this.rootView = rootView;
    this.activityTitleView = activityTitleView;
    this.recycleActivity = recycleActivity;
    this.recycleBanner = recycleBanner;
    this.soundRv = soundRv;
    this.soundSmart = soundSmart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent is used only to build the root's
    // layout params and attaching is left to the flag. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_vp_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break skips the constructor call and falls through to the throw, with id still holding the
    // last id tried. For example, if recycle_banner is absent, the two views before it were found
    // and sound_rv and sound_smart are never looked up.
    missingId: {
      id = R.id.activity_title_view;
      LinearLayout activityTitleView = ViewBindings.findChildViewById(rootView, id);
      if (activityTitleView == null) {
        break missingId;
      }

      id = R.id.recycle_activity;
      RecyclerView recycleActivity = ViewBindings.findChildViewById(rootView, id);
      if (recycleActivity == null) {
        break missingId;
      }

      id = R.id.recycle_banner;
      RecyclerView recycleBanner = ViewBindings.findChildViewById(rootView, id);
      if (recycleBanner == null) {
        break missingId;
      }

      id = R.id.sound_rv;
      RecyclerView soundRv = ViewBindings.findChildViewById(rootView, id);
      if (soundRv == null) {
        break missingId;
      }

      id = R.id.sound_smart;
      SmartRefreshLayout soundSmart = ViewBindings.findChildViewById(rootView, id);
      if (soundSmart == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when all five
      // views are found.
      return new FragmentVpHomeBinding((FrameLayout) rootView, activityTitleView, recycleActivity,
          recycleBanner, soundRv, soundSmart);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
