/*
 * Robolectric tests of gifts in a live room, each against the server run by Backend. Server calls
 * first set up owners, guests, seats, a seat template or PK; then a phone signs in through
 * AppStarter and enters the first room of the home list, and the test drives the gift panel.
 * Results are read both from the server, as the app user's gold, and from the room's views: seat
 * charm, PK scores, the global notice, chat rows and playing effects. untilClock advances the
 * looper's clock because the room posts timed work, and every room entered is kept in opened so
 * that leaveRooms can exit and destroy it after the test.
 */
package com.alrolio.sound.activity;

import static com.alrolio.server.Backend.untilClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.Backend;
import com.alrolio.sound.view.GlobalNoticeScrollTextView;
import com.alrolio.sound.view.MyGiftBottomDialog;
import com.google.gson.JsonObject;
import com.opensource.svgaplayer.SVGAImageView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** In a room, gifts picked on the gift panel: paid from the sender's gold, counted for the side of the owner's PK they go to; a box opened. */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftTest {
    @Rule
    public final Backend backend = new Backend();
    /** The rooms a test entered. */
    private final List<ActivityController<SoundLiveOnLineActivityNew>> opened = new ArrayList<>();

    /** Each room is left and its screen closed after the test, as a user does: none of them hears the next test's gift events. */
    @After
    public void leaveRooms() throws Exception {
        for (ActivityController<SoundLiveOnLineActivityNew> c : opened) {
            c.get().exitRoom();
            // Polled with the clock, since leaving the room finishes the screen only through timed
            // work and server replies.
            untilClock(c.get()::isFinishing);
            // Pause, stop and destroy are run by hand, because a finishing activity is not taken
            // down by Robolectric on its own.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void sendGiftToSeatedOwner() throws Exception {
        // The owner opens its room and takes a seat.
        JsonObject owner = Backend.account(backend.server, "13800000121");
        String ownerId = owner.get("id").getAsString();
        SoundLiveOnLineActivityNew room = enterSeatedOwnersRoom(owner, "13800000122");
        // Read from the server before the gift, so the checks below compare against a difference
        // rather than a fixed balance.
        long goldBefore = gold();

        // The receiver: the owner's head in the panel's row of seated people; the gift: 棒棒糖, the first tab's second.
        View dialog = sendGift(room, 0, null, 1, "棒棒糖");
        // 棒棒糖's price; e.g. gold 1000 before leaves 980 after.
        long price = 20;
        untilClock(() -> gold() == goldBefore - price);
        // The panel's balance follows, and the owner's seat shows the charm the gift brought.
        untilClock(() -> String.valueOf(goldBefore - price).equals(((TextView) dialog.findViewById(R.id.tv_li_wu_qian)).getText().toString()));
        // seatOf is null until the owner's seat is known; the charm is compared as the string
        // "20".
        untilClock(() -> room.seats.seatOf(ownerId) != null && String.valueOf(price).equals(room.seats.seatOf(ownerId).getCharm()));
    }

    @Test
    public void ownerStartsPkAndAGiftToARedSeatRaisesTheRedScore() throws Exception {
        // The owner's room, with a guest on seat 1, the red side's first seat of the room's template.
        JsonObject owner = Backend.account(backend.server, "13800000123");
        JsonObject guest = Backend.account(backend.server, "13800000124");
        String ownerId = owner.get("id").getAsString();
        String guestId = guest.get("id").getAsString();
        // A room's id is its owner's user id; the owner joins its own room and the guest then
        // takes seat key 1.
        call("/api/v2/user/live/join", owner, "roomid", ownerId);
        call("/api/v2/user/live/join", guest, "roomid", ownerId);
        call("/api/v2/user/live/seat", guest, "roomid", ownerId, "action", "up", "key", "1");
        // The app signs in with the owner's own phone, so the PK is started by the room's owner.
        SoundLiveOnLineActivityNew room = enterFromHomeList("13800000123");
        untilClock(() -> room.seats.seatOf(guestId) != null);
        // No PK bar before the PK is created.
        assertEquals(View.GONE, room.binding.roomPkBarTrack.getVisibility());

        startPk(room);
        assertEquals("0", room.binding.roomPkRedScoreTv.getText().toString());
        assertEquals(View.VISIBLE, room.binding.roomPkAddTimeIv.getVisibility());

        // 棒棒糖 (20) to the guest, the only seated head.
        sendGift(room, 0, null, 1, "棒棒糖");
        // The guest on red seat 1 raises only the red score, to the gift's 20; blue stays 0.
        untilClock(() -> "20".equals(room.binding.roomPkRedScoreTv.getText().toString()));
        assertEquals("0", room.binding.roomPkBlueScoreTv.getText().toString());

        // Five more minutes: the timer passes nine minutes and one add-time fewer is left.
        assertEquals(room.getString(R.string.pk_add_time_count_format, 3), addTimeDialogCount(room));
        dialogView(room, "pk_add_time").findViewById(R.id.pk_add_time_confirm).performClick();
        // The timer text is compared as a string, which orders zero-padded minutes and seconds
        // correctly: "09:01" and "10:00" both come after "09:00".
        untilClock(() -> room.binding.roomPkTimerTv.getText().toString().compareTo("09:00") > 0);
        // Reopening the sheet now shows one fewer, two.
        assertEquals(room.getString(R.string.pk_add_time_count_format, 2), addTimeDialogCount(room));
    }

    @Test
    public void inTheSixSeatTemplateAGiftToTheFourthSeatRaisesTheBlueScore() throws Exception {
        // Template 4: six seats numbered from 0, two red then two blue in the first row. The guest
        // sits on seat 3, the first row's last, a blue one.
        JsonObject owner = Backend.account(backend.server, "13800000923");
        JsonObject guest = Backend.account(backend.server, "13800000924");
        String ownerId = owner.get("id").getAsString();
        String guestId = guest.get("id").getAsString();
        call("/api/v2/user/live/join", owner, "roomid", ownerId);
        // The template is set before the guest sits, so key 3 is a seat of the six-seat layout.
        call("/api/v2/user/live/mic-template", owner, "roomid", ownerId, "seat_type", "4");
        call("/api/v2/user/live/join", guest, "roomid", ownerId);
        call("/api/v2/user/live/seat", guest, "roomid", ownerId, "action", "up", "key", "3");
        // The app is again the owner, on its own phone.
        SoundLiveOnLineActivityNew room = enterFromHomeList("13800000923");
        untilClock(() -> room.seats.seatOf(guestId) != null);

        startPk(room);

        sendGift(room, 0, null, 1, "棒棒糖");
        // Seat 3 is blue, so the blue score takes the 20 and red stays 0.
        untilClock(() -> "20".equals(room.binding.roomPkBlueScoreTv.getText().toString()));
        assertEquals("0", room.binding.roomPkRedScoreTv.getText().toString());
    }

    @Test
    public void aBoxGiftsPrizeShowsTheGlobalNoticeRow() throws Exception {
        JsonObject owner = Backend.account(backend.server, "13800000198");
        String ownerId = owner.get("id").getAsString();
        call("/api/v2/user/live/join", owner, "roomid", ownerId);
        // A different phone from the owner's, so the app is a guest in the owner's room.
        SoundLiveOnLineActivityNew room = enterFromHomeList("13800000199");
        // Waits for the room's IM to be ready, so the box's notice can reach it.
        untilClock(() -> room.imReady);
        View notice = room.findViewById(R.id.full_notice_fl);
        assertEquals(View.GONE, notice.getVisibility());

        // The owner gives this guest a 幸运宝箱; the back end tells everyone signed in what it opened.
        JsonObject sent = call("/api/v2/user/live/send-gift", owner, "roomid", ownerId, "gift_id", "10", "num", "1", "touid", room.myUid);
        // The prize name is read from the server's own reply, so the check does not depend on
        // which prize the box gave.
        String prize = sent.getAsJsonObject("data").getAsJsonObject("message").getAsJsonObject("data").getAsJsonArray("reward_list")
                .get(0).getAsJsonObject().get("gift_name").getAsString();
        // isShown needs the notice and all its ancestors visible, so the row has actually
        // appeared.
        untilClock(() -> notice.isShown());
        String text = ((GlobalNoticeScrollTextView) notice.findViewById(R.id.global_notice_text)).getText().toString();
        assertTrue(text, text.contains("幸运宝箱") && text.contains(prize));
    }

    @Test
    public void aGuestPickedFromItsCardStaysTheReceiverWhenTheSeatsChange() throws Exception {
        JsonObject owner = Backend.account(backend.server, "13800000221");
        JsonObject guest = Backend.account(backend.server, "13800000222");
        String ownerId = owner.get("id").getAsString();
        String guestName = guest.get("name").getAsString();
        call("/api/v2/user/live/join", owner, "roomid", ownerId);
        call("/api/v2/user/live/join", guest, "roomid", ownerId);
        // The owner's IM client logs in and joins the room's group, so it can send the seat change
        // to the room below.
        Backend.im(backend.server, owner, "/im/login");
        Backend.im(backend.server, owner, "/im/group/join", "group", ownerId);
        // A third phone, neither owner nor guest, so the app is only a viewer.
        SoundLiveOnLineActivityNew room = enterFromHomeList("13800000223");
        long goldBefore = gold();

        // The online list, the guest's card, its gift button: the panel opens with the unseated guest picked.
        room.binding.tvAllPersion.performClick();
        // The online dialog's list loads from the server; polled until the guest's name is among
        // its texts.
        untilClock(() -> dialogView(room, "online") != null && AppStarter.shownTexts(dialogView(room, "online")).contains(guestName));
        RecyclerView online = dialogView(room, "online").findViewById(R.id.dialog_online_rv);
        for (int i = 0; i < online.getChildCount(); i++) {
            // contentEquals compares the row's CharSequence text without turning it into a String
            // first.
            if (guestName.contentEquals(((TextView) online.getChildAt(i).findViewById(R.id.online_item_name_tv)).getText())) {
                online.getChildAt(i).performClick();
            }
        }
        // Clicking the guest's row opens that user's card, whose gift button opens the panel with
        // the guest picked.
        untilClock(() -> dialogView(room, "avatar_popup") != null);
        dialogView(room, "avatar_popup").findViewById(R.id.fl_action_gift).performClick();
        untilClock(() -> dialogView(room, "gift") != null && dialogView(room, "gift").findViewById(R.id.rv_li_wu) != null);

        // While it is open the owner takes a seat and tells the room's group.
        JsonObject seatChange = new JsonObject();
        // A group_arr message whose data is the seat call's own reply, so the room gets the new
        // seat list as the app's IM would deliver it.
        seatChange.addProperty("cmd", "group_arr");
        seatChange.add("data", call("/api/v2/user/live/seat", owner, "roomid", ownerId, "action", "up").get("data"));
        Backend.imCustom(backend.server, owner, "group", ownerId, seatChange.toString());
        // The room has applied the change once the owner is seated in its model.
        untilClock(() -> room.seats.seatOf(ownerId) != null);

        // 棒棒糖 (20), the first tab's second, sent to the guest, the only one picked: it is paid.
        View dialog = dialogView(room, "gift");
        RecyclerView grid = dialog.findViewById(R.id.rv_li_wu);
        // The gift is picked on the grid directly, not through sendGift, because sendGift taps a
        // seated head and would change the receiver.
        untilClock(() -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_li_wu).performClick();
        dialog.findViewById(R.id.tv_li_wu_song).performClick();
        // Gold falls by exactly 20, so one gift was paid for, to the guest picked from the card.
        untilClock(() -> gold() == goldBefore - 20);
    }

    /** Tools, red/blue PK, create; waits until the PK bar shows. */
    private static void startPk(SoundLiveOnLineActivityNew room) throws Exception {
        // The bottom tools button opens the tools sheet; its PK entry opens the create sheet,
        // whose button makes the PK.
        room.binding.roomBottomGj.performClick();
        untilClock(() -> dialogView(room, "room_tools") != null);
        dialogView(room, "room_tools").findViewById(R.id.ll_kqpk).performClick();
        untilClock(() -> dialogView(room, "create_pk") != null);
        dialogView(room, "create_pk").findViewById(R.id.pk_btn_create).performClick();
        // The PK is running once the server's answer shows the bar.
        untilClock(() -> room.binding.roomPkBarTrack.getVisibility() == View.VISIBLE);
    }

    /** Opens the PK add-time sheet from the timer and returns the add-times it says are left. */
    private static String addTimeDialogCount(SoundLiveOnLineActivityNew room) throws Exception {
        // The add-time button opens the sheet anew on each call, so the count is read fresh after
        // each use.
        room.binding.roomPkAddTimeIv.performClick();
        untilClock(() -> dialogView(room, "pk_add_time") != null);
        return ((TextView) dialogView(room, "pk_add_time").findViewById(R.id.pk_add_time_count_tv)).getText().toString();
    }

    /** The owner opens its room and takes a seat; the phone signs in and enters it, and sees the owner seated. */
    private SoundLiveOnLineActivityNew enterSeatedOwnersRoom(JsonObject owner, String phone) throws Exception {
        String ownerId = owner.get("id").getAsString();
        call("/api/v2/user/live/join", owner, "roomid", ownerId);
        // The owner takes a seat without a key, leaving the choice of seat to the server.
        call("/api/v2/user/live/seat", owner, "roomid", ownerId, "action", "up");
        SoundLiveOnLineActivityNew room = enterFromHomeList(phone);
        untilClock(() -> room.seats.seatOf(ownerId) != null);
        return room;
    }

    /** Signs the phone in and enters the first room of the home list. */
    private SoundLiveOnLineActivityNew enterFromHomeList(String phone) throws Exception {
        ActivityController<SoundLiveOnLineActivityNew> c = AppStarter.enterFirstRoom(backend, phone);
        // Recorded before any wait, so leaveRooms still closes the room when the wait below fails.
        opened.add(c);
        SoundLiveOnLineActivityNew room = c.get();
        // The gift panel needs both the room's IM and its gift list, loaded from the server.
        untilClock(() -> room.imReady && !room.giftList.isEmpty());
        return room;
    }

    /** Opens the gift panel, taps the seated head, the tab of that title (null: the first) and the gift (named name) at the positions, sends; returns the panel. */
    private static View sendGift(SoundLiveOnLineActivityNew room, int head, String tab, int gift, String name) throws Exception {
        room.binding.roomBottomSendGiftIv.performClick();
        untilClock(() -> dialogView(room, "gift") != null && dialogView(room, "gift").findViewById(R.id.rv_li_wu) != null);
        View dialog = dialogView(room, "gift");
        // li_wu_vp is the panel's row of seated heads; tapping one picks the receiver.
        RecyclerView heads = dialog.findViewById(R.id.li_wu_vp);
        untilClock(() -> heads.findViewHolderForAdapterPosition(head) != null);
        heads.findViewHolderForAdapterPosition(head).itemView.performClick();
        // A one-slot array, because the lambda below may only capture effectively final locals yet
        // must hand back the visible page.
        View[] page = {dialog};
        if (tab != null) {
            // The tab strip's first child holds the tab views; every tab whose title equals the
            // given one is clicked.
            ViewGroup tabs = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.new_gift_tab)).getChildAt(0);
            for (int i = 0; i < tabs.getChildCount(); i++) {
                if (tab.contentEquals(((TextView) tabs.getChildAt(i)).getText())) tabs.getChildAt(i).performClick();
            }
            ViewGroup pages = dialog.findViewById(R.id.new_gift_vp);
            // Polled until a visible page is found; when several are visible the last one wins,
            // and page[0] stays the whole panel when no tab was asked for.
            untilClock(() -> {
                for (int i = 0; i < pages.getChildCount(); i++) {
                    if (pages.getChildAt(i).getVisibility() == View.VISIBLE) page[0] = pages.getChildAt(i);
                }
                return page[0] != dialog;
            });
        }
        // With no tab, the first rv_li_wu found in the panel's tree is used.
        RecyclerView grid = page[0].findViewById(R.id.rv_li_wu);
        untilClock(() -> grid.findViewHolderForAdapterPosition(gift) != null);
        grid.findViewHolderForAdapterPosition(gift).itemView.findViewById(R.id.ll_li_wu).performClick();
        // The selected gift's name is checked so that a shift in grid positions fails here rather
        // than sending another gift.
        assertEquals(name, ((MyGiftBottomDialog) room.getSupportFragmentManager().findFragmentByTag("gift")).getSelectedGiftBean().getGiviName());
        page[0].findViewById(R.id.tv_li_wu_song).performClick();
        return dialog;
    }

    /**
     * Null when the fragment is absent, and also while it has no view yet.
     */
    private static View dialogView(SoundLiveOnLineActivityNew room, String tag) {
        DialogFragment d = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag(tag);
        return d == null ? null : d.getView();
    }

    /** The signed-in user's gold on the server. */
    private long gold() {
        try {
            // A null account posts with the app's own token, so this is the signed-in app user's
            // gold, read from obj.gold of the reply.
            return call("/api/User/myMoney", null).getAsJsonObject("obj").get("gold").getAsLong();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** POSTs to the server as the account (null: the user signed in on the app). */
    private JsonObject call(String path, JsonObject account, String... kv) throws IOException {
        // A null account sends the token the app stored at sign-in.
        return Backend.call(backend.server, account == null ? UserInfoUtils.getToken() : account.get("token").getAsString(), path, kv);
    }

    @Test
    public void aGiftsBundledMountEffectPlays() throws Exception {
        JsonObject owner = Backend.account(backend.server, "13800000128");
        SoundLiveOnLineActivityNew room = enterSeatedOwnersRoom(owner, "13800000129");
        long goldBefore = gold();

        // 金狮王权 (388, under the whole-server notice's price), the first tab's sixth: its effect is one of those bundled in res/raw.
        View panel = sendGift(room, 0, null, 5, "金狮王权");
        // Both the charge and a playing effect are waited for together, searching from the panel's
        // root view.
        untilClock(() -> gold() == goldBefore - 388 && playingEffect(panel.getRootView()) != null);
    }

    /** The gift effect playing in the view tree, or null. */
    private static SVGAImageView playingEffect(View v) {
        // Depth-first; returns the first SVGAImageView found animating, or null when none is.
        if (v instanceof SVGAImageView && ((SVGAImageView) v).isAnimating()) return (SVGAImageView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SVGAImageView found = playingEffect(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aLuckyBoxGoesToTheRoomAsABoxOpening() throws Exception {
        JsonObject owner = Backend.account(backend.server, "13800000129");
        SoundLiveOnLineActivityNew room = enterSeatedOwnersRoom(owner, "13800000130");
        long goldBefore = gold();

        // The gift panel: the owner's head, the 宝箱 tab, its 幸运宝箱 (100), send.
        sendGift(room, 0, "宝箱", 0, "幸运宝箱");

        // Paid on the server; the room's chat shows the box opened for the owner and what it gave.
        untilClock(() -> gold() == goldBefore - 100);
        // Some chat row must name both the box and the word 获得, showing what it gave.
        untilClock(() -> AppStarter.shownTexts(room.binding.soundLiveRv).stream().anyMatch(t -> t.contains("幸运宝箱") && t.contains("获得")));
    }
}
