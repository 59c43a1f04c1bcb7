// Stand-in for the Tencent IM SDK's V2TIMConversationManager: the one-to-one conversations that
// the IM service keeps for the signed-in user, pinned ones first, then by their last message,
// newest first; listeners hear of each change that the service pushes.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {

    public void addConversationListener(V2TIMConversationListener listener) {
        if (!ImStore.conversationListeners.contains(listener)) {
            ImStore.conversationListeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        ImStore.conversationListeners.remove(listener);
    }

    /**
     * Unlike the SDK's getConversationList, which takes a paging seq and count and returns a
     * V2TIMConversationResult, this one takes no paging and hands over the whole sorted list at
     * once.
     */
    public void getConversationList(V2TIMValueCallback<List<V2TIMConversation>> callback) {
        ImStore.call("/im/conversations", callback, reply -> {
            List<V2TIMConversation> list = new ArrayList<>();
            reply.getAsJsonArray("conversations").forEach(e -> list.add(ImStore.conversation(e.getAsJsonObject())));
            list.sort((a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(time(b), time(a)));
            if (callback != null) {
                callback.onSuccess(list);
            }
        });
    }

    /** conversationID is "c2c_" and the peer's user id. */
    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        ImStore.call("/im/pin", callback, reply -> ImStore.ok(callback),
                "peer", peer(conversationID), "pinned", isPinned ? "1" : "0");
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        ImStore.call("/im/conversation/delete", callback, reply -> ImStore.ok(callback), "peer", peer(conversationID));
    }

    private static String peer(String conversationID) {
        return conversationID.startsWith("c2c_") ? conversationID.substring(4) : conversationID;
    }

    private static long time(V2TIMConversation c) {
        V2TIMMessage last = c.getLastMessage();
        return last == null ? 0 : last.timestamp;
    }
}
