/*
 * Binds the lucky gift box prize item, a LinearLayout root with one image and three labels for
 * money, name and rate. Both inflate overloads end in bind, which locates the four children in
 * turn. It either returns a binding with all of them or throws naming the first missing id;
 * getRoot then gives back the root for the caller to place.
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

public final class ItemLuckyGiftBoxPrizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLuckyPrizeImage;

  @NonNull
  public final TextView tvLuckyPrizeMoney;

  @NonNull
  public final TextView tvLuckyPrizeName;

  @NonNull
  public final TextView tvLuckyPrizeRate;

  /**
   * Private, so only bind creates instances, and only after every argument passed its null check.
   */
  private ItemLuckyGiftBoxPrizeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLuckyPrizeImage, @NonNull TextView tvLuckyPrizeMoney,
      @NonNull TextView tvLuckyPrizeName, @NonNull TextView tvLuckyPrizeRate) {
    this.rootView = rootView;
    this.ivLuckyPrizeImage = ivLuckyPrizeImage;
    this.tvLuckyPrizeMoney = tvLuckyPrizeMoney;
    this.tvLuckyPrizeName = tvLuckyPrizeName;
    this.tvLuckyPrizeRate = tvLuckyPrizeRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuckyGiftBoxPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLuckyGiftBoxPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take its layout params from it while staying detached.
    // Attaching happens only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_lucky_gift_box_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLuckyGiftBoxPrizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_lucky_prize_image;
      ImageView ivLuckyPrizeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLuckyPrizeImage == null) {
        break missingId;
      }

      // id is updated before each lookup, so when the money label is missing the message names
      // tv_lucky_prize_money even though the image was already found.
      id = R.id.tv_lucky_prize_money;
      TextView tvLuckyPrizeMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyPrizeMoney == null) {
        break missingId;
      }

      id = R.id.tv_lucky_prize_name;
      TextView tvLuckyPrizeName = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyPrizeName == null) {
        break missingId;
      }

      id = R.id.tv_lucky_prize_rate;
      TextView tvLuckyPrizeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyPrizeRate == null) {
        break missingId;
      }

      return new ItemLuckyGiftBoxPrizeBinding((LinearLayout) rootView, ivLuckyPrizeImage,
          tvLuckyPrizeMoney, tvLuckyPrizeName, tvLuckyPrizeRate);
    }
    // The id is converted to a name only on this failure path, so a successful bind does no
    // resource-name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
