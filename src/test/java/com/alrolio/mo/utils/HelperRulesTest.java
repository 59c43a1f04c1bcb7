/*
 * Checks rules kept by the app's helper code by driving the screens that use them: masking in
 * private chat, logging out on a 401, formatting interaction times and the search history. The two
 * tests that start ApiServer set alrolio.server, then restore or clear it and stop the server in
 * finally, so later tests see the earlier value. The other two start no server of their own.
 */
package com.alrolio.mo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.home.SearchActivity;
import com.alrolio.mo.activity.msg.ChatActivity;
import com.alrolio.mo.activity.msg.InteractMessageActivity;
import com.alrolio.mo.adapter.CommentMessageAdapter;
import com.alrolio.mo.base.TUIKitInitializer;
import com.alrolio.mo.bean.CommentMessageBean;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.server.ApiServer;
import com.alrolio.server.Backend;
import com.alrolio.sound.activity.LoginFirstActivity;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** The rules held by the app's helpers, each through the screen that uses it. */
@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    /**
     * Writes only an id and the old-style token; unlike AppStarter.saveLogin, it sets neither
     * setToken_New nor a userSig.
     */
    private static void signedInAs(String id) {
        LoginBean.ObjBean user = new LoginBean.ObjBean();
        user.setId(id);
        UserInfoUtils.setToken("stale-token");
        UserInfoUtils.saveUserInfo(RuntimeEnvironment.getApplication(), user);
    }

    /**
     * Runs the work already posted to the main looper without advancing the clock, so delayed work
     * stays pending.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void privateChatMasksSensitiveWordsInAnyCaseBeforeSending() throws Exception {
        ApiServer server = ApiServer.start(0);
        String before = System.getProperty("alrolio.server");
        System.setProperty("alrolio.server", "http://127.0.0.1:" + server.port());
        try {
            // account returns the JSON that saveLogin reads: id, name, token, tokenNew and
            // userSig.
            com.google.gson.JsonObject me = Backend.account(server, "13800000182");
            AppStarter.saveLogin(RuntimeEnvironment.getApplication(), me);
            // IM starts as on a phone where the app holds the phone-state permission, then signs in.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            TUIKitInitializer.initIfNeeded(RuntimeEnvironment.getApplication());
            // The callback is null, so the outcome of login is seen only when getLoginUser becomes
            // non-empty below.
            V2TIMManager.getInstance().login(me.get("id").getAsString(), me.get("userSig").getAsString(), null);
            Backend.until(() -> !V2TIMManager.getInstance().getLoginUser().isEmpty());
            ChatInfo chat = new ChatInfo();
            chat.setType(1);
            // The id 2002 is the peer whose history is read back below.
            chat.setId("2002");
            Bundle extras = new Bundle();
            extras.putSerializable("chat_info", chat);
            ChatActivity a = Robolectric.buildActivity(ChatActivity.class,
                    new Intent().putExtras(extras)).setup().get();
            // A text sent before this point would be refused, which would leave fewer than two
            // messages in the history.
            AppStarter.untilTheChatCountedItsTexts();

            for (String typed : new String[]{"加我WeChat或者VX", "你好"}) {
                ((EditText) a.findViewById(R.id.chat_message_input)).setText(typed);
                a.findViewById(R.id.send_btn).performClick();
                // Each send is drained before the next text is typed, so the two messages go out
                // in order.
                idle();
            }

            // What the IM service keeps of the chat, read as the user's IM client reads it.
            List<String> sent = new ArrayList<>();
            // Re-reads the whole history on every poll and clears the list first, so nothing is
            // counted twice; a size of exactly two means both sends arrived.
            Backend.until(() -> {
                sent.clear();
                try {
                    for (com.google.gson.JsonElement m : Backend.im(server, me, "/im/history", "peer", "2002").getAsJsonArray("messages")) {
                        sent.add(m.getAsJsonObject().get("text").getAsString());
                    }
                } catch (java.io.IOException e) {
                    // Turns the IOException into an AssertionError, so a failed read fails the
                    // test instead of being ignored.
                    throw new AssertionError(e);
                }
                return sent.size() == 2;
            });
            // Each masked word becomes one asterisk per character: the six-letter word becomes six
            // asterisks and the two-letter word two, while the rest of the text is kept.
            assertTrue(sent.toString(), sent.contains("加我******或者**"));
            assertTrue(sent.toString(), sent.contains("你好"));
        } finally {
            // A property that was unset before is cleared, because System.setProperty rejects a
            // null value.
            if (before == null) System.clearProperty("alrolio.server");
            else System.setProperty("alrolio.server", before);
            server.stop();
        }
    }

    @Test
    public void a401WhileSignedInLogsOutOnceAndOpensTheLoginScreen() {
        ApiServer server = ApiServer.start(0);
        String before = System.getProperty("alrolio.server");
        System.setProperty("alrolio.server", "http://127.0.0.1:" + server.port());
        try {
            Application app = RuntimeEnvironment.getApplication();
            signedInAs("1001");
            // The stand-in back end knows no such token, so the screen's first call answers 401.
            Robolectric.buildActivity(InteractMessageActivity.class).setup();
            // Polls until the saved login is gone, which happens only once the app has handled the
            // 401.
            Backend.until(() -> !UserInfoUtils.isLogin(app));
            Intent login = shadowOf(app).getNextStartedActivity();
            assertEquals(LoginFirstActivity.class.getName(), login.getComponent().getClassName());
            // The login screen must be started with CLEAR_TASK, so that no earlier screen stays
            // below it in the task.
            assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            // Exactly one start is expected; a second queued intent would mean the 401 was handled
            // more than once.
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            if (before == null) System.clearProperty("alrolio.server");
            else System.setProperty("alrolio.server", before);
            server.stop();
        }
    }

    @Test
    public void interactionListShowsSecondStampsAsLocalDateTimeAndLeavesZeroBlank() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Pins the default zone so the expected local time does not depend on the machine; the old
        // zone is restored in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            InteractMessageActivity a = Robolectric.buildActivity(InteractMessageActivity.class).setup().get();
            idle();
            // The time field is in seconds; the row whose time is 0 must show an empty string
            // rather than a formatted stamp.
            String body = "{\"obj\":[{\"name\":\"Bo\",\"content\":\"hi\",\"time\":1700000000,\"type\":0},"
                    + "{\"name\":\"Cy\",\"content\":\"yo\",\"time\":0,\"type\":0}]}";
            RecyclerView rv = a.findViewById(R.id.comment_rv);
            // As the screen's reply handler hands the rows to its list.
            ((CommentMessageAdapter) rv.getAdapter()).setNewData(
                    new Gson().fromJson(body, CommentMessageBean.class).getObj());
            // show lays the list out through shownTexts, so view holders exist for positions 0 and
            // 1, and it also saves a picture.
            AppStarter.show(a);
            assertEquals("2023-11-15 06:13:20", timeOfRow(rv, 0));
            assertEquals("", timeOfRow(rv, 1));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private static String timeOfRow(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // must lay the list out first.
        TextView tv = rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_comment_time_tv);
        return tv.getText().toString();
    }

    @Test
    public void searchHistoryKeepsTheNewestEightWithARepeatOnTopAndClears() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idle();
        List<String> typed = new ArrayList<>();
        // Nine distinct keywords, then k3 again: ten searches with nine distinct keywords.
        for (int i = 1; i <= 9; i++) typed.add("k" + i);
        typed.add("k3");
        for (String kw : typed) {
            ((EditText) a.findViewById(R.id.et_search)).setText(kw);
            a.findViewById(R.id.tv_search).performClick();
            idle();
        }

        // A new screen reads the history again, which shows that the history is not held only by
        // the first screen.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idle();
        // Newest first; the repeated k3 moves to the top instead of appearing twice, and of the
        // nine distinct keywords only eight are kept, so the oldest, k1, is dropped.
        assertEquals(List.of("k3", "k9", "k8", "k7", "k6", "k5", "k4", "k2"), historyShown(again));
        again.findViewById(R.id.iv_del).performClick();
        idle();
        assertEquals(List.of(), historyShown(again));
        // A third screen confirms that the clear also reached what the next screen loads.
        assertFalse(historyShown(Robolectric.buildActivity(SearchActivity.class).setup().get()).contains("k3"));
    }

    private static List<String> historyShown(SearchActivity a) {
        ViewGroup tags = a.findViewById(R.id.ftv_history);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Each tag child holds its text in a view with id tv, and the order returned is child
            // order, which the expected lists treat as display order.
            out.add(((TextView) tags.getChildAt(i).findViewById(R.id.tv)).getText().toString());
        }
        return out;
    }
}
