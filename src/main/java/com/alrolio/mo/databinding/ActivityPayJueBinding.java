/*
 * Binds the activity_pay_jue layout, exposing fourteen child views: a Button, three CheckBoxes,
 * two ImageViews, four LinearLayouts, a RadiusImageView and three TextViews. The inflate overloads
 * build the tree and call bind. bind resolves each id under the root in a fixed order and either
 * constructs the binding with every field non-null or throws a NullPointerException naming the
 * first absent id. The CheckBoxes and LinearLayouts are separate views here; nothing in the
 * binding links a CheckBox to a row or makes their checked states exclusive.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.mo.view.RadiusImageView;

public final class ActivityPayJueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final CheckBox cbAlipay;

  @NonNull
  public final CheckBox cbBank;

  @NonNull
  public final CheckBox cbWechat;

  @NonNull
  public final ImageView ivNewlevel;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llBank;

  @NonNull
  public final LinearLayout llNewUserlevel;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final RadiusImageView riv;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewlevel;

  @NonNull
  public final TextView tvType;

  /**
   * Fifteen parameters in declaration order. Several adjacent ones share a type (three CheckBoxes,
   * four LinearLayouts), so bind must pass them in exactly this order for each field to get its
   * own view.
   */
  private ActivityPayJueBinding(@NonNull LinearLayout rootView, @NonNull Button btnPay,
      @NonNull CheckBox cbAlipay, @NonNull CheckBox cbBank, @NonNull CheckBox cbWechat,
      @NonNull ImageView ivNewlevel, @NonNull ImageView ivType, @NonNull LinearLayout llAlipay,
      @NonNull LinearLayout llBank, @NonNull LinearLayout llNewUserlevel,
      @NonNull LinearLayout llWechat, @NonNull RadiusImageView riv, @NonNull TextView tvName,
      @NonNull TextView tvNewlevel, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.cbAlipay = cbAlipay;
    this.cbBank = cbBank;
    this.cbWechat = cbWechat;
    this.ivNewlevel = ivNewlevel;
    this.ivType = ivType;
    this.llAlipay = llAlipay;
    this.llBank = llBank;
    this.llNewUserlevel = llNewUserlevel;
    this.llWechat = llWechat;
    this.riv = riv;
    this.tvName = tvName;
    this.tvNewlevel = tvNewlevel;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayJueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayJueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout root rather than parent.
    // addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_jue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayJueBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run from btn_pay first to tv_type last. If ll_bank were absent, btn_pay through
    // ll_alipay (seven views) resolve, id stays R.id.ll_bank, and the remaining six lookups are
    // skipped before the throw names ll_bank.
    missingId: {
      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.cb_alipay;
      CheckBox cbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (cbAlipay == null) {
        break missingId;
      }

      id = R.id.cb_bank;
      CheckBox cbBank = ViewBindings.findChildViewById(rootView, id);
      if (cbBank == null) {
        break missingId;
      }

      id = R.id.cb_wechat;
      CheckBox cbWechat = ViewBindings.findChildViewById(rootView, id);
      if (cbWechat == null) {
        break missingId;
      }

      id = R.id.iv_newlevel;
      ImageView ivNewlevel = ViewBindings.findChildViewById(rootView, id);
      if (ivNewlevel == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_bank;
      LinearLayout llBank = ViewBindings.findChildViewById(rootView, id);
      if (llBank == null) {
        break missingId;
      }

      id = R.id.ll_new_userlevel;
      LinearLayout llNewUserlevel = ViewBindings.findChildViewById(rootView, id);
      if (llNewUserlevel == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.riv;
      // The lookup's result is typed by this variable, so a view with this id of some other type
      // fails here with ClassCastException rather than returning null.
      RadiusImageView riv = ViewBindings.findChildViewById(rootView, id);
      if (riv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_newlevel;
      TextView tvNewlevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNewlevel == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ActivityPayJueBinding((LinearLayout) rootView, btnPay, cbAlipay, cbBank, cbWechat,
          ivNewlevel, ivType, llAlipay, llBank, llNewUserlevel, llWechat, riv, tvName, tvNewlevel,
          tvType);
    }
    // Only reached through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
