/*
 * Holds typed references to the views of the activity_bank_list layout, so callers use fields
 * instead of repeated findViewById lookups. A binding comes from inflate, which builds the layout
 * from its resource and then calls bind, or from bind on a view tree that already exists. bind
 * looks up ten child views by ID in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that names it, so a built binding has every field set. The root
 * must be a LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

@SuppressWarnings("all")
public final class ActivityBankListBinding implements ViewBinding {
  /**
   * Top-level view of the layout, the same object passed to bind, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TextView tvBaseHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBaseTop;

  private ActivityBankListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull ImageView ivLoad, @NonNull LinearLayout llData,
      @NonNull LinearLayout llNodata, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refresh, @NonNull TextView tvBaseHint, @NonNull TextView tvTitle,
      @NonNull View viewBaseTop) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivLoad = ivLoad;
    this.llData = llData;
    this.llNodata = llNodata;
    this.recycler = recycler;
    this.refresh = refresh;
    this.tvBaseHint = tvBaseHint;
    this.tvTitle = tvTitle;
    this.viewBaseTop = viewBaseTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false here, so parent only supplies layout params. Attaching is
    // done by hand below, which keeps the returned view the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_bank_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // holding the first view not found, and the later lookups are skipped.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_load;
      ImageView ivLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivLoad == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_nodata;
      LinearLayout llNodata = ViewBindings.findChildViewById(rootView, id);
      if (llNodata == null) {
        break missingId;
      }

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

      id = R.id.tv_base_hint;
      TextView tvBaseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_base_top;
      View viewBaseTop = ViewBindings.findChildViewById(rootView, id);
      if (viewBaseTop == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the given
      // root is not a LinearLayout.
      return new ActivityBankListBinding((LinearLayout) rootView, ivAdd, ivBack, ivLoad, llData,
          llNodata, recycler, refresh, tvBaseHint, tvTitle, viewBaseTop);
    }
    // The numeric ID is turned into its resource name, e.g. "com.alrolio.mo:id/iv_add", so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
