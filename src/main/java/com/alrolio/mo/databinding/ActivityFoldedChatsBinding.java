/*
 * Inflates or binds the activity_folded_chats layout, whose root is a FrameLayout, and holds typed
 * references to three TextViews, a LinearLayout and a ConversationListLayout. Both inflate
 * overloads end in bind, which resolves the five children by ID in order and stops at the first
 * one missing. Otherwise bind passes them all to the private constructor, so each public field is
 * non-null. Unlike the LinearLayout-rooted bindings beside it, getRoot here returns a FrameLayout.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.alrolio.mo.R;

public final class ActivityFoldedChatsBinding implements ViewBinding {
  /**
   * Filled by casting the root passed to bind, so the layout's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView foldedConversationEmpty;

  /**
   * A class from an imported UI library rather than a platform widget. bind assigns the
   * folded_conversation_list view to it through a generic cast, so that view must be of this type.
   */
  @NonNull
  public final ConversationListLayout foldedConversationList;

  @NonNull
  public final LinearLayout foldedSelectBar;

  @NonNull
  public final TextView foldedSelectCancel;

  @NonNull
  public final TextView foldedSelectConfirm;

  private ActivityFoldedChatsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView foldedConversationEmpty,
      @NonNull ConversationListLayout foldedConversationList,
      @NonNull LinearLayout foldedSelectBar, @NonNull TextView foldedSelectCancel,
      @NonNull TextView foldedSelectConfirm) {
    this.rootView = rootView;
    this.foldedConversationEmpty = foldedConversationEmpty;
    this.foldedConversationList = foldedConversationList;
    this.foldedSelectBar = foldedSelectBar;
    this.foldedSelectCancel = foldedSelectCancel;
    this.foldedSelectConfirm = foldedSelectConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoldedChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Gives the inflater the parent for layout params, attaches by hand only when attachToParent is
   * true, then binds.
   */
  @NonNull
  public static ActivityFoldedChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_folded_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoldedChatsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the first
    // missing view. For example, a missing folded_select_bar stops the block before the cancel and
    // confirm lookups.
    missingId: {
      id = R.id.folded_conversation_empty;
      TextView foldedConversationEmpty = ViewBindings.findChildViewById(rootView, id);
      if (foldedConversationEmpty == null) {
        break missingId;
      }

      id = R.id.folded_conversation_list;
      ConversationListLayout foldedConversationList = ViewBindings.findChildViewById(rootView, id);
      if (foldedConversationList == null) {
        break missingId;
      }

      id = R.id.folded_select_bar;
      LinearLayout foldedSelectBar = ViewBindings.findChildViewById(rootView, id);
      if (foldedSelectBar == null) {
        break missingId;
      }

      id = R.id.folded_select_cancel;
      TextView foldedSelectCancel = ViewBindings.findChildViewById(rootView, id);
      if (foldedSelectCancel == null) {
        break missingId;
      }

      id = R.id.folded_select_confirm;
      TextView foldedSelectConfirm = ViewBindings.findChildViewById(rootView, id);
      if (foldedSelectConfirm == null) {
        break missingId;
      }

      return new ActivityFoldedChatsBinding((FrameLayout) rootView, foldedConversationEmpty,
          foldedConversationList, foldedSelectBar, foldedSelectCancel, foldedSelectConfirm);
    }
    // Reached only through a break; the message carries the full resource name of that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
