/*
 * Checks blocking end to end under Robolectric against the server held by the Backend rule. Each
 * test signs in through the rule, opens a chat with chat() and blocks the peer with block(). The
 * first test then reads the blacklist tab through open() and unblocks there. The second signs in
 * as the blocked account and tries to send. Robolectric records started intents instead of
 * launching them, so each screen is built from the intent the previous step recorded. Each until()
 * call gates the next step on a condition that only the asynchronous server reply can bring about.
 */
package com.alrolio.mo.activity.ge;

import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.msg.ChatActivity;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.Backend;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A user blocked from the chat is on the blacklist tab of the friends screen until removed there. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aUserBlockedInTheChatIsListedUntilUnblockedOnTheBlacklistTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The peer account is made on the server without signing the app in as it. Only its id and
        // name are read later.
        JsonObject peer = Backend.account(backend.server, "13800000082");
        backend.signIn("13800000081");

        // The block is made from the chat, not from the list, so the list below can only show it
        // if the server stored it.
        block(chat(app, peer));

        // The count label reads ffl_my_black followed by the count in parentheses, so one blocked
        // user gives "(1)".
        FriendFollowFollowerListActivity list = open(app);
        TextView count = list.findViewById(R.id.tv_count);
        String black = list.getString(R.string.ffl_my_black);
        until(() -> (black + "(1)").contentEquals(count.getText()));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        AppStarter.shownTexts(list.getWindow().getDecorView());
        assertEquals(peer.get("name").getAsString(), ((TextView) rows.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_name)).getText().toString());
        // tv_action on a blacklist row removes the block, which drops the label to "(0)".
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_action).performClick();
        until(() -> (black + "(0)").contentEquals(count.getText()));

        // A freshly built activity loads the list again from the server, so "(0)" here shows the
        // removal was stored and not only dropped from the open list.
        TextView again = open(app).findViewById(R.id.tv_count);
        until(() -> (black + "(0)").contentEquals(again.getText()));
    }

    @Test
    public void theBlockedUserCannotWriteToTheBlocker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject peer = Backend.account(backend.server, "13800000088");
        backend.signIn("13800000087");
        // The blocker's id is read before switching accounts, because getUserId answers for
        // whoever is signed in.
        String blocker = UserInfoUtils.getUserId(app);
        block(chat(app, peer));

        // From here the app acts as the blocked account.
        backend.signIn("13800000088");
        // chat() reads only id and name, so a hand-built object with an empty name is enough to
        // open the chat with the blocker.
        JsonObject me = new JsonObject();
        me.addProperty("id", blocker);
        me.addProperty("name", "");
        ChatActivity chat = chat(app, me);
        // The follow icon shows once the chat's room status has come back.
        until(() -> ((ChatLayout) chat.findViewById(R.id.chat_panel)).getTitleBar().getRightIcon().isShown());
        ((EditText) chat.findViewById(R.id.chat_message_input)).setText("hello");
        // Sending is attempted only after the wait above, so the chat already knows it is blocked.
        chat.findViewById(R.id.send_btn).performClick();
        // Runs the queued main-looper work so the toast posted by the send is visible before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(chat.getString(R.string.chat_blocked_by_peer), ShadowToast.getTextOfLatestToast());
        // The refused message must not appear anywhere in the chat window.
        assertFalse(AppStarter.shownTexts(chat.getWindow().getDecorView()).contains("hello"));
    }

    /** The chat with a user, as a profile's chat button opens it. */
    private static ChatActivity chat(Application app, JsonObject peer) {
        // The chat is started from the application context, and Robolectric records the intent
        // instead of launching it. The next line builds the activity from that recorded intent.
        ChatActivity.startC2CChat(app, peer.get("id").getAsString(), "", peer.get("name").getAsString());
        return Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** The chat's "more" button, then block. */
    private static void block(ChatActivity chat) {
        // The "more" button is taken as the last child of the title bar's right group, at index
        // getChildCount() - 1.
        ViewGroup right = ((ChatLayout) chat.findViewById(R.id.chat_panel)).getTitleBar().getRightGroup();
        right.getChildAt(right.getChildCount() - 1).performClick();
        // The dialog fragment is added asynchronously, so the tag is polled before it is looked up
        // and cast.
        until(() -> chat.getSupportFragmentManager().findFragmentByTag("private_chat_more_actions") != null);
        DialogFragment more = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("private_chat_more_actions");
        more.getView().findViewById(R.id.tv_more_block_user).performClick();
        // The block counts as done only when the server's confirmation toast has appeared.
        until(() -> "已拉黑".contentEquals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** The Me tab's follow entry, then the blacklist tab. */
    private static FriendFollowFollowerListActivity open(Application app) {
        // The "tab" extra of 1 picks the starting tab. The count label is awaited non-empty so the
        // first load has filled it before tab_black is clicked.
        Intent in = new Intent(app, FriendFollowFollowerListActivity.class).putExtra("tab", 1);
        FriendFollowFollowerListActivity list = Robolectric.buildActivity(FriendFollowFollowerListActivity.class, in)
                .setup().get();
        TextView count = list.findViewById(R.id.tv_count);
        until(() -> count.getText().length() > 0);
        list.findViewById(R.id.tab_black).performClick();
        return list;
    }
}
