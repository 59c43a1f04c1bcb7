/*
 * Robolectric tests of the wealth and charm leaderboards and of a room's rank screen, run against
 * the in-process back end from the Backend rule. Each test first seeds that back end over HTTP
 * through post (accounts, room joins, gifts), then signs an account in and only then builds the
 * activity, so the first page load already sees the seeded gifts. Pages load asynchronously, so
 * every check polls with until and finds lists by walking fragment managers through period and
 * dayLists. The failure tests switch the address calls go to by setting the alrolio.server system
 * property and count toasts through ShadowToast.
 */
package com.alrolio.sound.fragment;

import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.home.LeaderboardAc;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.server.Backend;
import com.alrolio.server.Earnings;
import com.alrolio.sound.activity.RoomRankActviity;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

/** The ranks follow the gifts the back end recorded: senders by wealth, receivers by charm; a room's ranks by that room's gifts. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    /**
     * A JUnit rule field is created again for each test method, so every test starts with an empty
     * back end; the phone numbers still differ between tests.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aGiftPutsTheSenderAtopTheWealthBoardAndTheReceiverAtopTheCharmBoard() throws Exception {
        JsonObject host = Backend.account(backend.server, "13800000105");
        JsonObject fan = Backend.account(backend.server, "13800000106");
        // The host's user id names the room that the joins and the gift below refer to.
        String room = host.get("id").getAsString();
        post(host, "/api/v2/user/live/join", "roomid", room);
        post(fan, "/api/v2/user/live/join", "roomid", room);
        // As the room's gift panel sends it.
        post(fan, "/api/v2/user/live/send-gift", "roomid", room, "gift_id", "1", "num", "3", "touids", room, "from_pack", "0");
        // A third account signs in, so the board is read by someone who neither sent nor received
        // the gift.
        backend.signIn("13800000104");

        LeaderboardAc board = Robolectric.buildActivity(LeaderboardAc.class).setup().get();
        // Both heads are polled because the wealth and charm periods load separately; first
        // returns "" until a period is visible.
        until(() -> first(board, "1").length() > 0 && first(board, "2").length() > 0);
        // Wealth is type "1" and charm is type "2": the sender of the three gifts leads one board
        // and their receiver leads the other.
        assertEquals(fan.get("name").getAsString(), first(board, "1"));
        assertEquals(host.get("name").getAsString(), first(board, "2"));
    }

    @Test
    public void aRoomsRanksCountOnlyTheGiftsSentInThatRoom() throws Exception {
        JsonObject hostA = Backend.account(backend.server, "13800000107");
        JsonObject hostB = Backend.account(backend.server, "13800000108");
        JsonObject fan = Backend.account(backend.server, "13800000109");
        String roomA = hostA.get("id").getAsString(), roomB = hostB.get("id").getAsString();
        post(hostA, "/api/v2/user/live/join", "roomid", roomA);
        post(hostB, "/api/v2/user/live/join", "roomid", roomB);
        post(fan, "/api/v2/user/live/join", "roomid", roomA);
        post(fan, "/api/v2/user/live/send-gift", "roomid", roomA, "gift_id", "1", "num", "1", "touids", roomA, "from_pack", "0");
        // The listing id, as a room list opens the room by it.
        String listingB = post(fan, "/api/v2/user/live/join", "roomid", roomB).getAsJsonObject("data").get("id").getAsString();
        // Gift 2 in room B goes to host B, so room B's day ranks should hold only the fan (wealth)
        // and host B (charm).
        post(fan, "/api/v2/user/live/send-gift", "roomid", roomB, "gift_id", "2", "num", "1", "touids", roomB, "from_pack", "0");
        backend.signIn("13800000109");

        // As the room's rank button opens it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RoomRankActviity.class).putExtra("roomId", listingB);
        // The screen is opened with the listing id, not the owner id, so this also checks that the
        // ranks resolve a listing id to its room.
        RoomRankActviity ranks = Robolectric.buildActivity(RoomRankActviity.class, open).setup().get();
        List<RecyclerView> days = new ArrayList<>();
        until(() -> {
            // The list is rebuilt on every poll because the rank fragments and their views attach
            // after setup returns.
            days.clear();
            dayLists(ranks.getSupportFragmentManager().getFragments(), days);
            // Exactly two day lists are expected, one wealth and one charm, and each must have
            // rows before the checks below.
            return days.size() == 2 && days.get(0).getAdapter().getItemCount() > 0 && days.get(1).getAdapter().getItemCount() > 0;
        });
        List<String> shown = new ArrayList<>();
        for (RecyclerView day : days) {
            // One row each: the fan on the wealth side and host B on the charm side. Host A's
            // absence shows that room A's gift is not counted.
            assertEquals(1, day.getAdapter().getItemCount());
            AppStarter.collectTexts(day, shown);
        }
        assertTrue(shown.toString(), shown.contains(fan.get("name").getAsString()));
        assertTrue(shown.toString(), shown.contains(hostB.get("name").getAsString()));
        assertFalse(shown.toString(), shown.contains(hostA.get("name").getAsString()));
    }

    @Test
    public void leavingTheRanksBeforeTheirFirstPageFailsToComeKeepsTheAppUp() throws Exception {
        AppStarter.saveLogin(RuntimeEnvironment.getApplication(), Backend.account(backend.server, "13800000110"));
        // A back end that takes the calls and never answers, then goes away once the screens are left.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("alrolio.server", "http://127.0.0.1:" + silent.getLocalPort());
            // Each screen goes through its whole lifecycle while its first requests are still
            // pending.
            Robolectric.buildActivity(LeaderboardAc.class).setup().pause().stop().destroy();
            Intent open = new Intent(RuntimeEnvironment.getApplication(), RoomRankActviity.class).putExtra("roomId", "1");
            Robolectric.buildActivity(RoomRankActviity.class, open).setup().pause().stop().destroy();
        }
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // The test passes once OkGo has no running or queued calls left and the failed calls have
        // not crashed the app after the screens were destroyed.
        until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
    }

    @Test
    public void aBoardsPageThatFailedToComeIsAskedForAgain() throws Exception {
        // Twenty-one in one room, each giving the next a gift: the board has a second page of one.
        List<JsonObject> ring = new ArrayList<>();
        // The phone numbers run from 13800000310 to 13800000330, one per ring member.
        for (int i = 0; i < 21; i++) ring.add(Backend.account(backend.server, "138000003" + (10 + i)));
        String room = ring.get(0).get("id").getAsString();
        for (JsonObject a : ring) post(a, "/api/v2/user/live/join", "roomid", room);
        // Each member gives one gift to the next, wrapping at 21, so all 21 rank with the same
        // total and fill a 20-row first page plus a second page of one.
        for (int i = 0; i < 21; i++) {
            post(ring.get(i), "/api/v2/user/live/send-gift", "roomid", room, "gift_id", "1", "num", "1",
                    "touids", ring.get((i + 1) % 21).get("id").getAsString(), "from_pack", "0");
        }
        AppStarter.saveLogin(RuntimeEnvironment.getApplication(), ring.get(0));
        LeaderboardAc board = Robolectric.buildActivity(LeaderboardAc.class).setup().get();
        View day = period(board, "1").getView();
        RecyclerView rows = day.findViewById(R.id.recycleview);
        // The top three stand above the list.
        until(() -> rows.getAdapter().getItemCount() == 17);

        // Pulled up at its end while the back end is out of reach, then again once it is back.
        String server = System.getProperty("alrolio.server");
        int toasts = ShadowToast.shownToastCount();
        AppStarter.shownTexts(board.getWindow().getDecorView());
        // Scrolling to the last row, 16, puts the list at its end so that the pull-up asks for the
        // next page.
        rows.scrollToPosition(16);
        // Port 1 on localhost is taken to be unreachable; the failure shows up as a new toast.
        System.setProperty("alrolio.server", "http://127.0.0.1:1");
        AppStarter.pullUp(day.findViewById(R.id.swip));
        until(() -> ShadowToast.shownToastCount() > toasts);
        System.setProperty("alrolio.server", server);
        AppStarter.pullUp(day.findViewById(R.id.swip));
        // 18 rows, the 17 plus the one row of page two, show that the page which failed was
        // requested again rather than skipped.
        until(() -> rows.getAdapter().getItemCount() == 18);
    }

    @Test
    public void aBoardWhoseReloadFailedShowsNoRowsItNoLongerHolds() throws Exception {
        JsonObject fan = Backend.account(backend.server, "13800000111");
        String room = fan.get("id").getAsString();
        List<String> hosts = new ArrayList<>();
        // Four receivers, 13800000112 to 13800000115, each get one gift. The charm board then
        // holds four, and after the top three one row is left in the list.
        for (int i = 0; i < 4; i++) hosts.add(Backend.account(backend.server, "1380000011" + (2 + i)).get("id").getAsString());
        post(fan, "/api/v2/user/live/join", "roomid", room);
        post(fan, "/api/v2/user/live/send-gift", "roomid", room, "gift_id", "1", "num", "1", "touids", String.join(",", hosts), "from_pack", "0");
        AppStarter.saveLogin(RuntimeEnvironment.getApplication(), fan);
        LeaderboardAc board = Robolectric.buildActivity(LeaderboardAc.class).setup().get();
        View day = period(board, "2").getView();
        RecyclerView rows = day.findViewById(R.id.recycleview);
        until(() -> rows.getAdapter().getItemCount() == 1);
        AppStarter.shownTexts(board.getWindow().getDecorView());
        assertEquals(1, rows.getChildCount());

        // Pulled down while the back end is out of reach: the list was emptied for the new first page.
        int toasts = ShadowToast.shownToastCount();
        System.setProperty("alrolio.server", "http://127.0.0.1:1");
        AppStarter.pullDown(day.findViewById(R.id.swip));
        until(() -> ShadowToast.shownToastCount() > toasts);
        AppStarter.shownTexts(board.getWindow().getDecorView());
        // No children after the failed reload: the rows from before the pull-down are not shown
        // again.
        assertEquals(0, rows.getChildCount());
    }

    /** The day lists of the room's wealth and charm ranks. */
    private static void dayLists(List<Fragment> fragments, List<RecyclerView> out) {
        // The walk recurses into child fragment managers and only follows added fragments. It
        // keeps the wealth or charm fragments whose param1 is "1", the day period, once their view
        // exists.
        for (Fragment f : fragments) {
            if ((f instanceof SubRankRoomLeftFragment || f instanceof SubRankRoomRightFragment)
                    && "1".equals(f.getArguments().getString("param1")) && f.getView() != null) {
                out.add(f.getView().findViewById(R.id.recyclve));
            }
            if (f.isAdded()) dayLists(f.getChildFragmentManager().getFragments(), out);
        }
    }

    /** The name at the head of a board's shown period ("1" wealth, "2" charm). */
    private static String first(LeaderboardAc board, String type) {
        Fragment period = period(board, type);
        // An empty string while no period is visible keeps until polling instead of failing.
        return period == null ? "" : ((TextView) period.getView().findViewById(R.id.tv_nickname1)).getText().toString();
    }

    /** A board's shown period ("1" wealth, "2" charm), or null. */
    private static Fragment period(LeaderboardAc board, String type) {
        for (Fragment page : board.getSupportFragmentManager().getFragments()) {
            // A top-level page's param2 holds the board type; of its child periods, the first
            // visible one is the one shown.
            if (!type.equals(page.getArguments().getString("param2"))) continue;
            for (Fragment period : page.getChildFragmentManager().getFragments()) {
                if (period.isVisible()) return period;
            }
        }
        return null;
    }

    private JsonObject post(JsonObject account, String path, String... kv) throws Exception {
        // All seeding goes through the rule's server, as the given account.
        return Earnings.post(backend.server, account, path, kv);
    }
}
