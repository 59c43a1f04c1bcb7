/*
 * End-to-end Robolectric tests of the audio room screen against a backend rule that each test gets
 * afresh, since JUnit builds a new test instance, and so a new Backend, for every test method.
 * Other users are played directly through HTTP calls and IM messages to that backend, while the
 * signed-in app is driven through its screens, and every asynchronous result is awaited with
 * untilClock on a condition. Helpers sit between the tests: call wraps the HTTP API, heard and
 * isOnline read the server's IM history and online list, chatHas and giftShown scan the room's
 * chat adapter, and dialogView finds a dialog fragment's view by tag, null until it exists.
 */
package com.alrolio.sound.activity;

import static com.alrolio.server.Backend.untilClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.fragment.ChatroomFragment;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.Backend;
import com.alrolio.sound.adapter.SoundChatMessageAdapter;
import com.alrolio.sound.bean.LivingChatMsg;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.time.Duration;

/** A room entered from the home list shows its seats and chat, takes a chat message and is left; it is collected. */
@RunWith(RobolectricTestRunner.class)
public class SoundLiveOnLineActivityNewTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void enterFromHomeListChatAndLeave() throws Exception {
        // Another user opens its room, so the home list has one to enter.
        JsonObject owner = Backend.account(backend.server, "13800000125");
        // Joining with its own id as roomid opens the owner's room; throughout these tests a
        // room's id is its owner's id.
        call("/api/v2/user/live/join", owner.get("token").getAsString(), "roomid", owner.get("id").getAsString());
        // Granted up front, so entering the room is not held at a microphone permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppStarter.startProviders();
        // signIn yields the intent that starts the home screen as the second, signed-in account.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, backend.signIn("13800000126")).setup().get();
        String myId = UserInfoUtils.getUserId(main);
        RecyclerView list = main.findViewById(R.id.sound_rv);
        assertNotNull(list);
        // Position 0 is the list's header (tabs, banners); the first room follows it.
        untilClock(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A one-slot array, because the lambda cannot assign a local; each poll takes the next
        // started intent until one is there.
        Intent[] next = new Intent[1];
        untilClock(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(SoundLiveOnLineActivityNew.class.getName(), next[0].getComponent().getClassName());

        SoundLiveOnLineActivityNew room = Robolectric.buildActivity(SoundLiveOnLineActivityNew.class, next[0]).setup().get();
        // Ready means the IM side is joined, the seat grid has items and the chat shows the entry
        // line.
        untilClock(() -> room.imReady && room.binding.rlSeat.getAdapter().getItemCount() > 0
                && chatHas(room, "进入房间"));
        assertEquals(View.VISIBLE, room.binding.rlSeat.getVisibility());
        assertEquals(View.VISIBLE, room.binding.soundLiveRv.getVisibility());

        // The message button opens the input dialog; its confirm sends the typed line, which must
        // come back into the room's own chat.
        room.binding.roomBottomMessage.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        EditText et = input.findViewById(R.id.et_input_message);
        et.setText("hello room");
        input.findViewById(R.id.confrim_btn).performClick();
        untilClock(() -> chatHas(room, "hello room"));

        // Leaving finishes the room only, not the home screen under it, and the server then drops
        // this user from the owner's online list.
        room.binding.tuichu.performClick();
        untilClock(room::isFinishing);
        assertFalse(main.isFinishing());
        untilClock(() -> !isOnline(owner.get("id").getAsString(), myId));
    }

    @Test
    public void aGuestsSeatChatLineAndGiftShowInTheOwnersOpenRoom() throws Exception {
        JsonObject guest = Backend.account(backend.server, "13800000194");
        String guestId = guest.get("id").getAsString();
        String token = guest.get("token").getAsString();
        // The owner opens its room from its Me tab.
        SoundLiveOnLineActivityNew room = openOwnRoom("13800000195");
        String roomId = String.valueOf(room.roomId);

        // The guest's app enters, takes a seat, writes and gives, and tells the room's group each time, as the room screen does.
        call("/api/v2/user/live/join", token, "roomid", roomId);
        Backend.im(backend.server, guest, "/im/login");
        Backend.im(backend.server, guest, "/im/group/join", "group", roomId);
        // The seat reply's data is sent on unchanged inside a group_arr command.
        JsonObject seat = call("/api/v2/user/live/seat", token, "roomid", roomId, "action", "up");
        JsonObject seatChange = new JsonObject();
        seatChange.addProperty("cmd", "group_arr");
        seatChange.add("data", seat.get("data"));
        toGroup(guest, roomId, seatChange.toString());
        toGroup(guest, roomId, "{\"cmd\":\"CUSTOM_SEND_TEXT\",\"uid\":\"" + guestId + "\",\"name\":\"" + guest.get("name").getAsString()
                + "\",\"content\":\"hello owner\"}");
        // Gift 2 goes to the owner; the reply's data.message is forwarded verbatim as the group
        // message.
        JsonObject gift = call("/api/v2/user/live/send-gift", token, "roomid", roomId, "gift_id", "2", "num", "1", "touid", room.myUid);
        toGroup(guest, roomId, gift.getAsJsonObject("data").get("message").toString());

        // All three must show in the owner's room: the guest on a seat, its line in chat, and a
        // gift line naming 棒棒糖.
        untilClock(() -> room.seats.seatOf(guestId) != null && chatHas(room, "hello owner") && giftShown(room, guestId, "棒棒糖"));
    }

    @Test
    public void theOwnersSeatInvitationOpensOnTheGuestsSide() throws Exception {
        JsonObject owner = Backend.account(backend.server, "13800000196");
        SoundLiveOnLineActivityNew room = invitedToASeat(owner, "13800000197");
        // The invitation dialog carries the msg text from the invite's data.
        View dialog = dialogView(room, "invite_hold_up");
        assertEquals("邀请你上麦", ((android.widget.TextView) dialog.findViewById(R.id.tv_swap_seat_message)).getText().toString());

        // Agreed: the guest sits, and the owner hears so.
        dialog.findViewById(R.id.tv_swap_seat_agree).performClick();
        untilClock(() -> room.seats.seatOf(room.myUid) != null);
        untilClock(() -> heard(owner, room.myUid, "ACCEPT_HOLD_UP"));
    }

    @Test
    public void aSeatInvitationClosedWithBackIsRejected() throws Exception {
        JsonObject owner = Backend.account(backend.server, "13800000921");
        SoundLiveOnLineActivityNew room = invitedToASeat(owner, "13800000922");

        // The guest presses back: the owner hears a refusal, and the guest stays off the seats.
        ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("invite_hold_up")).getDialog().onBackPressed();
        untilClock(() -> heard(owner, room.myUid, "REJECT_HOLD_UP"));
        assertEquals(null, room.seats.seatOf(room.myUid));
    }

