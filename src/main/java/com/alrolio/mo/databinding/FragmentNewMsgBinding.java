/*
 * Binds the fragment_new_msg layout to 44 typed child-view fields plus a private root. inflate
 * builds the tree from the layout resource, can attach it to a parent, and passes the root to
 * bind. bind resolves every child by id in a fixed order and hands them all to the private
 * constructor. The references are final and captured once, so callers read views straight from the
 * fields instead of repeating id lookups. Binding is all-or-nothing: one absent id makes bind
 * throw a NullPointerException naming it, and no binding is created. The root must also be a
 * FrameLayout, since bind casts it to one.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.alrolio.mo.R;

public final class FragmentNewMsgBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot. It is the view bind received, cast to FrameLayout after
   * all child lookups succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView msgConversationEmptyTv;

  /**
   * Typed as the imported ConversationLayout class, so the view at msg_conversation_panel must be
   * an instance of it. A view of another class at that id fails in bind with a ClassCastException,
   * not the missing-view message.
   */
  @NonNull
  public final ConversationLayout msgConversationPanel;

  @NonNull
  public final ImageView msgFoldedChatsArrow;

  @NonNull
  public final ImageView msgFoldedChatsIv;

  @NonNull
  public final TextView msgFoldedChatsSubtitle;

  @NonNull
  public final TextView msgFoldedChatsTime;

  @NonNull
  public final TextView msgFoldedChatsTv;

  /**
   * This field, msgListIv and msgWxIv are RoundedImageView, while the other icon fields are plain
   * ImageView. Each declared type must be the layout element's class or one of its superclasses,
   * or the cast in bind fails.
   */
  @NonNull
  public final RoundedImageView msgGuanIv;

  @NonNull
  public final TextView msgGuanRedV;

  @NonNull
  public final TextView msgGuanTipTv;

  @NonNull
  public final TextView msgGuanTv1;

  @NonNull
  public final ImageView msgHeaderKefu;

  @NonNull
  public final LinearLayout msgHeaderWrap;

  @NonNull
  public final ImageView msgLaxinAssistantArrow;

  @NonNull
  public final ImageView msgLaxinAssistantIv;

  @NonNull
  public final TextView msgLaxinAssistantSubtitle;

  @NonNull
  public final TextView msgLaxinAssistantTv;

  @NonNull
  public final RoundedImageView msgListIv;

  @NonNull
  public final LinearLayout msgListSheet;

  @NonNull
  public final TextView msgListTipTv;

  @NonNull
  public final TextView msgListTv1;

  @NonNull
  public final TextView msgPageTitle;

  /**
   * Declared as AppCompatEditText, so the element at msg_search_bar must be that class or a
   * subclass. A plain EditText there would fail the cast in bind.
   */
  @NonNull
  public final AppCompatEditText msgSearchBar;

  @NonNull
  public final ImageView msgSystemNoticeArrow;

  @NonNull
  public final ImageView msgSystemNoticeIv;

  @NonNull
  public final TextView msgSystemNoticeSubtitle;

  @NonNull
  public final TextView msgSystemNoticeTv;

  @NonNull
  public final RoundedImageView msgWxIv;

  @NonNull
  public final TextView msgWxRedV;

  @NonNull
  public final TextView msgWxTipTv;

  @NonNull
  public final TextView msgWxTv1;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView tvTopic;

  /**
   * vFoldedChats, vGuan, vHuDong, vLaxinAssistant, vList and vMsgSystemNotice are all typed
   * ConstraintLayout. Changing any of those layout elements to another container class breaks the
   * cast in bind, even though the id still exists.
   */
  @NonNull
  public final ConstraintLayout vFoldedChats;

  /**
   * The three divider fields are typed as plain View, so any view class at their ids passes the
   * cast. Their ids must still be present, or bind throws.
   */
  @NonNull
  public final View vFoldedChatsDivider;

  @NonNull
  public final ConstraintLayout vGuan;

  @NonNull
  public final ConstraintLayout vHuDong;

  @NonNull
  public final ConstraintLayout vLaxinAssistant;

  @NonNull
  public final View vLaxinAssistantDivider;

  @NonNull
  public final ConstraintLayout vList;

  @NonNull
  public final ConstraintLayout vMsgSystemNotice;

  @NonNull
  public final View vMsgSystemNoticeDivider;

  private FragmentNewMsgBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout ll1, @NonNull TextView msgConversationEmptyTv,
      @NonNull ConversationLayout msgConversationPanel, @NonNull ImageView msgFoldedChatsArrow,
      @NonNull ImageView msgFoldedChatsIv, @NonNull TextView msgFoldedChatsSubtitle,
      @NonNull TextView msgFoldedChatsTime, @NonNull TextView msgFoldedChatsTv,
      @NonNull RoundedImageView msgGuanIv, @NonNull TextView msgGuanRedV,
      @NonNull TextView msgGuanTipTv, @NonNull TextView msgGuanTv1, @NonNull ImageView msgHeaderKefu,
      @NonNull LinearLayout msgHeaderWrap, @NonNull ImageView msgLaxinAssistantArrow,
      @NonNull ImageView msgLaxinAssistantIv, @NonNull TextView msgLaxinAssistantSubtitle,
      @NonNull TextView msgLaxinAssistantTv, @NonNull RoundedImageView msgListIv,
      @NonNull LinearLayout msgListSheet, @NonNull TextView msgListTipTv,
      @NonNull TextView msgListTv1, @NonNull TextView msgPageTitle,
      @NonNull AppCompatEditText msgSearchBar, @NonNull ImageView msgSystemNoticeArrow,
      @NonNull ImageView msgSystemNoticeIv, @NonNull TextView msgSystemNoticeSubtitle,
      @NonNull TextView msgSystemNoticeTv, @NonNull RoundedImageView msgWxIv,
      @NonNull TextView msgWxRedV, @NonNull TextView msgWxTipTv, @NonNull TextView msgWxTv1,
      @NonNull RelativeLayout rl1, @NonNull TextView tvTopic, @NonNull ConstraintLayout vFoldedChats,
      @NonNull View vFoldedChatsDivider, @NonNull ConstraintLayout vGuan,
      @NonNull ConstraintLayout vHuDong, @NonNull ConstraintLayout vLaxinAssistant,
      @NonNull View vLaxinAssistantDivider, @NonNull ConstraintLayout vList,
      @NonNull ConstraintLayout vMsgSystemNotice, @NonNull View vMsgSystemNoticeDivider) {
    // Only bind calls this private constructor, and only after every lookup has returned non-null.
    // So the @NonNull contract on each field holds for every instance, and no field is ever
    // reassigned.
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ll1 = ll1;
    this.msgConversationEmptyTv = msgConversationEmptyTv;
    this.msgConversationPanel = msgConversationPanel;
    this.msgFoldedChatsArrow = msgFoldedChatsArrow;
    this.msgFoldedChatsIv = msgFoldedChatsIv;
    this.msgFoldedChatsSubtitle = msgFoldedChatsSubtitle;
    this.msgFoldedChatsTime = msgFoldedChatsTime;
    this.msgFoldedChatsTv = msgFoldedChatsTv;
    this.msgGuanIv = msgGuanIv;
    this.msgGuanRedV = msgGuanRedV;
    this.msgGuanTipTv = msgGuanTipTv;
    this.msgGuanTv1 = msgGuanTv1;
    this.msgHeaderKefu = msgHeaderKefu;
    this.msgHeaderWrap = msgHeaderWrap;
    this.msgLaxinAssistantArrow = msgLaxinAssistantArrow;
    this.msgLaxinAssistantIv = msgLaxinAssistantIv;
    this.msgLaxinAssistantSubtitle = msgLaxinAssistantSubtitle;
    this.msgLaxinAssistantTv = msgLaxinAssistantTv;
    this.msgListIv = msgListIv;
    this.msgListSheet = msgListSheet;
    this.msgListTipTv = msgListTipTv;
    this.msgListTv1 = msgListTv1;
    this.msgPageTitle = msgPageTitle;
    this.msgSearchBar = msgSearchBar;
    this.msgSystemNoticeArrow = msgSystemNoticeArrow;
    this.msgSystemNoticeIv = msgSystemNoticeIv;
    this.msgSystemNoticeSubtitle = msgSystemNoticeSubtitle;
    this.msgSystemNoticeTv = msgSystemNoticeTv;
    this.msgWxIv = msgWxIv;
    this.msgWxRedV = msgWxRedV;
    this.msgWxTipTv = msgWxTipTv;
    this.msgWxTv1 = msgWxTv1;
    this.rl1 = rl1;
    this.tvTopic = tvTopic;
    this.vFoldedChats = vFoldedChats;
    this.vFoldedChatsDivider = vFoldedChatsDivider;
    this.vGuan = vGuan;
    this.vHuDong = vHuDong;
    this.vLaxinAssistant = vLaxinAssistant;
    this.vLaxinAssistantDivider = vLaxinAssistantDivider;
    this.vList = vList;
    this.vMsgSystemNotice = vMsgSystemNotice;
    this.vMsgSystemNoticeDivider = vMsgSystemNoticeDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container. The root has no parent layout params and is not
    // attached, so the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // while still returning the layout's own root. That root is what bind expects; attaching
    // inside this call would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_new_msg, parent, false);
    if (attachToParent) {
      // Precondition: a true attachToParent requires a non-null parent, because addView is invoked
      // on it with no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The lookups follow a fixed order, and the first null breaks out to the reporting code. For
    // example, if both msg_guan_iv and v_list were absent, msg_guan_iv is looked up first, so the
    // error names it and v_list is never checked.
    missingId: {
      // ViewBindings.findChildViewById searches only below rootView, never rootView itself, and
      // returns null when rootView is not a ViewGroup. In that case this first lookup fails and
      // the error names iv_icon.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.msg_conversation_empty_tv;
      TextView msgConversationEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (msgConversationEmptyTv == null) {
        break missingId;
      }

      // The generic return type is inferred from the variable, so the cast to ConversationLayout
      // is applied at this assignment. A wrong class throws here rather than at the null check.
      id = R.id.msg_conversation_panel;
      ConversationLayout msgConversationPanel = ViewBindings.findChildViewById(rootView, id);
      if (msgConversationPanel == null) {
        break missingId;
      }

      id = R.id.msg_folded_chats_arrow;
      ImageView msgFoldedChatsArrow = ViewBindings.findChildViewById(rootView, id);
      if (msgFoldedChatsArrow == null) {
        break missingId;
      }

      id = R.id.msg_folded_chats_iv;
      ImageView msgFoldedChatsIv = ViewBindings.findChildViewById(rootView, id);
      if (msgFoldedChatsIv == null) {
        break missingId;
      }

      id = R.id.msg_folded_chats_subtitle;
      TextView msgFoldedChatsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (msgFoldedChatsSubtitle == null) {
        break missingId;
      }

      id = R.id.msg_folded_chats_time;
      TextView msgFoldedChatsTime = ViewBindings.findChildViewById(rootView, id);
      if (msgFoldedChatsTime == null) {
        break missingId;
      }

      id = R.id.msg_folded_chats_tv;
      TextView msgFoldedChatsTv = ViewBindings.findChildViewById(rootView, id);
      if (msgFoldedChatsTv == null) {
        break missingId;
      }

      // The Guan group (image, red view, tip and first text) is resolved in alphabetical id order
      // like every other lookup. Reordering these blocks changes only which missing id is reported
      // first.
      id = R.id.msg_guan_iv;
      RoundedImageView msgGuanIv = ViewBindings.findChildViewById(rootView, id);
      if (msgGuanIv == null) {
        break missingId;
      }

      id = R.id.msg_guan_red_v;
      TextView msgGuanRedV = ViewBindings.findChildViewById(rootView, id);
      if (msgGuanRedV == null) {
        break missingId;
      }

      id = R.id.msg_guan_tip_tv;
      TextView msgGuanTipTv = ViewBindings.findChildViewById(rootView, id);
      if (msgGuanTipTv == null) {
        break missingId;
      }

      id = R.id.msg_guan_tv1;
      TextView msgGuanTv1 = ViewBindings.findChildViewById(rootView, id);
      if (msgGuanTv1 == null) {
        break missingId;
      }

      // msgHeaderKefu and msgHeaderWrap are independent lookups. The image is not searched for
      // inside the wrap layout; both are found from rootView.
      id = R.id.msg_header_kefu;
      ImageView msgHeaderKefu = ViewBindings.findChildViewById(rootView, id);
      if (msgHeaderKefu == null) {
        break missingId;
      }

      id = R.id.msg_header_wrap;
      LinearLayout msgHeaderWrap = ViewBindings.findChildViewById(rootView, id);
      if (msgHeaderWrap == null) {
        break missingId;
      }

      id = R.id.msg_laxin_assistant_arrow;
      ImageView msgLaxinAssistantArrow = ViewBindings.findChildViewById(rootView, id);
      if (msgLaxinAssistantArrow == null) {
        break missingId;
      }

      id = R.id.msg_laxin_assistant_iv;
      ImageView msgLaxinAssistantIv = ViewBindings.findChildViewById(rootView, id);
      if (msgLaxinAssistantIv == null) {
        break missingId;
      }

      id = R.id.msg_laxin_assistant_subtitle;
      TextView msgLaxinAssistantSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (msgLaxinAssistantSubtitle == null) {
        break missingId;
      }

      id = R.id.msg_laxin_assistant_tv;
      TextView msgLaxinAssistantTv = ViewBindings.findChildViewById(rootView, id);
      if (msgLaxinAssistantTv == null) {
        break missingId;
      }

      // msg_list_iv is one of the three RoundedImageView lookups. A plain ImageView at this id
      // would pass a null check but fail the cast on this line.
      id = R.id.msg_list_iv;
      RoundedImageView msgListIv = ViewBindings.findChildViewById(rootView, id);
      if (msgListIv == null) {
        break missingId;
      }

      id = R.id.msg_list_sheet;
      LinearLayout msgListSheet = ViewBindings.findChildViewById(rootView, id);
      if (msgListSheet == null) {
        break missingId;
      }

      id = R.id.msg_list_tip_tv;
      TextView msgListTipTv = ViewBindings.findChildViewById(rootView, id);
      if (msgListTipTv == null) {
        break missingId;
      }

      id = R.id.msg_list_tv1;
      TextView msgListTv1 = ViewBindings.findChildViewById(rootView, id);
      if (msgListTv1 == null) {
        break missingId;
      }

      id = R.id.msg_page_title;
      TextView msgPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgPageTitle == null) {
        break missingId;
      }

      // Cast to AppCompatEditText at assignment, so the layout's element class matters here, not
      // just the id.
      id = R.id.msg_search_bar;
      AppCompatEditText msgSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (msgSearchBar == null) {
        break missingId;
      }

      id = R.id.msg_system_notice_arrow;
      ImageView msgSystemNoticeArrow = ViewBindings.findChildViewById(rootView, id);
      if (msgSystemNoticeArrow == null) {
        break missingId;
      }

      id = R.id.msg_system_notice_iv;
      ImageView msgSystemNoticeIv = ViewBindings.findChildViewById(rootView, id);
      if (msgSystemNoticeIv == null) {
        break missingId;
      }

      id = R.id.msg_system_notice_subtitle;
      TextView msgSystemNoticeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (msgSystemNoticeSubtitle == null) {
        break missingId;
      }

      id = R.id.msg_system_notice_tv;
      TextView msgSystemNoticeTv = ViewBindings.findChildViewById(rootView, id);
      if (msgSystemNoticeTv == null) {
        break missingId;
      }

      id = R.id.msg_wx_iv;
      RoundedImageView msgWxIv = ViewBindings.findChildViewById(rootView, id);
      if (msgWxIv == null) {
        break missingId;
      }

      id = R.id.msg_wx_red_v;
      TextView msgWxRedV = ViewBindings.findChildViewById(rootView, id);
      if (msgWxRedV == null) {
        break missingId;
      }

      id = R.id.msg_wx_tip_tv;
      TextView msgWxTipTv = ViewBindings.findChildViewById(rootView, id);
      if (msgWxTipTv == null) {
        break missingId;
      }

      id = R.id.msg_wx_tv1;
      TextView msgWxTv1 = ViewBindings.findChildViewById(rootView, id);
      if (msgWxTv1 == null) {
        break missingId;
      }

      // rl1 and ll1 come from ids of the same name and have different container types. Swapping
      // the two elements in the layout would fail both casts.
      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.v_folded_chats;
      ConstraintLayout vFoldedChats = ViewBindings.findChildViewById(rootView, id);
      if (vFoldedChats == null) {
        break missingId;
      }

      // Although this divider is typed as plain View, its lookup still has to succeed. Only the
      // presence of the id is enforced, not the class.
      id = R.id.v_folded_chats_divider;
      View vFoldedChatsDivider = ViewBindings.findChildViewById(rootView, id);
      if (vFoldedChatsDivider == null) {
        break missingId;
      }

      id = R.id.v_guan;
      ConstraintLayout vGuan = ViewBindings.findChildViewById(rootView, id);
      if (vGuan == null) {
        break missingId;
      }

      id = R.id.v_hu_dong;
      ConstraintLayout vHuDong = ViewBindings.findChildViewById(rootView, id);
      if (vHuDong == null) {
        break missingId;
      }

      id = R.id.v_laxin_assistant;
      ConstraintLayout vLaxinAssistant = ViewBindings.findChildViewById(rootView, id);
      if (vLaxinAssistant == null) {
        break missingId;
      }

      id = R.id.v_laxin_assistant_divider;
      View vLaxinAssistantDivider = ViewBindings.findChildViewById(rootView, id);
      if (vLaxinAssistantDivider == null) {
        break missingId;
      }

      id = R.id.v_list;
      ConstraintLayout vList = ViewBindings.findChildViewById(rootView, id);
      if (vList == null) {
        break missingId;
      }

      id = R.id.v_msg_system_notice;
      ConstraintLayout vMsgSystemNotice = ViewBindings.findChildViewById(rootView, id);
      if (vMsgSystemNotice == null) {
        break missingId;
      }

      // The last lookup. Once it passes, control falls through to the return, so the throw below
      // can be reached only through a break.
      id = R.id.v_msg_system_notice_divider;
      View vMsgSystemNoticeDivider = ViewBindings.findChildViewById(rootView, id);
      if (vMsgSystemNoticeDivider == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameters position by position. Many neighbours
      // share a type (for example the runs of TextView), so a swapped pair would still compile and
      // silently bind the wrong views to fields.
      return new FragmentNewMsgBinding((FrameLayout) rootView, ivIcon, ll1, msgConversationEmptyTv,
          msgConversationPanel, msgFoldedChatsArrow, msgFoldedChatsIv, msgFoldedChatsSubtitle,
          msgFoldedChatsTime, msgFoldedChatsTv, msgGuanIv, msgGuanRedV, msgGuanTipTv, msgGuanTv1,
          msgHeaderKefu, msgHeaderWrap, msgLaxinAssistantArrow, msgLaxinAssistantIv,
          msgLaxinAssistantSubtitle, msgLaxinAssistantTv, msgListIv, msgListSheet, msgListTipTv,
          msgListTv1, msgPageTitle, msgSearchBar, msgSystemNoticeArrow, msgSystemNoticeIv,
          msgSystemNoticeSubtitle, msgSystemNoticeTv, msgWxIv, msgWxRedV, msgWxTipTv, msgWxTv1,
          rl1, tvTopic, vFoldedChats, vFoldedChatsDivider, vGuan, vHuDong, vLaxinAssistant,
          vLaxinAssistantDivider, vList, vMsgSystemNotice, vMsgSystemNoticeDivider);
    }
    // getResourceName gives the full package:type/entry name. For example, a missing search bar
    // yields a message ending in id/msg_search_bar, which points straight at the layout element to
    // restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
