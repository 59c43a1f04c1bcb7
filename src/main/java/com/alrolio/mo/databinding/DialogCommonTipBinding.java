/*
 * Binds the dialog_common_tip layout's three TextViews to typed final fields under a LinearLayout
 * root. The inflate overloads inflate the layout, optionally attach it, and call bind. bind
 * resolves each child by id in a fixed order and constructs the binding only when every one
 * exists. A missing child ends the chain with a NullPointerException naming its id.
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

/**
 * 通用信息提示弹窗
 */
public final class DialogCommonTipBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts it to LinearLayout, so other root types fail there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogCommonCancle;

  @NonNull
  public final TextView tvDialogCommonSure;

  @NonNull
  public final TextView tvDialogCommonTip;

  /**
   * Private, leaving bind as the only entry point, so no field can be null.
   */
  private DialogCommonTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialogCommonCancle, @NonNull TextView tvDialogCommonSure,
      @NonNull TextView tvDialogCommonTip) {
    this.rootView = rootView;
    this.tvDialogCommonCancle = tvDialogCommonCancle;
    this.tvDialogCommonSure = tvDialogCommonSure;
    this.tvDialogCommonTip = tvDialogCommonTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root itself. Any given parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.dialog_common_tip, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup leaves the block early. The code after it then reports the current id.
    missingId: {
      // With tv_dialog_common_sure and tv_dialog_common_tip both absent, the sure lookup fails
      // first, so only its id is reported.
      id = R.id.tv_dialog_common_cancle;
      TextView tvDialogCommonCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCommonCancle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_common_sure;
      TextView tvDialogCommonSure = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCommonSure == null) {
        break missingId;
      }

      id = R.id.tv_dialog_common_tip;
      TextView tvDialogCommonTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCommonTip == null) {
        break missingId;
      }

      return new DialogCommonTipBinding((LinearLayout) rootView, tvDialogCommonCancle,
          tvDialogCommonSure, tvDialogCommonTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
