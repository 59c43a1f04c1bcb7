/*
 * Binds the activity_set_pwd layout, a LinearLayout root holding a LinearLayout container, three
 * EditText fields and two TextViews, to final fields. inflate creates the tree and passes it to
 * bind, which resolves the six IDs in order and returns a binding only when all are present.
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

public final class ActivitySetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout codeRe;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final EditText pwdOne;

  @NonNull
  public final EditText pwdTwo;

  @NonNull
  public final TextView tvDialogSure;

  @NonNull
  public final TextView tvGetCode;

  /**
   * The three EditText parameters are positional and share a type, so reordering them here without
   * changing the call in bind would silently swap etNum, pwdOne and pwdTwo.
   */
  private ActivitySetPwdBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout codeRe,
      @NonNull EditText etNum, @NonNull EditText pwdOne, @NonNull EditText pwdTwo,
      @NonNull TextView tvDialogSure, @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.codeRe = codeRe;
    this.etNum = etNum;
    this.pwdOne = pwdOne;
    this.pwdTwo = pwdTwo;
    this.tvDialogSure = tvDialogSure;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPwdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.code_re;
      LinearLayout codeRe = ViewBindings.findChildViewById(rootView, id);
      if (codeRe == null) {
        break missingId;
      }

      id = R.id.et_num;
      EditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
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

      // Checked last, so when only tv_getCode is missing, the five earlier lookups all succeed
      // before the exception names it.
      id = R.id.tv_getCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      return new ActivitySetPwdBinding((LinearLayout) rootView, codeRe, etNum, pwdOne, pwdTwo,
          tvDialogSure, tvGetCode);
    }
    // getResourceName turns the integer left in id into the full resource name of the missing view
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
