/*
 * Wraps the item_manager layout so its six child views are reached through typed fields instead of
 * repeated id lookups. Both inflate overloads build the layout and pass its root to bind. bind
 * finds each child by id and hands them, with the root cast to ConstraintLayout, to the private
 * constructor. A missing child ends binding with a NullPointerException.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.mo.view.RadiusImageView;

public final class ItemManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFang;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final RadiusImageView riv;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ItemManagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFang,
      @NonNull ImageView ivSex, @NonNull RadiusImageView riv, @NonNull TextView tvCancle,
      @NonNull TextView tvLevel, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivFang = ivFang;
    this.ivSex = ivSex;
    this.riv = riv;
    this.tvCancle = tvCancle;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent.
    // The parent still supplies layout params, and addView attaches the root afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out with id still set to the missing view. If iv_sex is absent, id
    // equals R.id.iv_sex and the later lookups never run.
    missingId: {
      id = R.id.iv_fang;
      ImageView ivFang = ViewBindings.findChildViewById(rootView, id);
      if (ivFang == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.riv;
      RadiusImageView riv = ViewBindings.findChildViewById(rootView, id);
      if (riv == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemManagerBinding((ConstraintLayout) rootView, ivFang, ivSex, riv, tvCancle,
          tvLevel, tvName);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
