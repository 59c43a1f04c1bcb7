/*
 * Binds the chat_fragment_personal layout, whose one required child is the imported ChatLayout.
 * inflate passes the inflated root to bind, which fails with a NullPointerException naming
 * chat_panel if no view under the root has that ID.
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

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.alrolio.mo.R;

public final class ChatFragmentPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatLayout chatPanel;

  private ChatFragmentPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull ChatLayout chatPanel) {
    this.rootView = rootView;
    this.chatPanel = chatPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflated root, not parent, is what bind receives; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.chat_fragment_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragmentPersonalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.chat_panel;
      ChatLayout chatPanel = ViewBindings.findChildViewById(rootView, id);
      if (chatPanel == null) {
        break missingId;
      }

      // chatPanel is already known to be non-null here; the cast requires the layout's root
      // element to be a LinearLayout.
      return new ChatFragmentPersonalBinding((LinearLayout) rootView, chatPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
