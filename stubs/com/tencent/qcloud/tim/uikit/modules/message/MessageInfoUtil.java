// Stand-in for TUIKit's MessageInfoUtil: builds MessageInfo objects.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfoUtil {
    public static MessageInfo buildTextMessage(String message) {
        return new MessageInfo(V2TIMManager.getMessageManager().createTextMessage(message));
    }

    /** A picture message of a local image file (a file: uri); it is sent as it is, uncompressed. */
    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        return new MessageInfo(V2TIMManager.getMessageManager().createImageMessage(uri.getPath()));
    }

    public static MessageInfo TIMMessage2MessageInfo(V2TIMMessage timMessage) {
        return timMessage == null ? null : new MessageInfo(timMessage);
    }
}
