/*
 * Binds the global-record row of the lucky gift box, a LinearLayout root holding an avatar, box
 * and prize images, and labels for name, time and type. inflate loads the layout and hands the
 * root to bind. bind resolves the six children in the order they are declared and returns a
 * binding holding them, or throws a NullPointerException naming the first missing id. The root is
 * kept privately and exposed through getRoot.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;

public final class ItemLuckyGiftBoxGlobalRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivGlobalRecordAvatar;

  @NonNull
  public final ImageView ivGlobalRecordBox;

  @NonNull
  public final ImageView ivGlobalRecordPrize;

  @NonNull
  public final TextView tvGlobalRecordName;

  @NonNull
  public final TextView tvGlobalRecordTime;

  @NonNull
  public final TextView tvGlobalRecordType;

  private ItemLuckyGiftBoxGlobalRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivGlobalRecordAvatar, @NonNull ImageView ivGlobalRecordBox,
      @NonNull ImageView ivGlobalRecordPrize, @NonNull TextView tvGlobalRecordName,
      @NonNull TextView tvGlobalRecordTime, @NonNull TextView tvGlobalRecordType) {
    // All seven references are fixed at construction. The constructor is private, so bind is the
    // only way to create one, which guarantees every field was checked against null.
    this.rootView = rootView;
    this.ivGlobalRecordAvatar = ivGlobalRecordAvatar;
    this.ivGlobalRecordBox = ivGlobalRecordBox;
    this.ivGlobalRecordPrize = ivGlobalRecordPrize;
    this.tvGlobalRecordName = tvGlobalRecordName;
    this.tvGlobalRecordTime = tvGlobalRecordTime;
    this.tvGlobalRecordType = tvGlobalRecordType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuckyGiftBoxGlobalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLuckyGiftBoxGlobalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when a parent is given, so the parent only supplies
    // layout params. The optional addView below is the single point of attachment.
    View root = inflater.inflate(R.layout.item_lucky_gift_box_global_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLuckyGiftBoxGlobalRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run avatar, box, prize, name, time, type. With prize and time both missing, the
    // exception names iv_global_record_prize, because the break leaves the block before the time
    // lookup runs.
    missingId: {
      id = R.id.iv_global_record_avatar;
      // Assigning to RoundedImageView casts the found view, so an id present but on a plain
      // ImageView fails with ClassCastException instead of the missing-view error.
      RoundedImageView ivGlobalRecordAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalRecordAvatar == null) {
        break missingId;
      }

      id = R.id.iv_global_record_box;
      ImageView ivGlobalRecordBox = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalRecordBox == null) {
        break missingId;
      }

      id = R.id.iv_global_record_prize;
      ImageView ivGlobalRecordPrize = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalRecordPrize == null) {
        break missingId;
      }

      id = R.id.tv_global_record_name;
      TextView tvGlobalRecordName = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobalRecordName == null) {
        break missingId;
      }

      id = R.id.tv_global_record_time;
      TextView tvGlobalRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobalRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_global_record_type;
      TextView tvGlobalRecordType = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobalRecordType == null) {
        break missingId;
      }

      return new ItemLuckyGiftBoxGlobalRecordBinding((LinearLayout) rootView, ivGlobalRecordAvatar,
          ivGlobalRecordBox, ivGlobalRecordPrize, tvGlobalRecordName, tvGlobalRecordTime,
          tvGlobalRecordType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
