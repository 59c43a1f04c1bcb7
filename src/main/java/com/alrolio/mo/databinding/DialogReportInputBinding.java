/*
 * Binds the reason field and the cancel and submit text views of the dialog_report_input layout
 * under a LinearLayout root. Both inflate overloads finish in bind. bind fetches the three
 * children in turn and constructs the binding only if none is missing; otherwise it throws with
 * the missing id's name.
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

public final class DialogReportInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etReportReason;

  @NonNull
  public final TextView tvReportInputCancel;

  @NonNull
  public final TextView tvReportSubmit;

  private DialogReportInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etReportReason, @NonNull TextView tvReportInputCancel,
      @NonNull TextView tvReportSubmit) {
    this.rootView = rootView;
    this.etReportReason = etReportReason;
    this.tvReportInputCancel = tvReportInputCancel;
    this.tvReportSubmit = tvReportSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned view is the layout root even when
    // a parent is supplied for layout params.
    View root = inflater.inflate(R.layout.dialog_report_input, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportInputBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Leaving the block early skips the rest; for example, if et_report_reason is missing, neither
    // later lookup runs.
    missingId: {
      id = R.id.et_report_reason;
      EditText etReportReason = ViewBindings.findChildViewById(rootView, id);
      if (etReportReason == null) {
        break missingId;
      }

      id = R.id.tv_report_input_cancel;
      TextView tvReportInputCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvReportInputCancel == null) {
        break missingId;
      }

      id = R.id.tv_report_submit;
      TextView tvReportSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSubmit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogReportInputBinding((LinearLayout) rootView, etReportReason,
          tvReportInputCancel, tvReportSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
