/*
 * Abstract voice-room API whose static accessors hand out and destroy the single VoiceLiveRoomImpl
 * instance. The abstract methods cover login, creating, entering and leaving a room, group and
 * one-to-one messaging, role switching and audio controls. Results of asynchronous calls come back
 * through the callback interfaces nested in VoiceLiveRoomListener. Room events go to the listener
 * passed to setListener.
 */
package com.alrolio.sound.presenter;

import android.content.Context;

import com.alrolio.lib.trtc.VoiceRoomConfig;
import com.alrolio.mo.activity.live.LoginInfo;

/**
 * For developers to integrate capabilities by means of VoiceLiveRoom, which encapsulates basic logic
 */
public abstract class VoiceLiveRoom {

    /**
     * Get single instance
     *
     * @param context Context
     */
    public static VoiceLiveRoom sharedInstance(Context context) {
        // Delegates to VoiceLiveRoomImpl, which owns the single instance; this class keeps no
        // state of its own.
        return VoiceLiveRoomImpl.sharedInstance(context);
    }

    /**
     * Destroy instance
     */
    public static void destroySharedInstance() {
        VoiceLiveRoomImpl.destroySharedInstance();
    }

    public abstract void login(LoginInfo loginInfo,
                               VoiceLiveRoomListener.LoginCallback callback);

    public abstract void logout();

    public abstract void setListener(VoiceLiveRoomListener listener);

    public abstract void createRoom(String roomId,
                                    VoiceRoomConfig roomConfig,
                                    VoiceLiveRoomListener.CreateRoomCallback callback);

    /**
     * enterAnchorRoom reuses CreateRoomCallback, so its success reports a room id, while
     * enterRoom's EnterRoomCallback reports success with no arguments.
     */
    public abstract void enterAnchorRoom(String roomId,
                                         VoiceRoomConfig roomConfig,
                                         VoiceLiveRoomListener.CreateRoomCallback callback);

    public abstract void enterRoom(String roomId,
                                   VoiceRoomConfig roomConfig,
                            VoiceLiveRoomListener.EnterRoomCallback callback);

    public abstract void exitRoom(VoiceLiveRoomListener.ExitRoomCallback callback);

    public abstract void sendRoomTextMsg(String message,
                                         VoiceLiveRoomListener.SendRoomTextMsgCallback callback);

    public abstract void sendRoomCustomMsg(String cmd,
                                           String message,
                                           VoiceLiveRoomListener.SendRoomCustomMsgCallback callback);


    /**
     * 获取当前已加入语音房ID
     */
    public abstract String getCurrentRoomId();

    /**
     * 获取im消息
     */
    public abstract void getMsg(String msgUserId);

    /**
     * Targets one user by msgUserId, yet it shares SendRoomCustomMsgCallback with the room-wide
     * sendRoomCustomMsg.
     */
    public abstract void sendC2CCustomMsg(String msgUserId, String cmd, VoiceLiveRoomListener.SendRoomCustomMsgCallback callback);

    public abstract void quitGroup(String roomId);

    /**
     * 切换角色
     * @param isAnchor 是否是主播
     */
    public abstract int switchRole(boolean isAnchor);

    public abstract void enableMic(boolean enableMic);

    public abstract boolean isAudioEnable();

    public abstract void enableAudio(boolean enableAudio);

    public abstract void enable16KSampleRate(boolean enable);

    /**
     * 开关耳返。
     */
    public abstract void enableAudioEarMonitoring(boolean enable);

    /**
     * 与当前页 UI 是否开启耳返对齐。
     */
    public abstract void syncEarMonitorPreference(boolean startEarReturn);

    public abstract void muteLocalAudio(boolean mute);

    public abstract void muteRemoteAudio(String userId, boolean mute);

    public abstract void setReverbType(int reverbType, String presetJsonFileName);

    public abstract void setAudioCaptureVolume(int volume);

    public abstract void setAudioPlayoutVolume(int volume);
}
