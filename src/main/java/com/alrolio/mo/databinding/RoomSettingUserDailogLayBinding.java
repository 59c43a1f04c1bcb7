/*
 * Wraps the room_setting_user_dailog_lay layout, a LinearLayout root with five required TextViews
 * located by ID. Both inflate overloads pass the inflated view to bind. bind searches the children
 * in declaration order and returns a binding only when all five exist; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.alrolio.mo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class RoomSettingUserDailogLayBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView roomRoomerClear;

  @androidx.annotation.NonNull
  public final android.widget.TextView roomSetCancelTv;

  @androidx.annotation.NonNull
  public final android.widget.TextView roomSetExit;

  @androidx.annotation.NonNull
  public final android.widget.TextView roomSetJb;

  @androidx.annotation.NonNull
  public final android.widget.TextView roomSetSet;

  private RoomSettingUserDailogLayBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView roomRoomerClear,
      @androidx.annotation.NonNull android.widget.TextView roomSetCancelTv,
      @androidx.annotation.NonNull android.widget.TextView roomSetExit,
      @androidx.annotation.NonNull android.widget.TextView roomSetJb,
      @androidx.annotation.NonNull android.widget.TextView roomSetSet) {
    this.rootView = rootView;
    this.roomRoomerClear = roomRoomerClear;
    this.roomSetCancelTv = roomSetCancelTv;
    this.roomSetExit = roomSetExit;
    this.roomSetJb = roomSetJb;
    this.roomSetSet = roomSetSet;
  }

  @androidx.annotation.NonNull
  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }


  @androidx.annotation.NonNull
  public static RoomSettingUserDailogLayBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @androidx.annotation.NonNull
  public static RoomSettingUserDailogLayBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Parent is used only to derive layout params during inflation. The separate addView attaches
    // the root when asked, and throws if parent is null.
    android.view.View root = inflater.inflate(R.layout.room_setting_user_dailog_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @androidx.annotation.NonNull
  public static RoomSettingUserDailogLayBinding bind(@androidx.annotation.NonNull android.view.View rootView) {

    int id;
    // Each null lookup leaves this block through break, bypassing the constructor call; id then
    // still names the view that was not found.
    missingId: {
      // The search checks room_roomer_clear first, then cancel, exit, jb and set. With
      // room_roomer_clear absent, the message names it even if others are also missing.
      id = R.id.room_roomer_clear;
      android.widget.TextView roomRoomerClear = ViewBindings.findChildViewById(rootView, id);
      if (roomRoomerClear == null) {
        break missingId;
      }
      id = R.id.room_set_cancel_tv;
      android.widget.TextView roomSetCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (roomSetCancelTv == null) {
        break missingId;
      }
      id = R.id.room_set_exit;
      android.widget.TextView roomSetExit = ViewBindings.findChildViewById(rootView, id);
      if (roomSetExit == null) {
        break missingId;
      }
      id = R.id.room_set_jb;
      android.widget.TextView roomSetJb = ViewBindings.findChildViewById(rootView, id);
      if (roomSetJb == null) {
        break missingId;
      }
      id = R.id.room_set_set;
      android.widget.TextView roomSetSet = ViewBindings.findChildViewById(rootView, id);
      if (roomSetSet == null) {
        break missingId;
      }

      // Building the binding requires the root to be a LinearLayout; any other root type causes
      // ClassCastException here, after all lookups have succeeded.
      return new RoomSettingUserDailogLayBinding((android.widget.LinearLayout) rootView,
          roomRoomerClear, roomSetCancelTv, roomSetExit, roomSetJb, roomSetSet);
    }
    // The resource name carries package, type and entry; for example, it ends in
    // id/room_set_cancel_tv when that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
