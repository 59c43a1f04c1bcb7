/*
 * Binds the dialog_customer_keyboard layout to typed final fields, including the CustomerKeyboard
 * and PasswordEditText views from this app. The inflate overloads produce the tree and call bind.
 * bind treats the LinearLayout root itself as activityMain, then requires three children. It
 * throws on the first child it cannot find.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.mo.view.CustomerKeyboard;
import com.alrolio.mo.view.PasswordEditText;

public final class DialogCustomerKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This refers to the same object as rootView, because bind takes it by casting the root rather
   * than by a lookup.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final CustomerKeyboard customKeyBoard;

  @NonNull
  public final ImageView deleteDialog;

  @NonNull
  public final PasswordEditText passwordEditText;

  /**
   * Private, so every instance comes from bind with each view already confirmed non-null.
   */
  private DialogCustomerKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull CustomerKeyboard customKeyBoard,
      @NonNull ImageView deleteDialog, @NonNull PasswordEditText passwordEditText) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.customKeyBoard = customKeyBoard;
    this.deleteDialog = deleteDialog;
    this.passwordEditText = passwordEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, and a given parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.dialog_customer_keyboard, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerKeyboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out here and skips construction, leaving id on the missing view for
    // the throw below.
    missingId: {
      // findChildViewById searches only the root's descendants and would not match the root's own
      // id, so the root is used directly. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout activityMain = (LinearLayout) rootView;

      id = R.id.custom_key_board;
      CustomerKeyboard customKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (customKeyBoard == null) {
        break missingId;
      }

      id = R.id.delete_dialog;
      ImageView deleteDialog = ViewBindings.findChildViewById(rootView, id);
      if (deleteDialog == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      PasswordEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      return new DialogCustomerKeyboardBinding((LinearLayout) rootView, activityMain, customKeyBoard,
          deleteDialog, passwordEditText);
    }
    // The message uses the resource name of whichever of the three lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
