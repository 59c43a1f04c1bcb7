/*
 * Initialises the TUIKit IM SDK once per process and routes forced-offline and expired-signature
 * events to a logout. initIfNeeded returns quietly on a null context, a non-main process or a
 * missing READ_PHONE_STATE grant. In each of those cases the flag stays false, so a later call can
 * try again.
 */
package com.alrolio.mo.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.alrolio.mo.utils.SessionExpireHelper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 腾讯 TUIKit 初始化入口。
 */
public final class TUIKitInitializer {

    private static final AtomicBoolean sInitialized = new AtomicBoolean(false);

    private TUIKitInitializer() {
    }

    public static boolean isInitialized() {
        return sInitialized.get();
    }

    /**
     * 仅在主进程且已授予 READ_PHONE_STATE 时 init。
     */
    public static void initIfNeeded(Context appContext) {
        if (appContext == null) {
            return;
        }
        // Lock-free fast path. The flag is checked again inside the lock so that two threads
        // cannot both run init.
        if (sInitialized.get()) {
            return;
        }
        Context app = appContext.getApplicationContext();
        if (!SessionWrapper.isMainProcess(app)) {
            return;
        }
        if (ContextCompat.checkSelfPermission(app, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        synchronized (TUIKitInitializer.class) {
            if (sInitialized.get()) {
                return;
            }
            try {
                // 填入控制台的 SDKAppID
                TUIKit.init(app, 0, TUIKitConfigs.getConfigs());
                // Both events lead to the same logout, whether the session was taken over or the
                // signature expired.
                TUIKit.addIMEventListener(new IMEventListener() {
                    @Override
                    public void onForceOffline() {
                        Log.i("Vello", "IM onForceOffline -> logout");
                        SessionExpireHelper.logoutIfKickedByIm();
                    }

                    @Override
                    public void onUserSigExpired() {
                        Log.i("Vello", "IM onUserSigExpired -> logout");
                        SessionExpireHelper.logoutIfKickedByIm();
                    }
                });
                // Set only after init and listener registration succeed. A thrown error leaves it
                // false, so the next call retries.
                sInitialized.set(true);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
