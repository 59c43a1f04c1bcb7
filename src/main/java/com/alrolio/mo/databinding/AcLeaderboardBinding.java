/*
 * Wraps the ac_leaderboard layout: a ConstraintLayout root holding a close image, three linear
 * layouts, a MagicIndicator tab strip and a ViewPager. inflate turns the layout resource into a
 * view tree and passes it to bind, and bind can also be called on its own with an existing tree.
 * Lookups run in field order, and the first missing view ends the search with an exception naming
 * it, so a returned binding has every field set.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alrolio.mo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class AcLeaderboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFinish;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTt;

  /**
   * Indicator view from the MagicIndicator library. This class only stores the reference and does
   * not link it to viewpager.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewpager;

  private AcLeaderboardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgFinish,
      @NonNull LinearLayout llBg, @NonNull LinearLayout llTitle, @NonNull LinearLayout llTt,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.imgFinish = imgFinish;
    this.llBg = llBg;
    this.llTitle = llTitle;
    this.llTt = llTt;
    this.magicIndicator = magicIndicator;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attaching is held back. The root is
    // added by hand when attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.ac_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLeaderboardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step sets id before its lookup, and a null result breaks to the throw with id still
    // naming that view. For example, a layout without magic_indicator gets past the four earlier
    // lookups and then fails with magic_indicator's resource name.
    missingId: {
      id = R.id.img_finish;
      ImageView imgFinish = ViewBindings.findChildViewById(rootView, id);
      if (imgFinish == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_tt;
      LinearLayout llTt = ViewBindings.findChildViewById(rootView, id);
      if (llTt == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new AcLeaderboardBinding((ConstraintLayout) rootView, imgFinish, llBg, llTitle, llTt,
          magicIndicator, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
