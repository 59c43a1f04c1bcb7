/*
 * Opens MainActivity through AppStarter from a login saved beforehand. It checks that each bottom
 * tab shows its own fragment while the others are hidden, and that the IM login and unread badge
 * follow. The second test has another account send an IM custom message to the signed-in user and
 * checks that a listener added to MainActivity hears its cmd. Both tests wait for V2TIMManager to
 * report the saved user as logged in before touching IM.
 */
package com.alrolio.mo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.msg.PersonalChatFragment;
import com.alrolio.mo.fragment.DTFragment;
import com.alrolio.mo.fragment.GeFragment;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.Backend;
import com.alrolio.sound.fragment.HomeFragment;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void savedLoginOpensMainWithItsTabsAndTheImUnreadCount() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        JsonObject account = Backend.account(backend.server, "13800000181");
        // The account must be saved before AppStarter runs, so that launch takes the logged-in
        // path to MainActivity.
        AppStarter.saveLogin(app, account);

        AppStarter start = new AppStarter().run(6);
        assertEquals(MainActivity.class, start.current().getClass());
        MainActivity main = (MainActivity) start.current();
        assertEquals(HomeFragment.class, shownTab(main).getClass());
        // Paired arrays: the tab at index i must show the fragment class at index i.
        int[] tabIds = {R.id.ll_home1, R.id.ll_home2, R.id.ll_home3, R.id.ll_home4};
        Class<?>[] tabFragments = {HomeFragment.class, DTFragment.class,
                PersonalChatFragment.NewMsgFragment.class, GeFragment.class};
        for (int i = 0; i < tabIds.length; i++) {
            View tab = main.findViewById(tabIds[i]);
            tab.performClick();
            // Lets the fragment transaction started by the click commit before the shown tab is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabFragments[i], shownTab(main).getClass());
            assertTrue(tab.isSelected());
        }

        // Logged in to IM with the saved user; its conversations hold no unread message.
        Backend.until(() -> account.get("id").getAsString().equals(V2TIMManager.getInstance().getLoginUser()));
        // The IM_LOGIN flag is stored as "1" once the IM login succeeds.
        assertEquals("1", UserInfoUtils.getUserInfo(main, UserInfoUtils.IM_LOGIN));
        TextView count = main.findViewById(R.id.tv_msg_count);
        // No unread messages means the badge stays gone until updateUnread gives a count.
        assertEquals(View.GONE, count.getVisibility());
        main.updateUnread(3);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("3", count.getText().toString());
    }

    @Test
    public void aFullGroupNoticeWithoutDataStillReachesTheListeners() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        JsonObject account = Backend.account(backend.server, "13800000541");
        JsonObject peer = Backend.account(backend.server, "13800000542");
        AppStarter.saveLogin(app, account);
        MainActivity main = (MainActivity) new AppStarter().run(6).current();
        Backend.until(() -> account.get("id").getAsString().equals(V2TIMManager.getInstance().getLoginUser()));
        List<String> heard = new ArrayList<>();
        main.addCustonModleLisenter((cmd, obj) -> heard.add(cmd));

        // The peer logs in to IM on the server before it can send anything.
        Backend.im(backend.server, peer, "/im/login");
        // The custom message carries only a cmd and no data, and it must still reach the listener.
        Backend.imCustom(backend.server, peer, "to", account.get("id").getAsString(), "{\"cmd\":\"FULLGP_NOTICE\"}");
        Backend.until(() -> heard.contains("FULLGP_NOTICE"));
    }

    /**
     * Collects the fragments in frameLayout that are added and not hidden. Exactly one must match,
     * so a tab switch has to hide the tab shown before.
     */
    private static Fragment shownTab(MainActivity main) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.frameLayout && f.isAdded() && !f.isHidden()) {
                shown.add(f);
            }
        }
        assertEquals(1, shown.size());
        return shown.get(0);
    }
}
