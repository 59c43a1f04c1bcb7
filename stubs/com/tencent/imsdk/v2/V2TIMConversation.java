// Stand-in for the Tencent IM SDK's V2TIMConversation: a one-to-one conversation kept by ImStore
// with its messages (oldest first) and pin state.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    final String userID;
    final List<V2TIMMessage> messages = new ArrayList<>();
    boolean pinned;

    V2TIMConversation(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    /** The peer's nickname, or the user id when no nickname is known. */
    public String getShowName() {
        String name = ImStore.profile(userID).getNickName();
        return TextUtils.isEmpty(name) ? userID : name;
    }

    public String getFaceUrl() {
        return ImStore.profile(userID).getFaceUrl();
    }

    /** Every kept message was sent by the logged-in user, so none is unread. */
    public int getUnreadCount() {
        return 0;
    }

    public boolean isPinned() {
        return pinned;
    }

    public V2TIMMessage getLastMessage() {
        synchronized (ImStore.class) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }
}
