/*
 * Gives typed access to three views of the custom_dialog layout under a LinearLayout root: a
 * RelativeLayout named asd, a RecyclerView and a plain View. inflate creates the layout and passes
 * its root to bind, which builds the binding only when all three ids are found and otherwise
 * throws naming the first one missing.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class CustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout asd;

  @NonNull
  public final RecyclerView firmRv;

  @NonNull
  public final View topView;

  private CustomDialogBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout asd,
      @NonNull RecyclerView firmRv, @NonNull View topView) {
    this.rootView = rootView;
    this.asd = asd;
    this.firmRv = firmRv;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; with attachToParent true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A missing view breaks out of this block, so the constructor runs only after asd, firm_rv and
    // top_view have all been found, in that order.
    missingId: {
      id = R.id.asd;
      RelativeLayout asd = ViewBindings.findChildViewById(rootView, id);
      if (asd == null) {
        break missingId;
      }

      id = R.id.firm_rv;
      RecyclerView firmRv = ViewBindings.findChildViewById(rootView, id);
      if (firmRv == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new CustomDialogBinding((LinearLayout) rootView, asd, firmRv, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
