/*
 * Wraps dialog_login_region, whose root is a FrameLayout, and exposes its RecyclerView and its
 * title TextView as non-null fields once bind has found both.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class DialogLoginRegionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvRegionList;

  @NonNull
  public final TextView tvRegionTitle;

  private DialogLoginRegionBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvRegionList, @NonNull TextView tvRegionTitle) {
    this.rootView = rootView;
    this.rvRegionList = rvRegionList;
    this.tvRegionTitle = tvRegionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so the returned root is the
    // layout's own view. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_login_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginRegionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // rv_region_list is checked before tv_region_title, so if both are absent only rv_region_list
    // appears in the exception message.
    missingId: {
      id = R.id.rv_region_list;
      RecyclerView rvRegionList = ViewBindings.findChildViewById(rootView, id);
      if (rvRegionList == null) {
        break missingId;
      }

      id = R.id.tv_region_title;
      TextView tvRegionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionTitle == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if bind gets a view of another type.
      return new DialogLoginRegionBinding((FrameLayout) rootView, rvRegionList, tvRegionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name of the absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
