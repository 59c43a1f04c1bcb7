package com.alrolio.sound.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alrolio.lib.trtc.VoiceRoomConfig;
import com.alrolio.mo.activity.live.LoginInfo;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Entering, taking and leaving a seat, muting and exiting a voice room through TRTCVoiceImpl. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceLiveRoomImplTest {
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        VoiceLiveRoomImpl.destroySharedInstance();
        TRTCCloud.destroySharedInstance();
    }

    @Test
    public void seatAndMuteGoThroughTheAudioLayer() {
        Application app = RuntimeEnvironment.getApplication();
        VoiceLiveRoom room = VoiceLiveRoomImpl.sharedInstance(app);
        room.setListener(new DefaultVoidRoomListener() {
            @Override
            public void onRecvRoomCustomMsg(String customMsg) {
                events.add("msg " + customMsg);
            }
        });
        LoginInfo login = new LoginInfo();
        login.sdkAppID = 1400000001L;
        login.userID = "1024";
        login.userSig = "sig-1024";
        login.userName = "Ann";
        room.login(login, new VoiceLiveRoomListener.LoginCallback() {
            public void onSuccess() {
                events.add("login");
            }

            public void onError(int errorCode, String errorMsg) {
                events.add("login error " + errorCode);
            }
        });
        idle();

        VoiceRoomConfig config = new VoiceRoomConfig();
        config.sdkAppId = 1400000001;
        config.roomId = 8001;
        config.userId = "1024";
        config.userSig = "sig-1024";
        config.role = TRTCCloudDef.TRTCRoleAudience;
        room.enterRoom("8001", config, new VoiceLiveRoomListener.EnterRoomCallback() {
            public void onSuccess() {
                events.add("entered");
            }

            public void onError(int errorCode, String errorMsg) {
                events.add("enter error " + errorCode);
            }
        });
        assertEquals(-1, room.switchRole(true));
        idle();

        // Taking a seat makes this user an anchor and is announced to the room.
        assertEquals(0, room.switchRole(true));
        room.sendRoomCustomMsg("UP_SEAT", "{\"cmd\":\"UP_SEAT\"}", new VoiceLiveRoomListener.SendRoomCustomMsgCallback() {
            public void onSuccess() {
                events.add("sent");
            }

            public void onError(int errorCode, String errorMsg) {
                events.add("send error " + errorCode);
            }
        });
        idle();
        room.muteLocalAudio(true);
        assertTrue(room.isAudioEnable());
        room.enableAudio(false);
        assertFalse(room.isAudioEnable());
        assertEquals(0, room.switchRole(false));
        idle();

        room.exitRoom(new VoiceLiveRoomListener.ExitRoomCallback() {
            public void onSuccess() {
                events.add("exited");
            }

            public void onError(int errorCode, String errorMsg) {
                events.add("exit error " + errorCode);
            }
        });
        idle();
        assertEquals(List.of("login", "entered", "sent", "msg {\"cmd\":\"UP_SEAT\"}", "exited"), events);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
