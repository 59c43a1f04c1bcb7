/*
 * Holds typed references to five required children of the layout_liver_opeating layout under a
 * LinearLayout root: a plain View, an ImageView and three LinearLayouts. Inflation and external
 * binding both go through bind, which searches each id in a fixed order and builds the holder only
 * when all five are found, otherwise throwing with the first absent id.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class LayoutLiverOpeatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any view class under dissmiss_view.
   */
  @NonNull
  public final View dissmissView;

  @NonNull
  public final ImageView ivChangeyin;

  @NonNull
  public final LinearLayout llFenxiang;

  @NonNull
  public final LinearLayout llLikai;

  @NonNull
  public final LinearLayout llShengyin;

  private LayoutLiverOpeatingBinding(@NonNull LinearLayout rootView, @NonNull View dissmissView,
      @NonNull ImageView ivChangeyin, @NonNull LinearLayout llFenxiang,
      @NonNull LinearLayout llLikai, @NonNull LinearLayout llShengyin) {
    this.rootView = rootView;
    this.dissmissView = dissmissView;
    this.ivChangeyin = ivChangeyin;
    this.llFenxiang = llFenxiang;
    this.llLikai = llLikai;
    this.llShengyin = llShengyin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiverOpeatingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiverOpeatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the layout root, not parent; attaching is then
    // done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_liver_opeating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiverOpeatingBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // If dissmiss_view and iv_changeyin are found but ll_fenxiang is not, the break leaves id at
      // R.id.ll_fenxiang, so the message names it and ll_likai and ll_shengyin are skipped.
      id = R.id.dissmiss_view;
      View dissmissView = ViewBindings.findChildViewById(rootView, id);
      if (dissmissView == null) {
        break missingId;
      }

      id = R.id.iv_changeyin;
      ImageView ivChangeyin = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeyin == null) {
        break missingId;
      }

      id = R.id.ll_fenxiang;
      LinearLayout llFenxiang = ViewBindings.findChildViewById(rootView, id);
      if (llFenxiang == null) {
        break missingId;
      }

      id = R.id.ll_likai;
      LinearLayout llLikai = ViewBindings.findChildViewById(rootView, id);
      if (llLikai == null) {
        break missingId;
      }

      id = R.id.ll_shengyin;
      LinearLayout llShengyin = ViewBindings.findChildViewById(rootView, id);
      if (llShengyin == null) {
        break missingId;
      }

      // The root cast happens after all five lookups; a root that is not a LinearLayout throws
      // ClassCastException.
      return new LayoutLiverOpeatingBinding((LinearLayout) rootView, dissmissView, ivChangeyin,
          llFenxiang, llLikai, llShengyin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
