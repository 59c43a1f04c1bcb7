// Stand-in for the Tencent LiteAV SDK's TXLiveBase (global SDK settings).
package com.tencent.rtmp;

public class TXLiveBase {
    private static boolean sConsoleEnabled;

    /** Whether TXCLog also writes to the console (logcat). */
    public static void setConsoleEnabled(boolean enabled) {
        // Only stored here, so logging does not change, unlike the SDK's call, which turns its
        // console log output on or off.
        sConsoleEnabled = enabled;
    }

    public static boolean isConsoleEnabled() {
        return sConsoleEnabled;
    }
}
