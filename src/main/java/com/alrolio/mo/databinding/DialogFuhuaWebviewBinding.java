/*
 * Binds a layout whose root is a VoiceRoomGameSwipeFrameLayout wrapping a WebView, so callers
 * reach the web view and the swipe container through typed fields. inflate creates the view tree
 * and passes it to bind, which checks the single required child and then returns the binding.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.sound.view.VoiceRoomGameSwipeFrameLayout;

public final class DialogFuhuaWebviewBinding implements ViewBinding {
  @NonNull
  private final VoiceRoomGameSwipeFrameLayout rootView;

  @NonNull
  public final WebView dialogWebview;

  /**
   * Holds the same object as rootView, because bind assigns both from the one root view.
   */
  @NonNull
  public final VoiceRoomGameSwipeFrameLayout voiceRoomGameSwipeTarget;

  private DialogFuhuaWebviewBinding(@NonNull VoiceRoomGameSwipeFrameLayout rootView,
      @NonNull WebView dialogWebview,
      @NonNull VoiceRoomGameSwipeFrameLayout voiceRoomGameSwipeTarget) {
    this.rootView = rootView;
    this.dialogWebview = dialogWebview;
    this.voiceRoomGameSwipeTarget = voiceRoomGameSwipeTarget;
  }

  @Override
  @NonNull
  public VoiceRoomGameSwipeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFuhuaWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFuhuaWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params here. The view is added to parent below only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fuhua_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFuhuaWebviewBinding bind(@NonNull View rootView) {
    // With only one required child, the check is written inline. A missing dialog_webview raises
    // NullPointerException whose message carries that id's resource name.
    WebView dialogWebview = ViewBindings.findChildViewById(rootView, R.id.dialog_webview);
    if (dialogWebview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(R.id.dialog_webview)));
    }
    // The cast throws ClassCastException if the root is not a VoiceRoomGameSwipeFrameLayout.
    VoiceRoomGameSwipeFrameLayout voiceRoomGameSwipeTarget = (VoiceRoomGameSwipeFrameLayout) rootView;
    return new DialogFuhuaWebviewBinding((VoiceRoomGameSwipeFrameLayout) rootView, dialogWebview,
        voiceRoomGameSwipeTarget
        );
  }
}
