/*
 * Binds the cancel and confirm text views and the PasswordEditText input of the
 * dialog_room_enter_pwd layout, under a FrameLayout root. Both inflate overloads end in bind. bind
 * fetches the three children in turn and builds the binding only when all are present; otherwise
 * it throws NullPointerException with the missing view's resource name.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.mo.view.PasswordEditText;

/**
 * 房间密码输入弹窗ViewBinding
 */
public final class DialogRoomEnterPwdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView roomEnterPwdCancel;

  @NonNull
  public final TextView roomEnterPwdConfirm;

  /**
   * Typed as the app's PasswordEditText, so the layout must declare that class for this id, or the
   * assignment after the lookup throws ClassCastException.
   */
  @NonNull
  public final PasswordEditText roomEnterPwdInput;

  private DialogRoomEnterPwdBinding(@NonNull FrameLayout rootView,
      @NonNull TextView roomEnterPwdCancel, @NonNull TextView roomEnterPwdConfirm,
      @NonNull PasswordEditText roomEnterPwdInput) {
    this.rootView = rootView;
    this.roomEnterPwdCancel = roomEnterPwdCancel;
    this.roomEnterPwdConfirm = roomEnterPwdConfirm;
    this.roomEnterPwdInput = roomEnterPwdInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomEnterPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomEnterPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the root itself, so the root is what bind receives. addView below
    // attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_room_enter_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomEnterPwdBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The order is cancel, confirm, input. The first missing child stops further lookups and is
    // the one named in the exception.
    missingId: {
      id = R.id.room_enter_pwd_cancel;
      TextView roomEnterPwdCancel = ViewBindings.findChildViewById(rootView, id);
      if (roomEnterPwdCancel == null) {
        break missingId;
      }

      id = R.id.room_enter_pwd_confirm;
      TextView roomEnterPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (roomEnterPwdConfirm == null) {
        break missingId;
      }

      id = R.id.room_enter_pwd_input;
      PasswordEditText roomEnterPwdInput = ViewBindings.findChildViewById(rootView, id);
      if (roomEnterPwdInput == null) {
        break missingId;
      }

      return new DialogRoomEnterPwdBinding((FrameLayout) rootView, roomEnterPwdCancel,
          roomEnterPwdConfirm, roomEnterPwdInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
