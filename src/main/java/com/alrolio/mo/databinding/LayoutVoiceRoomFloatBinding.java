/*
 * Binds the layout_voice_room_float view tree, a ConstraintLayout root with several ImageViews, a
 * RoundedImageView, a plain View, a FrameLayout and a SoundWaveBarsView, to public final fields.
 * Both inflate overloads lead into bind, which resolves eight children by id in a fixed order and
 * stops at the first one absent. The root is exposed twice, through getRoot() and as smallRoomV,
 * which are the same object. Callers get either a complete binding or an exception; no partly
 * filled instance is ever made.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.view.SoundWaveBarsView;

public final class LayoutVoiceRoomFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView smalRoomBgIv;

  @NonNull
  public final ImageView smallRoomCloseIv;

  @NonNull
  public final FrameLayout smallRoomCloseTouch;

  @NonNull
  public final RoundedImageView smallRoomHeadIv;

  /**
   * Typed only as View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View smallRoomHeadMask;

  @NonNull
  public final ImageView smallRoomShadowIv;

  @NonNull
  public final ImageView smallRoomShadowOuterIv;

  /**
   * Same object as rootView; bind gives it no id lookup of its own.
   */
  @NonNull
  public final ConstraintLayout smallRoomV;

  @NonNull
  public final SoundWaveBarsView smallRoomWaveIv;

  private LayoutVoiceRoomFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView smalRoomBgIv, @NonNull ImageView smallRoomCloseIv,
      @NonNull FrameLayout smallRoomCloseTouch, @NonNull RoundedImageView smallRoomHeadIv,
      @NonNull View smallRoomHeadMask, @NonNull ImageView smallRoomShadowIv,
      @NonNull ImageView smallRoomShadowOuterIv, @NonNull ConstraintLayout smallRoomV,
      @NonNull SoundWaveBarsView smallRoomWaveIv) {
    this.rootView = rootView;
    this.smalRoomBgIv = smalRoomBgIv;
    this.smallRoomCloseIv = smallRoomCloseIv;
    this.smallRoomCloseTouch = smallRoomCloseTouch;
    this.smallRoomHeadIv = smallRoomHeadIv;
    this.smallRoomHeadMask = smallRoomHeadMask;
    this.smallRoomShadowIv = smallRoomShadowIv;
    this.smallRoomShadowOuterIv = smallRoomShadowOuterIv;
    this.smallRoomV = smallRoomV;
    this.smallRoomWaveIv = smallRoomWaveIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceRoomFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceRoomFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; attaching happens below, which
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_voice_room_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceRoomFloatBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below names.
    int id;
    missingId: {
      id = R.id.smal_room_bg_iv;
      // Order matters for the error: if small_room_head_iv and small_room_wave_iv were both
      // absent, the fourth step breaks first and the message names small_room_head_iv.
      ImageView smalRoomBgIv = ViewBindings.findChildViewById(rootView, id);
      if (smalRoomBgIv == null) {
        break missingId;
      }

      id = R.id.small_room_close_iv;
      ImageView smallRoomCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (smallRoomCloseIv == null) {
        break missingId;
      }

      id = R.id.small_room_close_touch;
      FrameLayout smallRoomCloseTouch = ViewBindings.findChildViewById(rootView, id);
      if (smallRoomCloseTouch == null) {
        break missingId;
      }

      id = R.id.small_room_head_iv;
      RoundedImageView smallRoomHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (smallRoomHeadIv == null) {
        break missingId;
      }

      id = R.id.small_room_head_mask;
      View smallRoomHeadMask = ViewBindings.findChildViewById(rootView, id);
      if (smallRoomHeadMask == null) {
        break missingId;
      }

      id = R.id.small_room_shadow_iv;
      ImageView smallRoomShadowIv = ViewBindings.findChildViewById(rootView, id);
      if (smallRoomShadowIv == null) {
        break missingId;
      }

      id = R.id.small_room_shadow_outer_iv;
      ImageView smallRoomShadowOuterIv = ViewBindings.findChildViewById(rootView, id);
      if (smallRoomShadowOuterIv == null) {
        break missingId;
      }

      // Taken from the root, not searched for, and no id is set. A root of another type throws
      // ClassCastException here rather than the missing-view error.
      ConstraintLayout smallRoomV = (ConstraintLayout) rootView;

      id = R.id.small_room_wave_iv;
      SoundWaveBarsView smallRoomWaveIv = ViewBindings.findChildViewById(rootView, id);
      if (smallRoomWaveIv == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several share the ImageView
      // type, so a swap would still compile and bind the wrong view.
      return new LayoutVoiceRoomFloatBinding((ConstraintLayout) rootView, smalRoomBgIv,
          smallRoomCloseIv, smallRoomCloseTouch, smallRoomHeadIv, smallRoomHeadMask,
          smallRoomShadowIv, smallRoomShadowOuterIv, smallRoomV, smallRoomWaveIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
