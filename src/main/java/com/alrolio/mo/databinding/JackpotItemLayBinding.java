/*
 * Holds typed references to one image and two text views in the jackpot_item_lay layout, whose
 * root is a FrameLayout. Both inflate overloads pass the fresh view to bind, which looks up the
 * three children by id and throws naming the first one it cannot find.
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

public final class JackpotItemLayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView jackpotItemIv;

  @NonNull
  public final TextView jackpotItemTv1;

  @NonNull
  public final TextView jackpotItemTv2;

  private JackpotItemLayBinding(@NonNull FrameLayout rootView, @NonNull ImageView jackpotItemIv,
      @NonNull TextView jackpotItemTv1, @NonNull TextView jackpotItemTv2) {
    this.rootView = rootView;
    this.jackpotItemIv = jackpotItemIv;
    this.jackpotItemTv1 = jackpotItemTv1;
    this.jackpotItemTv2 = jackpotItemTv2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JackpotItemLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JackpotItemLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item root, not parent, while parent supplies layout params;
    // the manual addView needs parent non-null.
    View root = inflater.inflate(R.layout.jackpot_item_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JackpotItemLayBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // Example: with jackpot_item_iv and jackpot_item_tv1 present but jackpot_item_tv2 absent,
      // the third break leaves id at R.id.jackpot_item_tv2 for the message.
      id = R.id.jackpot_item_iv;
      ImageView jackpotItemIv = ViewBindings.findChildViewById(rootView, id);
      if (jackpotItemIv == null) {
        break missingId;
      }

      id = R.id.jackpot_item_tv1;
      TextView jackpotItemTv1 = ViewBindings.findChildViewById(rootView, id);
      if (jackpotItemTv1 == null) {
        break missingId;
      }

      id = R.id.jackpot_item_tv2;
      TextView jackpotItemTv2 = ViewBindings.findChildViewById(rootView, id);
      if (jackpotItemTv2 == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout throws ClassCastException here, after the three
      // lookups.
      return new JackpotItemLayBinding((FrameLayout) rootView, jackpotItemIv, jackpotItemTv1,
          jackpotItemTv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
