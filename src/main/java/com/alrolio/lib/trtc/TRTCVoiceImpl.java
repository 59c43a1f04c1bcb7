/*
 * Wraps the shared TRTCCloud for one voice chat room. enterRoom installs mCloudListener, which
 * completes the one-shot enter callback and forwards every cloud event to the caller's listener;
 * destroy clears both and runs its runnable when the exit is confirmed. The mute, ear-monitor and
 * audio-quality choices are held in fields so that enableMic can apply them again each time local
 * audio starts. Sound effects are tracked by id in mEffectIds so that they can all be stopped or
 * given a new volume together.
 */
package com.alrolio.lib.trtc;

import android.content.Context;
import android.os.Bundle;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * One voice room over the shared TRTCCloud. Events of the cloud reach the listener given to
 * enterRoom; entering reports once to the EnterCallBack. The local mute and ear-monitor
 * preferences are kept and applied again whenever the local microphone starts.
 */
public class TRTCVoiceImpl implements TRTCVoice {
    private final Context mContext;
    private final VoiceRoomConfig mConfig;
    private final TRTCCloud mTRTCCloud;
    /**
     * Holds the ids started by playAudioEffect and not yet stopped here; an effect that finishes
     * on its own stays listed.
     */
    private final Set<Integer> mEffectIds = new HashSet<>();
    /**
     * Set by enterRoom, then taken and cleared by the first onEnterRoom, so it fires at most once
     * for each enterRoom.
     */
    private EnterCallBack mEnterCallBack;
    private TRTCCloudListener mListener;
    /**
     * Holds the runnable from destroy; the next onExitRoom runs it and clears it.
     */
    private Runnable mOnExit;
    /**
     * Becomes true only after an onEnterRoom with a positive result, and false again on
     * onExitRoom.
     */
    private boolean mInRoom;
    private boolean mMicOn;
    private boolean mMuteLocal;
    private boolean mEarMonitor;
    private boolean mAudioEnable = true;
    private boolean mCdnPlay;
    /**
     * Holds the TRTC audio quality passed to startLocalAudio: MUSIC or DEFAULT from the config, or
     * SPEECH after enable16KSampleRate(true).
     */
    private int mQuality;

