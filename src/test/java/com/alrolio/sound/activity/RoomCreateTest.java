/*
 * Drives one signed-in user through making a room: the Me tab opens the user's room, the
 * announcement dialog sets its topic, the settings screen sets a name and a category, and the home
 * list under that category must then show the room. Each new screen is built by hand from the
 * previous screen's next started intent, as the system would open it. until() pumps the looper
 * while server replies arrive on OkHttp's threads; itemWithText lays lists out itself so their
 * rows exist in the unattached view tree.
 */
package com.alrolio.sound.activity;

import static com.alrolio.server.Backend.type;
import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** One's own room, opened from the Me tab, given a topic and then a name and category on its settings screen, is listed under that category at home. */
@RunWith(RobolectricTestRunner.class)
public class RoomCreateTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aRoomOpenedFromMeAndSetUpInItsSettingsIsListedUnderItsCategory() throws Exception {
        // The microphone is granted before the room opens, so no permission request is left
        // pending there.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppStarter.startProviders();
        // MainActivity is built from the intent the login screen started, as after a real sign-in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, backend.signIn("13800000151")).setup().get();
        main.findViewById(R.id.ll_home4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_live_broadcast).performClick();
        SoundLiveOnLineActivityNew room = Robolectric.buildActivity(SoundLiveOnLineActivityNew.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // seatState is set once the room has loaded its seats.
        until(() -> room.seatState != null);
        // The owner writes the room's announcement, which the settings screen then shows as the topic it keeps.
        room.binding.rlSeat.findViewById(R.id.tv_room_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View notice = dialog(room, "notice").getView();
        // The first click on the edit button makes the text editable and the second saves it; the
        // topic is then polled until the saved value is back.
        notice.findViewById(R.id.tingnei_gonggao_edit_tv).performClick();
        ((EditText) notice.findViewById(R.id.tingnei_gonggao_content_et)).setText("Welcome all");
        notice.findViewById(R.id.tingnei_gonggao_edit_tv).performClick();
        until(() -> "Welcome all".equals(room.seatState.getTopic()));
        // The notice sheet is dismissed before the settings sheet is opened from the room.
        dialog(room, "notice").dismiss();

        room.binding.soundLiveSetIv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog(room, "room_set").getView().findViewById(R.id.room_set_set).performClick();
        SoundRoomSettingActivity set = Robolectric.buildActivity(SoundRoomSettingActivity.class,
                shadowOf(room).getNextStartedActivity()).setup().get();
        // The settings screen opens with the topic already saved from the room.
        assertEquals("Welcome all", ((EditText) set.findViewById(R.id.room_set_hua_ti_et)).getText().toString());
        type(set, R.id.room_set_name_et, "Night Songs");
        RecyclerView tabs = set.findViewById(R.id.room_set_tab_rv);
        // The category tabs are loaded from the server, so the K歌 row is polled for before it is
        // tapped.
        until(() -> itemWithText(tabs, "K歌") != null);
        itemWithText(tabs, "K歌").performClick();
        set.findViewById(R.id.room_set_save).performClick();
        // Saving finishes the settings screen once the server has taken the change.
        until(set::isFinishing);

        main.findViewById(R.id.ll_home1).performClick();
        RecyclerView list = main.findViewById(R.id.sound_rv);
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The home list's first row holds its own list of category tabs.
        RecyclerView homeTabs = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_tab_layout);
        until(() -> itemWithText(homeTabs, "K歌") != null);
        itemWithText(homeTabs, "K歌").performClick();
        // Polled until the room's name shows anywhere in the main screen's tree, after the
        // category's rooms reload.
        until(() -> AppStarter.shownTexts(main.getWindow().getDecorView()).contains("Night Songs"));
    }

    /**
     * Null when no fragment has that tag.
     */
    private static DialogFragment dialog(SoundLiveOnLineActivityNew room, String tag) {
        return (DialogFragment) room.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The list's row showing the text, or null. */
    private static View itemWithText(RecyclerView rv, String text) {
        // Measures 1080 wide and at most 1920 tall and lays out at that size, so the list creates
        // its rows though no window draws it; rows beyond that height are never searched.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        for (int i = 0; i < rv.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            // findViewsWithText matches text that contains the words, ignoring case, so a longer
            // label holding "K歌" would match too.
            rv.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return rv.getChildAt(i);
        }
        return null;
    }
}
