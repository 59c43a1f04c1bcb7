// Stand-in for TUIKit's ChatLayout: a one-to-one chat on the app's chat_layout (title bar, message
// list, input). It shows the messages kept for the peer (again whenever the conversation changes),
// marks them read while it is open, and sends what the input hands it: shown at once as sending
// (or, failed, with the failure mark), then as the IM service kept it.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatLayout extends LinearLayout {

    public interface TranslateLoadingListener {
        void onLoading(boolean loading);
    }

    private final TitleBarLayout mTitleBar;
    private final MessageLayout mMessageLayout;
    private final InputLayout mInputLayout;
    private ChatInfo mChatInfo;
    /** Messages sent from here that the service has not confirmed: sending, or failed. */
    private final List<MessageInfo> mPending = new ArrayList<>();
    private final List<MessageInfo> mKept = new ArrayList<>();
    /** The last history read asked for: an earlier answer may lack a message confirmed since. */
    private int mLoads;

    private final V2TIMConversationListener mConversationListener = new V2TIMConversationListener() {
        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            for (V2TIMConversation c : conversationList) {
                if (mChatInfo != null && c.getUserID().equals(mChatInfo.getId())) {
                    if (c.getUnreadCount() > 0) {
                        V2TIMManager.getMessageManager().markC2CMessageAsRead(mChatInfo.getId(), null);
                    }
                    loadMessages();
                }
            }
        }
    };

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.chat_layout, this);
        mTitleBar = findViewById(R.id.chat_title_bar);
        mMessageLayout = findViewById(R.id.chat_message_layout);
        mInputLayout = findViewById(R.id.chat_input_layout);
    }

    /** Back closes the screen and what is typed is sent to the chat's peer. */
    public void initDefault() {
        mTitleBar.setOnLeftClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        mInputLayout.setMessageHandler(msg -> sendMessage(msg, false));
    }

    /** No message is ever translated here, so the listener is never told of a translation. */
    public void setTranslateLoadingListener(TranslateLoadingListener listener) {
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        mTitleBar.getMiddleTitle().setText(chatInfo.getChatName());
        ConversationManagerKit.getInstance().setChatName(chatInfo.getId(), chatInfo.getChatName());
        V2TIMManager.getConversationManager().addConversationListener(mConversationListener);
        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
        loadMessages();
    }

    /**
     * The retry flag is ignored in this stub, so a resend takes the same path as a first send. In
     * TUIKit, retry marks the resend of a failed message, which replaces that message's earlier
     * row instead of adding a new one.
     */
    public void sendMessage(MessageInfo msg, boolean retry) {
        if (msg == null || mChatInfo == null) {
            return;
        }
        V2TIMManager.getMessageManager().sendMessage(msg.getTIMMessage(), mChatInfo.getId(), null,
                V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        mPending.remove(msg);
                        mKept.add(msg);
                        show();
                        loadMessages();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage("发送失败: " + code + " " + desc);
                        show();
                    }
                });
        mPending.add(msg);
        show();
    }

    /** The kept messages, then those still on their way or failed. */
    private void show() {
        List<MessageInfo> list = new ArrayList<>(mKept);
        list.addAll(mPending);
        mMessageLayout.setMessages(list);
    }

    public void exitChat() {
        V2TIMManager.getConversationManager().removeConversationListener(mConversationListener);
        mChatInfo = null;
    }

    private void loadMessages() {
        ChatInfo chat = mChatInfo;
        if (chat == null) {
            return;
        }
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setUserID(chat.getId());
        option.setCount(Integer.MAX_VALUE);
        option.setGetType(4);
        int load = ++mLoads;
        V2TIMManager.getMessageManager().getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                if (chat != mChatInfo || load != mLoads) {
                    return;
                }
                mKept.clear();
                for (V2TIMMessage m : messages) {
                    mKept.add(MessageInfoUtil.TIMMessage2MessageInfo(m));
                }
                show();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
