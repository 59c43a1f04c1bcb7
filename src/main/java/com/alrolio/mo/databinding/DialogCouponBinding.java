/*
 * Binds the dialog_coupon layout's four TextViews to typed final fields under a LinearLayout root.
 * inflate builds the tree and delegates to bind. bind checks tv_num, tv_reach, tv_term and tv_use
 * in that order and returns a binding only if all are present. The first absent id instead becomes
 * the message of a thrown NullPointerException.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

/**
 * 优惠券使用弹窗
 */
public final class DialogCouponBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root to LinearLayout without checking.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvReach;

  @NonNull
  public final TextView tvTerm;

  @NonNull
  public final TextView tvUse;

  /**
   * Private, so the only instances are those bind returns after every lookup has succeeded.
   */
  private DialogCouponBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNum,
                              @NonNull TextView tvReach, @NonNull TextView tvTerm,
                              @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.tvNum = tvNum;
    this.tvReach = tvReach;
    this.tvTerm = tvTerm;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent. The parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.dialog_coupon, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return, and id then names the view that was not
    // found.
    missingId: {
      // Ordering matters for the message: if tv_num and tv_use were both missing, only tv_num
      // would be named.
      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_reach;
      TextView tvReach = ViewBindings.findChildViewById(rootView, id);
      if (tvReach == null) {
        break missingId;
      }

      id = R.id.tv_term;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      return new DialogCouponBinding((LinearLayout) rootView, tvNum, tvReach, tvTerm, tvUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
