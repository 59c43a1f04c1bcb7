/*
 * Wraps the room_set_tab_lay layout, whose root is a FrameLayout, and exposes its one required
 * child, the TextView set_room_lab_tv. Both inflate overloads end in bind, so the child lookup and
 * the root cast run the same way whether the view is inflated here or handed in already built.
 */
package com.alrolio.mo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class RoomSetTabLayBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView setRoomLabTv;

  private RoomSetTabLayBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView setRoomLabTv) {
    this.rootView = rootView;
    this.setRoomLabTv = setRoomLabTv;
  }

  @androidx.annotation.NonNull
  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }


  @androidx.annotation.NonNull
  public static RoomSetTabLayBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @androidx.annotation.NonNull
  public static RoomSetTabLayBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to addView below, which
    // throws NullPointerException if attachToParent is true while parent is null.
    android.view.View root = inflater.inflate(R.layout.room_set_tab_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @androidx.annotation.NonNull
  public static RoomSetTabLayBinding bind(@androidx.annotation.NonNull android.view.View rootView) {

    int id;
    // If the lookup finds nothing, break leaves this block with id still set, so the exception
    // text names the missing view by its id/set_room_lab_tv resource name.
    missingId: {
      id = R.id.set_room_lab_tv;
      android.widget.TextView setRoomLabTv = ViewBindings.findChildViewById(rootView, id);
      if (setRoomLabTv == null) {
        break missingId;
      }

      return new RoomSetTabLayBinding((android.widget.FrameLayout) rootView, setRoomLabTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
