/*
 * Inflates or wraps the ac_authenticate layout and holds typed references to its three image
 * views, two linear layouts and one text view under a FrameLayout root. Callers either call
 * inflate, which builds the view tree from the layout resource and hands it to bind, or call bind
 * directly on a tree they already have. bind looks up each view by id in a fixed order and either
 * returns a fully populated instance or throws, so a constructed instance never has a null field.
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

public final class AcAuthenticateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  @NonNull
  public final LinearLayout llHoldIdImage;

  @NonNull
  public final LinearLayout llHoldIdLabel;

  @NonNull
  public final TextView tvComm;

  /**
   * Private, so bind is the only path to an instance, and only after every lookup has succeeded.
   */
  private AcAuthenticateBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage1,
      @NonNull ImageView ivImage2, @NonNull ImageView ivImage3,
      @NonNull LinearLayout llHoldIdImage, @NonNull LinearLayout llHoldIdLabel,
      @NonNull TextView tvComm) {
    this.rootView = rootView;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.llHoldIdImage = llHoldIdImage;
    this.llHoldIdLabel = llHoldIdLabel;
    this.tvComm = tvComm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcAuthenticateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcAuthenticateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so that the root's layout params are resolved
    // against it. Attaching is done by hand below, and if attachToParent is true while parent is
    // null, the call fails at addView.
    View root = inflater.inflate(R.layout.ac_authenticate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcAuthenticateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Because id is set before each lookup, a break leaves it naming the view that failed. For
    // example, if iv_image2 is absent, iv_image1 is found and then dropped, and the message
    // reports iv_image2.
    missingId: {
      id = R.id.iv_image1;
      ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.iv_image2;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.iv_image3;
      ImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage3 == null) {
        break missingId;
      }

      id = R.id.ll_hold_id_image;
      LinearLayout llHoldIdImage = ViewBindings.findChildViewById(rootView, id);
      if (llHoldIdImage == null) {
        break missingId;
      }

      id = R.id.ll_hold_id_label;
      LinearLayout llHoldIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (llHoldIdLabel == null) {
        break missingId;
      }

      id = R.id.tv_comm;
      TextView tvComm = ViewBindings.findChildViewById(rootView, id);
      if (tvComm == null) {
        break missingId;
      }

      // Needs a FrameLayout root; any other root type throws ClassCastException.
      return new AcAuthenticateBinding((FrameLayout) rootView, ivImage1, ivImage2, ivImage3,
          llHoldIdImage, llHoldIdLabel, tvComm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
