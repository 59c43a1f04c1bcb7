// Stand-in for TUIKit's IInputLayout: the chat input's media actions.
package com.tencent.qcloud.tim.uikit.modules.chat.interfaces;

public interface IInputLayout {
    /** Asked before an image is sent; false keeps it from being sent. */
    interface SendImageActionGate {
        boolean allowSendImage();
    }

    void disableSendPhotoAction(boolean disable);

    void disableCaptureAction(boolean disable);

    void disableVideoRecordAction(boolean disable);

    void disableSendFileAction(boolean disable);

    void setSendImageActionGate(SendImageActionGate gate);
}
