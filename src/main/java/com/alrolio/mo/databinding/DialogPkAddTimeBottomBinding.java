/*
 * Holds typed references to the close icon, title, count text, confirm button and two option rows
 * of the dialog_pk_add_time_bottom layout, each row with its own image, under a FrameLayout root.
 * Callers get an instance from inflate, which builds the view tree and hands its root to bind, or
 * from bind on a tree they inflated themselves. bind looks up all eight children before calling
 * the private constructor. The fields are set once and are never null afterwards.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

/**
 * PK 加时底部选择时间弹窗ViewBinding
 */
public final class DialogPkAddTimeBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView pkAddTimeClose;

  @NonNull
  public final TextView pkAddTimeConfirm;

  @NonNull
  public final TextView pkAddTimeCountTv;

  @NonNull
  public final ImageView pkAddTimeIv10;

  @NonNull
  public final ImageView pkAddTimeIv5;

  @NonNull
  public final LinearLayout pkAddTimeRow10;

  @NonNull
  public final LinearLayout pkAddTimeRow5;

  @NonNull
  public final TextView pkAddTimeTitle;

  private DialogPkAddTimeBottomBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView pkAddTimeClose, @NonNull TextView pkAddTimeConfirm,
      @NonNull TextView pkAddTimeCountTv, @NonNull ImageView pkAddTimeIv10,
      @NonNull ImageView pkAddTimeIv5, @NonNull LinearLayout pkAddTimeRow10,
      @NonNull LinearLayout pkAddTimeRow5, @NonNull TextView pkAddTimeTitle) {
    this.rootView = rootView;
    this.pkAddTimeClose = pkAddTimeClose;
    this.pkAddTimeConfirm = pkAddTimeConfirm;
    this.pkAddTimeCountTv = pkAddTimeCountTv;
    this.pkAddTimeIv10 = pkAddTimeIv10;
    this.pkAddTimeIv5 = pkAddTimeIv5;
    this.pkAddTimeRow10 = pkAddTimeRow10;
    this.pkAddTimeRow5 = pkAddTimeRow5;
    this.pkAddTimeTitle = pkAddTimeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkAddTimeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent and no attaching, so the root carries no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkAddTimeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. The false flag keeps inflate
    // returning the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_pk_add_time_bottom, parent, false);
    // Attaching after inflation needs a non-null parent; passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkAddTimeBottomBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The order of the steps below decides which id is reported when several children are missing.
    // For example, if both pk_add_time_iv_5 and pk_add_time_title are absent, the break happens at
    // iv_5 and the title is never searched.
    missingId: {
      id = R.id.pk_add_time_close;
      ImageView pkAddTimeClose = ViewBindings.findChildViewById(rootView, id);
      if (pkAddTimeClose == null) {
        break missingId;
      }

      id = R.id.pk_add_time_confirm;
      TextView pkAddTimeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (pkAddTimeConfirm == null) {
        break missingId;
      }

      id = R.id.pk_add_time_count_tv;
      TextView pkAddTimeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (pkAddTimeCountTv == null) {
        break missingId;
      }

      id = R.id.pk_add_time_iv_10;
      ImageView pkAddTimeIv10 = ViewBindings.findChildViewById(rootView, id);
      if (pkAddTimeIv10 == null) {
        break missingId;
      }

      id = R.id.pk_add_time_iv_5;
      ImageView pkAddTimeIv5 = ViewBindings.findChildViewById(rootView, id);
      if (pkAddTimeIv5 == null) {
        break missingId;
      }

      id = R.id.pk_add_time_row_10;
      LinearLayout pkAddTimeRow10 = ViewBindings.findChildViewById(rootView, id);
      if (pkAddTimeRow10 == null) {
        break missingId;
      }

      id = R.id.pk_add_time_row_5;
      LinearLayout pkAddTimeRow5 = ViewBindings.findChildViewById(rootView, id);
      if (pkAddTimeRow5 == null) {
        break missingId;
      }

      id = R.id.pk_add_time_title;
      TextView pkAddTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (pkAddTimeTitle == null) {
        break missingId;
      }

      // The FrameLayout cast happens last, so a root of another type throws ClassCastException
      // only when all children exist.
      return new DialogPkAddTimeBottomBinding((FrameLayout) rootView, pkAddTimeClose,
          pkAddTimeConfirm, pkAddTimeCountTv, pkAddTimeIv10, pkAddTimeIv5, pkAddTimeRow10,
          pkAddTimeRow5, pkAddTimeTitle);
    }
    // The resource name, not the raw integer, goes into the NullPointerException message so the
    // missing child can be located in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
