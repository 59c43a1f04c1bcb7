package com.alrolio.sound.activity;

import static com.alrolio.server.Backend.untilClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.Backend;
import com.alrolio.sound.view.GlobalNoticeScrollTextView;
import com.alrolio.sound.view.MyGiftBottomDialog;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** In a room, gifts picked on the gift panel: paid from the sender's gold, counted for the side of the owner's PK they go to. */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void sendGiftToSeatedOwner() throws Exception {
        // The owner opens its room and takes a seat.
        JsonObject owner = Backend.account(backend.server, "13800000121");
        String ownerId = owner.get("id").getAsString();
        call("/api/v2/user/live/join", owner, "roomid", ownerId);
        call("/api/v2/user/live/seat", owner, "roomid", ownerId, "action", "up");
        SoundLiveOnLineActivityNew room = enterFromHomeList("13800000122");
        long goldBefore = gold();
        untilClock(() -> room.seats.seatOf(ownerId) != null);

        // The receiver: the owner's head in the panel's row of seated people; the gift: 棒棒糖, the first tab's second.
        View dialog = sendGift(room, 0, 1);
        long price = 20;
        untilClock(() -> gold() == goldBefore - price);
        // The panel's balance follows, and the owner's seat shows the charm the gift brought.
        untilClock(() -> String.valueOf(goldBefore - price).equals(((TextView) dialog.findViewById(R.id.tv_li_wu_qian)).getText().toString()));
        untilClock(() -> room.seats.seatOf(ownerId) != null && String.valueOf(price).equals(room.seats.seatOf(ownerId).getCharm()));
    }

    @Test
    public void ownerStartsPkAndAGiftToARedSeatRaisesTheRedScore() throws Exception {
        // The owner's room, with a guest on seat 1, the red side's first seat of the room's template.
        JsonObject owner = Backend.account(backend.server, "13800000123");
        JsonObject guest = Backend.account(backend.server, "13800000124");
        String ownerId = owner.get("id").getAsString();
        String guestId = guest.get("id").getAsString();
        call("/api/v2/user/live/join", owner, "roomid", ownerId);
        call("/api/v2/user/live/join", guest, "roomid", ownerId);
        call("/api/v2/user/live/seat", guest, "roomid", ownerId, "action", "up", "key", "1");
        SoundLiveOnLineActivityNew room = enterFromHomeList("13800000123");
        untilClock(() -> room.seats.seatOf(guestId) != null);
        assertEquals(View.GONE, room.binding.roomPkBarTrack.getVisibility());

        // Tools, red/blue PK, create.
        room.binding.roomBottomGj.performClick();
        untilClock(() -> dialogView(room, "room_tools") != null);
        dialogView(room, "room_tools").findViewById(R.id.ll_kqpk).performClick();
        untilClock(() -> dialogView(room, "create_pk") != null);
        dialogView(room, "create_pk").findViewById(R.id.pk_btn_create).performClick();
        untilClock(() -> room.binding.roomPkBarTrack.getVisibility() == View.VISIBLE);
        assertEquals("0", room.binding.roomPkRedScoreTv.getText().toString());
        assertEquals(View.VISIBLE, room.binding.roomPkAddTimeIv.getVisibility());

        // 棒棒糖 (20) to the guest, the only seated head.
        sendGift(room, 0, 1);
        untilClock(() -> "20".equals(room.binding.roomPkRedScoreTv.getText().toString()));
        assertEquals("0", room.binding.roomPkBlueScoreTv.getText().toString());

        // Five more minutes: the timer passes nine minutes and one add-time fewer is left.
        assertEquals(room.getString(R.string.pk_add_time_count_format, 3), addTimeDialogCount(room));
        dialogView(room, "pk_add_time").findViewById(R.id.pk_add_time_confirm).performClick();
        untilClock(() -> room.binding.roomPkTimerTv.getText().toString().compareTo("09:00") > 0);
        assertEquals(room.getString(R.string.pk_add_time_count_format, 2), addTimeDialogCount(room));
    }

    @Test
    public void aBoxGiftsPrizeShowsTheGlobalNoticeRow() throws Exception {
        JsonObject owner = Backend.account(backend.server, "13800000198");
        String ownerId = owner.get("id").getAsString();
        call("/api/v2/user/live/join", owner, "roomid", ownerId);
        SoundLiveOnLineActivityNew room = enterFromHomeList("13800000199");
        untilClock(() -> room.imReady);
        View notice = room.findViewById(R.id.full_notice_fl);
        assertEquals(View.GONE, notice.getVisibility());

        // The owner gives this guest a 幸运宝箱; the back end tells everyone signed in what it opened.
        JsonObject sent = call("/api/v2/user/live/send-gift", owner, "roomid", ownerId, "gift_id", "10", "num", "1", "touid", room.myUid);
        String prize = sent.getAsJsonObject("data").getAsJsonObject("message").getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject().getAsJsonArray("reward").get(0).getAsJsonObject().get("gift_name").getAsString();
        untilClock(() -> notice.isShown());
        String text = ((GlobalNoticeScrollTextView) notice.findViewById(R.id.global_notice_text)).getText().toString();
        assertTrue(text, text.contains("幸运宝箱") && text.contains(prize));
    }

    /** Opens the PK add-time sheet from the timer and returns the add-times it says are left. */
    private static String addTimeDialogCount(SoundLiveOnLineActivityNew room) throws Exception {
        room.binding.roomPkAddTimeIv.performClick();
        untilClock(() -> dialogView(room, "pk_add_time") != null);
        return ((TextView) dialogView(room, "pk_add_time").findViewById(R.id.pk_add_time_count_tv)).getText().toString();
    }

    /** Signs the phone in and enters the first room of the home list. */
    private SoundLiveOnLineActivityNew enterFromHomeList(String phone) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppStarter.startProviders();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, backend.signIn(phone)).setup().get();
        RecyclerView list = main.findViewById(R.id.sound_rv);
        untilClock(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent[] next = new Intent[1];
        untilClock(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        SoundLiveOnLineActivityNew room = Robolectric.buildActivity(SoundLiveOnLineActivityNew.class, next[0]).setup().get();
        untilClock(() -> room.imReady && !room.giftList.isEmpty());
        return room;
    }

    /** Opens the gift panel, taps the seated head and the gift of the first tab at the positions, sends; returns the panel. */
    private static View sendGift(SoundLiveOnLineActivityNew room, int head, int gift) throws Exception {
        room.binding.roomBottomSendGiftIv.performClick();
        untilClock(() -> dialogView(room, "gift") != null && dialogView(room, "gift").findViewById(R.id.rv_li_wu) != null);
        View dialog = dialogView(room, "gift");
        RecyclerView heads = dialog.findViewById(R.id.li_wu_vp);
        untilClock(() -> heads.findViewHolderForAdapterPosition(head) != null);
        heads.findViewHolderForAdapterPosition(head).itemView.performClick();
        RecyclerView grid = dialog.findViewById(R.id.rv_li_wu);
        untilClock(() -> grid.findViewHolderForAdapterPosition(gift) != null);
        grid.findViewHolderForAdapterPosition(gift).itemView.findViewById(R.id.ll_li_wu).performClick();
        assertEquals("棒棒糖", ((MyGiftBottomDialog) room.getSupportFragmentManager().findFragmentByTag("gift")).getSelectedGiftBean().getGiviName());
        dialog.findViewById(R.id.tv_li_wu_song).performClick();
        return dialog;
    }

    private static View dialogView(SoundLiveOnLineActivityNew room, String tag) {
        DialogFragment d = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag(tag);
        return d == null ? null : d.getView();
    }

    /** The signed-in user's gold on the server. */
    private long gold() {
        try {
            return call("/api/User/myMoney", null).getAsJsonObject("obj").get("gold").getAsLong();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** POSTs to the server as the account (null: the user signed in on the app). */
    private JsonObject call(String path, JsonObject account, String... kv) throws IOException {
        return Backend.call(backend.server, account == null ? UserInfoUtils.getToken() : account.get("token").getAsString(), path, kv);
    }
}
