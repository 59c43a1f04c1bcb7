/*
 * Binds the my_item_package_gift layout, a FrameLayout root holding a ConstraintLayout and four
 * views: a count text, an image, a name text and a price text. inflate creates the tree and bind
 * resolves all five children before constructing the holder. bind uses a labeled block so that all
 * failure paths share one exception at the end.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class MyItemPackageGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView packItemNumTv;

  @NonNull
  public final ImageView packIv;

  @NonNull
  public final TextView packNameTv;

  @NonNull
  public final TextView packPriceTv;

  /**
   * A ConstraintLayout looked up by id beneath the FrameLayout root. It is a separate object from
   * rootView, which is not itself searched for this id.
   */
  @NonNull
  public final ConstraintLayout vParentPack;

  private MyItemPackageGiftBinding(@NonNull FrameLayout rootView,
      @NonNull TextView packItemNumTv, @NonNull ImageView packIv, @NonNull TextView packNameTv,
      @NonNull TextView packPriceTv, @NonNull ConstraintLayout vParentPack) {
    this.rootView = rootView;
    this.packItemNumTv = packItemNumTv;
    this.packIv = packIv;
    this.packNameTv = packNameTv;
    this.packPriceTv = packPriceTv;
    this.vParentPack = vParentPack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyItemPackageGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Because false is passed to the inflater, parent only affects layout params. With
   * attachToParent true, parent must be non-null or addView throws.
   */
  @NonNull
  public static MyItemPackageGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_item_package_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyItemPackageGiftBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error below.
    int id;
    // Every successful path ends in the return inside the block. Control therefore reaches the
    // lines after the block only through a break, and id then holds the id that failed.
    missingId: {
      id = R.id.pack_item_num_tv;
      TextView packItemNumTv = ViewBindings.findChildViewById(rootView, id);
      if (packItemNumTv == null) {
        break missingId;
      }

      id = R.id.pack_iv;
      ImageView packIv = ViewBindings.findChildViewById(rootView, id);
      if (packIv == null) {
        break missingId;
      }

      id = R.id.pack_name_tv;
      TextView packNameTv = ViewBindings.findChildViewById(rootView, id);
      if (packNameTv == null) {
        break missingId;
      }

      id = R.id.pack_price_tv;
      TextView packPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (packPriceTv == null) {
        break missingId;
      }

      id = R.id.v_parent_pack;
      ConstraintLayout vParentPack = ViewBindings.findChildViewById(rootView, id);
      if (vParentPack == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's top element is
      // another type.
      return new MyItemPackageGiftBinding((FrameLayout) rootView, packItemNumTv, packIv,
          packNameTv, packPriceTv, vParentPack);
    }
    // getResourceName turns the numeric id into its qualified name in package:id/name form, so a
    // missing pack_iv is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
