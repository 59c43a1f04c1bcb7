/*
 * Checks the fan badge screens under Robolectric against the Backend rule's server. Each test
 * makes the fan relation over HTTP with fanOf, signs one side in, opens a badge screen and polls
 * with until before reading views. Results are read from a newly built activity or from the badge
 * API, so they must come from the server and not from the screen that made the change.
 */
package com.alrolio.mo.activity.ge;

import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.server.Backend;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Fan badges: a gift makes the sender a fan of the host; the fan wears the badge, the host names it. */
@RunWith(RobolectricTestRunner.class)
public class BadgeTest {

    @Rule
    public final Backend backend = new Backend();

    /** The fan phone sends a rose to the host phone in the host's room; returns the host account. */
    private JsonObject fanOf(String hostPhone, String fanPhone) throws Exception {
        JsonObject host = Backend.account(backend.server, hostPhone), fan = Backend.account(backend.server, fanPhone);
        // The host's user id serves as its room id, which is also why touids on the gift equals
        // room.
        String room = host.get("id").getAsString();
        post(host, "/api/v2/user/live/join", "roomid", room);
        post(fan, "/api/v2/user/live/join", "roomid", room);
        // The gift goes from fan to host in the host's room after both have joined; it is what
        // makes the sender a fan.
        post(fan, "/api/v2/user/live/send-gift", "roomid", room, "gift_id", "1", "touids", room);
        return host;
    }

    /**
     * Sends kv as the account, authorised by its token; kv alternates keys and values, as in
     * "roomid", room, and the reply is dropped.
     */
    private void post(JsonObject account, String path, String... kv) throws Exception {
        Backend.call(backend.server, account.get("token").getAsString(), path, kv);
    }

    /**
     * Builds and sets up the screen, then waits for exactly one row in its recyclerView with row 0
     * bound, so callers can read that row at once; screens holding two rows cannot use it.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen) {
        T a = Robolectric.buildActivity(screen).setup().get();
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        until(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        return a;
    }

    @Test
    public void aWornBadgeShowsWornWhenTheScreenOpensAgainAndUnwornAfterUnwear() throws Exception {
        // One fan of one host, so the fan's badge list has the single row open waits for.
        fanOf("13800000072", "13800000071");
        backend.signIn("13800000071");
        MyHuiZhangActivity screen = open(MyHuiZhangActivity.class);
        String wearLabel = screen.getString(R.string.i18n_l_43b3b4d5c1), unwearLabel = screen.getString(R.string.my_huizhang_unwear);
        TextView wear = screen.findViewById(R.id.tv_wear);
        assertEquals(wearLabel, wear.getText().toString());
        wear.performClick();
        // Wearing waits on the server's reply, so the label is polled rather than asserted at
        // once.
        until(() -> unwearLabel.equals(wear.getText().toString()));

        // A new activity must start in the worn state, which it can only learn from the server.
        TextView again = open(MyHuiZhangActivity.class).findViewById(R.id.tv_wear);
        assertEquals(unwearLabel, again.getText().toString());
        again.performClick();
        until(() -> wearLabel.equals(again.getText().toString()));
        assertEquals(wearLabel, ((TextView) open(MyHuiZhangActivity.class).findViewById(R.id.tv_wear)).getText().toString());
    }

    @Test
    public void theFanBadgeNameSetOnFanBadgeIsKeptByTheServerAndShownOnTheFans() throws Exception {
        fanOf("13800000073", "13800000074");
        // Host ...73 signs in; fan ...74 is the row the fan list shows.
        backend.signIn("13800000073");
        FanBadgeActivity screen = open(FanBadgeActivity.class);
        screen.findViewById(R.id.ll_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // The first name is free: no cost tip.
        assertEquals(View.GONE, edit.findViewById(R.id.tv_cost_tip).getVisibility());
        ((EditText) edit.findViewById(R.id.et_name)).setText("星光团");
        edit.findViewById(R.id.tv_confirm).performClick();
        // Waiting on the success toast means the rename reply has been handled.
        until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        FanBadgeActivity again = open(FanBadgeActivity.class);
        // The title is polled because the new screen loads it after setup.
        until(() -> "星光团".equals(((TextView) again.findViewById(R.id.tv_badge_title)).getText().toString()));
        RecyclerView fans = again.findViewById(R.id.recyclerView);
        TextView fanTitle = fans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_badge_title);
        assertEquals("星光团", fanTitle.getText().toString());
        again.findViewById(R.id.ll_edit).performClick();
        // With a name already set, the reopened dialog now shows the cost tip that was hidden the
        // first time.
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_cost_tip).getVisibility());
    }

    @Test
    public void aBadgeNameTheServerRefusesIsNotShownAsTheNewName() throws Exception {
        fanOf("13800000078", "13800000079");
        backend.signIn("13800000078");
        FanBadgeActivity screen = open(FanBadgeActivity.class);
        screen.findViewById(R.id.ll_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_name)).setText("星光闪耀的应援团队伍");
        // The typed name has 10 characters, past the 1-to-8 range the expected toast names.
        edit.findViewById(R.id.tv_confirm).performClick();
        until(() -> "徽章名称为1-8个字".equals(ShadowToast.getTextOfLatestToast()));
        // No name was ever accepted, so the title must still be empty rather than show the refused
        // text.
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_badge_title)).getText().toString());
    }

    @Test
    public void theSecondBadgeCardTappedOnMyBadgesIsTheOneWorn() throws Exception {
        // Fan ...77 gifts two hosts, ...75 then ...76, so its badge list gets two rows.
        fanOf("13800000075", "13800000077");
        JsonObject second = fanOf("13800000076", "13800000077");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, backend.signIn("13800000077")).setup().get();
        main.findViewById(R.id.ll_home4).performClick();
        main.findViewById(R.id.ll_wdhz).performClick();
        MyHuiZhangActivity screen = Robolectric.buildActivity(MyHuiZhangActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // open cannot be used here: it waits for one row, while two are expected with row 1 bound.
        until(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null);

        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        TextView name = screen.findViewById(R.id.tv_selected_name);
        assertEquals(second.get("name").getAsString(), name.getText().toString());
        TextView wear = screen.findViewById(R.id.tv_wear);
        wear.performClick();
        until(() -> screen.getString(R.string.my_huizhang_unwear).equals(wear.getText().toString()));

        JsonObject fan = Backend.account(backend.server, "13800000077");
        String worn = null;
        // The worn badge is read back from the badge list API as the fan; a flag of 1 marks worn,
        // and if no row has it, worn stays null and the assert fails.
        for (JsonElement e : Backend.call(backend.server, fan.get("token").getAsString(), "/api/v2/user/badge/my")
                .getAsJsonObject("data").getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("flag").getAsInt() == 1) worn = e.getAsJsonObject().get("host_name").getAsString();
        }
        assertEquals(second.get("name").getAsString(), worn);
    }
}
