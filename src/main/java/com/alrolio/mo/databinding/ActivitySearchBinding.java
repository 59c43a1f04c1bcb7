/*
 * Binds the activity_search layout: a LinearLayout root that is also exposed as the search field,
 * plain widget lookups, and two included sub-layouts wrapped in their own binding classes. bind
 * checks each view in declaration order, builds each nested binding as soon as its container view
 * is found, and throws a NullPointerException naming the first ID it cannot find.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivScreen;

  /**
   * Holds a nested binding created by LayoutSearchLogsBinding.bind on the view with ID ll_logs,
   * rather than a raw view reference.
   */
  @NonNull
  public final LayoutSearchLogsBinding llLogs;

  @NonNull
  public final LayoutSearchResultBinding llResult;

  @NonNull
  public final LinearLayout search;

  @NonNull
  public final TextView tvSearch;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivScreen,
      @NonNull LayoutSearchLogsBinding llLogs, @NonNull LayoutSearchResultBinding llResult,
      @NonNull LinearLayout search, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivScreen = ivScreen;
    this.llLogs = llLogs;
    this.llResult = llResult;
    this.search = search;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_screen;
      ImageView ivScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen == null) {
        break missingId;
      }

      id = R.id.ll_logs;
      // Looked up as a plain View because only the nested bind call needs it; that call runs
      // before ll_result and tv_search are checked.
      View llLogs = ViewBindings.findChildViewById(rootView, id);
      if (llLogs == null) {
        break missingId;
      }
      LayoutSearchLogsBinding binding_llLogs = LayoutSearchLogsBinding.bind(llLogs);

      id = R.id.ll_result;
      View llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }
      LayoutSearchResultBinding binding_llResult = LayoutSearchResultBinding.bind(llResult);

      // The root itself, not a child lookup, so it cannot be missing. Because the cast comes
      // before the tv_search check, a root that is not a LinearLayout throws ClassCastException
      // even when tv_search is absent; search and rootView end up holding the same object.
      LinearLayout search = (LinearLayout) rootView;

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      return new ActivitySearchBinding((LinearLayout) rootView, etSearch, ivBack, ivScreen,
          binding_llLogs, binding_llResult, search, tvSearch);
    }
    // Reached only through a break, with id naming the first view not found; its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
