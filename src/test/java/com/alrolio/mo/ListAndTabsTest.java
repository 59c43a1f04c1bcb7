/*
 * Runs two list and tab screens against a local ApiServer. The notice list is first opened while
 * the app cannot reach the server, then pulled down after the server address is set. The
 * leaderboard check works only on views and the main looper. Each test starts its own server, and
 * the alrolio.server system property is saved before and restored after, so the address a test
 * sets does not leak into later tests. waitUntil polls a condition and drains the main looper, so
 * callbacks posted from background network work get to run.
 */
package com.alrolio.mo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.alrolio.mo.activity.home.LeaderboardAc;
import com.alrolio.mo.activity.msg.MessageSystemNotcieListActivity;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.ApiServer;
import com.alrolio.server.Backend;
import com.google.gson.JsonObject;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;


@RunWith(RobolectricTestRunner.class)
public class ListAndTabsTest {

    /**
     * Started fresh for each test in startServer and stopped in stopServer.
     */
    private ApiServer server;
    /**
     * The value alrolio.server held before the test, written back in stopServer.
     */
    private String before;

    @Before
    public void startServer() {
        // The bound port is read back later through server.port(), not assumed.
        server = ApiServer.start(0);
        before = System.getProperty("alrolio.server");
    }

    @After
    public void stopServer() {
        System.setProperty("alrolio.server", before);
        server.stop();
    }

    @Test
    public void pullingTheNoticeListAfterAFailedLoadFillsItFromTheServer() throws Exception {
        signIn();
        // Opened while the server is out of reach: the failure overlay shows.
        MessageSystemNotcieListActivity notices =
                Robolectric.buildActivity(MessageSystemNotcieListActivity.class).setup().get();
        // alrolio.server has not yet been pointed at this server, so the first load fails and sets
        // isLoadShow.
        waitUntil(() -> notices.isLoadShow);
        // The notice text served by the local server must not appear after the failed load.
        assertFalse(AppStarter.shownTexts(notices.getWindow().getDecorView()).contains("欢迎来到语音房"));

        // Back in reach, a pull down reloads the list.
        System.setProperty("alrolio.server", "http://127.0.0.1:" + server.port());
        // pullDown fires the refresh view's pull-to-refresh handler, which reloads from the
        // address now in the property.
        AppStarter.pullDown(notices.findViewById(R.id.refresh));
        waitUntil(() -> !notices.isLoadShow);
        // The same server text now appears, which proves the reload reached the local server.
        assertTrue(AppStarter.shownTexts(notices.getWindow().getDecorView()).contains("欢迎来到语音房"));
    }

    @Test
    public void tappingTheSecondLeaderboardTitleShowsItsPage() {
        LeaderboardAc board = Robolectric.buildActivity(LeaderboardAc.class).setup().get();
        // Runs tasks posted to the main looper so the indicator builds its title views.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = board.findViewById(R.id.viewpager);
        MagicIndicator indicator = board.findViewById(R.id.magic_indicator);
        // Goes down two levels of the indicator's own view tree to reach the row of title views.
        // This depends on how MagicIndicator nests its children.
        ViewGroup titles = (ViewGroup) ((ViewGroup) indicator.getChildAt(0)).getChildAt(0);
        assertEquals(2, titles.getChildCount());

        // A tap on the second title must move the pager to index 1.
        titles.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    /** Signs in on the server as the login screen would, and keeps the account as the app does. */
    private void signIn() throws Exception {
        // Backend.account gives the server's id, name and both tokens for this phone, and they are
        // stored the way the app stores a login.
        JsonObject data = Backend.account(server, "13800000001");
        LoginBean.ObjBean user = new LoginBean.ObjBean();
        user.setId(data.get("id").getAsString());
        user.setName(data.get("name").getAsString());
        UserInfoUtils.setToken(data.get("token").getAsString());
        UserInfoUtils.setToken_New(data.get("tokenNew").getAsString());
        // The user is saved after both tokens are set, so the screens opened next find a complete
        // login.
        UserInfoUtils.saveUserInfo(RuntimeEnvironment.getApplication(), user);
    }

    /**
     * Polls up to 200 times with 25 ms between tries, about 5 s in all. Each round idles the main
     * looper so that posted UI updates run. The last assertTrue fails the test if the condition
     * never held.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
