/*
 * Holds the title, four option text views and the cancel view of the dialog_report_reason_bottom
 * layout, rooted in a FrameLayout. The static inflate methods create that layout and pass its root
 * to bind, and bind may also be called on a root inflated elsewhere. All six children must be
 * present: bind resolves them one by one and either returns a full binding or throws on the first
 * that is missing. No field is ever left null.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

/**
 * 举报原因选择底部弹窗ViewBinding
 */
public final class DialogReportReasonBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvReportOption1;

  @NonNull
  public final TextView tvReportOption2;

  @NonNull
  public final TextView tvReportOption3;

  @NonNull
  public final TextView tvReportOption4;

  @NonNull
  public final TextView tvReportReasonCancel;

  @NonNull
  public final TextView tvReportReasonTitle;

  private DialogReportReasonBottomBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvReportOption1, @NonNull TextView tvReportOption2,
      @NonNull TextView tvReportOption3, @NonNull TextView tvReportOption4,
      @NonNull TextView tvReportReasonCancel, @NonNull TextView tvReportReasonTitle) {
    this.rootView = rootView;
    this.tvReportOption1 = tvReportOption1;
    this.tvReportOption2 = tvReportOption2;
    this.tvReportOption3 = tvReportOption3;
    this.tvReportOption4 = tvReportOption4;
    this.tvReportReasonCancel = tvReportReasonCancel;
    this.tvReportReasonTitle = tvReportReasonTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportReasonBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportReasonBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root; the parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_report_reason_bottom, parent, false);
    // With true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportReasonBottomBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The options are looked up 1 to 4, then cancel, then title, and the first absent one ends the
    // search. For example, tv_report_option_3 is reported when the third option is missing, even
    // if the title is missing too.
    missingId: {
      id = R.id.tv_report_option_1;
      TextView tvReportOption1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportOption1 == null) {
        break missingId;
      }

      id = R.id.tv_report_option_2;
      TextView tvReportOption2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportOption2 == null) {
        break missingId;
      }

      id = R.id.tv_report_option_3;
      TextView tvReportOption3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportOption3 == null) {
        break missingId;
      }

      id = R.id.tv_report_option_4;
      TextView tvReportOption4 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportOption4 == null) {
        break missingId;
      }

      id = R.id.tv_report_reason_cancel;
      TextView tvReportReasonCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvReportReasonCancel == null) {
        break missingId;
      }

      id = R.id.tv_report_reason_title;
      TextView tvReportReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportReasonTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all six lookups succeed; any other root type throws
      // ClassCastException.
      return new DialogReportReasonBottomBinding((FrameLayout) rootView, tvReportOption1,
          tvReportOption2, tvReportOption3, tvReportOption4, tvReportReasonCancel,
          tvReportReasonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
