/*
 * Binds the activity_shou_yi layout to two LinearLayouts and two TextViews under a LinearLayout
 * root. inflate builds the tree and hands its root to bind. bind checks the four ids in field
 * order and throws, naming the first one absent. Otherwise it passes the root and views to the
 * private constructor.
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

public final class ActivityShouYiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHuan;

  @NonNull
  public final LinearLayout llZhuanzeng;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTixian;

  /**
   * Private and only stores its arguments, so every instance comes through bind with all four
   * views already found.
   */
  private ActivityShouYiBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llHuan,
      @NonNull LinearLayout llZhuanzeng, @NonNull TextView tvMoney, @NonNull TextView tvTixian) {
    this.rootView = rootView;
    this.llHuan = llHuan;
    this.llZhuanzeng = llZhuanzeng;
    this.tvMoney = tvMoney;
    this.tvTixian = tvTixian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShouYiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShouYiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind needs, even when
    // parent is given.
    View root = inflater.inflate(R.layout.activity_shou_yi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShouYiBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A missing view jumps past the return with id set to it. With tv_money absent, id is
    // R.id.tv_money and tv_tixian is never looked up.
    missingId: {
      id = R.id.ll_huan;
      LinearLayout llHuan = ViewBindings.findChildViewById(rootView, id);
      if (llHuan == null) {
        break missingId;
      }

      id = R.id.ll_zhuanzeng;
      LinearLayout llZhuanzeng = ViewBindings.findChildViewById(rootView, id);
      if (llZhuanzeng == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_tixian;
      TextView tvTixian = ViewBindings.findChildViewById(rootView, id);
      if (tvTixian == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityShouYiBinding((LinearLayout) rootView, llHuan, llZhuanzeng, tvMoney,
          tvTixian);
    }
    // Turns the failing int id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