    /**
     * The owner's app has its room open (on the server and in the room's IM group); the phone signs
     * in and enters it, and the owner invites it to a seat, as its guest card's button sends it.
     * Returns the guest's room once the invitation shows.
     */
    private SoundLiveOnLineActivityNew invitedToASeat(JsonObject owner, String phone) throws Exception {
        // The owner opens the room and joins its IM group before the guest arrives.
        String ownerId = owner.get("id").getAsString();
        call("/api/v2/user/live/join", owner.get("token").getAsString(), "roomid", ownerId);
        Backend.im(backend.server, owner, "/im/login");
        Backend.im(backend.server, owner, "/im/group/join", "group", ownerId);
        SoundLiveOnLineActivityNew room = enterFromHomeList(phone);
        untilClock(() -> room.imReady);

        // The invite names the guest's room and the owner as sender; it goes one-to-one to the
        // guest, not to the group.
        String invite = "{\"cmd\":\"INVITE_HOLD_UP\",\"roomid\":" + room.roomId + ",\"data\":{\"msg\":\"邀请你上麦\",\"from\":\"" + ownerId + "\"}}";
        Backend.imCustom(backend.server, owner, "to", room.myUid, invite);
        // The room is returned only once the dialog fragment tagged invite_hold_up has a view.
        untilClock(() -> dialogView(room, "invite_hold_up") != null);
        return room;
    }

