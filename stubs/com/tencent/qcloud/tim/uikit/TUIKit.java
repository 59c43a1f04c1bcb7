// Stand-in for TUIKit, Tencent's chat UI kit (no registry serves it): sets up and logs in to the
// instant messaging stand-in (com.tencent.imsdk).
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {
    private static Context sAppContext;
    private static final List<IMEventListener> sListeners = new CopyOnWriteArrayList<>();
    private static final V2TIMAdvancedMsgListener MESSAGES = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            for (IMEventListener l : sListeners) {
                l.onNewMessages(Collections.singletonList(msg));
            }
        }
    };

    /**
     * sdkAppID is passed on but configs is ignored in this stub, while the real TUIKit applies the
     * settings it holds.
     */
    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        sAppContext = context.getApplicationContext();
        V2TIMManager.getInstance().initSDK(sAppContext, sdkAppID);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(MESSAGES);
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
     * The listener hears each message that reaches this user. Another device's login and an
     * expired signature are the vendor cloud's events, which the stand-in service never sends.
     */
    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        sListeners.remove(listener);
    }
}
