/*
 * Holds typed references to the children of the item_topic_list layout, whose root is a
 * RelativeLayout. Both inflate overloads funnel into bind, which looks up each required child by
 * id and only then builds the holder, so every public field is set once the object exists.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ItemTopicListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvTopicHot;

  @NonNull
  public final TextView tvTopicName;

  private ItemTopicListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout llRight, @NonNull TextView tvTopicHot,
      @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.img = img;
    this.llRight = llRight;
    this.tvTopicHot = tvTopicHot;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the new root rather than the parent, while a
    // non-null parent still lends layout params; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order: if img_ exists but ll_right does not, id still holds
      // R.id.ll_right at the break, so the message names it and the text views are never searched.
      id = R.id.img_;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tv_topic_hot;
      TextView tvTopicHot = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicHot == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, only after all four
      // lookups succeed.
      return new ItemTopicListBinding((RelativeLayout) rootView, img, llRight, tvTopicHot,
          tvTopicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
