// Stand-in for TUIKit's ConversationInfo: one row of the conversation list.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ChatFaceUrlCache;

import java.util.ArrayList;
import java.util.List;

public class ConversationInfo {
    private final String id;
    private final String title;
    private final List<Object> iconUrlList = new ArrayList<>();
    private final MessageInfo lastMessage;
    private final long lastMessageTime;
    private final int unRead;
    private final boolean top;
    /** 0 offline, 1 online, 2 in a voice room. */
    private int peopleOnlineLine;

    /** title is shown when the peer's profile has no nickname. */
    public ConversationInfo(V2TIMConversation conversation, String title) {
        id = conversation.getUserID();
        this.title = TextUtils.isEmpty(title) || !id.equals(conversation.getShowName())
                ? conversation.getShowName() : title;
        String face = !TextUtils.isEmpty(conversation.getFaceUrl()) ? conversation.getFaceUrl()
                : ChatFaceUrlCache.get(id);
        if (!TextUtils.isEmpty(face)) {
            iconUrlList.add(face);
        }
        V2TIMMessage last = conversation.getLastMessage();
        lastMessage = MessageInfoUtil.TIMMessage2MessageInfo(last);
        lastMessageTime = last == null ? 0 : last.getTimestamp();
        unRead = conversation.getUnreadCount();
        top = conversation.isPinned();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Object> getIconUrlList() {
        return iconUrlList;
    }

    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    /** Seconds since the epoch. */
    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public int getUnRead() {
        return unRead;
    }

    public boolean isTop() {
        return top;
    }

    /** Only one-to-one conversations exist here. */
    public boolean isGroup() {
        // This always gives false, while TUIKit's ConversationInfo gives the group flag kept for
        // each conversation, so group conversations there answer true.
        return false;
    }

    public int getPeopleOnlineLine() {
        return peopleOnlineLine;
    }

    public void setPeopleOnlineLine(int peopleOnlineLine) {
        this.peopleOnlineLine = peopleOnlineLine;
    }
}
