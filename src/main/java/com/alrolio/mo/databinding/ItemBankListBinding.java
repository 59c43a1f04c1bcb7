/*
 * Gives typed access to the item_bank_list layout: a RelativeLayout root exposed twice, through
 * getRoot and as rlBankBg, plus four TextViews found by id. bind checks the root type first, then
 * each TextView, and returns a binding only when all of them are present.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ItemBankListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the private root; bind casts the root into this field rather than looking it
   * up.
   */
  @NonNull
  public final RelativeLayout rlBankBg;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBankNum;

  @NonNull
  public final TextView tvBankType;

  @NonNull
  public final TextView tvDel;

  /**
   * Only bind calls this, after every TextView lookup has succeeded.
   */
  private ItemBankListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlBankBg,
      @NonNull TextView tvBankName, @NonNull TextView tvBankNum, @NonNull TextView tvBankType,
      @NonNull TextView tvDel) {
    this.rootView = rootView;
    this.rlBankBg = rlBankBg;
    this.tvBankName = tvBankName;
    this.tvBankNum = tvBankNum;
    this.tvBankType = tvBankType;
    this.tvDel = tvDel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. With attachToParent true it must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_bank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankListBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // The root is cast rather than looked up, so it never triggers the missing-view error.
      RelativeLayout rlBankBg = (RelativeLayout) rootView;

      id = R.id.tv_bank_name;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_bank_num;
      TextView tvBankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBankNum == null) {
        break missingId;
      }

      id = R.id.tv_bank_type;
      TextView tvBankType = ViewBindings.findChildViewById(rootView, id);
      if (tvBankType == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      return new ItemBankListBinding((RelativeLayout) rootView, rlBankBg, tvBankName, tvBankNum,
          tvBankType, tvDel);
    }
    // The failed id is turned into its resource name so the NullPointerException says which
    // TextView was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
