package com.alrolio.sound.activity;

import static com.alrolio.server.Backend.untilClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.Backend;
import com.alrolio.sound.adapter.SoundChatMessageAdapter;
import com.alrolio.sound.bean.LivingChatMsg;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** A room entered from the home list shows its seats and chat, takes a chat message and is left; it is collected. */
@RunWith(RobolectricTestRunner.class)
public class SoundLiveOnLineActivityNewTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void enterFromHomeListChatAndLeave() throws Exception {
        // Another user opens its room, so the home list has one to enter.
        JsonObject owner = Backend.account(backend.server, "13800000125");
        call("/api/v2/user/live/join", owner.get("token").getAsString(), "roomid", owner.get("id").getAsString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppStarter.startProviders();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, backend.signIn("13800000126")).setup().get();
        String myId = UserInfoUtils.getUserId(main);
        RecyclerView list = main.findViewById(R.id.sound_rv);
        assertNotNull(list);
        // Position 0 is the list's header (tabs, banners); the first room follows it.
        untilClock(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent[] next = new Intent[1];
        untilClock(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(SoundLiveOnLineActivityNew.class.getName(), next[0].getComponent().getClassName());

        SoundLiveOnLineActivityNew room = Robolectric.buildActivity(SoundLiveOnLineActivityNew.class, next[0]).setup().get();
        untilClock(() -> room.imReady && room.binding.rlSeat.getAdapter().getItemCount() > 0
                && chatHas(room, "进入房间"));
        assertEquals(View.VISIBLE, room.binding.rlSeat.getVisibility());
        assertEquals(View.VISIBLE, room.binding.soundLiveRv.getVisibility());

        room.binding.roomBottomMessage.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        EditText et = input.findViewById(R.id.et_input_message);
        et.setText("hello room");
        input.findViewById(R.id.confrim_btn).performClick();
        untilClock(() -> chatHas(room, "hello room"));

        room.binding.tuichu.performClick();
        untilClock(room::isFinishing);
        assertFalse(main.isFinishing());
        untilClock(() -> !isOnline(owner.get("id").getAsString(), myId));
    }

    /** Whether the server lists the user among the room's online members. */
    private boolean isOnline(String roomId, String uid) {
        try {
            JsonObject reply = call("/api/Live/roomidpeo", null, "roomid", roomId);
            for (JsonElement row : reply.getAsJsonObject("obj").getAsJsonArray("obj")) {
                if (uid.equals(row.getAsJsonObject().get("uid").getAsString())) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            return true;
        }
    }

    private static boolean chatHas(SoundLiveOnLineActivityNew room, String text) {
        SoundChatMessageAdapter adapter = (SoundChatMessageAdapter) room.binding.soundLiveRv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            LivingChatMsg m = adapter.getDisplayMessageAt(i);
            if (m != null && m.getMessage() != null && text.equals(m.getMessage().getContent())) {
                return true;
            }
        }
        return false;
    }

    private JsonObject call(String path, String token, String... kv) throws IOException {
        return Backend.call(backend.server, token, path, kv);
    }

    @Test
    public void aCollectedRoomOffersUncollectInItsSettings() throws Exception {
        JsonObject owner = Backend.account(backend.server, "13800000127");
        String ownerId = owner.get("id").getAsString();
        call("/api/v2/user/live/join", owner.get("token").getAsString(), "roomid", ownerId);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppStarter.startProviders();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, backend.signIn("13800000128")).setup().get();
        RecyclerView list = main.findViewById(R.id.sound_rv);
        untilClock(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        SoundLiveOnLineActivityNew room = Robolectric.buildActivity(SoundLiveOnLineActivityNew.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        untilClock(() -> room.seatState != null && room.binding.soundLiveClone.getVisibility() == View.VISIBLE);

        // Collect: the server has the room's owner followed; then, in the same visit, the settings sheet offers uncollect.
        room.binding.soundLiveClone.performClick();
        untilClock(() -> room.binding.soundLiveClone.getVisibility() == View.GONE && room.seatState.getIs_love() == 1);
        assertEquals(1, call("/api/Live/getRoomidInfo", UserInfoUtils.getToken(), "roomid", ownerId)
                .getAsJsonObject("obj").get("is_love").getAsInt());
        room.binding.soundLiveSetIv.performClick();
        untilClock(() -> room.getSupportFragmentManager().findFragmentByTag("room_set") != null);
        assertEquals(View.VISIBLE, ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("room_set"))
                .getView().findViewById(R.id.room_set_uncollect).getVisibility());
    }
}
