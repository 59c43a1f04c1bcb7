/*
 * Gives typed access to the three child views of the item_tip_off_lay layout, under a LinearLayout
 * root. Both inflate overloads create the tree and pass it to bind. bind finds tipOffItem1Iv,
 * tipOffItem1Tv and tipOffV in that order and throws on the first id missing, so a constructed
 * binding holds all three.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ItemTipOffLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tipOffItem1Iv;

  @NonNull
  public final TextView tipOffItem1Tv;

  @NonNull
  public final FrameLayout tipOffV;

  private ItemTipOffLayBinding(@NonNull LinearLayout rootView, @NonNull ImageView tipOffItem1Iv,
      @NonNull TextView tipOffItem1Tv, @NonNull FrameLayout tipOffV) {
    this.rootView = rootView;
    this.tipOffItem1Iv = tipOffItem1Iv;
    this.tipOffItem1Tv = tipOffItem1Tv;
    this.tipOffV = tipOffV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipOffLayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are generated from the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipOffLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives correct LayoutParams. Adding the view manually below keeps the
    // returned view the layout root.
    View root = inflater.inflate(R.layout.item_tip_off_lay, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipOffLayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labelled block skips construction. id then still holds the value
    // assigned just before the failed lookup.
    missingId: {
      id = R.id.tip_off_item_1_iv;
      ImageView tipOffItem1Iv = ViewBindings.findChildViewById(rootView, id);
      if (tipOffItem1Iv == null) {
        break missingId;
      }

      id = R.id.tip_off_item_1_tv;
      TextView tipOffItem1Tv = ViewBindings.findChildViewById(rootView, id);
      if (tipOffItem1Tv == null) {
        break missingId;
      }

      id = R.id.tip_off_v;
      FrameLayout tipOffV = ViewBindings.findChildViewById(rootView, id);
      if (tipOffV == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root has a different class.
      return new ItemTipOffLayBinding((LinearLayout) rootView, tipOffItem1Iv, tipOffItem1Tv,
          tipOffV);
    }
    // Example: if both item views exist but tip_off_v does not, id is R.id.tip_off_v and the
    // message names tip_off_v.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
