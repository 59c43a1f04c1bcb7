/*
 * Binds the fragment_record_egg_lay layout, whose FrameLayout root holds a single RecyclerView.
 * inflate creates the tree and passes it to bind, which looks up record_dialog_rv once and either
 * wraps both views or throws with that ID's name.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class FragmentRecordEggLayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recordDialogRv;

  private FragmentRecordEggLayBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recordDialogRv) {
    this.rootView = rootView;
    this.recordDialogRv = recordDialogRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordEggLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordEggLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself is never asked to attach; attachToParent set to true with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_record_egg_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordEggLayBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.record_dialog_rv;
      RecyclerView recordDialogRv = ViewBindings.findChildViewById(rootView, id);
      if (recordDialogRv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentRecordEggLayBinding((FrameLayout) rootView, recordDialogRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
