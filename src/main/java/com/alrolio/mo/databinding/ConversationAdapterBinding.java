/*
 * Gives typed access to thirteen views of the conversation_adapter layout, whose root is a
 * ConversationSwipeItemLayout. The children include text actions, a CheckBox, an unread count view
 * and a MsgConversationIconView, each held in a final field of its declared class. inflate creates
 * the layout and passes the root to bind. bind resolves each id in a fixed order and builds the
 * binding only if none is missing; otherwise it throws with the name of the first absent id.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.conversation.widget.ConversationSwipeItemLayout;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.msg.MsgConversationIconView;

public final class ConversationAdapterBinding implements ViewBinding {
  /**
   * Typed as ConversationSwipeItemLayout, so getRoot hands callers that class without a cast of
   * their own.
   */
  @NonNull
  private final ConversationSwipeItemLayout rootView;

  @NonNull
  public final TextView conversationActionDelete;

  @NonNull
  public final TextView conversationActionFold;

  @NonNull
  public final TextView conversationActionPin;

  /**
   * conversationActionPinVip is an ImageView, unlike the three other action fields, which are
   * TextViews.
   */
  @NonNull
  public final ImageView conversationActionPinVip;

  @NonNull
  public final MsgConversationIconView conversationIcon;

  @NonNull
  public final TextView conversationLastMsg;

  @NonNull
  public final CheckBox conversationSelectCb;

  @NonNull
  public final LinearLayout conversationSwipeActions;

  @NonNull
  public final TextView conversationTime;

  @NonNull
  public final TextView conversationTitle;

  @NonNull
  public final UnreadCountTextView conversationUnread;

  @NonNull
  public final LinearLayout itemLeft;

  @NonNull
  public final View viewLine;

  private ConversationAdapterBinding(@NonNull ConversationSwipeItemLayout rootView,
      @NonNull TextView conversationActionDelete, @NonNull TextView conversationActionFold,
      @NonNull TextView conversationActionPin, @NonNull ImageView conversationActionPinVip,
      @NonNull MsgConversationIconView conversationIcon, @NonNull TextView conversationLastMsg,
      @NonNull CheckBox conversationSelectCb, @NonNull LinearLayout conversationSwipeActions,
      @NonNull TextView conversationTime, @NonNull TextView conversationTitle,
      @NonNull UnreadCountTextView conversationUnread, @NonNull LinearLayout itemLeft,
      @NonNull View viewLine) {
    // Each field is set once here; because the constructor is private, a binding exists only after
    // bind has found every view.
    this.rootView = rootView;
    this.conversationActionDelete = conversationActionDelete;
    this.conversationActionFold = conversationActionFold;
    this.conversationActionPin = conversationActionPin;
    this.conversationActionPinVip = conversationActionPinVip;
    this.conversationIcon = conversationIcon;
    this.conversationLastMsg = conversationLastMsg;
    this.conversationSelectCb = conversationSelectCb;
    this.conversationSwipeActions = conversationSwipeActions;
    this.conversationTime = conversationTime;
    this.conversationTitle = conversationTitle;
    this.conversationUnread = conversationUnread;
    this.itemLeft = itemLeft;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConversationSwipeItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is unattached, so the caller must add getRoot() to a hierarchy before it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater generate the root's layout params
    // from parent without adding it. attachToParent true then requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.conversation_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationAdapterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A null from any lookup jumps past the return at the end of this block, leaving id set to the
    // view that was not found.
    missingId: {
      id = R.id.conversation_action_delete;
      TextView conversationActionDelete = ViewBindings.findChildViewById(rootView, id);
      if (conversationActionDelete == null) {
        break missingId;
      }

      id = R.id.conversation_action_fold;
      TextView conversationActionFold = ViewBindings.findChildViewById(rootView, id);
      if (conversationActionFold == null) {
        break missingId;
      }

      id = R.id.conversation_action_pin;
      TextView conversationActionPin = ViewBindings.findChildViewById(rootView, id);
      if (conversationActionPin == null) {
        break missingId;
      }

      id = R.id.conversation_action_pin_vip;
      ImageView conversationActionPinVip = ViewBindings.findChildViewById(rootView, id);
      if (conversationActionPinVip == null) {
        break missingId;
      }

      id = R.id.conversation_icon;
      // The generic lookup casts its result to the declared type on assignment, so a view with
      // this id of another class throws ClassCastException rather than being reported as missing.
      MsgConversationIconView conversationIcon = ViewBindings.findChildViewById(rootView, id);
      if (conversationIcon == null) {
        break missingId;
      }

      id = R.id.conversation_last_msg;
      TextView conversationLastMsg = ViewBindings.findChildViewById(rootView, id);
      if (conversationLastMsg == null) {
        break missingId;
      }

      id = R.id.conversation_select_cb;
      CheckBox conversationSelectCb = ViewBindings.findChildViewById(rootView, id);
      if (conversationSelectCb == null) {
        break missingId;
      }

      id = R.id.conversation_swipe_actions;
      LinearLayout conversationSwipeActions = ViewBindings.findChildViewById(rootView, id);
      if (conversationSwipeActions == null) {
        break missingId;
      }

      id = R.id.conversation_time;
      TextView conversationTime = ViewBindings.findChildViewById(rootView, id);
      if (conversationTime == null) {
        break missingId;
      }

      id = R.id.conversation_title;
      TextView conversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (conversationTitle == null) {
        break missingId;
      }

      id = R.id.conversation_unread;
      UnreadCountTextView conversationUnread = ViewBindings.findChildViewById(rootView, id);
      if (conversationUnread == null) {
        break missingId;
      }

      id = R.id.item_left;
      LinearLayout itemLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemLeft == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine is declared as View, so any view class with the view_line id satisfies this
      // lookup.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConversationSwipeItemLayout; binding a view of
      // another type fails here with ClassCastException even after every child was found.
      return new ConversationAdapterBinding((ConversationSwipeItemLayout) rootView,
          conversationActionDelete, conversationActionFold, conversationActionPin,
          conversationActionPinVip, conversationIcon, conversationLastMsg, conversationSelectCb,
          conversationSwipeActions, conversationTime, conversationTitle, conversationUnread,
          itemLeft, viewLine);
    }
    // The name comes from the id where the search stopped, for example
    // "com.alrolio.mo:id/conversation_unread".
    String missingId = rootView.getResources().getResourceName(id);
    // Only one name reaches the message: if conversation_icon and item_left were both absent, the
    // search stops at conversation_icon, since it is looked up first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
