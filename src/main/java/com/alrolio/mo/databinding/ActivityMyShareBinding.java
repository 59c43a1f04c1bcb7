/*
 * Wraps the activity_my_share layout. inflate builds the view tree and hands its root to bind.
 * bind looks up the single child with id mysharerecycler, wraps it in a LayoutRecyclerBinding and
 * keeps it, with the LinearLayout root, in final fields. If that child is absent, bind throws a
 * NullPointerException naming the resource, and any exception from the nested bind passes straight
 * out.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ActivityMyShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutRecyclerBinding mysharerecycler;

  private ActivityMyShareBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutRecyclerBinding mysharerecycler) {
    this.rootView = rootView;
    this.mysharerecycler = mysharerecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attachToRoot true it would return parent
    // instead of the layout root that bind casts to LinearLayout. parent still supplies layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_my_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyShareBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.mysharerecycler;
      View mysharerecycler = ViewBindings.findChildViewById(rootView, id);
      if (mysharerecycler == null) {
        break missingId;
      }
      LayoutRecyclerBinding binding_mysharerecycler = LayoutRecyclerBinding.bind(mysharerecycler);

      return new ActivityMyShareBinding((LinearLayout) rootView, binding_mysharerecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
