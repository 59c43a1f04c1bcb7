/*
 * Robolectric tests drive the app's room screens by real clicks against the server held by the
 * Backend rule, and check the result both on screen and on the server. Each test sets up accounts
 * and server state over HTTP with call, then opens screens by building each next activity from the
 * intent the previous one started. Clicks and requests finish later, so every check polls with
 * until. The helpers work in a fixed order: after a click that shows a dialog, the main looper
 * must be idled before dialogView can find that dialog by its tag.
 */
package com.alrolio.sound.activity;

import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.server.Backend;
import com.alrolio.sound.adapter.SeatAdapter;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** A room's people: admins set from a seat and removed on the admin list, a guest's page (gift records, rooms it follows), the quality list entering a room; kicks, chat bans, the owner's own seat and invites. */
@RunWith(RobolectricTestRunner.class)
public class RoomPeopleTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own Backend; its server
     * field is what every account, call and im helper is given.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void anAdminSetOnItsSeatIsListedAndRemovedOnTheAdminList() throws Exception {
        // The owner's account is kept so that its token can query the owner's admin list on the
        // server.
        JsonObject owner = Backend.account(backend.server, "13800000171");
        String guestId = Backend.account(backend.server, "13800000172").get("id").getAsString();
        SoundLiveOnLineActivityNew room = ownRoomWithGuestSeated("13800000171", "13800000172");
        // The owner makes the guest an admin from the guest's seat card.
        seatView(room, guestId).performClick();
        // Idling the main looper commits the pending dialog transaction; without it the tag lookup
        // returns null and the next findViewById throws.
        shadowOf(Looper.getMainLooper()).idle();
        dialogView(room, "author_card").findViewById(R.id.author_admin_room).performClick();
        // The admin request finishes asynchronously, so the server's admin list is polled until it
        // holds the guest.
        until(() -> adminOnServer(owner, guestId));

        // Room settings, then the admin list: the guest is listed; its remove takes it off, here and on the server.
        room.binding.soundLiveSetIv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialogView(room, "room_set").findViewById(R.id.room_set_set).performClick();
        // Robolectric records started intents instead of launching them, so each next screen is
        // built by hand from the intent its parent started.
        SoundRoomSettingActivity set = Robolectric.buildActivity(SoundRoomSettingActivity.class,
                shadowOf(room).getNextStartedActivity()).setup().get();
        set.findViewById(R.id.room_set_black_fl).performClick();
        AdminListActivity admins = Robolectric.buildActivity(AdminListActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        RecyclerView list = admins.findViewById(R.id.admin_rv);
        // The first row can exist before it carries the id view, so both conditions must hold
        // before the row is read.
        until(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.room_admin_id_tv) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The label is "ID " followed by the id, so a guest with id 42 reads "ID 42".
        assertEquals("ID " + guestId, ((TextView) row.findViewById(R.id.room_admin_id_tv)).getText().toString());
        row.findViewById(R.id.room_admin_remove_tv).performClick();
        // Passes only when the server list no longer holds the guest and no laid-out row still
        // carries an id view, meaning the list was redrawn without it.
        until(() -> !adminOnServer(owner, guestId) && list.findViewById(R.id.room_admin_id_tv) == null);
    }

    @Test
    public void aGiftReceivedIsListedOnTheGiftRecords() throws Exception {
        // The guest gives the owner a 棒棒糖 (20) in the owner's room.
        JsonObject guest = Backend.account(backend.server, "13800000174");
        String guestId = guest.get("id").getAsString();
        SoundLiveOnLineActivityNew room = ownRoomWithGuestSeated("13800000173", "13800000174");
        // The gift goes to the owner's uid in the owner's room; the records below expect it as one
        // item worth 20.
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
        // Waits for the first record's second text to exist; the three texts then give the
        // received label, the name with its count, and the value.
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
        // The guest likes the owner's uid, so the guest's page should list the owner's room among
        // those it follows.
        call("/api/Like/likeSomeOne", guest, "mid", room.myUid);
        seatView(room, guest.get("id").getAsString()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialogView(room, "author_card").findViewById(R.id.author_dialog_home_tv).performClick();
        com.alrolio.mo.activity.ge.DynamicActivity page = Robolectric.buildActivity(com.alrolio.mo.activity.ge.DynamicActivity.class,
                shadowOf(room).getNextStartedActivity()).setup().get();
        // A non-empty name shows that the page has loaded its user; only then is the liked list
        // opened.
        until(() -> ((TextView) page.findViewById(R.id.tv_name)).getText().length() > 0);
        page.findViewById(R.id.ll_like).performClick();
        com.alrolio.mo.activity.ge.LoveLookLiverActivity liked = Robolectric.buildActivity(com.alrolio.mo.activity.ge.LoveLookLiverActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // The owner's name comes from the user info the app keeps for the signed-in owner; the
        // list passes once any text shown on its window equals it exactly.
        String ownerName = com.alrolio.mo.utils.UserInfoUtils.getUserInfo(room).getName();
        until(() -> AppStarter.shownTexts(liked.getWindow().getDecorView()).contains(ownerName));
    }

    @Test
    public void aRoomTappedInTheQualityListOpensThatRoom() throws Exception {
        JsonObject owner = Backend.account(backend.server, "13800000178");
        // Only the owner's room is joined on the server, so it is the room the viewer can find in
        // the list.
        call("/api/v2/user/live/join", owner, "roomid", owner.get("id").getAsString());
        // Audio recording is granted before any screen starts, because the room screen built at
        // the end runs in the same app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppStarter.startProviders();
        // The viewer is a different account from the owner, signed in through the intent that
        // backend.signIn returns.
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
        // The one-element array lets the lambda keep the intent it polls for; the room can start
        // some time after the tap, so a single read could miss it.
        android.content.Intent[] next = new android.content.Intent[1];
        until(() -> (next[0] = shadowOf(quality).getNextStartedActivity()) != null);
        SoundLiveOnLineActivityNew room = Robolectric.buildActivity(SoundLiveOnLineActivityNew.class, next[0]).setup().get();
        // seatState is filled once the room's info has loaded; its title must equal the name the
        // tapped item showed.
        until(() -> room.seatState != null);
        assertEquals(title, room.seatState.getTitle());
    }

    /** The owner's room, opened from its Me tab, with the guest on seat 1. */
    private SoundLiveOnLineActivityNew ownRoomWithGuestSeated(String ownerPhone, String guestPhone) throws Exception {
        JsonObject owner = Backend.account(backend.server, ownerPhone);
        JsonObject guest = Backend.account(backend.server, guestPhone);
        String ownerId = owner.get("id").getAsString();
        String guestId = guest.get("id").getAsString();
        // The room id is the owner's id; the owner joins first, then the guest joins and takes
        // seat key 1 on the server before the app opens the room.
        call("/api/v2/user/live/join", owner, "roomid", ownerId);
        call("/api/v2/user/live/join", guest, "roomid", ownerId);
        call("/api/v2/user/live/seat", guest, "roomid", ownerId, "action", "up", "key", "1");
        // The room is opened in the app as the owner, so everything the tests see afterwards is
        // from the owner's side.
        SoundLiveOnLineActivityNew room = AppStarter.openOwnRoom(backend, ownerPhone);
        // Waits until the seat model holds the guest and the grid has drawn its seat, so callers
        // of seatView get a view to click.
        until(() -> room.seats.seatOf(guestId) != null && seatView(room, guestId) != null);
        return room;
    }

    /** The guest's seat, as shown in the room's seat grid. */
    private static View seatView(SoundLiveOnLineActivityNew room, String uid) {
        // Only children currently laid out are walked, so a seat that is not drawn is never found.
        RecyclerView grid = room.binding.rlSeat;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View v = grid.getChildAt(i);
            View user = v.findViewById(R.id.ll_user);
            // Position is -1 for a child not bound to the adapter, and such a child is skipped.
            int pos = grid.getChildAdapterPosition(v);
            // Identity comparison: the item at that grid position must be the very seat object the
            // room's seat model gives for the uid.
            if (user != null && pos >= 0 && room.seats.seatOf(uid) == ((com.alrolio.sound.adapter.SeatAdapter) grid.getAdapter()).getItem(pos)) {
                return user;
            }
        }
        // Null when no drawn seat matches; the wait in ownRoomWithGuestSeated treats that as not
        // ready yet.
        return null;
    }

    /** Whether the owner's admin list on the server holds the user. */
    private boolean adminOnServer(JsonObject owner, String uid) {
        try {
            // The reply's obj array is searched as raw JSON text, and the trailing comma keeps uid
            // 17 from matching an entry with id 172.
            return call("/api/Live/list_live_house_people", owner, "id", owner.get("id").getAsString())
                    .getAsJsonArray("obj").toString().contains("\"id\":" + uid + ",");
        } catch (Exception e) {
            // Checked exceptions become an AssertionError so this helper can serve as a plain
            // boolean inside until lambdas.
            throw new AssertionError(e);
        }
    }

    private static View dialogView(SoundLiveOnLineActivityNew room, String tag) {
        // Null when no dialog with that tag has been committed yet.
        DialogFragment d = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag(tag);
        // A dialog that is committed but whose view is not created yet also gives null.
        return d == null ? null : d.getView();
    }

    private JsonObject call(String path, JsonObject account, String... kv) throws Exception {
        // Every request is made with the given account's token, so the same path can be called as
        // the owner or as the guest.
        return Backend.call(backend.server, account.get("token").getAsString(), path, kv);
    }

    @Test
    public void aUserKickedFromTheOnlineListLeavesTheRoomOnTheServer() throws Exception {
        JsonObject owner = Backend.account(backend.server, "13800000181");
        JsonObject guest = Backend.account(backend.server, "13800000182");
        String guestId = guest.get("id").getAsString();
        SoundLiveOnLineActivityNew room = ownRoomWithGuestSeated("13800000181", "13800000182");
        // Online list, the guest, its card's more, kick out: off the online list and its seat, on the server and here.
        moreSheet(room, guest.get("name").getAsString()).findViewById(R.id.tv_tc).performClick();
        // Passes only when the server's roomidpeo reply no longer holds the guest's uid and the
        // room's seat model has dropped its seat.
        until(() -> !roomOnServer(owner, "/api/Live/roomidpeo").contains("\"uid\":" + guestId + ",")
                && room.seats.seatOf(guestId) == null);
        // The online list is opened again after the kick, so it shows the room's people after the
        // change.
        room.binding.tvAllPersion.performClick();
        until(() -> dialogView(room, "online") != null);
        List<String> shown = AppStarter.shownTexts(dialogView(room, "online"));
        assertTrue(shown.contains(owner.get("name").getAsString()));
        assertFalse(shown.contains(guest.get("name").getAsString()));
    }

    @Test
    public void aKickedGuestLeavesTheRoomOnTheServer() throws Exception {
        JsonObject owner = Backend.account(backend.server, "13800000183");
        String ownerId = owner.get("id").getAsString();
        call("/api/v2/user/live/join", owner, "roomid", ownerId);
        // Here the app runs as the guest, entering the first room it is shown; the owner stays
        // server-side only.
        SoundLiveOnLineActivityNew room = AppStarter.enterFirstRoom(backend, "13800000184").get();
        // The room must be IM-ready, or the kick sent to the group would not reach it, and the
        // server must list the guest before the kick.
        until(() -> room.imReady && roomOnServer(owner, "/api/Live/roomidpeo").contains("\"uid\":" + room.myUid + ","));
        // The owner's app sends its kick to the room's IM group: the guest's room is left, on the server too.
        String kick = "{\"cmd\":\"GET_OUT_ROOM\",\"id\":\"" + room.myUid + "\",\"msg\":\"你已被移出房间\"}";
        // Order matters: the owner logs into IM, joins the group named by the owner's id, and only
        // then sends to it.
        Backend.im(backend.server, owner, "/im/login");
        Backend.im(backend.server, owner, "/im/group/join", "group", ownerId);
        Backend.imCustom(backend.server, owner, "group", ownerId, kick);
        // Both must hold: the room closes itself and the server no longer lists the guest.
        until(() -> room.isFinishing() && !roomOnServer(owner, "/api/Live/roomidpeo").contains("\"uid\":" + room.myUid + ","));
        assertEquals("你已被移出房间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChatBanIsKeptByTheServerAndReadBackByTheRoom() throws Exception {
        JsonObject owner = Backend.account(backend.server, "13800000185");
        JsonObject guest = Backend.account(backend.server, "13800000186");
        String guestName = guest.get("name").getAsString();
        SoundLiveOnLineActivityNew room = ownRoomWithGuestSeated("13800000185", "13800000186");
        // The ban is set through the sheet's tv_fnjy control for the guest.
        moreSheet(room, guestName).findViewById(R.id.tv_fnjy).performClick();
        // The substring match requires the ban list to hold exactly this one id, quoted, as its
        // only entry.
        until(() -> roomOnServer(owner, "/api/Live/getRoomidInfo").contains("\"ban_mouth_users\":[\"" + guest.get("id").getAsString() + "\"]"));
        // The owner leaves and opens the room again: the guest's sheet offers to lift the ban.
        room.binding.tuichu.performClick();
        until(room::isFinishing);
        SoundLiveOnLineActivityNew again = Robolectric.buildActivity(SoundLiveOnLineActivityNew.class, room.getIntent()).setup().get();
        until(() -> again.imReady && again.seatState != null);
        // The same control's label now reads the lift-ban string.
        assertEquals(again.getString(R.string.voice_unmute_mouth),
                ((TextView) moreSheet(again, guestName).findViewById(R.id.tv_fnjy)).getText().toString());
    }

    @Test
    public void theOwnersOwnSeatButtonsCloseItsMicAndLockItsSeat() throws Exception {
        JsonObject owner = Backend.account(backend.server, "13800000187");
        String ownerId = owner.get("id").getAsString();
        // The owner joins and takes seat key 0 on the server before the room opens, so the owner
        // has its own seat in the grid.
        call("/api/v2/user/live/join", owner, "roomid", ownerId);
        call("/api/v2/user/live/seat", owner, "roomid", ownerId, "action", "up", "key", "0");
        SoundLiveOnLineActivityNew room = ownRoomWithGuestSeated("13800000187", "13800000188");
        // The bottom mic button being selected is what the test reads as an open mic.
        until(() -> room.imReady && room.binding.roomBottomMicIv.isSelected());
        // The mic button of the owner's own seat closes its mic; the seat stays open.
        seatView(room, ownerId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the owner's own seat shows the cut_down dialog rather than the author card shown
        // for a guest.
        dialogView(room, "cut_down").findViewById(R.id.user_cut_mike_fl).performClick();
        until(() -> !room.binding.roomBottomMicIv.isSelected());
        // Matched as text, so key 0 must come directly before its seat field in the server's JSON.
        assertTrue(roomOnServer(owner, "/api/Live/getRoomidInfo").contains("{\"key\":\"0\",\"seat\":\"1\""));
        // Its seat button locks the seat, on the server and in the seat grid.
        seatView(room, ownerId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialogView(room, "cut_down").findViewById(R.id.user_cut_seat_fl).performClick();
        // Seat 0 in the grid is the owner's own seat, read through the adapter's item at position
        // 0.
        SeatAdapter grid = (SeatAdapter) room.binding.rlSeat.getAdapter();
        // Passes when the server's entry for key 0 has seat "0" and the grid reports that seat
        // locked.
        until(() -> roomOnServer(owner, "/api/Live/getRoomidInfo").contains("{\"key\":\"0\",\"seat\":\"0\"")
                && SeatAdapter.isSeatLocked(grid.getItem(0)));
    }

    @Test
    public void aFollowedUserInvitedFromTheRoomSettingsIsSentTheRoomsCard() throws Exception {
        JsonObject owner = Backend.account(backend.server, "13800000189");
        JsonObject friend = Backend.account(backend.server, "13800000190");
        String friendId = friend.get("id").getAsString();
        // This is a toggle, so it runs exactly once; the followed user then appears on the 关注 tab.
        call("/api/v2/user/follow/toggle", owner, "toid", friendId);
        SoundLiveOnLineActivityNew room = ownRoomWithGuestSeated("13800000189", "13800000190");
        // Room settings, invite, the 关注 tab, the followed user's invite button.
        RecyclerView list = inviteTab(room, "关注", "1").findViewById(R.id.recycler);
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_focus).performClick();
        // The toast names the friend, so its text is built from the friend's account name.
        until(() -> ("已向" + friend.get("name").getAsString() + "发送邀请").equals(ShadowToast.getTextOfLatestToast()));
        // The card sent to the user names this room.
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setUserID(friendId);
        String[] card = new String[1];
        V2TIMManager.getMessageManager().getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                // The first message returned is taken as the card, and its custom data bytes are
                // decoded as UTF-8 text.
                card[0] = new String(messages.get(0).getCustomElem().getData(), StandardCharsets.UTF_8);
            }

            // An error leaves card[0] null, so the wait below never sees a card.
            @Override
            public void onError(int code, String desc) {
            }
        });
        until(() -> card[0] != null);
        // The room id must appear as an unquoted number after the roomid key; the card text is the
        // failure message.
        assertTrue(card[0], card[0].contains("\"roomid\":" + room.roomId));
    }

    /** Opens the room's online list, the user's card from its row, and the card's more sheet; returns that sheet. */
    private static View moreSheet(SoundLiveOnLineActivityNew room, String name) {
        // Each call opens the online list anew, then waits until the name is shown in it.
        room.binding.tvAllPersion.performClick();
        until(() -> dialogView(room, "online") != null && AppStarter.shownTexts(dialogView(room, "online")).contains(name));
        RecyclerView online = dialogView(room, "online").findViewById(R.id.dialog_online_rv);
        // Every laid-out row whose name equals the given name is clicked, so two rows with that
        // name would both be clicked.
        for (int i = 0; i < online.getChildCount(); i++) {
            if (name.contentEquals(((TextView) online.getChildAt(i).findViewById(R.id.online_item_name_tv)).getText())) {
                online.getChildAt(i).performClick();
            }
        }
        // Each step's dialog is awaited by its tag before its control is clicked, because each one
        // shows after the previous click.
        until(() -> dialogView(room, "avatar_popup") != null);
        dialogView(room, "avatar_popup").findViewById(R.id.iv_more).performClick();
        until(() -> dialogView(room, "avatar_more") != null);
        return dialogView(room, "avatar_more");
    }

    /** The reply of a room route about the owner's room, as text. */
    private String roomOnServer(JsonObject owner, String path) {
        try {
            // Room routes take the owner's id as roomid; the whole reply is returned as JSON text
            // for the callers' substring checks.
            return call(path, owner, "roomid", owner.get("id").getAsString()).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theInviteSheetsFriendsTabWithNoFriendsSaysItHasNoData() throws Exception {
        // A new account with no friends opens its own room, so its friends tab has nothing to
        // list.
        SoundLiveOnLineActivityNew room = AppStarter.openOwnRoom(backend, "13800000191");
        until(() -> room.seatState != null);
        // The 好友 tab is the contacts page whose type argument is "0".
        TextView hint = inviteTab(room, "好友", "0").findViewById(R.id.tv_base_hint);
        until(() -> hint.isShown() && hint.getText().length() > 0);
        assertEquals("暂无数据", hint.getText().toString());
    }

    /** Room settings, invite, then the invite sheet's tab of that title; returns the view of its contacts page of that type. */
    private static View inviteTab(SoundLiveOnLineActivityNew room, String title, String type) {
        room.binding.soundLiveSetIv.performClick();
        // Idling commits the settings dialog so its invite control can be found.
        shadowOf(Looper.getMainLooper()).idle();
        dialogView(room, "room_set").findViewById(R.id.room_set_invite).performClick();
        until(() -> dialogView(room, "message") != null);
        // The tab views are the children of the first child of the message_tab view; each is read
        // as a TextView.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) dialogView(room, "message").findViewById(R.id.message_tab)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.contentEquals(((TextView) tabs.getChildAt(i)).getText())) {
                tabs.getChildAt(i).performClick();
            }
        }
        // The contacts pages are child fragments of the sheet, told apart by their type argument;
        // get() throws when no page has that type.
        DialogFragment sheet = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("message");
        return sheet.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && type.equals(f.getArguments().getString("type"))).findFirst().get().getView();
    }
}
