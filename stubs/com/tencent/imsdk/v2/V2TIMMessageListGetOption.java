// Stand-in for the Tencent IM SDK's V2TIMMessageListGetOption (which history to read).
package com.tencent.imsdk.v2;

public class V2TIMMessageListGetOption {
    String userID;
    int count = 20;
    /** 1 and 3 read older messages (newest first), 2 and 4 newer ones (oldest first). */
    int getType = 1;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGetType(int getType) {
        this.getType = getType;
    }
}
