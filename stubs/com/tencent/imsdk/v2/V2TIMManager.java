// Stand-in for the Tencent IM SDK's V2TIMManager: login, profiles and groups, through the IM
// service that ImStore reaches.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;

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

    /**
     * The context and sdkAppID are ignored and true is always returned in this stub, while the
     * Tencent SDK uses them to set up its connection and can return false.
     */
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
        ImStore.login(userID, userSig, callback);
    }

    /** Signs out; the service drops this user from the groups it joined. */
    public void logout(V2TIMCallback callback) {
        ImStore.logout(callback);
    }

    /** The logged-in user id, or "" before login. */
    public String getLoginUser() {
        return ImStore.loginUser;
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        ImStore.call("/im/profiles", callback, reply -> {
            List<V2TIMUserFullInfo> list = new ArrayList<>();
            for (JsonElement e : reply.getAsJsonArray("profiles")) {
                list.add(ImStore.profile(e.getAsJsonObject()));
            }
            if (callback != null) {
                callback.onSuccess(list);
            }
        }, "ids", TextUtils.join(",", userIDList));
    }

    /** Stores the fields that were set on info into the logged-in user's profile. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        List<String> kv = new ArrayList<>();
        if (info.nickName != null) {
            kv.add("nick");
            kv.add(info.nickName);
        }
        if (info.faceUrl != null) {
            kv.add("face");
            kv.add(info.faceUrl);
        }
        if (info.gender != null) {
            kv.add("gender");
            kv.add(String.valueOf(info.gender));
        }
        ImStore.call("/im/profile/set", callback, reply -> ImStore.ok(callback), kv.toArray(new String[0]));
    }

    /** An id already in use fails: 10025 when this user owns that group (it is then a member), else 10021. */
    public void createGroup(String groupType, String groupID, String groupName,
                            V2TIMValueCallback<String> callback) {
        if (TextUtils.isEmpty(groupID)) {
            ImStore.fail(callback, ImStore.ERR_INVALID_PARAMETERS, "groupID is empty");
            return;
        }
        ImStore.call("/im/group/create", callback, reply -> ImStore.ok(callback, groupID),
                "group", groupID, "type", groupType, "name", groupName);
    }

    /** A member already gets 10013, a group that does not exist 10010. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        // The message argument is dropped here, while the Tencent SDK sends it along with the join
        // request.
        group("/im/group/join", groupID, callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        group("/im/group/quit", groupID, callback);
    }

    public void dismissGroup(String groupID, V2TIMCallback callback) {
        group("/im/group/dismiss", groupID, callback);
    }

    private void group(String path, String groupID, V2TIMCallback callback) {
        if (TextUtils.isEmpty(groupID)) {
            ImStore.fail(callback, ImStore.ERR_INVALID_PARAMETERS, "groupID is empty");
            return;
        }
        ImStore.call(path, callback, reply -> ImStore.ok(callback), "group", groupID);
    }
}
