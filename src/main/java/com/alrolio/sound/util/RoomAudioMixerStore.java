/*
 * Persists room audio mixer settings in the default SPUtils shared-preferences store: two volume
 * levels and three on/off switches. Each value has its own key and a public default that a read
 * returns when nothing has been saved yet. Both volumes pass through clampVolume when saved and
 * again when read, so callers only ever see 0 to 100.
 */
package com.alrolio.sound.util;

import com.blankj.utilcode.util.SPUtils;

public final class RoomAudioMixerStore {

    /**
     * Returned by a getter when its key has never been written; the volume defaults already lie
     * inside the 0 to 100 clamp range.
     */
    public static final int DEFAULT_PLAYOUT_VOLUME = 100;
    public static final int DEFAULT_CAPTURE_VOLUME = 100;
    public static final boolean DEFAULT_MIC_BOOST = false;
    public static final boolean DEFAULT_REVERB = false;
    public static final boolean DEFAULT_EAR_MONITOR = false;

    private static final String KEY_PLAYOUT_VOLUME = "room_audio_mixer_playout_volume";
    private static final String KEY_CAPTURE_VOLUME = "room_audio_mixer_capture_volume";
    private static final String KEY_MIC_BOOST = "room_audio_mixer_mic_boost";
    private static final String KEY_REVERB = "room_audio_mixer_reverb";
    private static final String KEY_EAR_MONITOR = "room_audio_mixer_ear_monitor";

    private RoomAudioMixerStore() {
    }

    /**
     * Clamped on read as well as on write, so a value stored under this key without clamping, say
     * 150, still comes back as 100.
     */
    public static int getPlayoutVolume() {
        return clampVolume(SPUtils.getInstance().getInt(KEY_PLAYOUT_VOLUME, DEFAULT_PLAYOUT_VOLUME));
    }

    public static int getCaptureVolume() {
        return clampVolume(SPUtils.getInstance().getInt(KEY_CAPTURE_VOLUME, DEFAULT_CAPTURE_VOLUME));
    }

    /**
     * The value is clamped before storing, so -20 is saved as 0.
     */
    public static void savePlayoutVolume(int value) {
        SPUtils.getInstance().put(KEY_PLAYOUT_VOLUME, clampVolume(value));
    }

    public static void saveCaptureVolume(int value) {
        SPUtils.getInstance().put(KEY_CAPTURE_VOLUME, clampVolume(value));
    }

    /**
     * Booleans are stored and returned as given, with no validation.
     */
    public static boolean isMicBoostEnabled() {
        return SPUtils.getInstance().getBoolean(KEY_MIC_BOOST, DEFAULT_MIC_BOOST);
    }

    public static void saveMicBoostEnabled(boolean enabled) {
        SPUtils.getInstance().put(KEY_MIC_BOOST, enabled);
    }

    public static boolean isReverbEnabled() {
        return SPUtils.getInstance().getBoolean(KEY_REVERB, DEFAULT_REVERB);
    }

    public static void saveReverbEnabled(boolean enabled) {
        SPUtils.getInstance().put(KEY_REVERB, enabled);
    }

    public static boolean isEarMonitorEnabled() {
        return SPUtils.getInstance().getBoolean(KEY_EAR_MONITOR, DEFAULT_EAR_MONITOR);
    }

    public static void saveEarMonitorEnabled(boolean enabled) {
        SPUtils.getInstance().put(KEY_EAR_MONITOR, enabled);
    }

    /**
     * Bounds any int to 0..100: -5 gives 0, 250 gives 100, 42 stays 42.
     */
    public static int clampVolume(int value) {
        return Math.max(0, Math.min(100, value));
    }
}
