/*
 * Drives the message tab's notice screens in Robolectric against the Backend rule's server,
 * polling with until() because every list is filled by an asynchronous request. The system-notice
 * tests check a listed row, the details WebView's loaded HTML, and that a notice pointing at an
 * outside site is opened without the session token. The interaction tests seed a moment and
 * comments through the post helper before signing in, so the screens' first requests already see
 * them. One test stops the server before a notice fragment closes, to check that the late failure
 * leaves its host activity running.
 */
package com.alrolio.mo.activity.msg;

import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.home.DynamicDetailActivity;
import com.alrolio.mo.activity.home.TalkDetailsActivity;
import com.alrolio.mo.adapter.MessageSystemNoticeAdapter;
import com.alrolio.mo.bean.MessageSystemNoticeListBean;
import com.alrolio.mo.fragment.NoticeFragment;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.Backend;
import com.alrolio.server.Earnings;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The message tab's notice screens: the back end's system notices and their text, and comments others make on my moments and replies to them. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    /**
     * Gives each test a server, reached as backend.server, to sign in against and to seed data on.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void theSystemNoticeOfTheBackEndIsListedAndOpensItsText() throws Exception {
        // The sign-in comes before the screen is built, so the screen starts with this account's
        // login.
        backend.signIn("13800000101");
        MessageSystemNotcieListActivity list = Robolectric.buildActivity(MessageSystemNotcieListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler);
        // Exactly one row is expected; the adapter count only changes once the list request has
        // answered.
        until(() -> rows.getAdapter().getItemCount() == 1);
        // shownTexts measures and lays out the whole window first, so the rows' texts are bound
        // before they are collected.
        assertTrue(AppStarter.shownTexts(list.getWindow().getDecorView()).contains("欢迎来到语音房"));

        // Robolectric records the started intent instead of launching it, so the details screen is
        // rebuilt from getNextStartedActivity.
        rows.getChildAt(0).findViewById(R.id.ll_content_card).performClick();
        MessageSystemNotcieListDetailsActivity details = Robolectric.buildActivity(MessageSystemNotcieListDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        WebView page = details.findViewById(R.id.wv_notice_content);
        // The shadow records the last loadDataWithBaseURL call; it stays null until the details
        // request has answered and the page was loaded.
        until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("请遵守社区规范"));
    }

    @Test
    public void aNoticePageOnAnotherSiteOpensWithoutTheSessionToken() {
        backend.signIn("13800000108");
        MessageSystemNotcieListActivity list = Robolectric.buildActivity(MessageSystemNotcieListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler);
        until(() -> rows.getAdapter().getItemCount() == 1);
        // A notice whose webUrl is on another host, built from JSON the way the adapter's rows are
        // parsed.
        MessageSystemNoticeListBean.DataBean notice = new Gson().fromJson(
                "{\"id\":2,\"type\":\"1\",\"title\":\"Spring fair\",\"webUrl\":\"https://fair.partner.org/spring\"}",
                MessageSystemNoticeListBean.DataBean.class);
        ((MessageSystemNoticeAdapter) rows.getAdapter()).setNewData(new ArrayList<>(List.of(notice)));
        // setNewData replaces the server's row; the new title only shows after a layout pass,
        // which shownTexts performs.
        until(() -> AppStarter.shownTexts(rows).contains("Spring fair"));

        rows.getChildAt(0).findViewById(R.id.ll_content_card).performClick();
        // The "url" extra is read straight from the recorded intent, without building the screen
        // it names.
        String url = shadowOf(list).getNextStartedActivity().getStringExtra("url");
        // The URL is the assertion message, so a failure prints what was opened.
        assertTrue(url, url.startsWith("https://fair.partner.org/spring"));
        // getToken_New is the token of the current sign-in; it must not appear anywhere in the
        // outside URL.
        assertFalse(url, url.contains(UserInfoUtils.getToken_New()));
    }

    @Test
    public void aNoticeRequestFailingAfterTheNoticesPageClosedLeavesTheScreenUp() throws Exception {
        backend.signIn("13800000107");
        MessageSystemNotcieListActivity host = Robolectric.buildActivity(MessageSystemNotcieListActivity.class).setup().get();
        // The host's own requests must end first, so the only request cut off by the stop is the
        // fragment's.
        AppStarter.untilNoRequestRuns();
        // The back end is down, and the page is closed before its request fails.
        backend.server.stop();
        NoticeFragment notices = new NoticeFragment();
        // openAndClose adds and removes the fragment with commitNow, then waits until no request
        // runs, so the failure callback reaches a fragment that is already detached.
        AppStarter.openAndClose(host, notices);
        assertFalse(host.isFinishing());
    }

    /** The first phone posts a moment, the second comments on it; the first phone signs in; returns the commenter. */
    private JsonObject commentedMoment(String mePhone, String otherPhone) throws Exception {
        // The moment's id is read from data.id of the sendtopic reply and becomes the comment's
        // zoneId.
        JsonObject me = Backend.account(backend.server, mePhone);
        int moment = post(me, "/api/sendtopic", "id", me.get("id").getAsString(), "name", "sunset at the pier")
                .getAsJsonObject("data").get("id").getAsInt();
        JsonObject other = Backend.account(backend.server, otherPhone);
        // As DynamicDetailActivity's comment box sends it.
        post(other, "/api/ZoneComment/publish", "id", other.get("id").getAsString(), "zoneId", String.valueOf(moment),
                "content", "lovely colours");
        // Signing in only after seeding makes the saved login the moment author's; the seeding
        // calls carry their own accounts.
        backend.signIn(mePhone);
        return other;
    }

    @Test
    public void aCommentOnMyMomentIsListedInInteractions() throws Exception {
        JsonObject other = commentedMoment("13800000102", "13800000103");
        InteractMessageActivity interactions = Robolectric.buildActivity(InteractMessageActivity.class).setup().get();
        RecyclerView rows = interactions.findViewById(R.id.comment_rv);
        // One row, for the single comment made in commentedMoment.
        until(() -> rows.getAdapter().getItemCount() == 1);
        List<String> shown = AppStarter.shownTexts(interactions.getWindow().getDecorView());
        // Each assertion prints every shown text on failure.
        assertTrue(shown.toString(), shown.contains(other.get("name").getAsString()));
        assertTrue(shown.toString(), shown.contains("lovely colours"));
        assertTrue(shown.toString(), shown.contains(interactions.getString(R.string.pl_you_z)));
    }

    @Test
    public void pullingUpAtTheEndOfInteractionsListsTheNextPage() throws Exception {
        JsonObject me = Backend.account(backend.server, "13800000106");
        int moment = post(me, "/api/sendtopic", "id", me.get("id").getAsString(), "name", "harbour lights")
                .getAsJsonObject("data").get("id").getAsInt();
        JsonObject other = Backend.account(backend.server, "13800000107");
        // One more than the first page's 20.
        for (int i = 1; i <= 21; i++) {
            post(other, "/api/ZoneComment/publish", "id", other.get("id").getAsString(), "zoneId", String.valueOf(moment),
                    "content", "comment " + i);
        }
        backend.signIn("13800000106");
        InteractMessageActivity interactions = Robolectric.buildActivity(InteractMessageActivity.class).setup().get();
        RecyclerView rows = interactions.findViewById(R.id.comment_rv);
        // With 21 comments on the moment, the first page holds 20 rows.
        until(() -> rows.getAdapter().getItemCount() == 20);
        // Scrolling to row 19 and laying out puts the list at its end, which the pull-up needs to
        // load more.
        rows.scrollToPosition(19);
        AppStarter.shownTexts(interactions.getWindow().getDecorView());
        // pullUp drags a finger on the refresh layout from y 1100 up to 100 and lets go.
        AppStarter.pullUp(interactions.findViewById(R.id.comment_smart));
        // The second page adds the 21st comment.
        until(() -> rows.getAdapter().getItemCount() == 21);
    }

    @Test
    public void twoRepliesToACommentAreKeptAndListedAfterAnEmptyOneIsRefused() throws Exception {
        commentedMoment("13800000104", "13800000105");
        InteractMessageActivity interactions = Robolectric.buildActivity(InteractMessageActivity.class).setup().get();
        RecyclerView rows = interactions.findViewById(R.id.comment_rv);
        until(() -> rows.getAdapter().getItemCount() == 1);
        // Tapping the interaction opens the commented moment's details.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class,
                shadowOf(interactions).getNextStartedActivity()).setup().get();
        RecyclerView comments = detail.findViewById(R.id.recycler);
        // Row 1 is the one tapped next; until it is bound, findViewHolderForAdapterPosition
        // returns null.
        until(() -> comments.findViewHolderForAdapterPosition(1) != null);
        comments.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping the comment shows a popup menu, taken as the application's latest popup window.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView options = menu.getContentView().findViewById(R.id.recycleview);
        // The popup's list is measured and laid out by hand because RecyclerView binds no rows
        // until it is laid out.
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        // The first option starts TalkDetailsActivity for the tapped comment.
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        TalkDetailsActivity talk = Robolectric.buildActivity(TalkDetailsActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView replies = talk.findViewById(R.id.recycler);
        // The comment's own text in tv_content shows that the talk screen has loaded it.
        until(() -> "lovely colours".contentEquals(((TextView) talk.findViewById(R.id.tv_content)).getText()));

        // Sending with an empty input must be refused with the comment_notempty toast.
        talk.findViewById(R.id.bt_input_pop).performClick();
        assertEquals(talk.getString(R.string.comment_notempty), ShadowToast.getTextOfLatestToast());
        // Each reply is typed and sent, and shown, before the next one is typed.
        for (String reply : new String[]{"thank you", "taken at dusk"}) {
            Backend.type(talk, R.id.et_input_pop, reply);
            talk.findViewById(R.id.bt_input_pop).performClick();
            // A reply is shown after the reply label and the name: "回复@name:text".
            until(() -> AppStarter.shownTexts(replies).stream().anyMatch(t -> t.endsWith(":" + reply)));
        }
        // After the second reply, the first is still listed, so both were kept.
        assertTrue(AppStarter.shownTexts(replies).stream().anyMatch(t -> t.endsWith(":thank you")));
    }

    /**
     * kv alternates keys and values, e.g. "id", id, "name", "sunset at the pier", sent by
     * Earnings.post as the given account.
     */
    private JsonObject post(JsonObject account, String path, String... kv) throws Exception {
        return Earnings.post(backend.server, account, path, kv);
    }
}
