/*
 * Binds the input dialog layout to typed fields: a LinearLayout root with a button label, an edit
 * field, a comment input row and a scroll view. Both inflate methods end in bind, which requires
 * all four children by id before building the binding, so no field of a returned object is null.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btInputPop;

  @NonNull
  public final EditText etInputPop;

  @NonNull
  public final LinearLayout llCommentInput;

  @NonNull
  public final ScrollView scrollView;

  private DialogInputBinding(@NonNull LinearLayout rootView, @NonNull TextView btInputPop,
      @NonNull EditText etInputPop, @NonNull LinearLayout llCommentInput,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.btInputPop = btInputPop;
    this.etInputPop = etInputPop;
    this.llCommentInput = llCommentInput;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call, so the root is added to parent at most once, by the check
    // below.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first gap. If bt_input_pop and et_input_pop
    // exist but ll_comment_input does not, id still holds R.id.ll_comment_input when control
    // reaches the throw, and scrollView is never searched.
    missingId: {
      id = R.id.bt_input_pop;
      TextView btInputPop = ViewBindings.findChildViewById(rootView, id);
      if (btInputPop == null) {
        break missingId;
      }

      id = R.id.et_input_pop;
      EditText etInputPop = ViewBindings.findChildViewById(rootView, id);
      if (etInputPop == null) {
        break missingId;
      }

      id = R.id.ll_comment_input;
      LinearLayout llCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (llCommentInput == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogInputBinding((LinearLayout) rootView, btInputPop, etInputPop, llCommentInput,
          scrollView);
    }
    // getResourceName turns the numeric id back into its resource name, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
