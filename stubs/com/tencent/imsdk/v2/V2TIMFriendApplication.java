// Stand-in for the Tencent IM SDK's V2TIMFriendApplication: a pending friend request
// (type 1 came in, 2 was sent out).
package com.tencent.imsdk.v2;

public class V2TIMFriendApplication {
    String userID;
    String nickname;
    String faceUrl;
    int type;

    public String getNickname() {
        return nickname;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getType() {
        return type;
    }
}
