/*
 * Binds the view_level3 layout in the same way: the LinearLayout root doubles as llUserlevel, and
 * bind finds iv_newlevel, tv_newlevel and tv_up in that order. A binding is returned only when all
 * three exist; otherwise a NullPointerException names the first one missing.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ViewLevel3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNewlevel;

  /**
   * Same object as rootView, taken from the root by cast rather than found among its children.
   */
  @NonNull
  public final LinearLayout llUserlevel;

  @NonNull
  public final TextView tvNewlevel;

  @NonNull
  public final TextView tvUp;

  private ViewLevel3Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivNewlevel,
      @NonNull LinearLayout llUserlevel, @NonNull TextView tvNewlevel, @NonNull TextView tvUp) {
    this.rootView = rootView;
    this.ivNewlevel = ivNewlevel;
    this.llUserlevel = llUserlevel;
    this.tvNewlevel = tvNewlevel;
    this.tvUp = tvUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLevel3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLevel3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so the call returns the layout root that
    // bind expects. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_level3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLevel3Binding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failed one it still holds that view's ID.
    int id;
    missingId: {
      id = R.id.iv_newlevel;
      ImageView ivNewlevel = ViewBindings.findChildViewById(rootView, id);
      if (ivNewlevel == null) {
        break missingId;
      }

      // This step does no lookup and cannot break out; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llUserlevel = (LinearLayout) rootView;

      id = R.id.tv_newlevel;
      TextView tvNewlevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNewlevel == null) {
        break missingId;
      }

      id = R.id.tv_up;
      TextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      // Both LinearLayout arguments are the same root object.
      return new ViewLevel3Binding((LinearLayout) rootView, ivNewlevel, llUserlevel, tvNewlevel,
          tvUp);
    }
    // Reached only via a break; the message uses the resource name, not the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
