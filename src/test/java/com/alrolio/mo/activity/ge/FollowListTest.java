/*
 * Checks the Me tab's fans, follow and friend tabs with one fan. openFansWithOneFan signs in, has
 * a new account follow the signed-in user, and opens the list from the Me tab. The tests then
 * click the first row's action and switch tabs. They read the row through text() and action(), and
 * each count label through until(). The fan's follow is posted directly with OkHttp under the
 * fan's own token, so the app's session stays with the followed user.
 */
package com.alrolio.mo.activity.ge;

import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.Backend;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The Me tab's fans and follow lists: a fan followed back is listed as followed, until unfollowed there. */
@RunWith(RobolectricTestRunner.class)
public class FollowListTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Set by openFansWithOneFan and read by the tests for the expected row name.
     */
    private JsonObject fan;

    @Test
    public void aFanFollowedBackIsInTheFollowListUntilUnfollowedAndStaysAFan() throws Exception {
        FriendFollowFollowerListActivity list = openFansWithOneFan("13800000162", "13800000163");
        TextView count = list.findViewById(R.id.tv_count);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertEquals(fan.get("name").getAsString(), text(rows, R.id.tv_name));
        // A fan not yet followed back shows ffl_follow_back. After following back, the same button
        // shows ffl_mutual.
        assertEquals(list.getString(R.string.ffl_follow_back), text(rows, R.id.tv_action));
        action(rows);
        until(() -> list.getString(R.string.ffl_mutual).equals(text(rows, R.id.tv_action)));

        // The follow tab counts the followed-back fan, so it shows "(1)". Unfollowing from its row
        // drops it to "(0)".
        list.findViewById(R.id.tab_follow).performClick();
        until(() -> (list.getString(R.string.ffl_my_follow) + "(1)").contentEquals(count.getText()));
        assertEquals(fan.get("name").getAsString(), text(rows, R.id.tv_name));
        action(rows);
        until(() -> (list.getString(R.string.ffl_my_follow) + "(0)").contentEquals(count.getText()));

        // Once the follow is dropped, the pair is no longer mutual, so the friend tab shows "(0)".
        // The fans tab still shows "(1)" with the follow-back label.
        list.findViewById(R.id.tab_friend).performClick();
        until(() -> (list.getString(R.string.wo_de_hao_you) + "(0)").contentEquals(count.getText()));
        list.findViewById(R.id.tab_fans).performClick();
        until(() -> (list.getString(R.string.ffl_my_fans) + "(1)").contentEquals(count.getText()));
        assertEquals(list.getString(R.string.ffl_follow_back), text(rows, R.id.tv_action));
    }

    @Test
    public void aMutualFanUnfollowedOnTheFansTabStaysListedAsAFan() throws Exception {
        FriendFollowFollowerListActivity list = openFansWithOneFan("13800000168", "13800000169");
        TextView count = list.findViewById(R.id.tv_count);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        action(rows);
        until(() -> list.getString(R.string.ffl_mutual).equals(text(rows, R.id.tv_action)));

        // A second click on the same row unfollows. The row stays on the fans tab and the count
        // stays at "(1)".
        action(rows);
        until(() -> list.getString(R.string.ffl_follow_back).equals(text(rows, R.id.tv_action)));
        assertEquals(fan.get("name").getAsString(), text(rows, R.id.tv_name));
        assertEquals(list.getString(R.string.ffl_my_fans) + "(1)", count.getText().toString());
    }

    /** Signs phone in, has a new account (fanPhone, kept in fan) follow it, and opens the Me tab's fans list once it counts that fan. */
    private FriendFollowFollowerListActivity openFansWithOneFan(String phone, String fanPhone) throws Exception {
        // signIn returns the intent that MainActivity is built from.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, backend.signIn(phone)).setup().get();
        // Created after sign-in. The follow below is sent with this account's token, leaving the
        // app signed in as phone.
        fan = Backend.account(backend.server, fanPhone);
        follow(fan, UserInfoUtils.getUserId(RuntimeEnvironment.getApplication()));

        // ll_home4 switches to the Me tab, whose ll_fans entry starts the list activity recorded
        // below.
        main.findViewById(R.id.ll_home4).performClick();
        main.findViewById(R.id.ll_fans).performClick();
        FriendFollowFollowerListActivity list = Robolectric.buildActivity(FriendFollowFollowerListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView count = list.findViewById(R.id.tv_count);
        // Returns only once the fans count shows the one fan.
        until(() -> (list.getString(R.string.ffl_my_fans) + "(1)").contentEquals(count.getText()));
        return list;
    }

    private static String text(RecyclerView rows, int id) {
        // Returns null while row 0 is not yet laid out, so until() can keep polling instead of
        // throwing.
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    private static void action(RecyclerView rows) {
        // Throws if row 0 is not laid out. It is only called after a wait has shown the row.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_action).performClick();
    }

    /** As a profile's follow button sends it. */
    private void follow(JsonObject account, String toid) throws Exception {
        // The target id is inserted unquoted, so it travels as a JSON number: an id of 42 gives
        // {"toid":42}.
        Request req = new Request.Builder().url("http://127.0.0.1:" + backend.server.port() + "/api/v2/user/follow/toggle")
                .header("Authorization", "Bearer " + account.get("tokenNew").getAsString())
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"toid\":" + toid + "}")).build();
        // try-with-resources closes the response. Any status other than 200 fails the test.
        try (okhttp3.Response r = new OkHttpClient().newCall(req).execute()) {
            assertEquals(200, r.code());
        }
    }
}
