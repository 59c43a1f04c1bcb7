/*
 * Drives the VoiceLiveRoomImpl singleton through one session against the test back end: IM login,
 * entering as audience, a role switch, a room custom message, audio toggles and exit. Each
 * callback appends a word to events, and the last assertion fixes both which callbacks fired and
 * their order. The custom message sent to the room is expected to come back through the listener.
 * The shared room and TRTCCloud instances are destroyed after each test so that none carries over.
 */
package com.alrolio.sound.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alrolio.lib.trtc.VoiceRoomConfig;
import com.alrolio.mo.activity.live.LoginInfo;
import com.alrolio.server.Backend;
import com.google.gson.JsonObject;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.junit.After;
import org.junit.Rule;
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
    @Rule
    public final Backend backend = new Backend();
    /**
     * Filled by the callbacks in the order they run; JUnit gives each test a new instance, so each
     * test starts with a new list.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        VoiceLiveRoomImpl.destroySharedInstance();
        TRTCCloud.destroySharedInstance();
    }

    @Test
    public void seatAndMuteGoThroughTheAudioLayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An account of the server with its own room open: the room's IM group is there.
        JsonObject me = Backend.account(backend.server, "13800000183");
        String id = me.get("id").getAsString();
        Backend.call(backend.server, me.get("token").getAsString(), "/api/v2/user/live/join", "roomid", id);
        VoiceLiveRoom room = VoiceLiveRoomImpl.sharedInstance(app);
        room.setListener(new DefaultVoidRoomListener() {
            @Override
            public void onRecvRoomCustomMsg(String customMsg) {
                events.add("msg " + customMsg);
            }
        });
        LoginInfo login = new LoginInfo();
        // The same app id is given to the room config below.
        login.sdkAppID = 1400000001L;
        login.userID = id;
        // userSig comes from the account reply and is reused for the room config.
        login.userSig = me.get("userSig").getAsString();
        login.userName = "Ann";
        room.login(login, new VoiceLiveRoomListener.LoginCallback() {
            public void onSuccess() {
                events.add("login");
            }

            public void onError(int errorCode, String errorMsg) {
                events.add("login error " + errorCode);
            }
        });
        Backend.until(() -> events.contains("login"));

        VoiceRoomConfig config = new VoiceRoomConfig();
        config.sdkAppId = 1400000001;
        // The room id is the account's id parsed as an int, so that id must be numeric.
        config.roomId = Integer.parseInt(id);
        config.userId = id;
        config.userSig = login.userSig;
        // The room is entered as audience; the role changes later only through switchRole.
        config.role = TRTCCloudDef.TRTCRoleAudience;
        room.enterRoom(id, config, new VoiceLiveRoomListener.EnterRoomCallback() {
            public void onSuccess() {
                events.add("entered");
            }

            public void onError(int errorCode, String errorMsg) {
                events.add("enter error " + errorCode);
            }
        });
        // Before the enter callback has fired, switchRole returns -1; after it, 0.
        assertEquals(-1, room.switchRole(true));
        Backend.until(() -> events.contains("entered"));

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
        // Four events are awaited here: login, entered, sent and the echoed message.
        Backend.until(() -> events.size() == 4);
        room.muteLocalAudio(true);
        // Muting the local audio leaves isAudioEnable true; only enableAudio changes it.
        assertTrue(room.isAudioEnable());
        room.enableAudio(false);
        assertFalse(room.isAudioEnable());
        // Switching back to audience after leaving the seat also returns 0.
        assertEquals(0, room.switchRole(false));
        // Runs the main looper's queued tasks before exit is called.
        idle();

        room.exitRoom(new VoiceLiveRoomListener.ExitRoomCallback() {
            public void onSuccess() {
                events.add("exited");
            }

            public void onError(int errorCode, String errorMsg) {
                events.add("exit error " + errorCode);
            }
        });
        Backend.until(() -> events.contains("exited"));
        // No error event may appear, and the echoed message must follow sent.
        assertEquals(List.of("login", "entered", "sent", "msg {\"cmd\":\"UP_SEAT\"}", "exited"), events);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
