// Stand-in for the Tencent IM SDK's V2TIMFriendshipManager: the friend list, friend requests and
// black list that the IM service keeps. A request waits in the other user's request list until
// that user accepts or refuses it; a user who had asked first becomes a friend at once.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendshipManager {

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        list("/im/friends", callback);
    }

    public void getBlackList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        list("/im/black", callback);
    }

    /**
     * The result's code: 0 friends now, 30539 waiting for the user's answer, 30515 a friend
     * already, 30008 on the user's black list.
     */
    public void addFriend(V2TIMFriendAddApplication application,
                          V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        ImStore.call("/im/friend/add", callback, reply -> {
            if (callback != null) {
                callback.onSuccess(new V2TIMFriendOperationResult(reply.get("result").getAsInt(), ImStore.str(reply, "info")));
            }
        }, "to", application.userID, "type", String.valueOf(application.addType));
    }

    /** Deletes for this user only (deleteType 1) or for both sides (2). */
    public void deleteFromFriendList(List<String> userIDList, int deleteType,
                                     V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        change("/im/friend/delete", userIDList, callback, "type", String.valueOf(deleteType));
    }

    /** Blocking a user also ends the friendship. */
    public void addToBlackList(List<String> userIDList,
                               V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        change("/im/black/add", userIDList, callback);
    }

    public void deleteFromBlackList(List<String> userIDList,
                                    V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        change("/im/black/delete", userIDList, callback);
    }

    public void getFriendApplicationList(V2TIMValueCallback<V2TIMFriendApplicationResult> callback) {
        ImStore.call("/im/friend/requests", callback, reply -> {
            List<V2TIMFriendApplication> list = new ArrayList<>();
            for (JsonElement e : reply.getAsJsonArray("requests")) {
                JsonObject j = e.getAsJsonObject();
                V2TIMFriendApplication a = new V2TIMFriendApplication();
                a.userID = ImStore.str(j, "id");
                a.nickname = ImStore.str(j, "nick");
                a.faceUrl = ImStore.str(j, "face");
                a.type = j.get("type").getAsInt();
                list.add(a);
            }
            if (callback != null) {
                callback.onSuccess(new V2TIMFriendApplicationResult(list));
            }
        });
    }

    /** responseType 1 makes both sides friends, 0 only adds this user to the asker's friends. */
    public void acceptFriendApplication(V2TIMFriendApplication application, int responseType,
                                        V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        answer("/im/friend/accept", application, callback, "type", String.valueOf(responseType));
    }

    public void refuseFriendApplication(V2TIMFriendApplication application,
                                        V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        answer("/im/friend/refuse", application, callback);
    }

    private static void answer(String path, V2TIMFriendApplication application,
                               V2TIMValueCallback<V2TIMFriendOperationResult> callback, String... kv) {
        String[] fields = new String[kv.length + 2];
        fields[0] = "from";
        fields[1] = application.userID;
        System.arraycopy(kv, 0, fields, 2, kv.length);
        // Every answer gets result code 0 and empty info here, whatever the service did. The SDK
        // reports the real outcome in the result.
        ImStore.call(path, callback, reply -> ImStore.ok(callback, new V2TIMFriendOperationResult(0, "")), fields);
    }

    private static void list(String path, V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        ImStore.call(path, callback, reply -> {
            List<V2TIMFriendInfo> list = new ArrayList<>();
            for (JsonElement e : reply.getAsJsonArray("users")) {
                list.add(new V2TIMFriendInfo(ImStore.profile(e.getAsJsonObject())));
            }
            if (callback != null) {
                callback.onSuccess(list);
            }
        });
    }

    private static void change(String path, List<String> userIDList,
                               V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback, String... kv) {
        String[] fields = new String[kv.length + 2];
        fields[0] = "ids";
        fields[1] = TextUtils.join(",", userIDList);
        System.arraycopy(kv, 0, fields, 2, kv.length);
        ImStore.call(path, callback, reply -> {
            List<V2TIMFriendOperationResult> results = new ArrayList<>();
            // Each listed user gets code 0 and empty info here, whatever the service did for that
            // user. The SDK gives each user its own result code.
            for (int i = 0; i < userIDList.size(); i++) {
                results.add(new V2TIMFriendOperationResult(0, ""));
            }
            if (callback != null) {
                callback.onSuccess(results);
            }
        }, fields);
    }
}
