/*
 * Binds the view_level2 layout, whose root LinearLayout also serves as llUserlevel, to an
 * ImageView and two TextViews found by ID. bind checks iv_newlevel, tv_newlevel and tv_up in that
 * order. It throws as soon as one is absent, naming that ID.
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

public final class ViewLevel2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNewlevel;

  /**
   * Refers to the same object as rootView; bind takes it from the root instead of searching for
   * it.
   */
  @NonNull
  public final LinearLayout llUserlevel;

  @NonNull
  public final TextView tvNewlevel;

  @NonNull
  public final TextView tvUp;

  private ViewLevel2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivNewlevel,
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
  public static ViewLevel2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLevel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach set to false returns the inflated root rather than parent, so
    // bind gets the layout's own tree.
    View root = inflater.inflate(R.layout.view_level2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLevel2Binding bind(@NonNull View rootView) {
    // id records the ID of the lookup in progress, which the throw below turns into a readable
    // name.
    int id;
    missingId: {
      id = R.id.iv_newlevel;
      ImageView ivNewlevel = ViewBindings.findChildViewById(rootView, id);
      if (ivNewlevel == null) {
        break missingId;
      }

      // No lookup happens here, so this step can never break out; it fails only with
      // ClassCastException if the root is not a LinearLayout.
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

      // Reached only when all three lookups succeeded; rootView and llUserlevel are passed as the
      // same instance.
      return new ViewLevel2Binding((LinearLayout) rootView, ivNewlevel, llUserlevel, tvNewlevel,
          tvUp);
    }
    // Only a break reaches here, and the message then shows the full resource name of the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
