/*
 * Wraps the room_setting_dailog_lay layout, rooted in a LinearLayout, and exposes five required
 * TextViews found by ID. The two inflate overloads inflate the layout and hand the result to bind.
 * bind searches for each child in a fixed order and either builds the binding with all five views
 * or throws, naming the first one absent, so a constructed instance never holds a null field.
 */
package com.alrolio.mo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class RoomSettingDailogLayBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView roomSetCancelTv;

  @androidx.annotation.NonNull
  public final android.widget.TextView roomSetCloseGp;

  @androidx.annotation.NonNull
  public final android.widget.TextView roomSetExit;

  @androidx.annotation.NonNull
  public final android.widget.TextView roomSetJb;

  @androidx.annotation.NonNull
  public final android.widget.TextView roomSetSet;

  private RoomSettingDailogLayBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView roomSetCancelTv,
      @androidx.annotation.NonNull android.widget.TextView roomSetCloseGp,
      @androidx.annotation.NonNull android.widget.TextView roomSetExit,
      @androidx.annotation.NonNull android.widget.TextView roomSetJb,
      @androidx.annotation.NonNull android.widget.TextView roomSetSet) {
    this.rootView = rootView;
    this.roomSetCancelTv = roomSetCancelTv;
    this.roomSetCloseGp = roomSetCloseGp;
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
  public static RoomSettingDailogLayBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @androidx.annotation.NonNull
  public static RoomSettingDailogLayBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the root to it. addView then attaches the root only on request, and needs a
    // non-null parent.
    android.view.View root = inflater.inflate(R.layout.room_setting_dailog_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @androidx.annotation.NonNull
  public static RoomSettingDailogLayBinding bind(@androidx.annotation.NonNull android.view.View rootView) {

    int id;
    // Any failed lookup breaks out of this labelled block and skips the return. id keeps the value
    // of the lookup that failed, which the code after the block turns into the exception text.
    missingId: {
      // Lookups run cancel, close, exit, jb, set. If both room_set_exit and room_set_jb are
      // absent, only room_set_exit is reported, because the search stops there.
      id = R.id.room_set_cancel_tv;
      android.widget.TextView roomSetCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (roomSetCancelTv == null) {
        break missingId;
      }
      id = R.id.room_set_close_gp;
      android.widget.TextView roomSetCloseGp = ViewBindings.findChildViewById(rootView, id);
      if (roomSetCloseGp == null) {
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

      // The root must itself be a LinearLayout; any other root type fails this cast with
      // ClassCastException even when all five children were found.
      return new RoomSettingDailogLayBinding((android.widget.LinearLayout) rootView, roomSetCancelTv,
          roomSetCloseGp, roomSetExit, roomSetJb, roomSetSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
