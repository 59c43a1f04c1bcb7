package com.alrolio.sound.presenter;

import android.os.Bundle;

import com.tencent.trtc.TRTCCloudDef;
import com.alrolio.mo.activity.live.AnchorInfo;
import com.alrolio.mo.activity.live.AudienceInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * VoiceLiveView 事件监听器
 *
 */
public interface VoiceLiveRoomListener {

    /**
     * 主播进入房间
     *
     * @param anchor AnchorInfo
     */
    void onAnchorEnter(AnchorInfo anchor);

    /**
     * 主播离开房间
     *
     * @param anchor AnchorInfo
     */
    void onAnchorExit(AnchorInfo anchor);

    /**
     * 观众进入房间
     *
     * @param audience AudienceInfo
     */
    void onAudienceEnter(AudienceInfo audience);

    /**
     * 观众离开房间
     *
     * @param audience AudienceInfo
     */
    void onAudienceExit(AudienceInfo audience);

    void onUserEnter(String userId);

    void onUserLeave(String userId, int reason);

    void paiHang();

    /**
     * 收到群自定义（信令）消息
     *
     * @param customMsg 自定义消息
     */
    void onRecvRoomCustomMsg(String customMsg);

    /**
     * 直播间被解散
     *
     * @param roomID 直播间 ID
     */
    void onRoomDestroy(String roomID);

    /**
     * 错误回调，失败后会回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     * @param extraInfo 扩展信息字段
     */
    void onError(int errorCode, String errorMsg, Bundle extraInfo);

    /**
     * 警告回调
     *
     * @param warningCode 警告码
     * @param warningMsg  警告信息
     * @param extraInfo   扩展信息字段
     */
    void onWarning(int warningCode, String warningMsg, Bundle extraInfo);

    /**
     * Log回调
     *
     * @param log log content
     */
    void onDebugLog(String log);

    /**
     * This is the only callback with a default body, so implementers such as
     * DefaultVoidRoomListener need not override it.
     */
    default void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {

    }

    /**
     * Each operation has its own callback type, and every one reports failure as an errorCode plus
     * errorMsg. Only CreateRoomCallback returns data on success, namely the room ID.
     */
    interface CreateRoomCallback {
        void onSuccess(String roomID);

        void onError(int errorCode, String errorMsg);
    }

    interface EnterRoomCallback {
        void onSuccess();

        void onError(int errorCode, String errorMsg);
    }

    interface ExitRoomCallback {
        void onSuccess();

        void onError(int errorCode, String errorMsg);
    }

    interface LoginCallback {
        void onSuccess();

        void onError(int errorCode, String errorMsg);
    }

    interface SetCustomInfoCallback {
        void onSuccess();

        void onError(int errorCode, String errorMsg);
    }

    /**
     * On success this returns a map of custom info instead of calling a plain onSuccess.
     */
    interface GetCustomInfoCallback {
        void onGetCustomInfo(Map<String, Object> customInfo);

        void onError(int errorCode, String errorMsg);
    }

    interface SendRoomTextMsgCallback {
        void onSuccess();

        void onError(int errorCode, String errorMsg);
    }

    interface SendRoomCustomMsgCallback {
        void onSuccess();

        void onError(int errorCode, String errorMsg);
    }
}
