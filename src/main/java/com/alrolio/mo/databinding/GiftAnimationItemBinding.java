/*
 * Inflates the gift_animation_item layout and collects typed references to its image and text
 * views, plus its LinearLayout root. The inflate overloads inflate the layout and forward the root
 * to bind. bind looks up five children by id in a fixed order and reuses the root itself for
 * prlGiftAnimationItem. It throws a NullPointerException naming the first id it cannot find.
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

public final class GiftAnimationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGiftImg;

  /**
   * Refers to the same LinearLayout as rootView; it is not a separate child view.
   */
  @NonNull
  public final LinearLayout prlGiftAnimationItem;

  @NonNull
  public final ImageView rivGiftMyAvatar;

  @NonNull
  public final TextView tvGiftAmount;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private and called only from bind after all five lookups succeed, so no public field is null.
   */
  private GiftAnimationItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGiftImg,
      @NonNull LinearLayout prlGiftAnimationItem, @NonNull ImageView rivGiftMyAvatar,
      @NonNull TextView tvGiftAmount, @NonNull TextView tvGiftName, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivGiftImg = ivGiftImg;
    this.prlGiftAnimationItem = prlGiftAnimationItem;
    this.rivGiftMyAvatar = rivGiftMyAvatar;
    this.tvGiftAmount = tvGiftAmount;
    this.tvGiftName = tvGiftName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftAnimationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftAnimationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but false for attaching. addView below does
    // the attach, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.gift_animation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftAnimationItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break carries the id of the view that failed. For
    // example, if tv_gift_name is absent, iv_gift_img, riv_gift_my_avatar and tv_gift_amount were
    // found, and tv_user_name is never searched.
    missingId: {
      id = R.id.iv_gift_img;
      ImageView ivGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftImg == null) {
        break missingId;
      }

      // Taken from the root with no lookup and no change to id, so it can never be the reported
      // missing view. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout prlGiftAnimationItem = (LinearLayout) rootView;

      id = R.id.riv_gift_my_avatar;
      ImageView rivGiftMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivGiftMyAvatar == null) {
        break missingId;
      }

      id = R.id.tv_gift_amount;
      TextView tvGiftAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftAmount == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new GiftAnimationItemBinding((LinearLayout) rootView, ivGiftImg, prlGiftAnimationItem,
          rivGiftMyAvatar, tvGiftAmount, tvGiftName, tvUserName);
    }
    // The message shows the resource name, such as one ending in id/tv_gift_name, rather than the
    // raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
