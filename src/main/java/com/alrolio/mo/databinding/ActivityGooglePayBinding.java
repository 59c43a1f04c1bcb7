/*
 * Wraps the activity_google_pay layout. inflate builds the view tree and hands it to bind, which
 * looks up the two text views by ID and passes them, with the root, to the private constructor.
 * rootView and main hold the same ConstraintLayout: getRoot returns the private field and main
 * exposes the same object publicly. A missing view ends in a NullPointerException that names the
 * resource.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ActivityGooglePayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvGooglePayStatus;

  @NonNull
  public final TextView tvGooglePayTitle;

  private ActivityGooglePayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull TextView tvGooglePayStatus,
      @NonNull TextView tvGooglePayTitle) {
    this.rootView = rootView;
    this.main = main;
    this.tvGooglePayStatus = tvGooglePayStatus;
    this.tvGooglePayTitle = tvGooglePayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGooglePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGooglePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it. Attaching
    // is left to the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_google_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGooglePayBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup. A root that is not a ConstraintLayout fails here with
    // ClassCastException rather than with the missing-view error.
    ConstraintLayout main = (ConstraintLayout) rootView;

    int id;
    // id always holds the ID last searched, so breaking out reports the first view that was not
    // found.
    missingId: {
      id = R.id.tv_google_pay_status;
      TextView tvGooglePayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGooglePayStatus == null) {
        break missingId;
      }

      id = R.id.tv_google_pay_title;
      TextView tvGooglePayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGooglePayTitle == null) {
        break missingId;
      }

      return new ActivityGooglePayBinding((ConstraintLayout) rootView, main, tvGooglePayStatus,
          tvGooglePayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
