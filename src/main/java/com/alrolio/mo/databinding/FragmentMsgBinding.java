/*
 * Binds the fragment_msg layout, a LinearLayout root with one required ConversationLayout child
 * exposed as sessionPanel; inflate loads the layout, adds it to parent only when asked, and hands
 * the root to bind, which either returns a binding or throws naming session_panel.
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

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.alrolio.mo.R;

public final class FragmentMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConversationLayout sessionPanel;

  private FragmentMsgBinding(@NonNull LinearLayout rootView,
      @NonNull ConversationLayout sessionPanel) {
    this.rootView = rootView;
    this.sessionPanel = sessionPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Attach stays false so the layout root itself is returned; attachToRoot true requires a
    // non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_msg, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing child view.
    int id;
    missingId: {
      id = R.id.session_panel;
      ConversationLayout sessionPanel = ViewBindings.findChildViewById(rootView, id);
      if (sessionPanel == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentMsgBinding((LinearLayout) rootView, sessionPanel);
    }
    // Reached only when session_panel is not found below rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
