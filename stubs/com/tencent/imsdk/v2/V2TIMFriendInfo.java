// Stand-in for the Tencent IM SDK's V2TIMFriendInfo: an entry of the friend list or black list,
// with the user's profile as the IM service reported it.
package com.tencent.imsdk.v2;

public class V2TIMFriendInfo {
    final V2TIMUserFullInfo profile;

    V2TIMFriendInfo(V2TIMUserFullInfo profile) {
        this.profile = profile;
    }

    public String getUserID() {
        return profile.userID;
    }

    public V2TIMUserFullInfo getUserProfile() {
        return profile;
    }
}
