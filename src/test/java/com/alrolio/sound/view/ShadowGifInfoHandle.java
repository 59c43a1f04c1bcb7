/*
 * Robolectric shadow of the GIF library's info handle, applied only by tests that list it in
 * @Config together with instrumentedPackages for that library.
 */
package com.alrolio.sound.view;

import android.content.res.AssetFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The GIF decoder's native side cannot run on the JVM (Robolectric already makes its native
 * methods answer nothing): a GIF opened from a resource is taken as one 1x1 frame, so the
 * screens that play one can run.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    /**
     * Empty, so the handle's own constructor body never runs for a descriptor.
     */
    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) {
    }

    @Implementation
    protected static int getWidth(long gif) {
        return 1;
    }

    @Implementation
    protected static int getHeight(long gif) {
        return 1;
    }
}
