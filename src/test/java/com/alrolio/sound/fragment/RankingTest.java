/*
 * Checks that the leaderboards follow gifts recorded on the test back end. Hosts open rooms by
 * joining their own ids, a fan sends gifts through Earnings.post, and then an account signs in and
 * the ranking screen is built. Once rows appear, helpers walk the screen's fragment tree to read
 * the names shown. Board pages are told apart by their param2 argument and a room's day lists by
 * param1, so the checks depend on those arguments.
 */
package com.alrolio.sound.fragment;

import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The ranks follow the gifts the back end recorded: senders by wealth, receivers by charm; a room's ranks by that room's gifts. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aGiftPutsTheSenderAtopTheWealthBoardAndTheReceiverAtopTheCharmBoard() throws Exception {
        JsonObject host = Backend.account(backend.server, "13800000105");
        JsonObject fan = Backend.account(backend.server, "13800000106");
        String room = host.get("id").getAsString();
        post(host, "/api/v2/user/live/join", "roomid", room);
        post(fan, "/api/v2/user/live/join", "roomid", room);
        // As the room's gift panel sends it.
        post(fan, "/api/v2/user/live/send-gift", "roomid", room, "gift_id", "1", "num", "3", "touids", room, "from_pack", "0");
        // A third account views the board, so the names read come from the ranks, not from the
        // viewer.
        backend.signIn("13800000104");

        LeaderboardAc board = Robolectric.buildActivity(LeaderboardAc.class).setup().get();
        // first returns an empty string until a visible period page of that board has its view, so
        // the wait needs both heads filled.
        until(() -> first(board, "1").length() > 0 && first(board, "2").length() > 0);
        // The sender heads the wealth board and the receiver heads the charm board.
        assertEquals(fan.get("name").getAsString(), first(board, "1"));
        assertEquals(host.get("name").getAsString(), first(board, "2"));
    }

    /**
     * Gifts go to two rooms. The rank screen for room B must list B's sender and receiver and
     * leave room A's host out.
     */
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
        post(fan, "/api/v2/user/live/send-gift", "roomid", roomB, "gift_id", "2", "num", "1", "touids", roomB, "from_pack", "0");
        // The room's rank screen is viewed as the fan.
        backend.signIn("13800000109");

        // As the room's rank button opens it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RoomRankActviity.class).putExtra("roomId", listingB);
        // The roomId extra carries the listing id from the join reply, not the owner's id used for
        // posting.
        RoomRankActviity ranks = Robolectric.buildActivity(RoomRankActviity.class, open).setup().get();
        List<RecyclerView> days = new ArrayList<>();
        until(() -> {
            // Cleared on every check, since the fragment tree is walked afresh each time and would
            // otherwise add duplicates.
            days.clear();
            dayLists(ranks.getSupportFragmentManager().getFragments(), days);
            // Exactly two day lists, wealth and charm, and both must have rows.
            return days.size() == 2 && days.get(0).getAdapter().getItemCount() > 0 && days.get(1).getAdapter().getItemCount() > 0;
        });
        List<String> shown = new ArrayList<>();
        for (RecyclerView day : days) {
            // Each day list holds one row, coming from the single gift sent in room B.
            assertEquals(1, day.getAdapter().getItemCount());
            AppStarter.collectTexts(day, shown);
        }
        assertTrue(shown.toString(), shown.contains(fan.get("name").getAsString()));
        assertTrue(shown.toString(), shown.contains(hostB.get("name").getAsString()));
        // Host A's name must not appear, because its gift was sent in another room.
        assertFalse(shown.toString(), shown.contains(hostA.get("name").getAsString()));
    }

    /** The day lists of the room's wealth and charm ranks. */
    private static void dayLists(List<Fragment> fragments, List<RecyclerView> out) {
        // Walks the fragments depth first, keeping the recycler of each left or right room rank
        // fragment whose param1 is "1" and whose view exists.
        for (Fragment f : fragments) {
            if ((f instanceof SubRankRoomLeftFragment || f instanceof SubRankRoomRightFragment)
                    && "1".equals(f.getArguments().getString("param1")) && f.getView() != null) {
                out.add(f.getView().findViewById(R.id.recyclve));
            }
            // Child managers are read only for added fragments, as getChildFragmentManager throws
            // on a fragment that is not attached.
            if (f.isAdded()) dayLists(f.getChildFragmentManager().getFragments(), out);
        }
    }

    /** The name at the head of a board's shown period ("1" wealth, "2" charm). */
    private static String first(LeaderboardAc board, String type) {
        // Pages whose param2 differs from the type are skipped. In the matching page, the first
        // visible period fragment gives the name in tv_nickname1.
        for (Fragment page : board.getSupportFragmentManager().getFragments()) {
            if (!type.equals(page.getArguments().getString("param2"))) continue;
            for (Fragment period : page.getChildFragmentManager().getFragments()) {
                if (period.isVisible()) return ((TextView) period.getView().findViewById(R.id.tv_nickname1)).getText().toString();
            }
        }
        // Empty when no page or visible period matches yet.
        return "";
    }

    private JsonObject post(JsonObject account, String path, String... kv) throws Exception {
        // Each post is sent as the given account.
        return Earnings.post(backend.server, account, path, kv);
    }
}
