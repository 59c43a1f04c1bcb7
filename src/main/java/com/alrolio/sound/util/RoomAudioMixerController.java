/*
 * Applies the saved voice-room mixer settings from RoomAudioMixerStore to the audio engine. Each
 * method prefers the VoiceLiveRoom presenter and falls back to the raw TRTCCloud only when the
 * presenter is null.
 */
package com.alrolio.sound.util;

import com.tencent.trtc.TRTCCloud;
import com.alrolio.sound.presenter.VoiceLiveRoom;

/** 语聊房混音：将已保存的调节项应用到腾讯 TRTC SDK */
public final class RoomAudioMixerController {

    private RoomAudioMixerController() {
    }

    /**
     * Applies playout, capture, mic boost and reverb in that order; ear monitoring is applied
     * separately by applyEarMonitor.
     */
    public static void applySavedSettings(VoiceLiveRoom presenter, TRTCCloud trtcCloud,
                                          boolean deafenRemote) {
        applyPlayoutVolume(presenter, trtcCloud, RoomAudioMixerStore.getPlayoutVolume(), deafenRemote);
        applyCaptureVolume(presenter, trtcCloud, RoomAudioMixerStore.getCaptureVolume());
        applyMicBoost(presenter, RoomAudioMixerStore.isMicBoostEnabled());
        applyReverb(presenter, RoomAudioMixerStore.isReverbEnabled());
    }

    public static void applyPlayoutVolume(VoiceLiveRoom presenter, TRTCCloud trtcCloud,
                                          int volume, boolean deafenRemote) {
        int safe = RoomAudioMixerStore.clampVolume(volume);
        if (presenter != null) {
            presenter.setAudioPlayoutVolume(safe);
        } else if (trtcCloud != null) {
            trtcCloud.setAudioPlayoutVolume(safe);
        }
        // deafenRemote only silences; passing false does not turn remote audio back on.
        if (deafenRemote) {
            if (presenter != null) {
                presenter.enableAudio(false);
            } else if (trtcCloud != null) {
                trtcCloud.muteAllRemoteAudio(true);
            }
        }
    }

    public static void applyCaptureVolume(VoiceLiveRoom presenter, TRTCCloud trtcCloud, int volume) {
        int safe = RoomAudioMixerStore.clampVolume(volume);
        if (presenter != null) {
            presenter.setAudioCaptureVolume(safe);
        } else if (trtcCloud != null) {
            trtcCloud.setAudioCaptureVolume(safe);
        }
    }

    public static void applyMicBoost(VoiceLiveRoom presenter, boolean enabled) {
        if (presenter == null) {
            return;
        }
        // The flag is inverted: enabling boost turns the 16K sample rate off.
        presenter.enable16KSampleRate(!enabled);
    }

    public static void applyReverb(VoiceLiveRoom presenter, boolean enabled) {
        if (presenter == null) {
            return;
        }
        // Reverb type 1 is paired with the "KTV" label and type 0 with the off label.
        presenter.setReverbType(enabled ? 1 : 0, enabled ? "KTV" : "关闭混响");
    }

    /**
     * 耳返：仅在麦上且已保存的耳返开关开启时生效。
     */
    public static void applyEarMonitor(VoiceLiveRoom presenter, TRTCCloud trtcCloud, boolean onMic) {
        boolean want = RoomAudioMixerStore.isEarMonitorEnabled();
        boolean enable = onMic && want;
        if (presenter != null) {
            // The presenter always receives the saved preference, even when off the mic, while
            // monitoring itself turns on only when both onMic and the preference are true.
            presenter.syncEarMonitorPreference(want);
            presenter.enableAudioEarMonitoring(enable);
        } else if (trtcCloud != null && trtcCloud.getAudioEffectManager() != null) {
            trtcCloud.getAudioEffectManager().enableVoiceEarMonitor(enable);
        }
    }
}
