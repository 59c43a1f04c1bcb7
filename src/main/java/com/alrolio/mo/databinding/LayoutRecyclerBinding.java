/*
 * Binds layout_recycler, whose views are inflated directly into a caller-supplied container, so
 * that container becomes the binding's root. inflate adds the layout's children to parent and then
 * binds parent itself. bind finds recycler and refresh beneath it, throwing a NullPointerException
 * with the first missing id's name.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

public final class LayoutRecyclerBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller passed, not a fixed
   * layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  private LayoutRecyclerBinding(@NonNull View rootView, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refresh) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because the layout is added straight into parent. A null parent fails here
    // with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent, and its return value is not
    // needed because parent is bound next.
    inflater.inflate(R.layout.layout_recycler, parent);
    // Binding parent means getRoot later returns the caller's container, and lookups search among
    // all of its children.
    return bind(parent);
  }

  @NonNull
  public static LayoutRecyclerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // No cast is made, so bind accepts any View that contains both ids beneath it.
      return new LayoutRecyclerBinding(rootView, recycler, refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
