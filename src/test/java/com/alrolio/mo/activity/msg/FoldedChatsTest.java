package com.alrolio.mo.activity.msg;

import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.Backend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A chat folded from the message tab is on the server and in the folded chats until removed from there. */
@RunWith(RobolectricTestRunner.class)
public class FoldedChatsTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aChatFoldedInTheMessageTabIsListedFoldedUntilRemovedThere() throws Exception {
        JsonObject peer = Backend.account(backend.server, "13800000165");
        String peerId = peer.get("id").getAsString();
        MainActivity main = chatWith("13800000164", peer);

        main.findViewById(R.id.ll_home3).performClick();
        RecyclerView chats = ((ConversationLayout) main.findViewById(R.id.msg_conversation_panel)).getConversationList();
        until(() -> chats.getAdapter().getItemCount() == 1);
        AppStarter.shownTexts(main.getWindow().getDecorView());
        chats.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.conversation_action_fold).performClick();
        View foldedRow = main.findViewById(R.id.v_folded_chats);
        until(foldedRow::isShown);
        assertEquals(0, chats.getAdapter().getItemCount());
        assertTrue(folded(peerId));

        foldedRow.performClick();
        FoldedChatsActivity folded = Robolectric.buildActivity(FoldedChatsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = folded.findViewById(R.id.folded_conversation_list);
        // The page's online states (with the server's folds) answer first, as they do before a person's tap.
        AppStarter.untilNoRequestRuns();
        assertTrue(AppStarter.shownTexts(folded.getWindow().getDecorView()).contains(peer.get("name").getAsString()));
        folded.getTopView(2).performClick();
        assertTrue(AppStarter.shownTexts(folded.getWindow().getDecorView()).contains(folded.getString(R.string.msg_folded_chats_remove)));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_left).performClick();
        folded.findViewById(R.id.folded_select_confirm).performClick();
        until(() -> folded.findViewById(R.id.folded_conversation_empty).isShown());
        assertTrue(!folded(peerId));
    }

    @Test
    public void aChatFoldedOnTheServerIsFoldedWhenTheMessageTabLoadsOnlineStates() throws Exception {
        // Registered before the peer, so the peer's id differs from the other test's: the IM stand-in's folds outlive a test.
        Backend.account(backend.server, "13800000166");
        JsonObject peer = Backend.account(backend.server, "13800000167");
        MainActivity main = chatWith("13800000166", peer);
        // As the app's fold on another phone of the same account stores it.
        post("/api/v2/user/fold/add", "{\"fold_uids\":[" + peer.get("id").getAsString() + "]}");

        main.findViewById(R.id.ll_home3).performClick();
        View foldedRow = main.findViewById(R.id.v_folded_chats);
        until(foldedRow::isShown);
        RecyclerView chats = ((ConversationLayout) main.findViewById(R.id.msg_conversation_panel)).getConversationList();
        assertEquals(0, chats.getAdapter().getItemCount());
    }

    /** The app's start (its phone permission allowed, which IM needs), the login, then a first message to the peer, sent. */
    private MainActivity chatWith(String phone, JsonObject peer) throws Exception {
        new AppStarter().run(5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, backend.signIn(phone)).setup().get();
        until(() -> !V2TIMManager.getInstance().getLoginUser().isEmpty());
        // As a profile's chat button opens it; the send button waits for the chat's room status and its count of texts.
        ChatActivity.startC2CChat(main, peer.get("id").getAsString(), "", peer.get("name").getAsString());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        until(() -> ((ChatLayout) chat.findViewById(R.id.chat_panel)).getTitleBar().getRightIcon().isShown());
        AppStarter.untilTheChatCountedItsTexts();
        ((EditText) chat.findViewById(R.id.chat_message_input)).setText("hello");
        chat.findViewById(R.id.send_btn).performClick();
        // Sent: the IM service kept it, so the message tab lists its chat.
        RecyclerView messages = ((ChatLayout) chat.findViewById(R.id.chat_panel)).getMessageLayout();
        until(() -> messages.getChildCount() == 1 && !messages.getChildAt(0).findViewById(R.id.message_sending_pb).isShown());
        return main;
    }

    /** The server's fold flag for a chat, as the message tab's online-state request reads it. */
    private boolean folded(String peerId) throws Exception {
        return post("/api/v2/user/firend_line", "{\"ids\":\"" + peerId + "\"}").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("is_folded").getAsBoolean();
    }

    /** A JSON request signed in as the app's user. */
    private JsonObject post(String path, String json) throws Exception {
        Request req = new Request.Builder().url("http://127.0.0.1:" + backend.server.port() + path)
                .header("Authorization", "Bearer " + UserInfoUtils.getToken_New())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (okhttp3.Response r = new OkHttpClient().newCall(req).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }
}
