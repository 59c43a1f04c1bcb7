/*
 * Gives typed access to the activity_change_nick layout, whose root LinearLayout holds one
 * required EditText, etNick. inflate builds the layout and passes its root to bind, which looks up
 * etNick by ID and throws a NullPointerException naming that ID if it is absent.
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
public final class ActivityChangeNickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNick;

  private ActivityChangeNickBinding(@NonNull LinearLayout rootView, @NonNull EditText etNick) {
    this.rootView = rootView;
    this.etNick = etNick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeNickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens through addView below, so the returned
    // root is the layout's own LinearLayout. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_nick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeNickBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_nick;
      EditText etNick = ViewBindings.findChildViewById(rootView, id);
      if (etNick == null) {
        break missingId;
      }

      // Only reached when etNick was found; the cast fails with ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityChangeNickBinding((LinearLayout) rootView, etNick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
