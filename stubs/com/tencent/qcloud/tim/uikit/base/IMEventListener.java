// Stand-in for TUIKit's IMEventListener (connection and incoming message events).
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public abstract class IMEventListener {
    public void onForceOffline() {
    }

    public void onUserSigExpired() {
    }

    public void onNewMessages(List<V2TIMMessage> msgs) {
    }
}
