/*
 * Binds the room_charm_lay layout, whose ConstraintLayout root holds one image view and one text
 * view, each exposed through a final field. The inflate overloads inflate the layout and pass its
 * root to bind. bind finds both views by id and throws, naming the first missing id, if either is
 * absent.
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

public final class RoomCharmLayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogCharmIv;

  @NonNull
  public final TextView dialogCharmTv;

  private RoomCharmLayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dialogCharmIv,
      @NonNull TextView dialogCharmTv) {
    this.rootView = rootView;
    this.dialogCharmIv = dialogCharmIv;
    this.dialogCharmTv = dialogCharmTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomCharmLayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomCharmLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_charm_lay, parent, false);
    // Passing true for attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomCharmLayBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // dialog_charm_iv is checked first, so when both views are absent the message names it, not
      // dialog_charm_tv.
      id = R.id.dialog_charm_iv;
      ImageView dialogCharmIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogCharmIv == null) {
        break missingId;
      }

      id = R.id.dialog_charm_tv;
      TextView dialogCharmTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogCharmTv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new RoomCharmLayBinding((ConstraintLayout) rootView, dialogCharmIv, dialogCharmTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
