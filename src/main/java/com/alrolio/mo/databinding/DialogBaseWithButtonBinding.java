/*
 * Binds the dialog_base_with_button layout's four TextViews to typed final fields. inflate creates
 * the tree, optionally adds it to a parent, then delegates to bind. bind checks each child in turn
 * and builds the binding only after all four are found. A missing child instead produces a
 * NullPointerException naming its id.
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

public final class DialogBaseWithButtonBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind requires the root to be a LinearLayout and casts without
   * checking.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field name mirrors the layout id tv_dialog_cancle exactly, as view binding derives it.
   */
  @NonNull
  public final TextView tvDialogCancle;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogSure;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private, so bind is the only way to build an instance, with every view already checked.
   */
  private DialogBaseWithButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialogCancle, @NonNull TextView tvDialogContent,
      @NonNull TextView tvDialogSure, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.tvDialogCancle = tvDialogCancle;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogSure = tvDialogSure;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root and leaves attaching to the explicit
    // step below. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_base_with_button, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseWithButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out skips the return, so the code after the block runs only when a lookup came back
    // null.
    missingId: {
      // Lookup order sets which id is reported: if tv_dialog_cancle and tv_dialog_title were both
      // absent, only tv_dialog_cancle would appear in the message.
      id = R.id.tv_dialog_cancle;
      TextView tvDialogCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sure;
      TextView tvDialogSure = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSure == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new DialogBaseWithButtonBinding((LinearLayout) rootView, tvDialogCancle, tvDialogContent,
          tvDialogSure, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
