/*
 * Inflates or binds the activity_excahnge layout and holds typed references to its root
 * LinearLayout, two EditText fields and three TextViews. Both inflate overloads end in bind, which
 * looks up the five children by ID in order and builds an instance only when all exist, so every
 * public field is non-null.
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

public final class ActivityExcahngeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Only bind calls this constructor, after each of the five lookups has returned a view.
   */
  private ActivityExcahngeBinding(@NonNull LinearLayout rootView, @NonNull EditText etCount,
      @NonNull EditText etNum, @NonNull TextView tvCount, @NonNull TextView tvExchange,
      @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.etCount = etCount;
    this.etNum = etNum;
    this.tvCount = tvCount;
    this.tvExchange = tvExchange;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExcahngeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The single-argument inflate passes a null parent and false here, which gives a detached root.
   * With a parent, layout params come from it, and addView attaches the root only when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityExcahngeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_excahnge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExcahngeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // If et_count is absent, the block exits at once with id still equal to R.id.et_count. The
    // later four lookups are skipped and that name alone appears in the exception.
    missingId: {
      id = R.id.et_count;
      EditText etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.et_num;
      EditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_getCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      return new ActivityExcahngeBinding((LinearLayout) rootView, etCount, etNum, tvCount,
          tvExchange, tvGetCode);
    }
    // Reached only by a break; the message ends with the resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
