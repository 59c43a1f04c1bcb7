/*
 * Wraps the gift_recharge_entry layout and exposes its FrameLayout root both through getRoot and
 * as tvLiWuRecharge. Both inflate overloads go through bind, which checks for null and casts but
 * searches no children.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolio.mo.R;

public final class GiftRechargeEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the root itself, typed as FrameLayout; bind assigns the same object here and to
   * rootView.
   */
  @NonNull
  public final FrameLayout tvLiWuRecharge;

  private GiftRechargeEntryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout tvLiWuRecharge) {
    this.rootView = rootView;
    this.tvLiWuRecharge = tvLiWuRecharge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftRechargeEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits callers that attach getRoot() later; no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftRechargeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed here only shapes layout params. With attachToParent set to true, addView
    // below needs that parent to be non-null.
    View root = inflater.inflate(R.layout.gift_recharge_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftRechargeEntryBinding bind(@NonNull View rootView) {
    // Needed because casting null would succeed and leave both fields null; here the failure
    // carries the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout tvLiWuRecharge = (FrameLayout) rootView;

    return new GiftRechargeEntryBinding((FrameLayout) rootView, tvLiWuRecharge);
  }
}
