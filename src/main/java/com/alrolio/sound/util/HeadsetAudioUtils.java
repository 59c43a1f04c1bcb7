/*
 * Reports whether wired/USB or Bluetooth headphones are connected as an audio output. It reads
 * AudioManager's output devices and sorts them into wired/USB and Bluetooth SCO/A2DP. If the
 * device list finds neither, it falls back to the older AudioManager flags. Wired wins when both
 * are present, and any failure gives NONE. It also has a BLUETOOTH_CONNECT permission helper and a
 * brand check.
 */
package com.alrolio.sound.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

/**
 * Detects whether wired/USB or Bluetooth headphones are the current audio output.
 */
public final class HeadsetAudioUtils {

    private static final String TAG = "HeadsetAudioUtils";

    private HeadsetAudioUtils() {
    }

    public enum HeadsetType {
        /** No headphones (or we cannot read output) */
        NONE,
        /** Wired/USB headset */
        WIRED,
        /** Bluetooth headset (SCO/A2DP) */
        BLUETOOTH
    }

    /**
     * Current output headset type. On Android 12+ Bluetooth devices only count when
     * BLUETOOTH_CONNECT is granted.
     */
    public static HeadsetType getActiveHeadsetType(Context context) {
        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (am == null) {
                return HeadsetType.NONE;
            }
            boolean wiredConnected = false;
            boolean btConnected = false;
            // Permission is read once up front. Without it, Bluetooth outputs in the device list
            // are ignored, so on Android 12+ only a wired result is possible.
            boolean bluetoothPermissionGranted = hasBluetoothConnect(context);
            AudioDeviceInfo[] outputs = am.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo device : outputs) {
                int type = device.getType();
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || type == AudioDeviceInfo.TYPE_USB_HEADSET
                        || type == AudioDeviceInfo.TYPE_USB_DEVICE) {
                    // TYPE_USB_DEVICE counts as wired as well, so any USB audio output counts.
                    wiredConnected = true;
                } else if (type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                        || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                    if (bluetoothPermissionGranted) {
                        btConnected = true;
                    }
                }
            }
            // Nothing found in getDevices(): fall back to the legacy AudioManager checks.
            if (!wiredConnected && !btConnected && bluetoothPermissionGranted) {
                // With permission, the older Bluetooth flags are checked before the wired flag.
                if (am.isBluetoothA2dpOn() || am.isBluetoothScoOn()) {
                    btConnected = true;
                } else if (am.isWiredHeadsetOn()) {
                    wiredConnected = true;
                }
            } else if (!wiredConnected && !btConnected) {
                try {
                    if (am.isWiredHeadsetOn()) {
                        wiredConnected = true;
                    }
                } catch (SecurityException ignored) {
                }
            }

            // Wired is checked first, so WIRED is returned when both kinds are found.
            if (wiredConnected) {
                return HeadsetType.WIRED;
            }
            if (btConnected) {
                return HeadsetType.BLUETOOTH;
            }
            return HeadsetType.NONE;
        } catch (SecurityException e) {
            Log.w(TAG, "getActiveHeadsetType SecurityException (no BT permission?)", e);
            return HeadsetType.NONE;
        } catch (Exception e) {
            Log.w(TAG, "getActiveHeadsetType failed", e);
            return HeadsetType.NONE;
        }
    }

    public static boolean hasBluetoothConnect(Context context) {
        // Below Android 12 there is no runtime BLUETOOTH_CONNECT permission, so this always
        // returns true there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** vivo / iQOO family. */
    public static boolean isVivoFamilyDevice() {
        // A null brand or manufacturer is treated as empty; both are lowercased in the default
        // locale and matched by substring.
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return brand.contains("vivo")
                || brand.contains("iqoo")
                || manufacturer.contains("vivo")
                || manufacturer.contains("iqoo");
    }

}
