/*
 * Holds typed references to the views of the include_global_notice_banner_row layout, whose root
 * is a FrameLayout. The inflate methods create the view and pass it to bind, which finds four
 * children by id in order and uses the root itself for a fifth field, throwing if any child is
 * missing.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.sound.view.GlobalNoticeScrollTextView;

public final class IncludeGlobalNoticeBannerRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView globalNoticeAvatar;

  /**
   * The same FrameLayout object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final FrameLayout globalNoticeBg;

  @NonNull
  public final ImageView globalNoticeBgImage;

  @NonNull
  public final ImageView globalNoticeGift;

  @NonNull
  public final GlobalNoticeScrollTextView globalNoticeText;

  private IncludeGlobalNoticeBannerRowBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView globalNoticeAvatar, @NonNull FrameLayout globalNoticeBg,
      @NonNull ImageView globalNoticeBgImage, @NonNull ImageView globalNoticeGift,
      @NonNull GlobalNoticeScrollTextView globalNoticeText) {
    this.rootView = rootView;
    this.globalNoticeAvatar = globalNoticeAvatar;
    this.globalNoticeBg = globalNoticeBg;
    this.globalNoticeBgImage = globalNoticeBgImage;
    this.globalNoticeGift = globalNoticeGift;
    this.globalNoticeText = globalNoticeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGlobalNoticeBannerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGlobalNoticeBannerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout parameters here; attaching is the next step and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_global_notice_banner_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGlobalNoticeBannerRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.global_notice_avatar;
      RoundedImageView globalNoticeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (globalNoticeAvatar == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it has no missing-id check and cannot lead
      // to the error path.
      FrameLayout globalNoticeBg = (FrameLayout) rootView;

      id = R.id.global_notice_bg_image;
      ImageView globalNoticeBgImage = ViewBindings.findChildViewById(rootView, id);
      if (globalNoticeBgImage == null) {
        break missingId;
      }

      id = R.id.global_notice_gift;
      ImageView globalNoticeGift = ViewBindings.findChildViewById(rootView, id);
      if (globalNoticeGift == null) {
        break missingId;
      }

      id = R.id.global_notice_text;
      GlobalNoticeScrollTextView globalNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (globalNoticeText == null) {
        break missingId;
      }

      return new IncludeGlobalNoticeBannerRowBinding((FrameLayout) rootView, globalNoticeAvatar,
          globalNoticeBg, globalNoticeBgImage, globalNoticeGift, globalNoticeText);
    }
    // id still holds the id of the lookup that broke out, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
