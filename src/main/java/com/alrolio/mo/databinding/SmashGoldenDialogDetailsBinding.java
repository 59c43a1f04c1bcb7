/*
 * Binds the smash_golden_dialog_details layout: a FrameLayout root holding an ImageView, a
 * TextView, a ViewPager and a SlidingTabLayout from the com.flyco.tablayout library. inflate
 * builds the tree, and bind checks the four IDs in order, throwing on the first one absent. Only
 * then does the private constructor store them. Nothing here links the tab layout to the pager or
 * fills either one; that is left to callers.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.alrolio.mo.R;

public final class SmashGoldenDialogDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dialogCloseIv;

  @NonNull
  public final TextView goldPaiBangTv;

  @NonNull
  public final ViewPager goldVp;

  @NonNull
  public final SlidingTabLayout goldenTab;

  private SmashGoldenDialogDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dialogCloseIv, @NonNull TextView goldPaiBangTv,
      @NonNull ViewPager goldVp, @NonNull SlidingTabLayout goldenTab) {
    this.rootView = rootView;
    this.dialogCloseIv = dialogCloseIv;
    this.goldPaiBangTv = goldPaiBangTv;
    this.goldVp = goldVp;
    this.goldenTab = goldenTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmashGoldenDialogDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmashGoldenDialogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies LayoutParams here. attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.smash_golden_dialog_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmashGoldenDialogDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_close_iv;
      ImageView dialogCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseIv == null) {
        break missingId;
      }

      id = R.id.gold_pai_bang_tv;
      TextView goldPaiBangTv = ViewBindings.findChildViewById(rootView, id);
      if (goldPaiBangTv == null) {
        break missingId;
      }

      // The view under gold_vp must be an androidx.viewpager.widget.ViewPager or a subclass, or
      // the assignment throws ClassCastException.
      id = R.id.gold_vp;
      ViewPager goldVp = ViewBindings.findChildViewById(rootView, id);
      if (goldVp == null) {
        break missingId;
      }

      id = R.id.golden_tab;
      SlidingTabLayout goldenTab = ViewBindings.findChildViewById(rootView, id);
      if (goldenTab == null) {
        break missingId;
      }

      return new SmashGoldenDialogDetailsBinding((FrameLayout) rootView, dialogCloseIv,
          goldPaiBangTv, goldVp, goldenTab);
    }
    // On a break, id still holds the first missing ID, and its resource name goes into the
    // message. For example, it is R.id.gold_vp if only the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
