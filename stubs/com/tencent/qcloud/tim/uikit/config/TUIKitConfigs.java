// Stand-in for TUIKit's TUIKitConfigs (kit settings; the app keeps the defaults).
package com.tencent.qcloud.tim.uikit.config;

/**
 * This stub holds no settings, unlike TUIKit's, which carries the kit's general, face and SDK
 * configs.
 */
public class TUIKitConfigs {
    private static final TUIKitConfigs CONFIGS = new TUIKitConfigs();

    public static TUIKitConfigs getConfigs() {
        return CONFIGS;
    }
}
