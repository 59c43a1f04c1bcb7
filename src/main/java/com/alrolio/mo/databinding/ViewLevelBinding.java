/*
 * Binds the view_level layout: its root LinearLayout doubles as llUserlevel, and two TextViews,
 * tv_newlevel and tv_up, are found by ID. bind returns a binding only if both exist; otherwise it
 * throws, naming the first one missing.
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

public final class ViewLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, exposed under its own name.
   */
  @NonNull
  public final LinearLayout llUserlevel;

  @NonNull
  public final TextView tvNewlevel;

  @NonNull
  public final TextView tvUp;

  private ViewLevelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llUserlevel,
      @NonNull TextView tvNewlevel, @NonNull TextView tvUp) {
    this.rootView = rootView;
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
  public static ViewLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root, which bind casts. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast with no lookup, so id is still unassigned here and this step
      // never breaks out.
      LinearLayout llUserlevel = (LinearLayout) rootView;

      // From this lookup on, id always holds the ID just searched for, so a break reports the
      // right view.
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

      return new ViewLevelBinding((LinearLayout) rootView, llUserlevel, tvNewlevel, tvUp);
    }
    // Reached only via a break, after id has been assigned by a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
