/*
 * Binds the views of the dialog_auto_update_progress layout, a LinearLayout root holding a
 * ProgressBar and two TextViews. inflate produces the view tree and then delegates to bind. bind
 * fetches the three children in order and builds the binding only if all exist. A missing child
 * stops the chain and raises a NullPointerException carrying that child's resource name.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class DialogAutoUpdateProgressBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a different root type in the layout would throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbAutoUpdate;

  @NonNull
  public final TextView tvAutoUpdateProgressPercent;

  @NonNull
  public final TextView tvAutoUpdateProgressTitle;

  /**
   * Reachable only from bind, so all four references are known non-null when stored.
   */
  private DialogAutoUpdateProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbAutoUpdate, @NonNull TextView tvAutoUpdateProgressPercent,
      @NonNull TextView tvAutoUpdateProgressTitle) {
    this.rootView = rootView;
    this.pbAutoUpdate = pbAutoUpdate;
    this.tvAutoUpdateProgressPercent = tvAutoUpdateProgressPercent;
    this.tvAutoUpdateProgressTitle = tvAutoUpdateProgressTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoUpdateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoUpdateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the layout root itself.
    // The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_auto_update_progress, parent, false);
    if (attachToParent) {
      // The parent must be non-null here, since it is dereferenced whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoUpdateProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup share one exit. Leaving it by break bypasses the
    // constructor call and reaches the throw.
    missingId: {
      id = R.id.pb_auto_update;
      ProgressBar pbAutoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (pbAutoUpdate == null) {
        break missingId;
      }

      id = R.id.tv_auto_update_progress_percent;
      TextView tvAutoUpdateProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoUpdateProgressPercent == null) {
        break missingId;
      }

      id = R.id.tv_auto_update_progress_title;
      TextView tvAutoUpdateProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoUpdateProgressTitle == null) {
        break missingId;
      }

      return new DialogAutoUpdateProgressBinding((LinearLayout) rootView, pbAutoUpdate,
          tvAutoUpdateProgressPercent, tvAutoUpdateProgressTitle);
    }
    // id keeps the value of the lookup that failed, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
