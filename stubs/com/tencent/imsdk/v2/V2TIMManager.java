// Stand-in for the Tencent IM SDK's V2TIMManager: login, profiles and groups over ImStore.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMFriendshipManager FRIENDSHIP_MANAGER = new V2TIMFriendshipManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDSHIP_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public boolean initSDK(Context context, int sdkAppID) {
        ImStore.initialized = true;
        return true;
    }

    /** Needs initSDK first and the user signature that the app's server issued. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!ImStore.initialized) {
            ImStore.fail(callback, ImStore.ERR_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            ImStore.fail(callback, ImStore.ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        ImStore.login(userID);
        ImStore.ok(callback);
    }

    public void logout(V2TIMCallback callback) {
        if (!ImStore.checkLogin(callback)) {
            return;
        }
        ImStore.loginUser = "";
        ImStore.joinedGroups.clear();
        ImStore.ok(callback);
    }

    /** The logged-in user id, or "" before login. */
    public String getLoginUser() {
        return ImStore.loginUser;
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (!ImStore.checkLogin(callback)) {
            return;
        }
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        for (String id : userIDList) {
            list.add(ImStore.profile(id));
        }
        ImStore.ok(callback, list);
    }

    /** Stores the fields that were set on info into the logged-in user's profile. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (!ImStore.checkLogin(callback)) {
            return;
        }
        synchronized (ImStore.class) {
            V2TIMUserFullInfo p = ImStore.profile(ImStore.loginUser);
            if (info.nickName != null) {
                p.nickName = info.nickName;
            }
            if (info.faceUrl != null) {
                p.faceUrl = info.faceUrl;
            }
            if (info.gender != null) {
                p.gender = info.gender;
            }
            ImStore.profiles.put(p.userID, p);
        }
        ImStore.ok(callback);
    }

    public void createGroup(String groupType, String groupID, String groupName,
                            V2TIMValueCallback<String> callback) {
        if (!ImStore.checkLogin(callback)) {
            return;
        }
        if (TextUtils.isEmpty(groupID)) {
            ImStore.fail(callback, ImStore.ERR_INVALID_PARAMETERS, "groupID is empty");
            return;
        }
        ImStore.joinedGroups.add(groupID);
        ImStore.ok(callback, groupID);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (!ImStore.checkLogin(callback)) {
            return;
        }
        if (TextUtils.isEmpty(groupID)) {
            ImStore.fail(callback, ImStore.ERR_INVALID_PARAMETERS, "groupID is empty");
            return;
        }
        ImStore.joinedGroups.add(groupID);
        ImStore.ok(callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        leave(groupID, callback);
    }

    public void dismissGroup(String groupID, V2TIMCallback callback) {
        leave(groupID, callback);
    }

    private void leave(String groupID, V2TIMCallback callback) {
        if (!ImStore.checkLogin(callback)) {
            return;
        }
        if (!ImStore.joinedGroups.remove(groupID)) {
            ImStore.fail(callback, ImStore.ERR_NOT_GROUP_MEMBER, "not a group member");
            return;
        }
        ImStore.ok(callback);
    }
}
