/*
 * Gives typed access to the activity_change_sign layout: a LinearLayout root and one required
 * EditText, etSign. inflate creates the layout from its resource and then calls bind. bind can
 * also wrap a view tree that already exists, and it throws a NullPointerException if etSign cannot
 * be found under the root.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

@SuppressWarnings("all")
public final class ActivityChangeSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSign;

  private ActivityChangeSignBinding(@NonNull LinearLayout rootView, @NonNull EditText etSign) {
    this.rootView = rootView;
    this.etSign = etSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater only borrows parent's layout params. The optional attach is
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeSignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup, so the code after the block can report which ID was
      // missing.
      id = R.id.et_sign;
      EditText etSign = ViewBindings.findChildViewById(rootView, id);
      if (etSign == null) {
        break missingId;
      }

      return new ActivityChangeSignBinding((LinearLayout) rootView, etSign);
    }
    // The missing view is reported by its resource name, e.g. "com.alrolio.mo:id/et_sign".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
