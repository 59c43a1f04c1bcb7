/*
 * Wraps the room_setting_dailog_lay_new layout, whose root is a LinearLayout, and exposes fourteen
 * required views: one ImageView, three TextViews and ten LinearLayouts, one of which is the root
 * itself. Inflation goes through the two inflate overloads into bind, which looks up the thirteen
 * children in a fixed order and builds the binding only when every one is present. A single absent
 * child stops the search and raises a NullPointerException naming that child's ID, so callers of a
 * returned binding may use every field without null checks.
 */
package com.alrolio.mo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class RoomSettingDailogLayNewBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivNoticeSplitIcon;

  @androidx.annotation.NonNull
  public final android.widget.TextView roomSetCloseGp;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout roomSetExit;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout roomSetInvite;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout roomSetJb;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout roomSetMenuContent;

  /**
   * Holds the same object as rootView, since bind fills it from the root rather than from a child
   * search.
   */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout roomSetMenuRoot;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout roomSetModifyRoom;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout roomSetNoticeSplit;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout roomSetRowPrimary;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout roomSetRowSecondary;

  @androidx.annotation.NonNull
  public final android.widget.TextView roomSetSet;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout roomSetUncollect;

  @androidx.annotation.NonNull
  public final android.widget.TextView txtFenping;

  /**
   * The root arrives twice, as rootView and again as roomSetMenuRoot; bind passes the same
   * LinearLayout to both parameters.
   */
  private RoomSettingDailogLayNewBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView ivNoticeSplitIcon,
      @androidx.annotation.NonNull android.widget.TextView roomSetCloseGp,
      @androidx.annotation.NonNull android.widget.LinearLayout roomSetExit,
      @androidx.annotation.NonNull android.widget.LinearLayout roomSetInvite,
      @androidx.annotation.NonNull android.widget.LinearLayout roomSetJb,
      @androidx.annotation.NonNull android.widget.LinearLayout roomSetMenuContent,
      @androidx.annotation.NonNull android.widget.LinearLayout roomSetMenuRoot,
      @androidx.annotation.NonNull android.widget.LinearLayout roomSetModifyRoom,
      @androidx.annotation.NonNull android.widget.LinearLayout roomSetNoticeSplit,
      @androidx.annotation.NonNull android.widget.LinearLayout roomSetRowPrimary,
      @androidx.annotation.NonNull android.widget.LinearLayout roomSetRowSecondary,
      @androidx.annotation.NonNull android.widget.TextView roomSetSet,
      @androidx.annotation.NonNull android.widget.LinearLayout roomSetUncollect,
      @androidx.annotation.NonNull android.widget.TextView txtFenping) {
    this.rootView = rootView;
    this.ivNoticeSplitIcon = ivNoticeSplitIcon;
    this.roomSetCloseGp = roomSetCloseGp;
    this.roomSetExit = roomSetExit;
    this.roomSetInvite = roomSetInvite;
    this.roomSetJb = roomSetJb;
    this.roomSetMenuContent = roomSetMenuContent;
    this.roomSetMenuRoot = roomSetMenuRoot;
    this.roomSetModifyRoom = roomSetModifyRoom;
    this.roomSetNoticeSplit = roomSetNoticeSplit;
    this.roomSetRowPrimary = roomSetRowPrimary;
    this.roomSetRowSecondary = roomSetRowSecondary;
    this.roomSetSet = roomSetSet;
    this.roomSetUncollect = roomSetUncollect;
    this.txtFenping = txtFenping;
  }

  @androidx.annotation.NonNull
  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }


  @androidx.annotation.NonNull
  public static RoomSettingDailogLayNewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @androidx.annotation.NonNull
  public static RoomSettingDailogLayNewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params taken from parent.
    // addView below attaches it only when attachToParent is true, and parent must then not be
    // null.
    android.view.View root = inflater.inflate(R.layout.room_setting_dailog_lay_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @androidx.annotation.NonNull
  public static RoomSettingDailogLayNewBinding bind(@androidx.annotation.NonNull android.view.View rootView) {

    // Holds the ID of the lookup in progress, so that after a break the code below the block knows
    // which view was missing.
    int id;
    missingId: {
      id = R.id.iv_notice_split_icon;
      android.widget.ImageView ivNoticeSplitIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeSplitIcon == null) {
        break missingId;
      }
      id = R.id.room_set_close_gp;
      android.widget.TextView roomSetCloseGp = ViewBindings.findChildViewById(rootView, id);
      if (roomSetCloseGp == null) {
        break missingId;
      }
      id = R.id.room_set_exit;
      // This ID is bound as a LinearLayout here. If the layout placed a different view type under
      // room_set_exit, the assignment would fail with ClassCastException rather than yield null.
      android.widget.LinearLayout roomSetExit = ViewBindings.findChildViewById(rootView, id);
      if (roomSetExit == null) {
        break missingId;
      }
      id = R.id.room_set_invite;
      android.widget.LinearLayout roomSetInvite = ViewBindings.findChildViewById(rootView, id);
      if (roomSetInvite == null) {
        break missingId;
      }
      id = R.id.room_set_jb;
      android.widget.LinearLayout roomSetJb = ViewBindings.findChildViewById(rootView, id);
      if (roomSetJb == null) {
        break missingId;
      }
      id = R.id.room_set_menu_content;
      android.widget.LinearLayout roomSetMenuContent = ViewBindings.findChildViewById(rootView, id);
      if (roomSetMenuContent == null) {
        break missingId;
      }
      // The root is taken directly rather than searched for, because findChildViewById looks only
      // below the given view and would not return the root itself. id is left unchanged, so a
      // later failure still names a searched view.
      android.widget.LinearLayout roomSetMenuRoot = (android.widget.LinearLayout) rootView;
      id = R.id.room_set_modify_room;
      android.widget.LinearLayout roomSetModifyRoom = ViewBindings.findChildViewById(rootView, id);
      if (roomSetModifyRoom == null) {
        break missingId;
      }
      id = R.id.room_set_notice_split;
      android.widget.LinearLayout roomSetNoticeSplit = ViewBindings.findChildViewById(rootView, id);
      if (roomSetNoticeSplit == null) {
        break missingId;
      }
      id = R.id.room_set_row_primary;
      android.widget.LinearLayout roomSetRowPrimary = ViewBindings.findChildViewById(rootView, id);
      if (roomSetRowPrimary == null) {
        break missingId;
      }
      id = R.id.room_set_row_secondary;
      android.widget.LinearLayout roomSetRowSecondary = ViewBindings.findChildViewById(rootView, id);
      if (roomSetRowSecondary == null) {
        break missingId;
      }
      id = R.id.room_set_set;
      android.widget.TextView roomSetSet = ViewBindings.findChildViewById(rootView, id);
      if (roomSetSet == null) {
        break missingId;
      }
      id = R.id.room_set_uncollect;
      android.widget.LinearLayout roomSetUncollect = ViewBindings.findChildViewById(rootView, id);
      if (roomSetUncollect == null) {
        break missingId;
      }
      // This is the last lookup; reaching the return below means all thirteen searched children
      // were found.
      id = R.id.txt_fenping;
      android.widget.TextView txtFenping = ViewBindings.findChildViewById(rootView, id);
      if (txtFenping == null) {
        break missingId;
      }

      // rootView is cast again for the root field. A root of another type has already failed with
      // ClassCastException at the roomSetMenuRoot step, which runs after the first six lookups.
      return new RoomSettingDailogLayNewBinding((android.widget.LinearLayout) rootView,
          ivNoticeSplitIcon, roomSetCloseGp, roomSetExit, roomSetInvite, roomSetJb, roomSetMenuContent,
          roomSetMenuRoot, roomSetModifyRoom, roomSetNoticeSplit, roomSetRowPrimary,
          roomSetRowSecondary, roomSetSet, roomSetUncollect, txtFenping);
    }
    // getResourceName returns the full package:type/entry form, so a missing txt_fenping yields a
    // message ending in id/txt_fenping after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
