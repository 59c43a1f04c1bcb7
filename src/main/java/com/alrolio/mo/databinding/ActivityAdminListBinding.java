/*
 * Wraps the activity_admin_list layout: a LinearLayout root with a RecyclerView and a back
 * ImageView. Callers get an instance either from inflate, which creates the tree and passes it to
 * bind, or from bind on a tree that is already inflated. Both paths end in the same id checks,
 * which either fill both fields or throw.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ActivityAdminListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView adminRv;

  @NonNull
  public final ImageView roomAdminBack;

  private ActivityAdminListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView adminRv,
      @NonNull ImageView roomAdminBack) {
    this.rootView = rootView;
    this.adminRv = adminRv;
    this.roomAdminBack = roomAdminBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being attached. Attaching is done below
    // only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_admin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookup order is admin_rv, then room_admin_back. id tracks the current lookup, so the
    // exception names the first view that is missing.
    missingId: {
      id = R.id.admin_rv;
      RecyclerView adminRv = ViewBindings.findChildViewById(rootView, id);
      if (adminRv == null) {
        break missingId;
      }

      id = R.id.room_admin_back;
      ImageView roomAdminBack = ViewBindings.findChildViewById(rootView, id);
      if (roomAdminBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new ActivityAdminListBinding((LinearLayout) rootView, adminRv, roomAdminBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
