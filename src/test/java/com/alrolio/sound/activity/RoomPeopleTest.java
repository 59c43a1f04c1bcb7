package com.alrolio.sound.activity;

import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.server.Backend;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A room's people: admins set from a seat and removed on the admin list, a guest's page (gift records, rooms it follows), the quality list entering a room. */
@RunWith(RobolectricTestRunner.class)
public class RoomPeopleTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void anAdminSetOnItsSeatIsListedAndRemovedOnTheAdminList() throws Exception {
        JsonObject owner = Backend.account(backend.server, "13800000171");
        String guestId = Backend.account(backend.server, "13800000172").get("id").getAsString();
        SoundLiveOnLineActivityNew room = ownRoomWithGuestSeated("13800000171", "13800000172");
        // The owner makes the guest an admin from the guest's seat card.
        seatView(room, guestId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialogView(room, "author_card").findViewById(R.id.author_admin_room).performClick();
        until(() -> adminOnServer(owner, guestId));

        // Room settings, then the admin list: the guest is listed; its remove takes it off, here and on the server.
        room.binding.soundLiveSetIv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialogView(room, "room_set").findViewById(R.id.room_set_set).performClick();
        SoundRoomSettingActivity set = Robolectric.buildActivity(SoundRoomSettingActivity.class,
                shadowOf(room).getNextStartedActivity()).setup().get();
        set.findViewById(R.id.room_set_black_fl).performClick();
        AdminListActivity admins = Robolectric.buildActivity(AdminListActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        RecyclerView list = admins.findViewById(R.id.admin_rv);
        until(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.room_admin_id_tv) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("ID " + guestId, ((TextView) row.findViewById(R.id.room_admin_id_tv)).getText().toString());
        row.findViewById(R.id.room_admin_remove_tv).performClick();
        until(() -> !adminOnServer(owner, guestId) && list.findViewById(R.id.room_admin_id_tv) == null);
    }

    @Test
    public void aGiftReceivedIsListedOnTheGiftRecords() throws Exception {
        // The guest gives the owner a 棒棒糖 (20) in the owner's room.
        JsonObject guest = Backend.account(backend.server, "13800000174");
        String guestId = guest.get("id").getAsString();
        SoundLiveOnLineActivityNew room = ownRoomWithGuestSeated("13800000173", "13800000174");
        call("/api/v2/user/live/send-gift", guest, "roomid", String.valueOf(room.roomId), "gift_id", "2", "num", "1",
                "touid", room.myUid);

        // The owner opens the guest's page from its seat card, then the gift records there.
        seatView(room, guestId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialogView(room, "author_card").findViewById(R.id.author_dialog_home_tv).performClick();
        com.alrolio.mo.activity.ge.DynamicActivity page = Robolectric.buildActivity(com.alrolio.mo.activity.ge.DynamicActivity.class,
                shadowOf(room).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.ll_commit).performClick();
        com.alrolio.mo.activity.ge.mylive.GiftActivity gifts = Robolectric.buildActivity(com.alrolio.mo.activity.ge.mylive.GiftActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        until(() -> gifts.findViewById(R.id.tv_item2) != null);
        assertEquals(gifts.getString(R.string.shou_gift), ((TextView) gifts.findViewById(R.id.tv_item1)).getText().toString());
        assertEquals("棒棒糖 x1", ((TextView) gifts.findViewById(R.id.tv_item2)).getText().toString());
        assertEquals("20", ((TextView) gifts.findViewById(R.id.tv_item3)).getText().toString());
    }

    @Test
    public void aGuestsPageListsTheRoomsTheGuestFollows() throws Exception {
        // The guest follows the owner, whose room is open; the owner opens the guest's page and the rooms it likes.
        JsonObject guest = Backend.account(backend.server, "13800000176");
        SoundLiveOnLineActivityNew room = ownRoomWithGuestSeated("13800000175", "13800000176");
        call("/api/Like/likeSomeOne", guest, "mid", room.myUid);
        seatView(room, guest.get("id").getAsString()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialogView(room, "author_card").findViewById(R.id.author_dialog_home_tv).performClick();
        com.alrolio.mo.activity.ge.DynamicActivity page = Robolectric.buildActivity(com.alrolio.mo.activity.ge.DynamicActivity.class,
                shadowOf(room).getNextStartedActivity()).setup().get();
        until(() -> ((TextView) page.findViewById(R.id.tv_name)).getText().length() > 0);
        page.findViewById(R.id.ll_like).performClick();
        com.alrolio.mo.activity.ge.LoveLookLiverActivity liked = Robolectric.buildActivity(com.alrolio.mo.activity.ge.LoveLookLiverActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        String ownerName = com.alrolio.mo.utils.UserInfoUtils.getUserInfo(room).getName();
        until(() -> AppStarter.shownTexts(liked.getWindow().getDecorView()).contains(ownerName));
    }

    @Test
    public void aRoomTappedInTheQualityListOpensThatRoom() throws Exception {
        JsonObject owner = Backend.account(backend.server, "13800000178");
        call("/api/v2/user/live/join", owner, "roomid", owner.get("id").getAsString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppStarter.startProviders();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, backend.signIn("13800000177")).setup().get();
        main.findViewById(R.id.ll_more).performClick();
        com.alrolio.mo.activity.home.QualityReceptionActivity quality = Robolectric.buildActivity(
                com.alrolio.mo.activity.home.QualityReceptionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = quality.findViewById(R.id.recyclerView);
        until(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name) != null);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        String title = ((TextView) item.findViewById(R.id.tv_name)).getText().toString();
        item.performClick();
        android.content.Intent[] next = new android.content.Intent[1];
        until(() -> (next[0] = shadowOf(quality).getNextStartedActivity()) != null);
        SoundLiveOnLineActivityNew room = Robolectric.buildActivity(SoundLiveOnLineActivityNew.class, next[0]).setup().get();
        until(() -> room.seatState != null);
        assertEquals(title, room.seatState.getTitle());
    }

    /** The owner's room, opened from its Me tab, with the guest on seat 1. */
    private SoundLiveOnLineActivityNew ownRoomWithGuestSeated(String ownerPhone, String guestPhone) throws Exception {
        JsonObject owner = Backend.account(backend.server, ownerPhone);
        JsonObject guest = Backend.account(backend.server, guestPhone);
        String ownerId = owner.get("id").getAsString();
        String guestId = guest.get("id").getAsString();
        call("/api/v2/user/live/join", owner, "roomid", ownerId);
        call("/api/v2/user/live/join", guest, "roomid", ownerId);
        call("/api/v2/user/live/seat", guest, "roomid", ownerId, "action", "up", "key", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppStarter.startProviders();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, backend.signIn(ownerPhone)).setup().get();
        main.findViewById(R.id.ll_home4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_live_broadcast).performClick();
        SoundLiveOnLineActivityNew room = Robolectric.buildActivity(SoundLiveOnLineActivityNew.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        until(() -> room.seats.seatOf(guestId) != null && seatView(room, guestId) != null);
        return room;
    }

    /** The guest's seat, as shown in the room's seat grid. */
    private static View seatView(SoundLiveOnLineActivityNew room, String uid) {
        RecyclerView grid = room.binding.rlSeat;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View v = grid.getChildAt(i);
            View user = v.findViewById(R.id.ll_user);
            int pos = grid.getChildAdapterPosition(v);
            if (user != null && pos >= 0 && room.seats.seatOf(uid) == ((com.alrolio.sound.adapter.SeatAdapter) grid.getAdapter()).getItem(pos)) {
                return user;
            }
        }
        return null;
    }

    /** Whether the owner's admin list on the server holds the user. */
    private boolean adminOnServer(JsonObject owner, String uid) {
        try {
            return call("/api/Live/list_live_house_people", owner, "id", owner.get("id").getAsString())
                    .getAsJsonArray("obj").toString().contains("\"id\":" + uid + ",");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static View dialogView(SoundLiveOnLineActivityNew room, String tag) {
        DialogFragment d = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag(tag);
        return d == null ? null : d.getView();
    }

    private JsonObject call(String path, JsonObject account, String... kv) throws Exception {
        return Backend.call(backend.server, account.get("token").getAsString(), path, kv);
    }
}
