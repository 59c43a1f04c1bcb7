/*
 * Binds one slot layout, whose root is a LinearLayout holding an avatar image, a diamond row with
 * its text and a name text, and exposes typed references to those views. Both inflate overloads
 * end in bind. The overlay binding also calls bind directly on each of its three slot subtrees, so
 * one class serves every slot.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;

public final class IncludeTkmyResultMvpSlotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView tkmyResultMvpAvatarIv;

  @NonNull
  public final LinearLayout tkmyResultMvpDiamondRow;

  @NonNull
  public final TextView tkmyResultMvpDiamondTv;

  @NonNull
  public final TextView tkmyResultMvpNameTv;

  private IncludeTkmyResultMvpSlotBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView tkmyResultMvpAvatarIv,
      @NonNull LinearLayout tkmyResultMvpDiamondRow, @NonNull TextView tkmyResultMvpDiamondTv,
      @NonNull TextView tkmyResultMvpNameTv) {
    this.rootView = rootView;
    this.tkmyResultMvpAvatarIv = tkmyResultMvpAvatarIv;
    this.tkmyResultMvpDiamondRow = tkmyResultMvpDiamondRow;
    this.tkmyResultMvpDiamondTv = tkmyResultMvpDiamondTv;
    this.tkmyResultMvpNameTv = tkmyResultMvpNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTkmyResultMvpSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the call returns the slot's own root rather than the
   * parent. When attachToParent is true, the root is then added by addView, which needs a non-null
   * parent or throws NullPointerException.
   */
  @NonNull
  public static IncludeTkmyResultMvpSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_tkmy_result_mvp_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTkmyResultMvpSlotBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any missing view breaks out of this labeled block with id still set to the failed lookup, so
    // reaching the return means all four views were found.
    missingId: {
      id = R.id.tkmy_result_mvp_avatar_iv;
      RoundedImageView tkmyResultMvpAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultMvpAvatarIv == null) {
        break missingId;
      }

      id = R.id.tkmy_result_mvp_diamond_row;
      LinearLayout tkmyResultMvpDiamondRow = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultMvpDiamondRow == null) {
        break missingId;
      }

      id = R.id.tkmy_result_mvp_diamond_tv;
      TextView tkmyResultMvpDiamondTv = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultMvpDiamondTv == null) {
        break missingId;
      }

      id = R.id.tkmy_result_mvp_name_tv;
      TextView tkmyResultMvpNameTv = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultMvpNameTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new IncludeTkmyResultMvpSlotBinding((LinearLayout) rootView, tkmyResultMvpAvatarIv,
          tkmyResultMvpDiamondRow, tkmyResultMvpDiamondTv, tkmyResultMvpNameTv);
    }
    // Example: if the diamond row is absent, id holds R.id.tkmy_result_mvp_diamond_row, and the
    // message ends with its full resource name in package:id/tkmy_result_mvp_diamond_row form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
