/*
 * Binds R.layout.activity_message_system_notcie_list_details, whose root is a FrameLayout, and
 * exposes the WebView inside it as wvNoticeContent. inflate creates the tree, and bind checks that
 * the WebView exists before it builds the binding.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ActivityMessageSystemNotcieListDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView wvNoticeContent;

  private ActivityMessageSystemNotcieListDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull WebView wvNoticeContent) {
    this.rootView = rootView;
    this.wvNoticeContent = wvNoticeContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageSystemNotcieListDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSystemNotcieListDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message_system_notcie_list_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSystemNotcieListDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // There is a single lookup, so a break here always means wv_notice_content was not found under
    // rootView.
    missingId: {
      id = R.id.wv_notice_content;
      // If this ID belongs to a view that is not a WebView, the assignment's cast throws
      // ClassCastException instead of the missing-view error.
      WebView wvNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (wvNoticeContent == null) {
        break missingId;
      }

      return new ActivityMessageSystemNotcieListDetailsBinding((FrameLayout) rootView,
          wvNoticeContent);
    }
    // Turns the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
