/*
 * Binds the item_gift_box_child_preview layout, rooted in a LinearLayout, to a holder exposing two
 * ImageViews and one TextView. The inflate overloads create the view tree and delegate to bind.
 * bind requires all three children and fails fast on the first absent one.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ItemGiftBoxChildPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGiftBoxChild;

  @NonNull
  public final ImageView ivGiftBoxChildDiamond;

  @NonNull
  public final TextView tvGiftBoxChildGl;

  private ItemGiftBoxChildPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGiftBoxChild, @NonNull ImageView ivGiftBoxChildDiamond,
      @NonNull TextView tvGiftBoxChildGl) {
    this.rootView = rootView;
    this.ivGiftBoxChild = ivGiftBoxChild;
    this.ivGiftBoxChildDiamond = ivGiftBoxChildDiamond;
    this.tvGiftBoxChildGl = tvGiftBoxChildGl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. The caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static ItemGiftBoxChildPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftBoxChildPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_box_child_preview, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftBoxChildPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_gift_box_child, iv_gift_box_child_diamond, tv_gift_box_child_gl.
    // The break carries whichever id failed first down to the throw.
    missingId: {
      id = R.id.iv_gift_box_child;
      ImageView ivGiftBoxChild = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBoxChild == null) {
        break missingId;
      }

      id = R.id.iv_gift_box_child_diamond;
      ImageView ivGiftBoxChildDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBoxChildDiamond == null) {
        break missingId;
      }

      id = R.id.tv_gift_box_child_gl;
      TextView tvGiftBoxChildGl = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftBoxChildGl == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ItemGiftBoxChildPreviewBinding((LinearLayout) rootView, ivGiftBoxChild,
          ivGiftBoxChildDiamond, tvGiftBoxChildGl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
