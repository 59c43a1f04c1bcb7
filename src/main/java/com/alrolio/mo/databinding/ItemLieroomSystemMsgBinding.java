/*
 * Binds a system message row, a LinearLayout root holding one TextView exposed as tvSysInfo.
 * inflate builds the row from its layout and hands it to bind. bind finds the text view and
 * returns the binding, or throws a NullPointerException naming tv_sys_info if the view is absent.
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

public final class ItemLieroomSystemMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSysInfo;

  private ItemLieroomSystemMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSysInfo) {
    this.rootView = rootView;
    this.tvSysInfo = tvSysInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLieroomSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLieroomSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is always this row. Attaching is done by hand
    // below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lieroom_system_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLieroomSystemMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only child looked up, so a failure always reports tv_sys_info.
      id = R.id.tv_sys_info;
      TextView tvSysInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSysInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemLieroomSystemMsgBinding((LinearLayout) rootView, tvSysInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
