// Stand-in for TUIKit's MessageInfoUtil: builds MessageInfo objects.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfoUtil {
    public static MessageInfo buildTextMessage(String message) {
        return new MessageInfo(V2TIMManager.getMessageManager().createTextMessage(message));
    }

    public static MessageInfo TIMMessage2MessageInfo(V2TIMMessage timMessage) {
        return timMessage == null ? null : new MessageInfo(timMessage);
    }
}
