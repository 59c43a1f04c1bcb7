/*
 * Binds R.layout.activity_my_package and exposes two LinearLayouts and two TextViews under a
 * LinearLayout root. inflate builds the tree, and bind finds each child in order, creating the
 * binding only when all four are present.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ActivityMyPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llShouyi;

  @NonNull
  public final LinearLayout llZhuanzeng;

  @NonNull
  public final TextView tvChongzhi;

  @NonNull
  public final TextView tvMoney;

  /**
   * Stores the views bind found; because the constructor is private, code outside this class
   * cannot pass it nulls.
   */
  private ActivityMyPackageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llShouyi,
      @NonNull LinearLayout llZhuanzeng, @NonNull TextView tvChongzhi, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.llShouyi = llShouyi;
    this.llZhuanzeng = llZhuanzeng;
    this.tvChongzhi = tvChongzhi;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so root layout attributes that need a parent are dropped, and
    // the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPackageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Each step records the ID before searching, so on a break id points at the view just missed;
    // for instance, a missing tv_chongzhi leaves id equal to R.id.tv_chongzhi after ll_shouyi and
    // ll_zhuanzeng pass.
    missingId: {
      id = R.id.ll_shouyi;
      LinearLayout llShouyi = ViewBindings.findChildViewById(rootView, id);
      if (llShouyi == null) {
        break missingId;
      }

      id = R.id.ll_zhuanzeng;
      LinearLayout llZhuanzeng = ViewBindings.findChildViewById(rootView, id);
      if (llZhuanzeng == null) {
        break missingId;
      }

      id = R.id.tv_chongzhi;
      TextView tvChongzhi = ViewBindings.findChildViewById(rootView, id);
      if (tvChongzhi == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      return new ActivityMyPackageBinding((LinearLayout) rootView, llShouyi, llZhuanzeng,
          tvChongzhi, tvMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message carries the resource name looked up above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
