/*
 * Binds the activity_recharge layout: a LinearLayout root with two Buttons, four ImageViews, two
 * TextViews, three LinearLayouts and a RecyclerView. The inflate overloads load the layout and
 * pass its root to bind. bind checks each id in a fixed order and throws with the resource name of
 * the first one it cannot find. When all are present, it builds a holder whose final fields keep
 * the views.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final Button btnZfb;

  /**
   * cbAlipay, cbBank and cbWechat are bound as ImageView, so the layout's cb_ views must be
   * ImageView or a subclass, or bind throws ClassCastException; they carry no checked state of
   * their own.
   */
  @NonNull
  public final ImageView cbAlipay;

  @NonNull
  public final ImageView cbBank;

  @NonNull
  public final ImageView cbWechat;

  @NonNull
  public final TextView chongzhiName;

  @NonNull
  public final ImageView chongzhiTupian;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llBank;

  @NonNull
  public final LinearLayout llWechat;

  /**
   * Nothing in this class gives it an adapter or layout manager; the caller must set them.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvLeft;

  private ActivityRechargeBinding(@NonNull LinearLayout rootView, @NonNull Button btnPay,
      @NonNull Button btnZfb, @NonNull ImageView cbAlipay, @NonNull ImageView cbBank,
      @NonNull ImageView cbWechat, @NonNull TextView chongzhiName,
      @NonNull ImageView chongzhiTupian, @NonNull LinearLayout llAlipay,
      @NonNull LinearLayout llBank, @NonNull LinearLayout llWechat, @NonNull RecyclerView recycler,
      @NonNull TextView tvLeft) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.btnZfb = btnZfb;
    this.cbAlipay = cbAlipay;
    this.cbBank = cbBank;
    this.cbWechat = cbWechat;
    this.chongzhiName = chongzhiName;
    this.chongzhiTupian = chongzhiTupian;
    this.llAlipay = llAlipay;
    this.llBank = llBank;
    this.llWechat = llWechat;
    this.recycler = recycler;
    this.tvLeft = tvLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate means the returned view is the layout root, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Checks run from btn_pay to tv_left and stop at the first miss; with cb_bank and recycler
    // both absent, the message names cb_bank.
    missingId: {
      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btn_zfb;
      Button btnZfb = ViewBindings.findChildViewById(rootView, id);
      if (btnZfb == null) {
        break missingId;
      }

      id = R.id.cb_alipay;
      ImageView cbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (cbAlipay == null) {
        break missingId;
      }

      id = R.id.cb_bank;
      ImageView cbBank = ViewBindings.findChildViewById(rootView, id);
      if (cbBank == null) {
        break missingId;
      }

      id = R.id.cb_wechat;
      ImageView cbWechat = ViewBindings.findChildViewById(rootView, id);
      if (cbWechat == null) {
        break missingId;
      }

      id = R.id.chongzhi_name;
      TextView chongzhiName = ViewBindings.findChildViewById(rootView, id);
      if (chongzhiName == null) {
        break missingId;
      }

      id = R.id.chongzhi_tupian;
      ImageView chongzhiTupian = ViewBindings.findChildViewById(rootView, id);
      if (chongzhiTupian == null) {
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

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all twelve lookups succeed, so missing children
      // are reported before a wrong root type.
      return new ActivityRechargeBinding((LinearLayout) rootView, btnPay, btnZfb, cbAlipay, cbBank,
          cbWechat, chongzhiName, chongzhiTupian, llAlipay, llBank, llWechat, recycler, tvLeft);
    }
    // getResourceName returns the package:id/name form, which goes into the message to pinpoint
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
