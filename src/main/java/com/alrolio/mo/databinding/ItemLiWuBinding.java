/*
 * Binds a gift item, a LinearLayout root holding an image, an inner LinearLayout and three text
 * views, to named fields. bind looks up the five children in order (ivLiWu, llLiWu, tvGiftAttr,
 * tvLiWu, tvLiWuName). It stops at the first one that is absent and throws with that child's
 * resource name. Only when all five exist does it build the binding. inflate supplies bind with a
 * freshly inflated item.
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

public final class ItemLiWuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLiWu;

  /**
   * An inner container, distinct from the root returned by getRoot. Both are LinearLayouts, so
   * changes meant for one can easily be applied to the other.
   */
  @NonNull
  public final LinearLayout llLiWu;

  @NonNull
  public final TextView tvGiftAttr;

  @NonNull
  public final TextView tvLiWu;

  @NonNull
  public final TextView tvLiWuName;

  private ItemLiWuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLiWu,
      @NonNull LinearLayout llLiWu, @NonNull TextView tvGiftAttr, @NonNull TextView tvLiWu,
      @NonNull TextView tvLiWuName) {
    this.rootView = rootView;
    this.ivLiWu = ivLiWu;
    this.llLiWu = llLiWu;
    this.tvGiftAttr = tvGiftAttr;
    this.tvLiWu = tvLiWu;
    this.tvLiWuName = tvLiWuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiWuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiWuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done after inflation, so the returned root is the item and not the parent. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_li_wu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiWuBinding bind(@NonNull View rootView) {
    // Example: if tv_gift_attr is absent, the image and inner layout are found first. The block
    // then exits with id left at tv_gift_attr, and the exception names that id, not the two later
    // ones.
    int id;
    missingId: {
      id = R.id.iv_li_wu;
      ImageView ivLiWu = ViewBindings.findChildViewById(rootView, id);
      if (ivLiWu == null) {
        break missingId;
      }

      id = R.id.ll_li_wu;
      LinearLayout llLiWu = ViewBindings.findChildViewById(rootView, id);
      if (llLiWu == null) {
        break missingId;
      }

      id = R.id.tv_gift_attr;
      TextView tvGiftAttr = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftAttr == null) {
        break missingId;
      }

      id = R.id.tv_li_wu;
      TextView tvLiWu = ViewBindings.findChildViewById(rootView, id);
      if (tvLiWu == null) {
        break missingId;
      }

      id = R.id.tv_li_wu_name;
      TextView tvLiWuName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiWuName == null) {
        break missingId;
      }

      // Built only after every lookup returned non-null. The cast assumes the item's root is a
      // LinearLayout.
      return new ItemLiWuBinding((LinearLayout) rootView, ivLiWu, llLiWu, tvGiftAttr, tvLiWu,
          tvLiWuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
