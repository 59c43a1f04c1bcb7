// Stand-in for the Tencent IM SDK's V2TIMFriendInfo: an entry of the friend list or black list.
package com.tencent.imsdk.v2;

public class V2TIMFriendInfo {
    final String userID;

    V2TIMFriendInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    public V2TIMUserFullInfo getUserProfile() {
        return ImStore.profile(userID);
    }
}
