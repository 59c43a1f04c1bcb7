/*
 * Binds the room_chat_bottom_dialog_lay layout, whose FrameLayout root contains two further
 * FrameLayouts found by id. The root is exposed twice, through getRoot and through the
 * roomChatRoot field, and both refer to the same object. bind checks the two lookups in order and
 * throws, naming the first missing id.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class RoomChatBottomDialogLayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout roomChatContainer;

  @NonNull
  public final FrameLayout roomChatRoot;

  @NonNull
  public final FrameLayout roomChatSheet;

  private RoomChatBottomDialogLayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout roomChatContainer, @NonNull FrameLayout roomChatRoot,
      @NonNull FrameLayout roomChatSheet) {
    this.rootView = rootView;
    this.roomChatContainer = roomChatContainer;
    this.roomChatRoot = roomChatRoot;
    this.roomChatSheet = roomChatSheet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomChatBottomDialogLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomChatBottomDialogLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false, so attachment happens only through the addView below and only
    // when requested; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.room_chat_bottom_dialog_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomChatBottomDialogLayBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.room_chat_container;
      FrameLayout roomChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomChatContainer == null) {
        break missingId;
      }

      // The root itself is used for this field instead of a lookup, so no missing-id check
      // applies; a root that is not a FrameLayout fails this cast with ClassCastException.
      FrameLayout roomChatRoot = (FrameLayout) rootView;

      id = R.id.room_chat_sheet;
      FrameLayout roomChatSheet = ViewBindings.findChildViewById(rootView, id);
      if (roomChatSheet == null) {
        break missingId;
      }

      // The first and third arguments are the same view, cast twice.
      return new RoomChatBottomDialogLayBinding((FrameLayout) rootView, roomChatContainer,
          roomChatRoot, roomChatSheet);
    }
    // id holds R.id.room_chat_container or R.id.room_chat_sheet, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
