/*
 * Declares the voice room contract: entering with an EnterCallBack and a TRTCCloudListener,
 * destroying, switching between pushing and live play, and setting the mic, role, audio volumes,
 * ear monitoring, voice changer, reverb, background music and audio effects.
 */
package com.alrolio.lib.trtc;

import com.tencent.trtc.TRTCCloudListener;

/**
 * Module: 房间主类 实现房间相关功能
 *
 * Function:
 * 1. 进出房操作，麦位控制
 * 2. 音效特效设置
 * 3. BGM相关处理
 *
 */
public interface TRTCVoice {

    /**
     * 销毁房间
     */
    void destroy();
    /**
     * 销毁房间
     */
    void destroy(Runnable runnable);

    /**
     * 进入语音房
     *
     */
    void enterRoom(EnterCallBack callBack, TRTCCloudListener eFrontEndRequest);

    /**
     * 切换推流与直播模式
     */
    void switchLivePlay();

    /**
     * 设置本地音频静音
     */
    void setMuteLocalAudioPreference(boolean isMute);

    /**
     * 开启耳返
     */
    void syncEarMonitorPreference(boolean enable);

    /**
     * Each setter below takes the new state or level as its only argument; the return value of
     * switchRole is left to the implementation.
     */
    void enableMic(boolean isEnable);
    int switchRole(boolean isAnchor);
    void enableAudioEarMonitoring(boolean isOpen);
    void enableAudio(boolean isEnable);
    void enable16KSampleRate(boolean enable);
    void setAudioPlayoutVolume(int volume);
    void setAudioCaptureVolume(int volume);
    void muteRemoteAudio(String userID, boolean mute);
    void setMicVol(int micVol);
    void setBGMVol(int bgmVol);
    void setVoiceChanger(int voiceChangerType, String voiceChangerParam);
    void setReverbType(int type, String reverbParam);

    void playOnlineBGM(boolean autoPlay);
    void playLocalBGM(boolean startNew);

    /**
     * The id given here is the one that setAudioEffectVolume and stopAudioEffect take to address
     * the same effect.
     */
    void playAudioEffect(int id, String path, int loopCount, boolean publish, int volume);
    void setAudioEffectVolume(int id, int volume);
    void stopAudioEffect(int id);
    void stopAllAudioEffects();
    void setAllAudioEffectsVolume(int volume);
    boolean isAudioEnable();
    boolean isCdnPlay();
}
