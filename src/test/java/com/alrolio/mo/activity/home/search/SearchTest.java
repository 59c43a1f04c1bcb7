/*
 * Robolectric tests for the home search screens, run against the server behind the Backend rule.
 * hostRoom and post act as a second account through raw server calls, so a room exists before the
 * signed-in user searches for it. The search helper signs in, opens RoomSearchActivity from the
 * home tab's search icon and submits a keyword. SearchActivity is built directly and switched
 * between its room and user lists. Results arrive asynchronously, so every check waits with until
 * before it reads an adapter count.
 */
package com.alrolio.mo.activity.home.search;

import static com.alrolio.server.Backend.type;
import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.home.RoomSearchActivity;
import com.alrolio.mo.activity.home.SearchActivity;
import com.alrolio.mo.adapter.UserAdapter;
import com.alrolio.mo.bean.UserBean;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.server.Backend;
import com.alrolio.sound.activity.SoundLiveOnLineActivityNew;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The home screen's search: users and rooms the server matches to the words typed, and the way into a found room. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh Backend, and
     * stopping its server affects that test alone.
     */
    @Rule
    public final Backend backend = new Backend();

    /** Another user opens its room and names it on the server, with a password when pwd isn't "0"; returns its id. */
    private String hostRoom(String phone, String title, String pwd) throws Exception {
        // The room id is the host's own user id, so searching by that id can match both the user
        // and the room.
        JsonObject host = Backend.account(backend.server, phone);
        String id = host.get("id").getAsString();
        // The host joins its room before setliveform sets the room's title and password.
        post(host, "/api/v2/user/live/join", "roomid", id);
        post(host, "/api/Live/setliveform", "roomid", id, "title", title, "pwd", pwd);
        return id;
    }

    /**
     * kv holds alternating keys and values, sent with the token of the account in who.
     */
    private void post(JsonObject who, String path, String... kv) throws Exception {
        Backend.call(backend.server, who.get("token").getAsString(), path, kv);
    }

    @Test
    public void aFoundUserWithOneInterestShowsOneTagInARowThatShowedTwo() {
        // A bare Activity with an adapter fed from inline JSON, so this test needs no server.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Ann has two interests and Ben has one, so binding Ben into Ann's row must hide the
        // second tag.
        List<UserBean.ObjBean> found = new Gson().fromJson("{\"obj\":[{\"id\":\"7\",\"name\":\"Ann\",\"interest\":[\"music\",\"games\"]},"
                + "{\"id\":\"8\",\"name\":\"Ben\",\"interest\":[\"travel\"]}]}", UserBean.class).getObj();
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        UserAdapter adapter = new UserAdapter(R.layout.item_user, found);
        rv.setAdapter(adapter);
        a.setContentView(rv);
        AppStarter.shownTexts(a.getWindow().getDecorView());
        // Ann's row is reused for Ben, as when it scrolls out and Ben's scrolls in.
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(0);
        // Row 0 is rebound with position 1. If Ben's binding left tv_tag2 untouched, Ann's "games"
        // would still show.
        adapter.bindViewHolder((BaseViewHolder) row, 1);
        assertEquals("travel", ((TextView) row.itemView.findViewById(R.id.tv_tag1)).getText().toString());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_tag2).getVisibility());
    }

    /** Signs in, opens the search from the home tab and searches the keyword as typed on the keyboard. */
    private RoomSearchActivity search(String phone, String keyword) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppStarter.startProviders();
        // signIn returns the Intent that MainActivity is built with.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, backend.signIn(phone)).setup().get();
        main.findViewById(R.id.sound_search_iv).performClick();
        // Under Robolectric the click only records the intent, so the search screen is built from
        // it by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        RoomSearchActivity search = Robolectric.buildActivity(RoomSearchActivity.class, next).setup().get();
        type(search, R.id.et_keyword, keyword);
        ((EditText) search.findViewById(R.id.et_keyword)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    @Test
    public void aHostsIdFindsTheHostAndItsRoomWhichOpens() throws Exception {
        String hostId = hostRoom("13800000152", "Jazz Corner", "0");
        RoomSearchActivity search = search("13800000153", hostId);
        RecyclerView users = search.findViewById(R.id.rv_user);
        RecyclerView rooms = search.findViewById(R.id.rv_room);
        // Both lists hold exactly one entry: the host as a user and the host's room.
        until(() -> users.getAdapter().getItemCount() == 1 && rooms.getAdapter().getItemCount() == 1);
        // With results present, the empty-state view shows the end-of-list text rather than
        // staying blank.
        assertEquals("没有更多了", ((android.widget.TextView) search.findViewById(R.id.tv_no_result)).getText().toString());

        // Measure and layout make the RecyclerView create its row views. Without them,
        // getChildAt(0) returns null.
        rooms.measure(0, 0);
        rooms.layout(0, 0, 1080, 1920);
        rooms.getChildAt(0).findViewById(R.id.tv_join).performClick();
        Intent room = shadowOf(search).getNextStartedActivity();
        assertEquals(SoundLiveOnLineActivityNew.class.getName(), room.getComponent().getClassName());
        // The room_id extra is the host id parsed to an int. A missing extra would read as the
        // default 0.
        assertEquals(Integer.parseInt(hostId), room.getIntExtra("room_id", 0));
    }

    @Test
    public void aLockedRoomFoundByItsNameRefusesAWrongPassword() throws Exception {
        // The password is "1234" and the search uses only the first word of the title, so the room
        // is found by part of its name.
        hostRoom("13800000154", "Quiet Study", "1234");
        RoomSearchActivity search = search("13800000155", "Quiet");
        RecyclerView rooms = search.findViewById(R.id.rv_room);
        until(() -> rooms.getAdapter().getItemCount() == 1);
        rooms.measure(0, 0);
        rooms.layout(0, 0, 1080, 1920);
        // The whole row is clicked rather than tv_join. For a locked room this asks for the
        // password.
        rooms.getChildAt(0).performClick();
        // Idling the main looper lets the dialog's fragment transaction commit, so the lookup by
        // tag finds it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ask = (DialogFragment) search.getSupportFragmentManager().findFragmentByTag("room_enter_pwd");
        ((EditText) ask.getView().findViewById(R.id.room_enter_pwd_input)).setText("9999");
        ask.getView().findViewById(R.id.room_enter_pwd_confirm).performClick();
        until(() -> "房间密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A refused password starts no activity.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void theSearchScreenListsTheHotWordsAndFindsAHostsRoomAndTheHostByItsId() throws Exception {
        String hostId = hostRoom("13800000156", "Blue Lounge", "0");
        backend.signIn("13800000157");
        // Built without an intent; only the signIn side effect is used here.
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup hot = s.findViewById(R.id.ftv_hot);
        // The hot-word list fills asynchronously, so the test waits until it shows four entries.
        until(() -> hot.getChildCount() == 4);
        type(s, R.id.et_search, hostId);
        s.findViewById(R.id.tv_search).performClick();
        RecyclerView rooms = s.findViewById(R.id.search_room_rv);
        until(() -> rooms.getAdapter().getItemCount() == 1);

        // The user radio button shows UserFragment, which keeps its own list.
        s.findViewById(R.id.rb_user).performClick();
        RecyclerView users = fragment(s, UserFragment.class).getView().findViewById(R.id.recycler);
        until(() -> users.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aNewKeywordAfterMoreUsersWereLoadedListsOnlyItsOwnUsers() throws Exception {
        // 21 accounts, so one page of 20 cannot hold every match and a second page is needed.
        for (int i = 0; i < 21; i++) Backend.account(backend.server, "138000002" + (10 + i));
        String hostId = Backend.account(backend.server, "13800000232").get("id").getAsString();
        backend.signIn("13800000233");
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        type(s, R.id.et_search, "用户");
        s.findViewById(R.id.tv_search).performClick();
        s.findViewById(R.id.rb_user).performClick();
        UserFragment f = fragment(s, UserFragment.class);
        RecyclerView users = f.getView().findViewById(R.id.recycler);
        until(() -> users.getAdapter().getItemCount() == 20);
        AppStarter.shownTexts(s.getWindow().getDecorView());
        // Scrolling to the last loaded row comes before the pull-up that asks for the next page.
        users.scrollToPosition(19);
        AppStarter.pullUp(f.getView().findViewById(R.id.refresh));
        until(() -> users.getAdapter().getItemCount() > 20);

        // The new keyword matches one user, so the count falls to 1 only if the new search
        // replaces the appended pages rather than adding to them.
        type(s, R.id.et_search, hostId);
        ((EditText) s.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> users.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aRoomSearchEndingAfterTheSearchClosedLeavesTheAppUp() {
        backend.signIn("13800000234");
        // A search that finds no room, closed before its answer comes.
        closeWhileSearching("no such room");
        // The back end is down, and the search is closed before its room request fails.
        backend.server.stop();
        closeWhileSearching("Jazz");
    }

    /**
     * The test passes when no request ending after destroy throws.
     */
    private static void closeWhileSearching(String words) {
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
        // Waiting first lets the screen's startup requests finish, so only the search is in flight
        // when the screen closes.
        AppStarter.untilNoRequestRuns();
        type(c.get(), R.id.et_search, words);
        c.get().findViewById(R.id.tv_search).performClick();
        c.pause().stop().destroy();
        AppStarter.untilNoRequestRuns();
    }

    /**
     * Returns the first attached fragment of the given type and fails the test if there is none.
     */
    private static <T> T fragment(SearchActivity s, Class<T> type) {
        for (Object f : s.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }
}
