/*
 * Binds the record_egg_dialog_lay layout, a FrameLayout root holding a back ImageView and a
 * RecyclerView. Both inflate overloads produce the root and pass it to bind. bind finds the two
 * views in order and either builds the binding through the private constructor or throws with the
 * missing resource name.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class RecordEggDialogLayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView recordDialogBackIv;

  @NonNull
  public final RecyclerView recordDialogRv;

  private RecordEggDialogLayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView recordDialogBackIv, @NonNull RecyclerView recordDialogRv) {
    this.rootView = rootView;
    this.recordDialogBackIv = recordDialogBackIv;
    this.recordDialogRv = recordDialogRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordEggDialogLayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams generated by a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordEggDialogLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_egg_dialog_lay, parent, false);
    // Attaching happens here rather than in the inflater so that bind gets the layout root. parent
    // must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordEggDialogLayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.record_dialog_back_iv;
      ImageView recordDialogBackIv = ViewBindings.findChildViewById(rootView, id);
      if (recordDialogBackIv == null) {
        break missingId;
      }

      id = R.id.record_dialog_rv;
      RecyclerView recordDialogRv = ViewBindings.findChildViewById(rootView, id);
      if (recordDialogRv == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root cast throws ClassCastException if bind is
      // called on a view that is not a FrameLayout.
      return new RecordEggDialogLayBinding((FrameLayout) rootView, recordDialogBackIv,
          recordDialogRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
