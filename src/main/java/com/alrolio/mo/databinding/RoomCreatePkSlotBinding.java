/*
 * Binds the room_create_pk_slot layout, a LinearLayout root with a RoundedImageView and a
 * FadingEndHorizontalTextView found by id. inflate creates the view tree, and bind resolves both
 * views. bind throws with the first missing id's name if either is absent.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.sound.view.FadingEndHorizontalTextView;

public final class RoomCreatePkSlotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView pkSlotIv;

  @NonNull
  public final FadingEndHorizontalTextView pkSlotTv;

  private RoomCreatePkSlotBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView pkSlotIv, @NonNull FadingEndHorizontalTextView pkSlotTv) {
    this.rootView = rootView;
    this.pkSlotIv = pkSlotIv;
    this.pkSlotTv = pkSlotTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomCreatePkSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomCreatePkSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. The root is added to it below, and
    // only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.room_create_pk_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomCreatePkSlotBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.pk_slot_iv;
      RoundedImageView pkSlotIv = ViewBindings.findChildViewById(rootView, id);
      if (pkSlotIv == null) {
        break missingId;
      }

      id = R.id.pk_slot_tv;
      // The custom text view type is checked at this assignment, so the layout must declare this
      // class or a subclass under pk_slot_tv, or a ClassCastException follows.
      FadingEndHorizontalTextView pkSlotTv = ViewBindings.findChildViewById(rootView, id);
      if (pkSlotTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; getRoot later returns that same object.
      return new RoomCreatePkSlotBinding((LinearLayout) rootView, pkSlotIv, pkSlotTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
