/*
 * Declares a callback that reports either a failed room entry or its result.
 */
package com.alrolio.lib.trtc;

import android.os.Bundle;

public interface EnterCallBack {
    /**
     * Gives the error code, the message and an extra Bundle of details.
     */
    void onError(int errCode, String errMsg, Bundle extraInfo);
    void onEnterRoom(long result);
}
