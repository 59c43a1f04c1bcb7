/*
 * Gives typed access to fourteen views of the chat_layout layout, held under a RelativeLayout
 * root. Several are classes from an imported chat UI kit (NoticeLayout, InputLayout,
 * MessageLayout, TitleBarLayout), and SoundWaveBarsView comes from this app. bind must therefore
 * find each id on a view of the field's class or a subclass of it. inflate creates the layout and
 * forwards the root to bind, and bind can also be called on a root inflated elsewhere. The binding
 * is built only once every lookup succeeds, and the first missing id is reported in the exception.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tim.uikit.component.NoticeLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.alrolio.mo.R;
import com.alrolio.mo.view.SoundWaveBarsView;

public final class ChatLayoutBinding implements ViewBinding {
  /**
   * The RelativeLayout passed to bind; getRoot returns it, and every other field is a view found
   * beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NoticeLayout chatGroupApplyLayout;

  @NonNull
  public final InputLayout chatInputLayout;

  @NonNull
  public final MessageLayout chatMessageLayout;

  @NonNull
  public final NoticeLayout chatNoticeLayout;

  @NonNull
  public final TextView chatPrivateTipAction;

  @NonNull
  public final ImageView chatPrivateTipAvatar;

  @NonNull
  public final RelativeLayout chatPrivateTipBar;

  @NonNull
  public final SoundWaveBarsView chatPrivateTipIcon;

  @NonNull
  public final TextView chatPrivateTipText;

  @NonNull
  public final TitleBarLayout chatTitleBar;

  @NonNull
  public final ImageView recordingIcon;

  @NonNull
  public final TextView recordingTips;

  @NonNull
  public final View viewLine;

  @NonNull
  public final RelativeLayout voiceRecordingView;

  private ChatLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull NoticeLayout chatGroupApplyLayout, @NonNull InputLayout chatInputLayout,
      @NonNull MessageLayout chatMessageLayout, @NonNull NoticeLayout chatNoticeLayout,
      @NonNull TextView chatPrivateTipAction, @NonNull ImageView chatPrivateTipAvatar,
      @NonNull RelativeLayout chatPrivateTipBar, @NonNull SoundWaveBarsView chatPrivateTipIcon,
      @NonNull TextView chatPrivateTipText, @NonNull TitleBarLayout chatTitleBar,
      @NonNull ImageView recordingIcon, @NonNull TextView recordingTips, @NonNull View viewLine,
      @NonNull RelativeLayout voiceRecordingView) {
    // Each field is assigned once here, and the private constructor leaves bind as the only way to
    // create a binding.
    this.rootView = rootView;
    this.chatGroupApplyLayout = chatGroupApplyLayout;
    this.chatInputLayout = chatInputLayout;
    this.chatMessageLayout = chatMessageLayout;
    this.chatNoticeLayout = chatNoticeLayout;
    this.chatPrivateTipAction = chatPrivateTipAction;
    this.chatPrivateTipAvatar = chatPrivateTipAvatar;
    this.chatPrivateTipBar = chatPrivateTipBar;
    this.chatPrivateTipIcon = chatPrivateTipIcon;
    this.chatPrivateTipText = chatPrivateTipText;
    this.chatTitleBar = chatTitleBar;
    this.recordingIcon = recordingIcon;
    this.recordingTips = recordingTips;
    this.viewLine = viewLine;
    this.voiceRecordingView = voiceRecordingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root has no parent, so the caller must place
    // getRoot() into a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the root take layout params that fit the
    // parent while leaving it unattached. The next step then attaches it, and that step throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Each null result breaks to the code after this block, so construction below is reached only
    // when all fourteen lookups have returned a view.
    missingId: {
      id = R.id.chat_group_apply_layout;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this id of another class throws ClassCastException here rather than reaching the
      // null check.
      NoticeLayout chatGroupApplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatGroupApplyLayout == null) {
        break missingId;
      }

      id = R.id.chat_input_layout;
      InputLayout chatInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatInputLayout == null) {
        break missingId;
      }

      id = R.id.chat_message_layout;
      MessageLayout chatMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageLayout == null) {
        break missingId;
      }

      id = R.id.chat_notice_layout;
      NoticeLayout chatNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatNoticeLayout == null) {
        break missingId;
      }

      id = R.id.chat_private_tip_action;
      TextView chatPrivateTipAction = ViewBindings.findChildViewById(rootView, id);
      if (chatPrivateTipAction == null) {
        break missingId;
      }

      id = R.id.chat_private_tip_avatar;
      ImageView chatPrivateTipAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatPrivateTipAvatar == null) {
        break missingId;
      }

      id = R.id.chat_private_tip_bar;
      RelativeLayout chatPrivateTipBar = ViewBindings.findChildViewById(rootView, id);
      if (chatPrivateTipBar == null) {
        break missingId;
      }

      id = R.id.chat_private_tip_icon;
      SoundWaveBarsView chatPrivateTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatPrivateTipIcon == null) {
        break missingId;
      }

      id = R.id.chat_private_tip_text;
      TextView chatPrivateTipText = ViewBindings.findChildViewById(rootView, id);
      if (chatPrivateTipText == null) {
        break missingId;
      }

      id = R.id.chat_title_bar;
      TitleBarLayout chatTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleBar == null) {
        break missingId;
      }

      id = R.id.recording_icon;
      ImageView recordingIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordingIcon == null) {
        break missingId;
      }

      id = R.id.recording_tips;
      TextView recordingTips = ViewBindings.findChildViewById(rootView, id);
      if (recordingTips == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine is held as a plain View, so any view class carrying the view_line id is accepted.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.voice_recording_view;
      RelativeLayout voiceRecordingView = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordingView == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; a root of any other type fails this cast even
      // when all children were found.
      return new ChatLayoutBinding((RelativeLayout) rootView, chatGroupApplyLayout, chatInputLayout,
          chatMessageLayout, chatNoticeLayout, chatPrivateTipAction, chatPrivateTipAvatar,
          chatPrivateTipBar, chatPrivateTipIcon, chatPrivateTipText, chatTitleBar, recordingIcon,
          recordingTips, viewLine, voiceRecordingView);
    }
    // The message carries the full resource name in package:type/entry form, for example
    // "com.alrolio.mo:id/chat_title_bar" when the title bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // When several views are absent, only the earliest in the lookup order is reported: if both
    // chat_notice_layout and recording_tips are missing, the message names chat_notice_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
