// Stand-in for the Tencent TRTC SDK's TRTCCloud, whose native audio core and cloud are out of
// reach here: it keeps the room that the app enters and reports entering, leaving and role
// changes to the listener on the main thread. No other user is ever in the room and no sound is
// captured or played, so the audio calls change nothing that can be heard.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.liteav.audio.TXAudioEffectManager;

public class TRTCCloud {
    static final int ERR_INVALID_PARAMS = -3316;
    static final int ERR_USER_SIG_CHECK_FAILED = -100018;

    private static TRTCCloud sInstance;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final TXAudioEffectManager mEffectManager = new TXAudioEffectManager();
    private TRTCCloudListener mListener;
    private TRTCCloudDef.TRTCParams mRoom;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.mRoom = null;
            sInstance.mListener = null;
            sInstance = null;
        }
    }

    public void setListener(TRTCCloudListener listener) {
        mListener = listener;
    }

    /** Enters the room of params; a room id, the user id and the user's signature are required. */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = SystemClock.elapsedRealtime();
        if (params == null || (params.roomId == 0 && TextUtils.isEmpty(params.strRoomId))
                || TextUtils.isEmpty(params.userId)) {
            fail(ERR_INVALID_PARAMS, "invalid room parameters");
            return;
        }
        // Only an empty signature is refused here, while the SDK has its server verify the
        // signature, so a nonempty but invalid one can also fail there.
        if (TextUtils.isEmpty(params.userSig)) {
            fail(ERR_USER_SIG_CHECK_FAILED, "userSig is empty");
            return;
        }
        mRoom = params;
        mMain.post(() -> {
            if (mListener != null && mRoom == params) {
                mListener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
            }
        });
    }

    public void exitRoom() {
        if (mRoom == null) {
            return;
        }
        mRoom = null;
        mMain.post(() -> {
            if (mListener != null) {
                mListener.onExitRoom(0);
            }
        });
    }

    /** In a room the listener hears onSwitchRole. */
    public void switchRole(int role) {
        if (mRoom == null) {
            return;
        }
        mMain.post(() -> {
            if (mListener != null) {
                mListener.onSwitchRole(0, "");
            }
        });
    }

    public void startLocalAudio(int quality) {
    }

    public void stopLocalAudio() {
    }

    public void muteLocalAudio(boolean mute) {
    }

    public void muteRemoteAudio(String userId, boolean mute) {
    }

    public void muteAllRemoteAudio(boolean mute) {
    }

    public void setAudioCaptureVolume(int volume) {
    }

    public void setAudioPlayoutVolume(int volume) {
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return mEffectManager;
    }

    private void fail(int code, String msg) {
        mMain.post(() -> {
            if (mListener != null) {
                mListener.onEnterRoom(code);
                mListener.onError(code, msg, null);
            }
        });
    }
}
