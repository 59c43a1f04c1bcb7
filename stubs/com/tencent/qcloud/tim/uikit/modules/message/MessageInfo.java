// Stand-in for TUIKit's MessageInfo: the kit's view of one V2TIMMessage.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_IMAGE = 32;
    public static final int MSG_TYPE_CUSTOM = 128;

    private final V2TIMMessage timMessage;

    MessageInfo(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public V2TIMMessage getTIMMessage() {
        return timMessage;
    }

    public V2TIMElem getElement() {
        switch (timMessage.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return timMessage.getTextElem();
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return timMessage.getImageElem();
            default:
                return timMessage.getCustomElem();
        }
    }

    public int getMsgType() {
        switch (timMessage.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return MSG_TYPE_TEXT;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return MSG_TYPE_IMAGE;
            // Sound, video, file, location, face and group tips elements all fall to
            // MSG_TYPE_CUSTOM here, while TUIKit gives such kinds their own types, such as
            // MSG_TYPE_AUDIO.
            default:
                return MSG_TYPE_CUSTOM;
        }
    }

    public String getFromUser() {
        return timMessage.getSender();
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    /** Seconds since the epoch. */
    public long getMsgTime() {
        return timMessage.getTimestamp();
    }

    public int getStatus() {
        return timMessage.getStatus();
    }

    /** The text of a text message, "[图片]" for a picture; for a custom message its description, or "[自定义消息]". */
    public Object getExtra() {
        if (getMsgType() == MSG_TYPE_TEXT) {
            return timMessage.getTextElem().getText();
        }
        if (getMsgType() == MSG_TYPE_IMAGE) {
            return "[图片]";
        }
        String desc = timMessage.getCustomElem().getDescription();
        return desc == null || desc.isEmpty() ? "[自定义消息]" : desc;
    }
}
