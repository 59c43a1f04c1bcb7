package com.alrolio.mo.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.ApiServer;
import com.alrolio.server.Backend;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aTypedMessageShowsInTheChatAndInTheMessageTabsConversationList() throws Exception {
        MainActivity main = startSignedIn(Backend.account(backend.server, "13800000180"));

        // The message tab, then its customer service button opens the chat.
        main.findViewById(R.id.ll_home3).performClick();
        idle();
        View msgTab = messageTab(main).getView();
        msgTab.findViewById(R.id.msg_header_kefu).performClick();
        Intent[] open = new Intent[1];
        Backend.until(() -> (open[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(ChatActivity.class.getName(), open[0].getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open[0]).setup().get();
        idle();

        EditText input = chat.findViewById(R.id.chat_message_input);
        input.setText("hello there");
        chat.findViewById(R.id.send_btn).performClick();
        idle();

        assertEquals("", input.getText().toString());
        assertTrue(AppStarter.shownTexts(chat.getWindow().getDecorView()).contains("hello there"));
        Backend.until(() -> AppStarter.shownTexts(main.getWindow().getDecorView()).contains("hello there"));
    }

    @Test
    public void withoutMutualFollowTheEighthTextOfARoundIsRefused() throws Exception {
        ApiServer server = ApiServer.start(0);
        String before = System.getProperty("alrolio.server");
        System.setProperty("alrolio.server", "http://127.0.0.1:" + server.port());
        try {
            JsonObject me = Backend.account(server, "13800000001");
            JsonObject peer = Backend.account(server, "13800000002");
            MainActivity main = startSignedIn(me);
            // As a profile's chat button opens it.
            ChatActivity.startC2CChat(main, peer.get("id").getAsString(), "", peer.get("name").getAsString());
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            for (int i = 0; i < 40; i++) {
                Thread.sleep(25);
                idle();
            }

            EditText input = chat.findViewById(R.id.chat_message_input);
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

    /** The account's saved login, then the app's start up to its main screen (IM logged in as the user). */
    private static MainActivity startSignedIn(JsonObject account) throws Exception {
        AppStarter.saveLogin(RuntimeEnvironment.getApplication(), account);
        MainActivity main = (MainActivity) new AppStarter().run(5).current();
        Backend.until(() -> account.get("id").getAsString().equals(V2TIMManager.getInstance().getLoginUser()));
        return main;
    }

    private static Fragment messageTab(MainActivity main) {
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
}
