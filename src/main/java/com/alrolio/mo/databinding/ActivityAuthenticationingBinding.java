/*
 * Wraps the activity_authenticationing layout: a LinearLayout root holding a submit button, four
 * text inputs, front and back image views, a divider view, two linear layouts and three text
 * views. inflate creates the tree from the resource and passes it to bind, which resolves all
 * thirteen child views by id in the order the fields are declared. A single missing view stops the
 * process with an exception naming it, so a returned binding never holds a null field and a
 * partial binding is never produced.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ActivityAuthenticationingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAuthentication;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etIdentify;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBehind;

  @NonNull
  public final ImageView ivFront;

  /**
   * Typed as a plain View, so only View methods are available without a cast, and bind accepts any
   * view type carrying this id.
   */
  @NonNull
  public final View lineGuild;

  @NonNull
  public final LinearLayout llAnchorType;

  @NonNull
  public final LinearLayout llGuild;

  @NonNull
  public final TextView tvAnchorType;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvGuild;

  /**
   * Private, and bind is its only caller, passing the views only after each lookup has returned
   * non-null.
   */
  private ActivityAuthenticationingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAuthentication, @NonNull EditText etCode, @NonNull EditText etIdentify,
      @NonNull EditText etName, @NonNull EditText etPhone, @NonNull ImageView ivBehind,
      @NonNull ImageView ivFront, @NonNull View lineGuild, @NonNull LinearLayout llAnchorType,
      @NonNull LinearLayout llGuild, @NonNull TextView tvAnchorType, @NonNull TextView tvCode,
      @NonNull TextView tvGuild) {
    this.rootView = rootView;
    this.btnAuthentication = btnAuthentication;
    this.etCode = etCode;
    this.etIdentify = etIdentify;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivBehind = ivBehind;
    this.ivFront = ivFront;
    this.lineGuild = lineGuild;
    this.llAnchorType = llAnchorType;
    this.llGuild = llGuild;
    this.tvAnchorType = tvAnchorType;
    this.tvCode = tvCode;
    this.tvGuild = tvGuild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent leaves the root without container layout params and unattached.
   */
  @NonNull
  public static ActivityAuthenticationingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides the root's layout params while attaching stays off. The root is added by
    // hand only when attachToParent is true, and a null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.activity_authenticationing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is overwritten before each of the thirteen lookups, so at a break it holds the one that
    // failed. For instance, if the layout lacks iv_front, the first six views are found, id
    // becomes iv_front, and the exception reports that resource name while the six found views are
    // dropped.
    missingId: {
      id = R.id.btn_authentication;
      Button btnAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthentication == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_identify;
      EditText etIdentify = ViewBindings.findChildViewById(rootView, id);
      if (etIdentify == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_behind;
      ImageView ivBehind = ViewBindings.findChildViewById(rootView, id);
      if (ivBehind == null) {
        break missingId;
      }

      id = R.id.iv_front;
      ImageView ivFront = ViewBindings.findChildViewById(rootView, id);
      if (ivFront == null) {
        break missingId;
      }

      id = R.id.line_guild;
      View lineGuild = ViewBindings.findChildViewById(rootView, id);
      if (lineGuild == null) {
        break missingId;
      }

      id = R.id.ll_anchor_type;
      LinearLayout llAnchorType = ViewBindings.findChildViewById(rootView, id);
      if (llAnchorType == null) {
        break missingId;
      }

      id = R.id.ll_guild;
      LinearLayout llGuild = ViewBindings.findChildViewById(rootView, id);
      if (llGuild == null) {
        break missingId;
      }

      id = R.id.tv_anchor_type;
      TextView tvAnchorType = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorType == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_guild;
      TextView tvGuild = ViewBindings.findChildViewById(rootView, id);
      if (tvGuild == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityAuthenticationingBinding((LinearLayout) rootView, btnAuthentication,
          etCode, etIdentify, etName, etPhone, ivBehind, ivFront, lineGuild, llAnchorType, llGuild,
          tvAnchorType, tvCode, tvGuild);
    }
    // Reached only through a break, and turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
