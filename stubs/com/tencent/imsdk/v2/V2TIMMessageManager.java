// Stand-in for the Tencent IM SDK's V2TIMMessageManager: creates messages, keeps the one-to-one
// messages that are sent in ImStore and reads them back as history.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMMessageManager {

    /** No other user can reach this device, so no message ever arrives for these listeners. */
    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.textElem = new V2TIMTextElem(text);
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage m = new V2TIMMessage();
        m.customElem = new V2TIMCustomElem(data, description);
        return m;
    }

    /**
     * Sends to a user (receiver) or a joined group (groupID). One-to-one messages are kept in
     * their conversation unless onlineUserOnly; group messages only reach the group's members.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, Object offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        message.msgID = ImStore.nextMsgId();
        if (!ImStore.checkLogin(callback)) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            return message.msgID;
        }
        boolean toGroup = !TextUtils.isEmpty(groupID);
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_NONE
                || (!toGroup && TextUtils.isEmpty(receiver))) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            ImStore.fail(callback, ImStore.ERR_INVALID_PARAMETERS, "no content or no receiver");
            return message.msgID;
        }
        if (toGroup && !ImStore.joinedGroups.contains(groupID)) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            ImStore.fail(callback, ImStore.ERR_NOT_GROUP_MEMBER, "not a group member");
            return message.msgID;
        }
        message.sender = ImStore.loginUser;
        message.timestamp = System.currentTimeMillis() / 1000;
        V2TIMConversation c = null;
        if (toGroup) {
            message.groupID = groupID;
        } else {
            message.userID = receiver;
            if (!onlineUserOnly) {
                synchronized (ImStore.class) {
                    c = ImStore.conversation(receiver, true);
                    c.messages.add(message);
                }
            }
        }
        ImStore.post(() -> {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            if (callback != null) {
                callback.onSuccess(message);
            }
        });
        if (c != null) {
            ImStore.notifyConversationChanged(c);
        }
        return message.msgID;
    }

    /** Kept messages of a one-to-one conversation, at most option.count of them. */
    public void getHistoryMessageList(V2TIMMessageListGetOption option,
                                      V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (!ImStore.checkLogin(callback)) {
            return;
        }
        List<V2TIMMessage> list = new ArrayList<>();
        synchronized (ImStore.class) {
            V2TIMConversation c = TextUtils.isEmpty(option.userID) ? null
                    : ImStore.conversation(option.userID, false);
            if (c != null) {
                list.addAll(c.messages);
            }
        }
        boolean older = option.getType == 1 || option.getType == 3;
        if (older) {
            Collections.reverse(list);
        }
        ImStore.ok(callback, new ArrayList<>(list.subList(0, Math.min(Math.max(option.count, 0), list.size()))));
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        if (!ImStore.checkLogin(callback)) {
            return;
        }
        for (V2TIMMessage m : messages) {
            V2TIMConversation c;
            synchronized (ImStore.class) {
                c = m.userID == null ? null : ImStore.conversation(m.userID, false);
                if (c == null || !c.messages.remove(m)) {
                    continue;
                }
            }
            ImStore.notifyConversationChanged(c);
        }
        ImStore.ok(callback);
    }
}
