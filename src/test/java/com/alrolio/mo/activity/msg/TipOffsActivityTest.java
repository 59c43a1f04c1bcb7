/*
 * Checks reporting a user against the local back end, which keeps the body of the last report for
 * lastReport. Two tests open TipOffsActivity directly with the peer id in the uid extra: one sends
 * with a picked reason, and one sends while the server is stopped. The third test goes through the
 * chat's more-actions sheet into its report sheet. sheet finds those dialog fragments by tag, and
 * a report is checked through its target and type fields.
 */
package com.alrolio.mo.activity.msg;

import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.server.Backend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A user reported from the report screen, with a reason from the back end's list. */
@RunWith(RobolectricTestRunner.class)
public class TipOffsActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aReportWithAPickedReasonReachesTheServerAndClosesTheScreen() throws Exception {
        // Only the peer's id is kept; it is the expected target of the report.
        String peer = Backend.account(backend.server, "13800000086").get("id").getAsString();
        backend.signIn("13800000085");
        // As the chat's relation settings open it.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TipOffsActivity.class).putExtra("uid", peer);
        TipOffsActivity screen = Robolectric.buildActivity(TipOffsActivity.class, in).setup().get();
        RecyclerView reasons = screen.findViewById(R.id.tip_off_rv);
        // The adapter is set once the reasons have arrived.
        until(() -> reasons.getAdapter() != null);
        // The returned texts are not checked here.
        AppStarter.shownTexts(screen.getWindow().getDecorView());

        // Sending without a reason is refused on the screen, and nothing reaches the server.
        screen.findViewById(R.id.set_tip_off_commit_tv).performClick();
        assertEquals(screen.getString(R.string.no_item_select), ShadowToast.getTextOfLatestToast());
        // A null lastReport means no report has reached the server in this test.
        assertNull(backend.server.lastReport());

        // Selects the third reason and then reads its label, which must equal the type the server
        // receives.
        reasons.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppStarter.shownTexts(screen.getWindow().getDecorView());
        String reason = ((TextView) reasons.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.tip_off_item_1_tv)).getText().toString();
        screen.findViewById(R.id.set_tip_off_commit_tv).performClick();
        // The screen finishes only after the report has been accepted.
        until(screen::isFinishing);

        JsonObject report = JsonParser.parseString(backend.server.lastReport()).getAsJsonObject();
        assertEquals(peer, report.get("target").getAsString());
        assertEquals(reason, report.get("type").getAsString());
    }

    @Test
    public void sendingBeforeTheReasonsHaveLoadedAsksForAReason() throws Exception {
        String peer = Backend.account(backend.server, "13800000087").get("id").getAsString();
        backend.signIn("13800000085");
        // The reasons can't load while the back end is down.
        backend.server.stop();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TipOffsActivity.class).putExtra("uid", peer);
        TipOffsActivity screen = Robolectric.buildActivity(TipOffsActivity.class, in).setup().get();

        screen.findViewById(R.id.set_tip_off_commit_tv).performClick();
        // The toast is the same as for sending with no selection, so the check happens on the
        // screen even without a loaded list.
        assertEquals(screen.getString(R.string.no_item_select), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReasonPickedInTheChatsReportSheetReachesTheServer() throws Exception {
        JsonObject peer = Backend.account(backend.server, "13800000089");
        backend.signIn("13800000085");
        Application app = RuntimeEnvironment.getApplication();
        // The application is the context here, so the started intent is read from the
        // application's shadow.
        ChatActivity.startC2CChat(app, peer.get("id").getAsString(), "", peer.get("name").getAsString());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ViewGroup right = ((ChatLayout) chat.findViewById(R.id.chat_panel)).getTitleBar().getRightGroup();
        // The last child of the title bar's right group opens the more-actions sheet.
        right.getChildAt(right.getChildCount() - 1).performClick();
        until(() -> sheet(chat, "private_chat_more_actions") != null);
        sheet(chat, "private_chat_more_actions").getView().findViewById(R.id.tv_more_report).performClick();
        // Waits for both the fragment and its view, because the fragment can be found by tag
        // before its view exists.
        until(() -> sheet(chat, "private_chat_report") != null && sheet(chat, "private_chat_report").getView() != null);

        // The sheet's reasons are the server's list.
        TextView second = sheet(chat, "private_chat_report").getView().findViewById(R.id.tv_report_option_2);
        // Waits until the second option shows the server's second reason, which proves the sheet's
        // reasons are loaded.
        until(() -> "政治敏感".contentEquals(second.getText()));
        second.performClick();
        // Choosing a reason dismisses the sheet, after which no fragment has that tag.
        until(() -> sheet(chat, "private_chat_report") == null);
        JsonObject report = JsonParser.parseString(backend.server.lastReport()).getAsJsonObject();
        assertEquals(peer.get("id").getAsString(), report.get("target").getAsString());
        assertEquals("政治敏感", report.get("type").getAsString());
    }

    /**
     * Returns null when no fragment carries the tag; the cast requires any fragment with that tag
     * to be a DialogFragment.
     */
    private static DialogFragment sheet(ChatActivity chat, String tag) {
        return (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
