/*
 * Turns the phone's own ear monitoring on and off on vivo and iQOO devices. It works by reflection
 * on VivoKTVHelper from the TRTC SDK, and only when that class exists and reports karaoke support.
 * prepareDevice opens the KTV device once and records this in the static flag sDeviceOpened.
 * apply(true) opens the device if needed, sets communication audio mode with the speakerphone off,
 * enables playback feedback and sets the mic volume. apply(false) disables feedback and closes the
 * device. All failures are caught and logged, so callers never get an exception.
 */
package com.alrolio.lib.trtc;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

final class VivoEarMonitorHelper {

    private static final String TAG = "VivoEarMonitorHelper";
    private static final String VIVO_HELPER_CLASS = "com.tencent.rtmp.sharp.jni.VivoKTVHelper";

    /**
     * Set after openKTVDevice succeeds and cleared after closeKTVDevice; it is shared by all
     * callers and stops a second open.
     */
    private static boolean sDeviceOpened;

    private VivoEarMonitorHelper() {}

    /**
     * Matches when the lowercased brand or manufacturer contains "vivo" or "iqoo"; a null field
     * becomes "" and never matches.
     */
    static boolean isVivoFamily() {
        String brand = safeLower(Build.BRAND);
        String manufacturer = safeLower(Build.MANUFACTURER);
        return containsAny(brand, "vivo", "iqoo")
                || containsAny(manufacturer, "vivo", "iqoo");
    }

    static void prepareDevice(Context context) {
        if (context == null || !isVivoFamily() || sDeviceOpened) {
            return;
        }
        try {
            Object helper = getSupportedHelper(context);
            if (helper == null) {
                return;
            }
            prepareAudioRoute(context.getApplicationContext(), true);
            helper.getClass().getMethod("openKTVDevice").invoke(helper);
            // Set only after the invoke returned without throwing, so a failed open can be
            // retried.
            sDeviceOpened = true;
            Log.i(TAG, "openKTVDevice ok model=" + Build.MODEL);
        } catch (Throwable t) {
            Log.w(TAG, "prepareDevice failed: " + t.getMessage());
        }
    }

    static void apply(Context context, boolean enable) {
        if (context == null || !isVivoFamily()) {
            return;
        }
        try {
            Object helper = getSupportedHelper(context);
            if (helper == null) {
                return;
            }
            if (enable) {
                if (!sDeviceOpened) {
                    // If this open fails, the flag stays false and the feedback parameters below
                    // are still set.
                    prepareDevice(context);
                }
                prepareAudioRoute(context.getApplicationContext(), true);
                setPlayFeedbackParam(helper, true);
                // If the method is absent or does not take an int, the call is skipped silently.
                setMicVolParamIfSupported(helper, 80);
            } else {
                setPlayFeedbackParam(helper, false);
                // Closes the device only when this class opened it.
                if (sDeviceOpened) {
                    helper.getClass().getMethod("closeKTVDevice").invoke(helper);
                    sDeviceOpened = false;
                }
            }
            Log.i(TAG, "apply ear monitor=" + enable + " model=" + Build.MODEL);
        } catch (Throwable t) {
            Log.w(TAG, "apply failed: " + t.getMessage());
        }
    }

    /**
     * Returns the helper only when getInstance gives a non-null object and isDeviceSupportKaraoke
     * returns Boolean true; a null or non-Boolean result counts as unsupported.
     */
    private static Object getSupportedHelper(Context context) {
        try {
            Class<?> helperClass = Class.forName(VIVO_HELPER_CLASS);
            Method getInstance = helperClass.getMethod("getInstance", Context.class);
            Object helper = getInstance.invoke(null, context.getApplicationContext());
            if (helper == null) {
                return null;
            }
            Method isSupport = helperClass.getMethod("isDeviceSupportKaraoke");
            Object support = isSupport.invoke(helper);
            if (support instanceof Boolean && (Boolean) support) {
                return helper;
            }
            Log.w(TAG, "device karaoke unsupported on " + Build.MODEL);
            return null;
        } catch (ClassNotFoundException e) {
            Log.i(TAG, "VivoKTVHelper absent in this SDK; use SDK ear monitor only");
            return null;
        } catch (Throwable t) {
            Log.w(TAG, "getSupportedHelper failed: " + t.getMessage());
            return null;
        }
    }

    /**
     * With enable false it returns without touching the AudioManager; every caller in this class
     * passes true.
     */
    private static void prepareAudioRoute(Context context, boolean enable) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null || !enable) {
            return;
        }
        am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        am.setSpeakerphoneOn(false);
    }

    /**
     * Converts the flag to the parameter type: a boolean as is, an int as 1 or 0, a String as
     * "true" or "false"; any other type does nothing. Reflection errors propagate to apply's
     * catch.
     */
    private static void setPlayFeedbackParam(Object helper, boolean enable) throws Exception {
        Method m = findSingleParamMethod(helper.getClass(), "setPlayFeedbackParam");
        if (m == null) {
            return;
        }
        Class<?> type = m.getParameterTypes()[0];
        if (type == boolean.class) {
            m.invoke(helper, enable);
        } else if (type == int.class) {
            m.invoke(helper, enable ? 1 : 0);
        } else if (type == String.class) {
            m.invoke(helper, enable ? "true" : "false");
        }
    }

    private static void setMicVolParamIfSupported(Object helper, int val) {
        try {
            Method m = findSingleParamMethod(helper.getClass(), "setMicVolParam");
            if (m == null) {
                return;
            }
            if (m.getParameterTypes()[0] == int.class) {
                m.invoke(helper, val);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * getMethods also lists inherited public methods; if there are overloads, the first
     * one-argument match wins, and that order is not specified.
     */
    private static Method findSingleParamMethod(Class<?> cls, String name) {
        for (Method m : cls.getMethods()) {
            if (name.equals(m.getName()) && m.getParameterCount() == 1) {
                return m;
            }
        }
        return null;
    }

    private static String safeLower(String s) {
        // toLowerCase uses the default locale.
        return s == null ? "" : s.toLowerCase();
    }

    private static boolean containsAny(String text, String... needles) {
        // Empty text or null needles give false.
        if (TextUtils.isEmpty(text) || needles == null) {
            return false;
        }
        for (String needle : needles) {
            if (text.contains(needle)) {
                return true;
            }
        }
        return false;
    }
}
