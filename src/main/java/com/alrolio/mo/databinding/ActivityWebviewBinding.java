/*
 * Binds the activity_webview layout to typed fields. inflate builds the view tree from the layout
 * resource and hands its root to bind, which looks up the one WebView child and keeps it alongside
 * the LinearLayout root. The binding holds only final references.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webview;

  @NonNull
  public final LinearLayout webviewRoot;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull WebView webview,
      @NonNull LinearLayout webviewRoot) {
    this.rootView = rootView;
    this.webview = webview;
    this.webviewRoot = webviewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here, because attach is always false.
    // Attaching is done by the explicit addView below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The child lookup searches below the root, so the root itself is taken directly instead.
      // webviewRoot and rootView end up as the same object, and a root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout webviewRoot = (LinearLayout) rootView;

      return new ActivityWebviewBinding((LinearLayout) rootView, webview, webviewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