    private final TRTCCloudListener mCloudListener = new TRTCCloudListener() {
        @Override
        public void onEnterRoom(long result) {
            // The callback is taken and cleared before it is called, so a callback that calls
            // enterRoom again installs a new callback that this event does not consume.
            EnterCallBack callBack = mEnterCallBack;
            mEnterCallBack = null;
            // A positive result counts as entered. Zero or less goes to the callback's onError
            // with the value cast to int as its code, and the caller's listener gets the raw value
            // either way.
            mInRoom = result > 0;
            if (callBack != null) {
                if (result > 0) {
                    callBack.onEnterRoom(result);
                } else {
                    callBack.onError((int) result, "enter room failed", new Bundle());
                }
            }
            if (mListener != null) {
                mListener.onEnterRoom(result);
            }
        }

        @Override
        public void onExitRoom(int reason) {
            mInRoom = false;
            // Uses the same take-then-clear order as onEnterRoom, so each exit runnable runs only
            // once.
            Runnable onExit = mOnExit;
            mOnExit = null;
            if (onExit != null) {
                onExit.run();
            }
            if (mListener != null) {
                mListener.onExitRoom(reason);
            }
        }

        @Override
        public void onSwitchRole(int errCode, String errMsg) {
            if (mListener != null) {
                mListener.onSwitchRole(errCode, errMsg);
            }
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            if (mListener != null) {
                mListener.onRemoteUserEnterRoom(userId);
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            if (mListener != null) {
                mListener.onRemoteUserLeaveRoom(userId, reason);
            }
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            if (mListener != null) {
                mListener.onUserVoiceVolume(userVolumes, totalVolume);
            }
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            if (mListener != null) {
                mListener.onError(errCode, errMsg, extraInfo);
            }
        }
    };

    public TRTCVoiceImpl(Context context, VoiceRoomConfig config) {
        // The application context is used, so the shared cloud and VivoEarMonitorHelper keep no
        // activity alive.
        mContext = context.getApplicationContext();
        mConfig = config;
        mTRTCCloud = TRTCCloud.sharedInstance(mContext);
        // Example: isHighQuality true gives TRTC_AUDIO_QUALITY_MUSIC; false gives
        // TRTC_AUDIO_QUALITY_DEFAULT.
        mQuality = config.isHighQuality ? TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC : TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT;
    }

    @Override
    public void enterRoom(EnterCallBack callBack, TRTCCloudListener listener) {
        mEnterCallBack = callBack;
        mListener = listener;
        // The cloud is a shared instance, so setting its listener here replaces any listener set
        // by another user of sharedInstance.
        mTRTCCloud.setListener(mCloudListener);
        mTRTCCloud.enterRoom(params(), TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM);
        // Anchors start capturing at once. Any other role stops local audio, which also switches
        // ear monitoring off.
        enableMic(mConfig.role == TRTCCloudDef.TRTCRoleAnchor);
    }

    @Override
    public void destroy() {
        destroy(null);
    }

    /** Leaves the room; runnable runs once the room is left, or at once when it was never entered. */
    @Override
    public void destroy(Runnable runnable) {
        // Cleared first so that nothing reaches the caller after destroy, including the onExitRoom
        // that this exit triggers.
        mEnterCallBack = null;
        mListener = null;
        stopAllAudioEffects();
        enableMic(false);
        // A room that was never entered sends no onExitRoom, so the runnable is kept only while in
        // the room; otherwise it runs directly below. This includes a room whose onEnterRoom has
        // not arrived yet.
        mOnExit = mInRoom ? runnable : null;
        mTRTCCloud.exitRoom();
        if (!mInRoom && runnable != null) {
            runnable.run();
        }
    }

    /** Audience members switch between the room (false) and the CDN stream (true), which leaves the room. */
    @Override
    public void switchLivePlay() {
        // The flag flips before the cloud call. Leaving sets mInRoom false through onExitRoom, and
        // re-entering rebuilds the config params, role included.
        mCdnPlay = !mCdnPlay;
        if (mCdnPlay) {
            mTRTCCloud.exitRoom();
        } else {
            mTRTCCloud.enterRoom(params(), TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM);
        }
    }

    @Override
    public void setMuteLocalAudioPreference(boolean isMute) {
        mMuteLocal = isMute;
        mTRTCCloud.muteLocalAudio(isMute);
    }

    /** Only records whether the page wants ear monitoring; it is applied while the microphone is on. */
    @Override
    public void syncEarMonitorPreference(boolean enable) {
        mEarMonitor = enable;
        // Turning off takes effect at once. Turning on waits for enableMic(true), so monitoring
        // never starts without a local microphone.
        if (!enable) {
            enableAudioEarMonitoring(false);
        }
    }

    @Override
    public void enableMic(boolean isEnable) {
        // Recorded first so that enable16KSampleRate knows whether to restart capture.
        mMicOn = isEnable;
        if (isEnable) {
            mTRTCCloud.startLocalAudio(mQuality);
            // Applied again on every start, so a mute chosen while the microphone was off still
            // holds.
            mTRTCCloud.muteLocalAudio(mMuteLocal);
            if (mEarMonitor) {
                enableAudioEarMonitoring(true);
            }
        } else {
            mTRTCCloud.stopLocalAudio();
            // Ear monitoring stops with capture, but mEarMonitor keeps the preference for the next
            // start.
            enableAudioEarMonitoring(false);
        }
    }

    /**
     * Taking a seat makes this user an anchor with the microphone on; leaving it an audience member.
     * Returns -1 outside the room.
     */
    @Override
    public int switchRole(boolean isAnchor) {
        // mInRoom is set only by a successful onEnterRoom, so a switch before that point is
        // refused before the cloud sees it.
        if (!mInRoom) {
            return -1;
        }
        mTRTCCloud.switchRole(isAnchor ? TRTCCloudDef.TRTCRoleAnchor : TRTCCloudDef.TRTCRoleAudience);
        // The microphone follows the role: anchors capture, and the audience stops capture.
        enableMic(isAnchor);
        return 0;
    }

    @Override
    public void enableAudioEarMonitoring(boolean isOpen) {
        mTRTCCloud.getAudioEffectManager().enableVoiceEarMonitor(isOpen);
        // VivoEarMonitorHelper.apply gets the same on/off value as the TRTC monitor.
        VivoEarMonitorHelper.apply(mContext, isOpen);
    }

    /** Plays (true) or silences (false) everybody else in the room. */
    @Override
    public void enableAudio(boolean isEnable) {
        mAudioEnable = isEnable;
        // muteAllRemoteAudio takes the opposite sense, so enabling audio unmutes everyone.
        mTRTCCloud.muteAllRemoteAudio(!isEnable);
    }

    /** 16 kHz is the speech quality; it applies from the next start of the microphone. */
    @Override
    public void enable16KSampleRate(boolean enable) {
        // Example: enable false with isHighQuality true restores MUSIC, the constructor's choice.
        mQuality = enable ? TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH
                : mConfig.isHighQuality ? TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC : TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT;
        // A running microphone is stopped and started again so the new quality takes effect; when
        // the microphone is off, the value waits for the next enableMic(true).
        if (mMicOn) {
            mTRTCCloud.stopLocalAudio();
            enableMic(true);
        }
    }

    @Override
    public void setAudioPlayoutVolume(int volume) {
        mTRTCCloud.setAudioPlayoutVolume(volume);
    }

    @Override
    public void setAudioCaptureVolume(int volume) {
        mTRTCCloud.setAudioCaptureVolume(volume);
    }

    @Override
    public void muteRemoteAudio(String userID, boolean mute) {
        mTRTCCloud.muteRemoteAudio(userID, mute);
    }

    @Override
    public void setMicVol(int micVol) {
        // Makes the same call as setAudioCaptureVolume.
        mTRTCCloud.setAudioCaptureVolume(micVol);
    }

    /** No caller gives a background track (see playOnlineBGM), so there is no music to set. */
    @Override
    public void setBGMVol(int bgmVol) {
    }

    /** voiceChangerType is the index of a TXVoiceChangerType; no parameter string is used by TRTC. */
    @Override
    public void setVoiceChanger(int voiceChangerType, String voiceChangerParam) {
        // The int indexes the enum's declared order; a value outside 0 to values().length - 1
        // throws ArrayIndexOutOfBoundsException.
        mTRTCCloud.getAudioEffectManager().setVoiceChangerType(TXAudioEffectManager.TXVoiceChangerType.values()[voiceChangerType]);
    }

    /** type is the index of a TXVoiceReverbType (0 is none); reverbParam only names the preset. */
    @Override
    public void setReverbType(int type, String reverbParam) {
        // Indexes TXVoiceReverbType the same way, with the same out-of-range exception.
        mTRTCCloud.getAudioEffectManager().setVoiceReverbType(TXAudioEffectManager.TXVoiceReverbType.values()[type]);
    }

    /** No caller gives a background track, so there is nothing to play. */
    @Override
    public void playOnlineBGM(boolean autoPlay) {
    }

    @Override
    public void playLocalBGM(boolean startNew) {
    }

    @Override
    public void playAudioEffect(int id, String path, int loopCount, boolean publish, int volume) {
        TXAudioEffectManager.AudioMusicParam param = new TXAudioEffectManager.AudioMusicParam(id, path);
        param.loopCount = loopCount;
        param.publish = publish;
        // Marks the file for TRTC's music player as a short effect clip.
        param.isShortFile = true;
        // Recorded before playback so that stopAllAudioEffects and setAllAudioEffectsVolume reach
        // this effect.
        mEffectIds.add(id);
        mTRTCCloud.getAudioEffectManager().startPlayMusic(param);
        // Set after the start, with one volume for local playout and the published stream.
        setAudioEffectVolume(id, volume);
    }

    @Override
    public void setAudioEffectVolume(int id, int volume) {
        mTRTCCloud.getAudioEffectManager().setMusicPlayoutVolume(id, volume);
        mTRTCCloud.getAudioEffectManager().setMusicPublishVolume(id, volume);
    }

    @Override
    public void stopAudioEffect(int id) {
        mEffectIds.remove(id);
        mTRTCCloud.getAudioEffectManager().stopPlayMusic(id);
    }

    @Override
    public void stopAllAudioEffects() {
        // Iterates over a copy because stopAudioEffect removes from mEffectIds, and removing while
        // iterating the set would throw ConcurrentModificationException.
        for (int id : new ArrayList<>(mEffectIds)) {
            stopAudioEffect(id);
        }
    }

    @Override
    public void setAllAudioEffectsVolume(int volume) {
        // Iterates the live set directly, since setAudioEffectVolume does not change it.
        for (int id : mEffectIds) {
            setAudioEffectVolume(id, volume);
        }
    }

    @Override
    public boolean isAudioEnable() {
        return mAudioEnable;
    }

    @Override
    public boolean isCdnPlay() {
        return mCdnPlay;
    }

    /**
     * Built fresh from the config on every enter, so the role is always the configured one, even
     * after switchRole.
     */
    private TRTCCloudDef.TRTCParams params() {
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = mConfig.sdkAppId;
        params.userId = mConfig.userId;
        params.userSig = mConfig.userSig;
        params.roomId = mConfig.roomId;
        params.role = mConfig.role;
        return params;
    }
}
