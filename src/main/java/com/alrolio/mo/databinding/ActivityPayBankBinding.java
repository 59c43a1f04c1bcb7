/*
 * Binds the activity_pay_bank layout, exposing fifteen child views as final fields beside a
 * LinearLayout root: one EditText, one nested LinearLayout and thirteen TextViews. inflate creates
 * the tree and passes its root to bind. bind looks up each id in turn and constructs the binding
 * only when every one resolves. Otherwise it throws a NullPointerException carrying the resource
 * name of the first id not found. Callers then use the views through the fields, and the binding
 * keeps no other state.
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

public final class ActivityPayBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRemark;

  /**
   * A LinearLayout looked up by id below the root, separate from the root even though both share
   * the type; getRoot returns the root, not this view.
   */
  @NonNull
  public final LinearLayout llHasPay;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvAccountNum;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvCopy1;

  @NonNull
  public final TextView tvCopy2;

  @NonNull
  public final TextView tvCopy3;

  @NonNull
  public final TextView tvCopy4;

  @NonNull
  public final TextView tvHasPay;

  @NonNull
  public final TextView tvOrderDiamond;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderPay;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvTip;

  /**
   * Sixteen parameters, thirteen of them TextView, so bind must keep the exact order. A swapped
   * pair would still compile and put the wrong view in a field.
   */
  private ActivityPayBankBinding(@NonNull LinearLayout rootView, @NonNull EditText etRemark,
      @NonNull LinearLayout llHasPay, @NonNull TextView tvAccountName,
      @NonNull TextView tvAccountNum, @NonNull TextView tvBankName, @NonNull TextView tvCopy1,
      @NonNull TextView tvCopy2, @NonNull TextView tvCopy3, @NonNull TextView tvCopy4,
      @NonNull TextView tvHasPay, @NonNull TextView tvOrderDiamond, @NonNull TextView tvOrderNum,
      @NonNull TextView tvOrderPay, @NonNull TextView tvPayStatus, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.llHasPay = llHasPay;
    this.tvAccountName = tvAccountName;
    this.tvAccountNum = tvAccountNum;
    this.tvBankName = tvBankName;
    this.tvCopy1 = tvCopy1;
    this.tvCopy2 = tvCopy2;
    this.tvCopy3 = tvCopy3;
    this.tvCopy4 = tvCopy4;
    this.tvHasPay = tvHasPay;
    this.tvOrderDiamond = tvOrderDiamond;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderPay = tvOrderPay;
    this.tvPayStatus = tvPayStatus;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. Attaching, when
    // requested, follows through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBankBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Fifteen lookups run in declaration order from et_remark to tv_tip, each setting id first. If
    // tv_copy3 were absent, the first seven succeed, id is left at R.id.tv_copy3, the break skips
    // tv_copy4 through tv_tip, and the throw below names tv_copy3.
    missingId: {
      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.ll_has_pay;
      LinearLayout llHasPay = ViewBindings.findChildViewById(rootView, id);
      if (llHasPay == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_account_num;
      TextView tvAccountNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNum == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_copy1;
      TextView tvCopy1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy1 == null) {
        break missingId;
      }

      id = R.id.tv_copy2;
      TextView tvCopy2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy2 == null) {
        break missingId;
      }

      id = R.id.tv_copy3;
      TextView tvCopy3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy3 == null) {
        break missingId;
      }

      id = R.id.tv_copy4;
      TextView tvCopy4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy4 == null) {
        break missingId;
      }

      id = R.id.tv_has_pay;
      TextView tvHasPay = ViewBindings.findChildViewById(rootView, id);
      if (tvHasPay == null) {
        break missingId;
      }

      id = R.id.tv_order_diamond;
      TextView tvOrderDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDiamond == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_order_pay;
      TextView tvOrderPay = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views; the cast requires the
      // layout root to be a LinearLayout.
      return new ActivityPayBankBinding((LinearLayout) rootView, etRemark, llHasPay, tvAccountName,
          tvAccountNum, tvBankName, tvCopy1, tvCopy2, tvCopy3, tvCopy4, tvHasPay, tvOrderDiamond,
          tvOrderNum, tvOrderPay, tvPayStatus, tvTip);
    }
    // The message is built from the failing id's resource name rather than the raw integer, so the
    // view can be identified in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
