/*
 * Binds the dialog_pwd_confirm layout: a LinearLayout root holding a CountDownView, a code field,
 * two password fields, a title and a confirm text view, each exposed as a public final field.
 * inflate creates the tree and forwards the root to bind, and bind can also be used alone on an
 * existing tree. No instance is built until all six lookups succeed, so every field is non-null
 * for the life of the binding.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.mo.utils.CountDownView;

public final class DialogPwdConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountDownView cdview;

  @NonNull
  public final EditText etVCode;

  @NonNull
  public final EditText pwdOne;

  @NonNull
  public final EditText pwdTwo;

  @NonNull
  public final TextView tvDialogSure;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogPwdConfirmBinding(@NonNull LinearLayout rootView, @NonNull CountDownView cdview,
      @NonNull EditText etVCode, @NonNull EditText pwdOne, @NonNull EditText pwdTwo,
      @NonNull TextView tvDialogSure, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.cdview = cdview;
    this.etVCode = etVCode;
    this.pwdOne = pwdOne;
    this.pwdTwo = pwdTwo;
    this.tvDialogSure = tvDialogSure;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPwdConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPwdConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed here is always false. Attaching is left to the addView call so that inflate
    // returns the layout root.
    View root = inflater.inflate(R.layout.dialog_pwd_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPwdConfirmBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Lookups follow field order: cdview, etVCode, pwdOne, pwdTwo, tvDialogSure, tvDialogTitle.
    // Nothing after the first failure is searched.
    missingId: {
      id = R.id.cdview;
      CountDownView cdview = ViewBindings.findChildViewById(rootView, id);
      if (cdview == null) {
        break missingId;
      }

      id = R.id.et_v_code;
      EditText etVCode = ViewBindings.findChildViewById(rootView, id);
      if (etVCode == null) {
        break missingId;
      }

      id = R.id.pwd_one;
      EditText pwdOne = ViewBindings.findChildViewById(rootView, id);
      if (pwdOne == null) {
        break missingId;
      }

      id = R.id.pwd_two;
      EditText pwdTwo = ViewBindings.findChildViewById(rootView, id);
      if (pwdTwo == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sure;
      TextView tvDialogSure = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSure == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if bind was given a root of another
      // view type.
      return new DialogPwdConfirmBinding((LinearLayout) rootView, cdview, etVCode, pwdOne, pwdTwo,
          tvDialogSure, tvDialogTitle);
    }
    // For example, if pwd_two is absent, the block exits right after pwd_one was found, and the
    // message carries the pwd_two resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
