/*
 * Runs the chat screens under Robolectric against a local API and IM server. startSignedIn saves a
 * login and drives AppStarter to MainActivity until the IM SDK reports that user, and openChat
 * starts a one-to-one ChatActivity and waits for its peer profile card. Texts, pictures and custom
 * messages are sent through the UI or through Backend.im acting as the other side's IM client, and
 * each outcome is polled with Backend.until on views, toasts or server state. idle drains the main
 * looper after clicks whose effects are posted to it.
 */
package com.alrolio.mo.activity.msg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.ImageViewDetailsActivity;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.fragment.Square;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.ApiServer;
import com.alrolio.server.Backend;
import com.alrolio.sound.activity.SoundLiveOnLineActivityNew;
import com.alrolio.sound.view.ChatBottomDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.widget.ConversationSwipeItemLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;


@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Supplies the server used by every test but the text-limit one, which starts its own.
     */
    @Rule
    public final Backend backend = new Backend();
    /**
     * Holds the picture files the tests write; JUnit deletes it after each test.
     */
    @Rule
    public final TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void aTypedMessageShowsInTheChatAndInTheMessageTabsConversationList() throws Exception {
        MainActivity main = startSignedIn(Backend.account(backend.server, "13800000180"));

        // The message tab, then its customer service button opens the chat.
        main.findViewById(R.id.ll_home3).performClick();
        // Drains the looper so the message tab's fragment is attached before messageTab searches
        // for it.
        idle();
        View msgTab = messageTab(main).getView();
        msgTab.findViewById(R.id.msg_header_kefu).performClick();
        Intent[] open = new Intent[1];
        // getNextStartedActivity hands each started intent out once, so the condition stores it in
        // the one-slot array the moment it appears; a plain local could not be assigned inside the
        // lambda.
        Backend.until(() -> (open[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(ChatActivity.class.getName(), open[0].getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open[0]).setup().get();
        idle();

        EditText input = chat.findViewById(R.id.chat_message_input);
        input.setText("hello there");
        chat.findViewById(R.id.send_btn).performClick();
        idle();

        // Sending clears the input.
        assertEquals("", input.getText().toString());
        assertTrue(AppStarter.shownTexts(chat.getWindow().getDecorView()).contains("hello there"));
        // The main screen's conversation list shows the text too once the message reaches it,
        // hence the poll.
        Backend.until(() -> AppStarter.shownTexts(main.getWindow().getDecorView()).contains("hello there"));
    }

    @Test
    public void withoutMutualFollowTheEighthTextOfARoundIsRefused() throws Exception {
        // The test's own server; its port() builds the alrolio.server address the app is pointed
        // at.
        ApiServer server = ApiServer.start(0);
        // The previous address is kept and put back in finally, where the server is also stopped.
        String before = System.getProperty("alrolio.server");
        System.setProperty("alrolio.server", "http://127.0.0.1:" + server.port());
        try {
            JsonObject me = Backend.account(server, "13800000001");
            JsonObject peer = Backend.account(server, "13800000002");
            MainActivity main = startSignedIn(me);
            ChatActivity chat = openChat(main, peer);
            // Sending waits until AppStarter reports the chat has counted its texts, so all eight
            // sends are counted from that state.
            AppStarter.untilTheChatCountedItsTexts();

            EditText input = chat.findViewById(R.id.chat_message_input);
            // Neither account follows the other, so of the eight sends the first seven show, and
            // text 8 is refused with the non-mutual limit toast instead.
            for (int i = 1; i <= 8; i++) {
                input.setText("text " + i);
                chat.findViewById(R.id.send_btn).performClick();
                idle();
            }
            List<String> shown = AppStarter.shownTexts(chat.getWindow().getDecorView());
            assertTrue(shown.contains("text 7"));
            assertFalse(shown.contains("text 8"));
            assertEquals(chat.getString(R.string.chat_non_mutual_follow_text_limit), ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("alrolio.server", before);
            server.stop();
        }
    }

    @Test
    public void twoMessagesOfAPeerAreUnreadOnTheMessageTabUntilTheirChatOpens() throws Exception {
        JsonObject peer = Backend.account(backend.server, "13800000184");
        JsonObject account = Backend.account(backend.server, "13800000185");
        MainActivity main = startSignedIn(account);
        main.findViewById(R.id.ll_home3).performClick();
        idle();

        // The peer's app sends two texts, as its IM client does.
        String me = account.get("id").getAsString();
        // Login comes first; each /im/send then delivers one text elem to this account's id.
        Backend.im(backend.server, peer, "/im/login");
        Backend.im(backend.server, peer, "/im/send", "to", me, "elem", "text", "text", "are you there?");
        Backend.im(backend.server, peer, "/im/send", "to", me, "elem", "text", "text", "see you at eight");

        RecyclerView chats = ((ConversationLayout) main.findViewById(R.id.msg_conversation_panel)).getConversationList();
        TextView badge = main.findViewById(R.id.tv_msg_count);
        // The tab badge must show "2" and row 0 must be bound before its title and unread count
        // are read.
        Backend.until(() -> badge.isShown() && "2".contentEquals(badge.getText())
                && chats.findViewHolderForAdapterPosition(0) != null);
        View row = chats.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(peer.get("name").getAsString(), ((TextView) row.findViewById(R.id.conversation_title)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.conversation_unread)).getText().toString());

        ((ConversationSwipeItemLayout) row).getSwipeContent().performClick();
        // Tapping the row's swipe content started the chat; it is built from that intent.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Opening the chat must both show the two texts and clear the tab badge.
        Backend.until(() -> AppStarter.shownTexts(chat.getWindow().getDecorView())
                .containsAll(List.of("are you there?", "see you at eight")) && !badge.isShown());
        // Read on the service too.
        assertEquals(0, Backend.im(backend.server, account, "/im/conversations").getAsJsonArray("conversations")
                .get(0).getAsJsonObject().get("unread").getAsInt());
    }

    @Test
    public void aPictureGoesToAMutualFollowerAndIsRefusedToAnother() throws Exception {
        JsonObject account = Backend.account(backend.server, "13800000186");
        JsonObject friend = Backend.account(backend.server, "13800000187");
        JsonObject stranger = Backend.account(backend.server, "13800000188");
        // Each account likes the other, which gives the mutual follow that lets pictures through.
        Backend.call(backend.server, account.get("token").getAsString(), "/api/Like/likeSomeOne", "mid", friend.get("id").getAsString());
        Backend.call(backend.server, friend.get("token").getAsString(), "/api/Like/likeSomeOne", "mid", account.get("id").getAsString());
        MainActivity main = startSignedIn(account);

        ChatActivity chat = openChat(main, friend);
        File png = dir.newFile("sunset.png");
        // Seven bytes are enough, since the test only compares them byte for byte with what the
        // served url returns.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5, 6});
        tapPhotoAction(chat);
        // The photo action starts a picker for result; receiveResult then answers it as if the
        // file had been chosen, with PictureSelector packing the LocalMedia into the result.
        Intent gallery = shadowOf(chat).getNextStartedActivityForResult().intent;
        LocalMedia picked = new LocalMedia();
        picked.setPath(png.getPath());
        picked.setRealPath(png.getPath());
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(List.of(picked))));
        // The chat shows it as a sent picture, and the friend's side has it at an address that serves the file.
        RecyclerView messages = ((ChatLayout) chat.findViewById(R.id.chat_panel)).getMessageLayout();
        // getChildCount is checked first so shownPicture's getChildAt(0) has a row; a hidden
        // sending spinner marks the upload as finished.
        Backend.until(() -> messages.getChildCount() == 1 && shownPicture(messages)
                && !messages.getChildAt(0).findViewById(R.id.message_sending_pb).isShown());
        Backend.im(backend.server, friend, "/im/login");
        // After the friend's IM login, its history with the account is polled until the one
        // message is there.
        Backend.until(() -> history(friend, account).size() == 1);
        JsonObject kept = history(friend, account).get(0).getAsJsonObject();
        assertEquals("image", kept.get("elem").getAsString());
        // The kept url is fetched with a plain OkHttp client and must serve the exact bytes
        // written; try-with-resources closes the response.
        try (okhttp3.Response file = new OkHttpClient().newCall(new Request.Builder().url(kept.get("url").getAsString()).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), file.body().bytes());
        }

        // Without a mutual follow the photo action says why and opens no picker.
        ChatActivity other = openChat(main, stranger);
        // Clears earlier started activities so the null check below sees only what the photo tap
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tapPhotoAction(other);
        assertEquals(other.getString(R.string.chat_mutual_follow_required_for_image), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(other).getNextStartedActivity());

        // The friend's chat shows the picture too.
        ChatActivity theirs = openChat(startSignedIn(friend), account);
        RecyclerView received = ((ChatLayout) theirs.findViewById(R.id.chat_panel)).getMessageLayout();
        Backend.until(() -> received.getChildCount() == 1 && shownPicture(received));
    }

    /** Whether the first message's bubble holds a loaded picture with a size. */
    private static boolean shownPicture(RecyclerView messages) {
        // The bubble's content frame holds the picture as its first child; an empty or zero-sized
        // ImageView does not count as shown.
        View picture = ((ViewGroup) messages.getChildAt(0).findViewById(R.id.msg_content_fl)).getChildAt(0);
        return picture instanceof ImageView && ((ImageView) picture).getDrawable() != null
                && picture.getWidth() > 0 && picture.getHeight() > 0;
    }

    @Test
    public void aChatClosedInTheRoomLeavesTheRoomUpWhenAFollowUpdateArrives() throws Exception {
        JsonObject peer = Backend.account(backend.server, "13800000193");
        // AppStarter opens this account's own live room screen.
        SoundLiveOnLineActivityNew room = AppStarter.openOwnRoom(backend, "13800000194");
        String me = UserInfoUtils.getUserId(room);
        // The room's IM login must be done before the sheet and the messages below.
        Backend.until(() -> me.equals(V2TIMManager.getInstance().getLoginUser()));
        // The room's private chat with the peer, opened and then closed.
        ChatInfo info = new ChatInfo();
        info.setType(1);
        info.setId(peer.get("id").getAsString());
        info.setChatName(peer.get("name").getAsString());
        // The chat sheet is shown on the room, waited on until its peer card is visible, then
        // dismissed and the looper drained.
        ChatBottomDialog sheet = ChatBottomDialog.newInstance(info, "");
        sheet.show(room.getSupportFragmentManager(), "room_chat_bottom");
        Backend.until(() -> sheet.getView() != null && sheet.getView().findViewById(R.id.chat_peer_profile_card).isShown());
        sheet.dismiss();
        idle();
        // The peer follows the user; its app tells the user's app, after the room has seen it.
        boolean[] arrived = new boolean[1];
        // The flag records that the custom message reached the app's IM listeners.
        V2TIMAdvancedMsgListener after = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                arrived[0] = true;
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(after);
        Backend.im(backend.server, peer, "/im/login");
        // A custom message carrying the follow_status_update command goes from the peer to the
        // user.
        Backend.imCustom(backend.server, peer, "to", me, "{\"cmd\":\"follow_status_update\"}");
        // Waiting also for OkGo to have no running calls lets any request the update set off
        // finish before the room is checked.
        Backend.until(() -> arrived[0] && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // The test listener is removed so it does not outlive the test.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(after);
        assertFalse(room.isFinishing());
    }

    @Test
    public void aChatClosedBeforeItsRoomStatusArrivesLeavesTheScreenUp() throws Exception {
        JsonObject peer = Backend.account(backend.server, "13800000205");
        ChatActivity chat = openChat(startSignedIn(Backend.account(backend.server, "13800000206")), peer);
        // Waits until no request is running, so the second open starts from a quiet state.
        AppStarter.untilNoRequestRuns();
        // The same chat opened again and closed before its room status arrives.
        PersonalChatFragment again = new PersonalChatFragment();
        // Given the open chat's extras, the fragment is the same chat; AppStarter opens and closes
        // it on that activity.
        again.setArguments(chat.getIntent().getExtras());
        AppStarter.openAndClose(chat, again);
        assertFalse(chat.isFinishing());
    }

    /** The IM service's one-to-one messages of the account with the peer, as the account's IM client reads them. */
    private JsonArray history(JsonObject account, JsonObject peer) {
        try {
            return Backend.im(backend.server, account, "/im/history", "peer", peer.get("id").getAsString()).getAsJsonArray("messages");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The chat's more button, then its photo action. */
    private static void tapPhotoAction(ChatActivity chat) {
        chat.findViewById(R.id.more_btn).performClick();
        ViewGroup panel = chat.findViewById(R.id.more_groups);
        // Only direct children of the more panel are scanned for the pick_from_album text, and the
        // action must be visible before it is tapped.
        for (int i = 0; i < panel.getChildCount(); i++) {
            View v = panel.getChildAt(i);
            if (v instanceof TextView && chat.getString(R.string.pick_from_album).contentEquals(((TextView) v).getText())) {
                assertTrue(v.isShown());
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no photo action");
    }

    /** The chat with a user, as a profile's chat button opens it, once its room status (and so the image gate) is known. */
    private static ChatActivity openChat(MainActivity main, JsonObject peer) {
        ChatActivity.startC2CChat(main, peer.get("id").getAsString(), "", peer.get("name").getAsString());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Backend.until(() -> chat.findViewById(R.id.chat_peer_profile_card).isShown());
        return chat;
    }

    /** The account's saved login, then the app's start up to its main screen (IM logged in as the user). */
    private static MainActivity startSignedIn(JsonObject account) throws Exception {
        AppStarter.saveLogin(RuntimeEnvironment.getApplication(), account);
        // run(5) drives the app start and current() gives the top activity, which the cast expects
        // to be MainActivity.
        MainActivity main = (MainActivity) new AppStarter().run(5).current();
        // Returns only once the IM SDK is logged in as this account.
        Backend.until(() -> account.get("id").getAsString().equals(V2TIMManager.getInstance().getLoginUser()));
        return main;
    }

    private static Fragment messageTab(MainActivity main) {
        // Returns the first attached NewMsgFragment and fails if the tab is not attached yet,
        // which is why callers drain the looper first.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalChatFragment.NewMsgFragment) {
                return f;
            }
        }
        throw new AssertionError("no message tab");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePeerCardsPhotoOpensInTheViewerAndShows() throws Exception {
        backend.signIn("13800000189");
        File photo = dir.newFile("pier.png");
        // An 8 by 8 RGB PNG is written and posted to the square as the signed-in ...189.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        Square.post("the pier", null, photo);
        // The peer is that same poster, and the chat is opened as ...190.
        JsonObject peer = Backend.account(backend.server, "13800000189");
        MainActivity main = startSignedIn(Backend.account(backend.server, "13800000190"));

        ChatActivity chat = openChat(main, peer);
        ImageView cell = chat.findViewById(R.id.chat_peer_dynamic_1);
        // The first dynamic cell on the peer card is polled until shown, then tapped to open the
        // viewer.
        Backend.until(cell::isShown);
        cell.performClick();
        ImageViewDetailsActivity viewer = Robolectric.buildActivity(ImageViewDetailsActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        // The viewer's image view must exist and hold a loaded picture.
        Backend.until(() -> viewer.findViewById(R.id.iv_image) != null && AppStarter.showsLoadedPicture(viewer.findViewById(R.id.iv_image)));
    }
}
