/*
 * Binds the item_lookinner layout, a LinearLayout root holding a FrameLayout, a play image, a
 * RoundImageView and three text views. inflate loads the layout and passes its root to bind, which
 * checks the six children one by one in a fixed order. It stops at the first missing one with a
 * NullPointerException naming it. When all resolve, the binding holds them as final public fields.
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
import com.alrolio.mo.view.RoundImageView;

public final class ItemLookinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RoundImageView ivRiv;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvTitle;

  private ItemLookinnerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fl,
      @NonNull ImageView ivPlay, @NonNull RoundImageView ivRiv, @NonNull TextView tvDesc,
      @NonNull TextView tvLive, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fl = fl;
    this.ivPlay = ivPlay;
    this.ivRiv = ivRiv;
    this.tvDesc = tvDesc;
    this.tvLive = tvLive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLookinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no parent layout params and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLookinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lookinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLookinnerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Ids are searched through the root's subtree, so a child such as iv_play is found whether or
    // not it sits inside fl. Only its presence and type matter, since each assignment casts the
    // found view.
    missingId: {
      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_riv;
      RoundImageView ivRiv = ViewBindings.findChildViewById(rootView, id);
      if (ivRiv == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemLookinnerBinding((LinearLayout) rootView, fl, ivPlay, ivRiv, tvDesc, tvLive,
          tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // tv_live yields a message ending in the package-qualified id/tv_live name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
