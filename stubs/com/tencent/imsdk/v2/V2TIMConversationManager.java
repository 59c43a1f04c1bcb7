// Stand-in for the Tencent IM SDK's V2TIMConversationManager: the one-to-one conversations that
// ImStore keeps, pinned ones first, then by their last message, newest first.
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

    public void getConversationList(V2TIMValueCallback<List<V2TIMConversation>> callback) {
        if (!ImStore.checkLogin(callback)) {
            return;
        }
        List<V2TIMConversation> list;
        synchronized (ImStore.class) {
            list = new ArrayList<>(ImStore.conversations.values());
        }
        list.sort((a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(time(b), time(a)));
        ImStore.ok(callback, list);
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        if (!ImStore.checkLogin(callback)) {
            return;
        }
        V2TIMConversation c = ImStore.conversations.get(conversationID);
        if (c == null) {
            ImStore.fail(callback, ImStore.ERR_INVALID_PARAMETERS, "no such conversation");
            return;
        }
        c.pinned = isPinned;
        ImStore.ok(callback);
        ImStore.notifyConversationChanged(c);
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        if (!ImStore.checkLogin(callback)) {
            return;
        }
        V2TIMConversation c;
        synchronized (ImStore.class) {
            c = ImStore.conversations.remove(conversationID);
        }
        ImStore.ok(callback);
        if (c != null) {
            c.messages.clear();
            ImStore.notifyConversationChanged(c);
        }
    }

    private static long time(V2TIMConversation c) {
        V2TIMMessage last = c.getLastMessage();
        return last == null ? 0 : last.timestamp;
    }
}
