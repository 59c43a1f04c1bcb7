/*
 * Binds the fragment_smash_gold layout: a FrameLayout root with a nested FrameLayout, seven
 * TextViews and four ImageViews, each kept as a public final field. inflate builds the view tree
 * and passes it to bind, which looks up the twelve child views one by one in a fixed order. The
 * binding is constructed only when all twelve are found. The first missing ID ends the search, so
 * a layout lacking several of them reports only the earliest in that order. Callers get the tree
 * through getRoot and reach the children directly through the fields.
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

import com.alrolio.mo.R;

public final class FragmentSmashGoldBinding implements ViewBinding {
  /**
   * rootView is the layout's top-level view and is exposed only through getRoot; flContent is a
   * separate field filled from the fl_content lookup.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TextView goldJinBiTv;

  @NonNull
  public final TextView lianKai;

  @NonNull
  public final TextView openCusTv;

  @NonNull
  public final TextView openOneTv;

  @NonNull
  public final TextView openTenTv;

  @NonNull
  public final TextView openThousandTv;

  @NonNull
  public final TextView smashGoldCz;

  @NonNull
  public final ImageView smashGoldGif;

  @NonNull
  public final ImageView smashGoldGif1;

  @NonNull
  public final ImageView smashGoldStart;

  @NonNull
  public final ImageView smashHelpIv;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null,
   * in the same order as these parameters.
   */
  private FragmentSmashGoldBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
      @NonNull TextView goldJinBiTv, @NonNull TextView lianKai, @NonNull TextView openCusTv,
      @NonNull TextView openOneTv, @NonNull TextView openTenTv, @NonNull TextView openThousandTv,
      @NonNull TextView smashGoldCz, @NonNull ImageView smashGoldGif,
      @NonNull ImageView smashGoldGif1, @NonNull ImageView smashGoldStart,
      @NonNull ImageView smashHelpIv) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.goldJinBiTv = goldJinBiTv;
    this.lianKai = lianKai;
    this.openCusTv = openCusTv;
    this.openOneTv = openOneTv;
    this.openTenTv = openTenTv;
    this.openThousandTv = openThousandTv;
    this.smashGoldCz = smashGoldCz;
    this.smashGoldGif = smashGoldGif;
    this.smashGoldGif1 = smashGoldGif1;
    this.smashGoldStart = smashGoldStart;
    this.smashHelpIv = smashHelpIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmashGoldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmashGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, since with attach set it would return the parent rather
    // than the layout root that bind needs. addView does the attaching, and throws
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_smash_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmashGoldBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID of the view that was not found.
    int id;
    // Each step sets id before its lookup, so breaking out of the block carries the ID that
    // failed. Example: if every view is present except smash_gold_start, the first ten lookups
    // pass, id is R.id.smash_gold_start at the break, and smash_help_iv is never searched.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.gold_jin_bi_tv;
      TextView goldJinBiTv = ViewBindings.findChildViewById(rootView, id);
      if (goldJinBiTv == null) {
        break missingId;
      }

      id = R.id.lian_kai;
      TextView lianKai = ViewBindings.findChildViewById(rootView, id);
      if (lianKai == null) {
        break missingId;
      }

      id = R.id.open_cus_tv;
      TextView openCusTv = ViewBindings.findChildViewById(rootView, id);
      if (openCusTv == null) {
        break missingId;
      }

      id = R.id.open_one_tv;
      TextView openOneTv = ViewBindings.findChildViewById(rootView, id);
      if (openOneTv == null) {
        break missingId;
      }

      id = R.id.open_ten_tv;
      TextView openTenTv = ViewBindings.findChildViewById(rootView, id);
      if (openTenTv == null) {
        break missingId;
      }

      id = R.id.open_thousand_tv;
      TextView openThousandTv = ViewBindings.findChildViewById(rootView, id);
      if (openThousandTv == null) {
        break missingId;
      }

      id = R.id.smash_gold_cz;
      TextView smashGoldCz = ViewBindings.findChildViewById(rootView, id);
      if (smashGoldCz == null) {
        break missingId;
      }

      id = R.id.smash_gold_gif;
      ImageView smashGoldGif = ViewBindings.findChildViewById(rootView, id);
      if (smashGoldGif == null) {
        break missingId;
      }

      id = R.id.smash_gold_gif1;
      ImageView smashGoldGif1 = ViewBindings.findChildViewById(rootView, id);
      if (smashGoldGif1 == null) {
        break missingId;
      }

      id = R.id.smash_gold_start;
      ImageView smashGoldStart = ViewBindings.findChildViewById(rootView, id);
      if (smashGoldStart == null) {
        break missingId;
      }

      id = R.id.smash_help_iv;
      ImageView smashHelpIv = ViewBindings.findChildViewById(rootView, id);
      if (smashHelpIv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views; the cast requires the layout
      // root to be a FrameLayout and throws ClassCastException otherwise.
      return new FragmentSmashGoldBinding((FrameLayout) rootView, flContent, goldJinBiTv, lianKai,
          openCusTv, openOneTv, openTenTv, openThousandTv, smashGoldCz, smashGoldGif,
          smashGoldGif1, smashGoldStart, smashHelpIv);
    }
    // getResourceName yields the full name in package:type/entry form, e.g.
    // com.alrolio.mo:id/smash_help_iv, so the error names the view, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
