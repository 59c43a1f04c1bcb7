/*
 * Extending this class instead of implementing VoiceLiveRoomListener directly means a subclass
 * overrides only the events it needs; onUserVoiceVolume is not overridden because the interface
 * already gives it an empty default.
 */
package com.alrolio.sound.presenter;

import android.os.Bundle;

import com.alrolio.mo.activity.live.AnchorInfo;
import com.alrolio.mo.activity.live.AudienceInfo;
import com.alrolio.mo.utils.SessionExpireHelper;

/**
 * A VoiceLiveRoomListener with empty callbacks, except that an IM force-offline error logs the user out.
 */
public class DefaultVoidRoomListener implements VoiceLiveRoomListener {
    @Override
    public void onAnchorEnter(AnchorInfo anchor) {

    }

    @Override
    public void onAnchorExit(AnchorInfo anchor) {

    }

    @Override
    public void onAudienceEnter(AudienceInfo audience) {

    }

    @Override
    public void onAudienceExit(AudienceInfo audience) {

    }

    @Override
    public void onUserEnter(String userId) {

    }

    @Override
    public void onUserLeave(String userId, int reason) {

    }

    @Override
    public void paiHang() {

    }

    @Override
    public void onRecvRoomCustomMsg(String customMsg) {

    }

    @Override
    public void onRoomDestroy(String roomId) {

    }

    @Override
    public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
        // Only error code -7, logged here as IM force-offline, triggers the logout; other codes
        // are ignored. A subclass that overrides onError without calling super loses this logout.
        if (errorCode == -7) {
            android.util.Log.i("Scarro", "room onError IM_FORCE_OFFLINE -> logout");
            SessionExpireHelper.logoutIfKickedByIm();
        }
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {

    }

    @Override
    public void onDebugLog(String log) {

    }
}
