// Stand-in for the Tencent IM SDK's V2TIMFriendshipManager: the friend list and black list in
// ImStore. No other user exists here to send a friend request, so none is ever pending.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class V2TIMFriendshipManager {
    static final int ERR_FRIEND_EXIST = 30515;

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        list(ImStore.friends, callback);
    }

    public void getBlackList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        list(ImStore.blackList, callback);
    }

    /** The user becomes a friend at once; a user already on the list gives 30515. */
    public void addFriend(V2TIMFriendAddApplication application,
                          V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        if (!ImStore.checkLogin(callback)) {
            return;
        }
        boolean added;
        synchronized (ImStore.class) {
            added = ImStore.friends.add(application.userID);
        }
        ImStore.ok(callback, added ? new V2TIMFriendOperationResult(0, "")
                : new V2TIMFriendOperationResult(ERR_FRIEND_EXIST,
                "Err_SNS_FriendAdd_Friend_Exist"));
    }

    public void deleteFromFriendList(List<String> userIDList, int deleteType,
                                     V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        change(userIDList, false, ImStore.friends, callback);
    }

    /** Blocking a user also ends the friendship. */
    public void addToBlackList(List<String> userIDList,
                               V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        change(userIDList, true, ImStore.blackList, callback);
    }

    public void deleteFromBlackList(List<String> userIDList,
                                    V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        change(userIDList, false, ImStore.blackList, callback);
    }

    public void getFriendApplicationList(V2TIMValueCallback<V2TIMFriendApplicationResult> callback) {
        if (ImStore.checkLogin(callback)) {
            ImStore.ok(callback, new V2TIMFriendApplicationResult(new ArrayList<>()));
        }
    }

    public void acceptFriendApplication(V2TIMFriendApplication application, int responseType,
                                        V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        if (!ImStore.checkLogin(callback)) {
            return;
        }
        synchronized (ImStore.class) {
            ImStore.friends.add(application.userID);
        }
        ImStore.ok(callback, new V2TIMFriendOperationResult(0, ""));
    }

    public void refuseFriendApplication(V2TIMFriendApplication application,
                                        V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        if (ImStore.checkLogin(callback)) {
            ImStore.ok(callback, new V2TIMFriendOperationResult(0, ""));
        }
    }

    private static void list(Collection<String> ids, V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        if (!ImStore.checkLogin(callback)) {
            return;
        }
        List<V2TIMFriendInfo> list = new ArrayList<>();
        synchronized (ImStore.class) {
            for (String id : ids) {
                list.add(new V2TIMFriendInfo(id));
            }
        }
        ImStore.ok(callback, list);
    }

    private static void change(List<String> userIDList, boolean add, Collection<String> target,
                               V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        if (!ImStore.checkLogin(callback)) {
            return;
        }
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        synchronized (ImStore.class) {
            for (String id : userIDList) {
                if (add) {
                    target.add(id);
                    ImStore.friends.remove(id);
                } else {
                    target.remove(id);
                }
                results.add(new V2TIMFriendOperationResult(0, ""));
            }
        }
        ImStore.ok(callback, results);
    }
}
