// Stand-in for TUIKit, Tencent's chat UI kit (no registry serves it): sets up and logs in to the
// instant messaging stand-in (com.tencent.imsdk).
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {
    private static Context sAppContext;

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        sAppContext = context.getApplicationContext();
        V2TIMManager.getInstance().initSDK(sAppContext, sdkAppID);
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userid, usersig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError("TUIKit", code, desc);
                }
            }
        });
    }

    /**
     * Its events come from the cloud (another device's login, an expired signature, other users'
     * messages), which is not reachable here, so a listener is never called.
     */
    public static void addIMEventListener(IMEventListener listener) {
    }

    public static void removeIMEventListener(IMEventListener listener) {
    }
}
