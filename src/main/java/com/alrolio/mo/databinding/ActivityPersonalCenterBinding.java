/*
 * Gives typed access to the activity_personal_center layout: a root LinearLayout holding a
 * FlowTagView, an ImageView, five LinearLayouts and six TextViews. Either inflate overload loads
 * the layout and hands its root to bind. bind checks each required child in a fixed order and
 * stops at the first one it cannot find. Once bind succeeds, the result holds the found views in
 * final fields, and they never change for the life of the object.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.mo.view.tag.FlowTagView;

public final class ActivityPersonalCenterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowTagView ftvTags;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvTags;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked every
   * argument for null.
   */
  private ActivityPersonalCenterBinding(@NonNull LinearLayout rootView,
      @NonNull FlowTagView ftvTags, @NonNull ImageView ivHeader, @NonNull LinearLayout llGender,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llName, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llSign, @NonNull TextView tvGender, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvPwd, @NonNull TextView tvSign,
      @NonNull TextView tvTags) {
    this.rootView = rootView;
    this.ftvTags = ftvTags;
    this.ivHeader = ivHeader;
    this.llGender = llGender;
    this.llHeader = llHeader;
    this.llName = llName;
    this.llPhone = llPhone;
    this.llSign = llSign;
    this.tvGender = tvGender;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPwd = tvPwd;
    this.tvSign = tvSign;
    this.tvTags = tvTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root and not parent; the
    // parent, if any, only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_personal_center, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalCenterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookups run in field order, so when several views are missing only the first in this
    // sequence is reported; with both tv_name and tv_phone absent, the message names tv_name.
    missingId: {
      id = R.id.ftv_tags;
      // findChildViewById has a generic return type, so a view with this id but another class
      // fails at this assignment with ClassCastException, not as null.
      FlowTagView ftvTags = ViewBindings.findChildViewById(rootView, id);
      if (ftvTags == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_sign;
      LinearLayout llSign = ViewBindings.findChildViewById(rootView, id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      TextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a missing child is reported
      // before a wrong root type.
      return new ActivityPersonalCenterBinding((LinearLayout) rootView, ftvTags, ivHeader,
          llGender, llHeader, llName, llPhone, llSign, tvGender, tvName, tvPhone, tvPwd, tvSign,
          tvTags);
    }
    // getResourceName gives the full package:id/name form, and the message carries it so the
    // absent view can be located in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