    /** Whether the account's one-to-one messages with the peer hold a custom message of the command. */
    private boolean heard(JsonObject account, String peer, String cmd) {
        try {
            // Each history entry's data is Base64 of UTF-8 JSON; the decoded object's cmd is
            // compared exactly, and any one match in the history is enough.
            for (JsonElement m : Backend.im(backend.server, account, "/im/history", "peer", peer).getAsJsonArray("messages")) {
                String data = new String(Base64.getDecoder().decode(m.getAsJsonObject().get("data").getAsString()), StandardCharsets.UTF_8);
                if (JsonParser.parseString(data).getAsJsonObject().get("cmd").getAsString().equals(cmd)) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            // An IO failure fails the test outright instead of reading as not heard.
            throw new AssertionError(e);
        }
    }

    /** Signs the phone in and enters the first room of the home list. */
    private SoundLiveOnLineActivityNew enterFromHomeList(String phone) throws Exception {
        // Sign-in and entry are left to AppStarter; the started room is taken from what it
        // returns.
        return AppStarter.enterFirstRoom(backend, phone).get();
    }

    /** A custom message to the room's IM group, as the account's room screen sends it. */
    private void toGroup(JsonObject account, String roomId, String json) throws IOException {
        // Sends the JSON unchanged as a custom message to the group named by the room id.
        Backend.imCustom(backend.server, account, "group", roomId, json);
    }

    private static boolean giftShown(SoundLiveOnLineActivityNew room, String uid, String giftName) {
        // Looks for a gift-state line from the uid naming the gift; lines of other types, senders
        // or gifts are passed over.
        SoundChatMessageAdapter adapter = (SoundChatMessageAdapter) room.binding.soundLiveRv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            LivingChatMsg m = adapter.getDisplayMessageAt(i);
            if (m != null && "TYPE_SEND_GIFT_STATE".equals(m.getMsgType()) && uid.equals(m.getMessage().getUid())
                    && giftName.equals(m.getMessage().getGiviName())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the server lists the user among the room's online members. */
    private boolean isOnline(String roomId, String uid) {
        try {
            // Asked without a token; the rows sit under obj.obj, each with a uid compared exactly.
            JsonObject reply = call("/api/Live/roomidpeo", null, "roomid", roomId);
            for (JsonElement row : reply.getAsJsonObject("obj").getAsJsonArray("obj")) {
                if (uid.equals(row.getAsJsonObject().get("uid").getAsString())) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            // A failed request counts as still online, so a wait for leaving keeps waiting rather
            // than passing on an error.
            return true;
        }
    }

    private static boolean chatHas(SoundLiveOnLineActivityNew room, String text) {
        // Matches only when a displayed line's content equals the text exactly; lines with no
        // message are skipped.
        SoundChatMessageAdapter adapter = (SoundChatMessageAdapter) room.binding.soundLiveRv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            LivingChatMsg m = adapter.getDisplayMessageAt(i);
            if (m != null && m.getMessage() != null && text.equals(m.getMessage().getContent())) {
                return true;
            }
        }
        return false;
    }

    /**
     * kv holds alternating keys and values; token is null for the calls made without a signed-in
     * user.
     */
    private JsonObject call(String path, String token, String... kv) throws IOException {
        return Backend.call(backend.server, token, path, kv);
    }

    @Test
    public void eachNoticeSavedShowsAtTheSeatGridsHead() throws Exception {
        SoundLiveOnLineActivityNew room = openOwnRoom("13800000127");
        saveNotice(room, "First notice");
        saveNotice(room, "Second notice");
        // Cleared: the head keeps no earlier notice.
        saveNotice(room, "");
        // The server's topic is empty after the cleared save, not the previous notice.
        assertEquals("", call("/api/Live/getRoomidInfo", null, "roomid", room.myUid)
                .getAsJsonObject("obj").get("topic").getAsString());
    }

    @Test
    public void theOwnerSwitchesTheSeatTemplateFromTheTools() throws Exception {
        SoundLiveOnLineActivityNew room = openOwnRoom("13800000141");
        // Nine seat cells before any change.
        assertEquals(9, room.binding.rlSeat.getAdapter().getItemCount());
        openTool(room, R.id.ll_mwmbqh);
        untilClock(() -> dialogView(room, "seat_template") != null);
        // 1+12: the owner's seat and twelve more.
        dialogView(room, "seat_template").findViewById(R.id.seat_tpl_cell_5).performClick();
        dialogView(room, "seat_template").findViewById(R.id.seat_tpl_confirm).performClick();
        // The grid grows to 13, and the server records template 5 with 13 seats.
        untilClock(() -> room.binding.rlSeat.getAdapter().getItemCount() == 13);
        JsonObject info = call("/api/Live/getRoomidInfo", null, "roomid", room.myUid).getAsJsonObject("obj");
        assertEquals(5, info.get("seat_type").getAsInt());
        assertEquals(13, info.getAsJsonArray("seat").size());
    }

    @Test
    public void clearingCharmSetsEverySeatsCharmToZero() throws Exception {
        // The owner sits on its room's first seat and gets a 棒棒糖 (20) from a guest.
        JsonObject owner = Backend.account(backend.server, "13800000142");
        JsonObject guest = Backend.account(backend.server, "13800000143");
        String ownerId = owner.get("id").getAsString();
        // All of this is done on the server before the owner's app opens the room.
        call("/api/v2/user/live/join", owner.get("token").getAsString(), "roomid", ownerId);
        call("/api/v2/user/live/seat", owner.get("token").getAsString(), "roomid", ownerId, "action", "up");
        call("/api/v2/user/live/join", guest.get("token").getAsString(), "roomid", ownerId);
        // Here the receiver is named with touids, where the guest test above uses touid and num.
        call("/api/v2/user/live/send-gift", guest.get("token").getAsString(), "roomid", ownerId, "gift_id", "2", "touids", ownerId);
        SoundLiveOnLineActivityNew room = openOwnRoom("13800000142");
        untilClock(() -> "20".equals(ownSeatCharm(room)));

        // The ll_yybf tool row clears charm; the seat shows 0, and the server's first seat keeps
        // the owner with charm "0".
        openTool(room, R.id.ll_yybf);
        untilClock(() -> "0".equals(ownSeatCharm(room)));
        JsonObject seat = call("/api/Live/getRoomidInfo", null, "roomid", ownerId).getAsJsonObject("obj")
                .getAsJsonArray("seat").get(0).getAsJsonObject();
        assertEquals(ownerId, seat.get("uid").getAsString());
        assertEquals("0", seat.get("charm").getAsString());
    }

    /** Writes the notice in the head's notice card, opened once, and waits for the head to show it. */
    private static void saveNotice(SoundLiveOnLineActivityNew room, String text) throws Exception {
        // The card is opened only when no fragment tagged notice exists, so later calls reuse the
        // open card.
        if (room.getSupportFragmentManager().findFragmentByTag("notice") == null) {
            room.binding.rlSeat.findViewById(R.id.tv_room_type).performClick();
            untilClock(() -> dialogView(room, "notice") != null);
        }
        View notice = dialogView(room, "notice");
        // The same button is tapped before and after typing, first to edit and then to save.
        notice.findViewById(R.id.tingnei_gonggao_edit_tv).performClick();
        ((EditText) notice.findViewById(R.id.tingnei_gonggao_content_et)).setText(text);
        notice.findViewById(R.id.tingnei_gonggao_edit_tv).performClick();
        // The seat grid's head title must take the new text, the empty string included.
        untilClock(() -> text.equals(((TextView) room.binding.rlSeat.findViewById(R.id.tv_room_title)).getText().toString()));
        // It stays once the state the room was told comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(text, ((TextView) room.binding.rlSeat.findViewById(R.id.tv_room_title)).getText().toString());
    }

    /** Its own room, opened from the Me tab, once in the audio room with its head shown. */
    private SoundLiveOnLineActivityNew openOwnRoom(String phone) throws Exception {
        SoundLiveOnLineActivityNew room = AppStarter.openOwnRoom(backend, phone);
        // Also waits for the head's room-type view, which saveNotice taps to open the notice card.
        untilClock(() -> room.imReady && room.binding.rlSeat.findViewById(R.id.tv_room_type) != null);
        return room;
    }

    private static View dialogView(SoundLiveOnLineActivityNew room, String tag) {
        DialogFragment d = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag(tag);
        // Null both when no such fragment is added and when its view is not yet created, so wait
        // conditions can poll it.
        return d == null ? null : d.getView();
    }

    /** The charm shown on the owner's seat, the grid's head. */
    private static String ownSeatCharm(SoundLiveOnLineActivityNew room) {
        RecyclerView.ViewHolder head = room.binding.rlSeat.findViewHolderForAdapterPosition(0);
        // Null while position 0 has no view holder, which never equals the awaited text.
        return head == null ? null : ((TextView) head.itemView.findViewById(R.id.tv_meili)).getText().toString();
    }

    /** Taps a row of the room's tool sheet. */
    private static void openTool(SoundLiveOnLineActivityNew room, int row) throws Exception {
        // The tools button opens the sheet tagged room_tools; the row is tapped without waiting
        // for its result.
        room.binding.roomBottomGj.performClick();
        untilClock(() -> dialogView(room, "room_tools") != null);
        dialogView(room, "room_tools").findViewById(row).performClick();
    }

    @Test
    public void aCollectedRoomOffersUncollectInItsSettings() throws Exception {
        JsonObject owner = Backend.account(backend.server, "13800000127");
        String ownerId = owner.get("id").getAsString();
        call("/api/v2/user/live/join", owner.get("token").getAsString(), "roomid", ownerId);
        SoundLiveOnLineActivityNew room = enterFromHomeList("13800000128");
        // Waits for the room's state and for the collect button to show.
        untilClock(() -> room.seatState != null && room.binding.soundLiveClone.getVisibility() == View.VISIBLE);

        // Collect: the server has the room's owner followed; then, in the same visit, the settings sheet offers uncollect.
        room.binding.soundLiveClone.performClick();
        // Collecting hides the button and sets is_love in the screen's state; the server, asked
        // with this user's token, agrees.
        untilClock(() -> room.binding.soundLiveClone.getVisibility() == View.GONE && room.seatState.getIs_love() == 1);
        assertEquals(1, call("/api/Live/getRoomidInfo", UserInfoUtils.getToken(), "roomid", ownerId)
                .getAsJsonObject("obj").get("is_love").getAsInt());
        // The settings sheet, opened in the same visit, shows uncollect.
        room.binding.soundLiveSetIv.performClick();
        untilClock(() -> room.getSupportFragmentManager().findFragmentByTag("room_set") != null);
        assertEquals(View.VISIBLE, ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("room_set"))
                .getView().findViewById(R.id.room_set_uncollect).getVisibility());
    }

    @Test
    public void aNoticeSavedAfterThePasswordKeepsThePassword() throws Exception {
        SoundLiveOnLineActivityNew room = openOwnRoom("13800000211");
        // A password of 2468 saved from the settings screen shows the lock icon.
        SoundRoomSettingActivity set = openSettings(room);
        ((EditText) set.findViewById(R.id.room_set_paw_et)).setText("2468");
        set.findViewById(R.id.room_set_save).performClick();
        untilClock(() -> room.binding.soundLiveSuoIv.getVisibility() == View.VISIBLE);
        // The notice saved afterwards must not clear it.
        saveNotice(room, "Locked room");
        // A new account still needs the password; the lock stays, and the settings screen shows the password.
        JsonObject stranger = Backend.account(backend.server, "13800000212");
        // Joining without a password is refused with the server's password-error message.
        assertEquals("房间密码错误", call("/api/v2/user/live/join", stranger.get("token").getAsString(), "roomid", room.myUid)
                .get("msg").getAsString());
        assertEquals(View.VISIBLE, room.binding.soundLiveSuoIv.getVisibility());
        // A fresh settings screen is built from the next started intent and reads the stored
        // password back.
        assertEquals("2468", ((EditText) openSettings(room).findViewById(R.id.room_set_paw_et)).getText().toString());
    }

    @Test
    public void aLockedRoomFromTheChatroomListOpensOnlyWithThePasswordTheServerTakes() throws Exception {
        JsonObject owner = Backend.account(backend.server, "13800000941");
        String ownerId = owner.get("id").getAsString();
        call("/api/v2/user/live/join", owner.get("token").getAsString(), "roomid", ownerId);
        // setliveform gives the owner's room a title and the password 1234.
        call("/api/Live/setliveform", owner.get("token").getAsString(), "roomid", ownerId, "title", "Quiet Study", "pwd", "1234");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppStarter.startProviders();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, backend.signIn("13800000942")).setup().get();
        ChatroomFragment list = new ChatroomFragment();
        // The chat room list is added straight into the home screen's content; commitNow gives it
        // a view at once.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();

        // A wrong password: the server refuses the join, and the room says so and closes.
        SoundLiveOnLineActivityNew wrong = enterLocked(main, list, "9999");
        untilClock(wrong::isFinishing);
        assertEquals("房间密码错误", ShadowToast.getTextOfLatestToast());
        // A refused join leaves IM not ready and the user off the owner's online list.
        assertFalse(wrong.imReady || isOnline(ownerId, wrong.myUid));

        SoundLiveOnLineActivityNew right = enterLocked(main, list, "1234");
        untilClock(() -> right.imReady);
        // With 1234 the join goes through, IM is ready and the server lists the user online.
        assertTrue(isOnline(ownerId, right.myUid));
    }

    /** Taps the chat room list's room, types the password in its dialog and confirms; returns the room's screen, started. */
    private static SoundLiveOnLineActivityNew enterLocked(MainActivity main, ChatroomFragment list, String pwd) throws Exception {
        RecyclerView rv = list.getView().findViewById(R.id.rv_data);
        // Waits until the room's title shows anywhere in the window, meaning the list has loaded.
        untilClock(() -> AppStarter.shownTexts(rv.getRootView()).contains("Quiet Study"));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idle commits the password dialog tagged paw on the home screen's fragment manager.
        shadowOf(Looper.getMainLooper()).idle();
        View ask = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("paw")).requireView();
        ((EditText) ask.findViewById(R.id.room_tip_paw_et)).setText(pwd);
        ask.findViewById(R.id.room_tip_paw_sure).performClick();
        Intent[] next = new Intent[1];
        // The confirm starts the room screen; the intent it started is caught and built into the
        // activity.
        untilClock(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(SoundLiveOnLineActivityNew.class, next[0]).setup().get();
    }

    /** The room's settings screen, opened from the room's settings sheet. */
    private static SoundRoomSettingActivity openSettings(SoundLiveOnLineActivityNew room) throws Exception {
        // Each call opens the sheet, taps its settings row and builds a new settings screen from
        // the intent the room started.
        room.binding.soundLiveSetIv.performClick();
        untilClock(() -> dialogView(room, "room_set") != null);
        dialogView(room, "room_set").findViewById(R.id.room_set_set).performClick();
        return Robolectric.buildActivity(SoundRoomSettingActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aSeatedGuestsSwapRequestReachesTheOwner() throws Exception {
        // The owner sits on its room's first seat, its app in the room's IM; the guest sits on seat 1.
        JsonObject owner = Backend.account(backend.server, "13800000213");
        JsonObject guest = Backend.account(backend.server, "13800000214");
        String ownerId = owner.get("id").getAsString();
        call("/api/v2/user/live/join", owner.get("token").getAsString(), "roomid", ownerId);
        // key picks the seat: 0 for the owner, 1 for the guest.
        call("/api/v2/user/live/seat", owner.get("token").getAsString(), "roomid", ownerId, "action", "up", "key", "0");
        call("/api/v2/user/live/join", guest.get("token").getAsString(), "roomid", ownerId);
        call("/api/v2/user/live/seat", guest.get("token").getAsString(), "roomid", ownerId, "action", "up", "key", "1");
        // Only the owner's IM login is needed for it to receive the guest's one-to-one request.
        Backend.im(backend.server, owner, "/im/login");
        SoundLiveOnLineActivityNew room = enterFromHomeList("13800000214");
        // Waits until the guest's IM is ready, the room sees it seated and the owner's seat cell
        // has a view holder.
        untilClock(() -> room.imReady && room.seats.isOnSeat() && room.binding.rlSeat.findViewHolderForAdapterPosition(0) != null);

        // The owner's seat, its card, more: the swap entry is labelled and sized like its neighbours.
        room.binding.rlSeat.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_user).performClick();
        // The owner's seat card opens first, then its more sheet.
        untilClock(() -> dialogView(room, "avatar_popup") != null);
        dialogView(room, "avatar_popup").findViewById(R.id.iv_more).performClick();
        untilClock(() -> dialogView(room, "avatar_more") != null);
        TextView swap = dialogView(room, "avatar_more").findViewById(R.id.tv_more_apply_swap_seat);
        View report = dialogView(room, "avatar_more").findViewById(R.id.tv_more_report);
        assertEquals(room.getString(R.string.voice_more_apply_swap_seat), swap.getText().toString());
        assertEquals(View.VISIBLE, swap.getVisibility());
        assertEquals(report.getWidth(), swap.getWidth());
        assertEquals(report.getHeight(), swap.getHeight());
        // Positive sizes rule out the equal-size checks passing with both entries at zero.
        assertTrue(swap.getWidth() > 0 && swap.getHeight() > 0);
        swap.performClick();
        // The tap sends APPLY_SWAP_SEAT one-to-one, found in the owner's history with the guest.
        untilClock(() -> heard(owner, room.myUid, "APPLY_SWAP_SEAT"));
    }
}
