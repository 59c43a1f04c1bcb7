// Stand-in for the Tencent IM SDK's V2TIMFriendOperationResult: the outcome for one user.
package com.tencent.imsdk.v2;

public class V2TIMFriendOperationResult {
    final int resultCode;
    final String resultInfo;

    V2TIMFriendOperationResult(int resultCode, String resultInfo) {
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }
}
