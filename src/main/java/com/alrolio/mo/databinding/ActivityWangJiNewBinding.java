/*
 * Binds the wang-ji-new layout, a LinearLayout root with four EditText fields and three TextViews.
 * Both inflate paths converge on bind, which resolves all seven children before calling the
 * private constructor. An instance therefore never holds a partial set of views.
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

public final class ActivityWangJiNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etZhuMi;

  @NonNull
  public final EditText etZhuMi2;

  @NonNull
  public final EditText etZhuShou;

  @NonNull
  public final EditText etZhuYan;

  @NonNull
  public final TextView tvWangJi;

  @NonNull
  public final TextView tvZhuXie;

  @NonNull
  public final TextView tvZhuYan;

  private ActivityWangJiNewBinding(@NonNull LinearLayout rootView, @NonNull EditText etZhuMi,
      @NonNull EditText etZhuMi2, @NonNull EditText etZhuShou, @NonNull EditText etZhuYan,
      @NonNull TextView tvWangJi, @NonNull TextView tvZhuXie, @NonNull TextView tvZhuYan) {
    this.rootView = rootView;
    this.etZhuMi = etZhuMi;
    this.etZhuMi2 = etZhuMi2;
    this.etZhuShou = etZhuShou;
    this.etZhuYan = etZhuYan;
    this.tvWangJi = tvWangJi;
    this.tvZhuXie = tvZhuXie;
    this.tvZhuYan = tvZhuYan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWangJiNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWangJiNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the root stays detached. Attaching follows only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_wang_ji_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWangJiNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if et_zhu_mi is found but et_zhu_mi2 is not,
      // id holds R.id.et_zhu_mi2 and the remaining five lookups are skipped.
      id = R.id.et_zhu_mi;
      EditText etZhuMi = ViewBindings.findChildViewById(rootView, id);
      if (etZhuMi == null) {
        break missingId;
      }

      id = R.id.et_zhu_mi2;
      EditText etZhuMi2 = ViewBindings.findChildViewById(rootView, id);
      if (etZhuMi2 == null) {
        break missingId;
      }

      id = R.id.et_zhu_shou;
      EditText etZhuShou = ViewBindings.findChildViewById(rootView, id);
      if (etZhuShou == null) {
        break missingId;
      }

      id = R.id.et_zhu_yan;
      EditText etZhuYan = ViewBindings.findChildViewById(rootView, id);
      if (etZhuYan == null) {
        break missingId;
      }

      id = R.id.tv_wang_ji;
      TextView tvWangJi = ViewBindings.findChildViewById(rootView, id);
      if (tvWangJi == null) {
        break missingId;
      }

      id = R.id.tv_zhu_xie;
      TextView tvZhuXie = ViewBindings.findChildViewById(rootView, id);
      if (tvZhuXie == null) {
        break missingId;
      }

      id = R.id.tv_zhu_yan;
      TextView tvZhuYan = ViewBindings.findChildViewById(rootView, id);
      if (tvZhuYan == null) {
        break missingId;
      }

      // This is the only place an instance is created. The cast to LinearLayout throws
      // ClassCastException if the layout root has another type.
      return new ActivityWangJiNewBinding((LinearLayout) rootView, etZhuMi, etZhuMi2, etZhuShou,
          etZhuYan, tvWangJi, tvZhuXie, tvZhuYan);
    }
    // The exception message names only the first missing view in lookup order, even when several
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
