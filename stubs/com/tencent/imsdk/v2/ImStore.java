// Part of the stand-in for the Tencent IM SDK, whose native core and cloud are out of reach here:
// one in-memory store of the login, profiles, one-to-one conversations with their messages,
// friends, black list and joined groups. Results reach callers on the main thread.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

final class ImStore {
    static final int ERR_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_GROUP_MEMBER = 10007;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static boolean initialized;
    static String loginUser = "";
    /** The user whose data the store holds; it stays after logout. */
    private static String sDataOwner = "";
    static final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    /** Keyed by conversation id, "c2c_" + peer user id. */
    static final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
    static final Set<String> friends = new LinkedHashSet<>();
    static final Set<String> blackList = new LinkedHashSet<>();
    static final Set<String> joinedGroups = new LinkedHashSet<>();
    static final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    private static long sSeq;

    private ImStore() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static String nextMsgId() {
        return loginUser + "-" + System.currentTimeMillis() + "-" + (++sSeq);
    }

    /** A copy of the stored profile, or a bare one holding only the id. */
    static synchronized V2TIMUserFullInfo profile(String userID) {
        V2TIMUserFullInfo p = profiles.get(userID);
        if (p != null) {
            return p.copy();
        }
        p = new V2TIMUserFullInfo();
        p.userID = userID;
        return p;
    }

    /** Logs in; data of an earlier, different user is dropped. */
    static synchronized void login(String userID) {
        if (!userID.equals(sDataOwner)) {
            sDataOwner = userID;
            conversations.clear();
            friends.clear();
            blackList.clear();
            joinedGroups.clear();
        }
        loginUser = userID;
    }

    static synchronized V2TIMConversation conversation(String userID, boolean create) {
        String id = "c2c_" + userID;
        V2TIMConversation c = conversations.get(id);
        if (c == null && create) {
            c = new V2TIMConversation(userID);
            conversations.put(id, c);
        }
        return c;
    }

    static void notifyConversationChanged(V2TIMConversation c) {
        List<V2TIMConversation> list = new ArrayList<>();
        list.add(c);
        for (V2TIMConversationListener l : conversationListeners) {
            post(() -> l.onConversationChanged(list));
        }
    }

    /** Checks the login; on failure reports it to the callback and returns false. */
    static boolean checkLogin(Object cb) {
        if (!loginUser.isEmpty()) {
            return true;
        }
        fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
        return false;
    }

    static void ok(V2TIMCallback cb) {
        if (cb != null) {
            post(cb::onSuccess);
        }
    }

    static <T> void ok(V2TIMValueCallback<T> cb, T value) {
        if (cb != null) {
            post(() -> cb.onSuccess(value));
        }
    }

    static void fail(Object cb, int code, String desc) {
        if (cb instanceof V2TIMCallback) {
            post(() -> ((V2TIMCallback) cb).onError(code, desc));
        } else if (cb instanceof V2TIMValueCallback) {
            post(() -> ((V2TIMValueCallback<?>) cb).onError(code, desc));
        }
    }
}
