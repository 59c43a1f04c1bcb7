// Stand-in for the Tencent IM SDK's V2TIMConversation: a one-to-one conversation as the IM
// service reports it (peer, its name and picture, unread count, pin state, last message).
package com.tencent.imsdk.v2;

import android.text.TextUtils;

public class V2TIMConversation {
    final String userID;
    String showName;
    String faceUrl;
    int unreadCount;
    boolean pinned;
    V2TIMMessage lastMessage;

    V2TIMConversation(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    /** The peer's nickname, or the user id when no nickname is known. */
    public String getShowName() {
        return TextUtils.isEmpty(showName) ? userID : showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** Messages from the peer not yet marked read. */
    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isPinned() {
        return pinned;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
