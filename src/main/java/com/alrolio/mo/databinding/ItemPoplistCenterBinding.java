/*
 * Binds the item_poplist_center layout, whose LinearLayout root holds only tv_str. With a single
 * child, bind checks it directly rather than through a labelled block.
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

public final class ItemPoplistCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStr;

  private ItemPoplistCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStr) {
    this.rootView = rootView;
    this.tvStr = tvStr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoplistCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoplistCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params during inflation; attachment happens only through addView,
    // which needs the parent to be non-null.
    View root = inflater.inflate(R.layout.item_poplist_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoplistCenterBinding bind(@NonNull View rootView) {
    int id = R.id.tv_str;
    TextView tvStr = ViewBindings.findChildViewById(rootView, id);
    if (tvStr == null) {
      // The readable resource name goes into the message, so the failure shows which layout ID was
      // absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs after tv_str was found; a root of any other type throws ClassCastException.
    return new ItemPoplistCenterBinding((LinearLayout) rootView, tvStr);
  }
}
