/*
 * Wraps the activity_bank_edit layout: a LinearLayout root with three text inputs, a linear layout
 * and two text views. inflate creates the tree and passes it to bind, which looks up the six
 * children by id in declaration order. It returns a binding only when all six are present and
 * otherwise throws, naming the first absent view. Callers who already hold the tree can call bind
 * directly.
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

public final class ActivityBankEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etBankNum;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final LinearLayout llBankName;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvUserName;

  private ActivityBankEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etBankName,
      @NonNull EditText etBankNum, @NonNull EditText etUser, @NonNull LinearLayout llBankName,
      @NonNull TextView tvCard, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.etBankName = etBankName;
    this.etBankNum = etBankNum;
    this.etUser = etUser;
    this.llBankName = llBankName;
    this.tvCard = tvCard;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. addView below attaches the root
    // when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_bank_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The label lets any failed lookup skip straight to the throw, with id still holding the last
    // attempted id. For example, a missing tv_card leaves id at R.id.tv_card after the first four
    // lookups succeed.
    missingId: {
      id = R.id.et_bank_name;
      EditText etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.et_bank_num;
      EditText etBankNum = ViewBindings.findChildViewById(rootView, id);
      if (etBankNum == null) {
        break missingId;
      }

      id = R.id.et_user;
      EditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.ll_bank_name;
      LinearLayout llBankName = ViewBindings.findChildViewById(rootView, id);
      if (llBankName == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityBankEditBinding((LinearLayout) rootView, etBankName, etBankNum, etUser,
          llBankName, tvCard, tvUserName);
    }
    // Reached only through a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
