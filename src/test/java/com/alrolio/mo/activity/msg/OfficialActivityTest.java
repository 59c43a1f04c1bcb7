/*
 * Checks the message tab's official row against the local back end. The tab shows the latest
 * notice as the row's tip. Tapping the row opens OfficialActivity, which lists that one notice
 * with its time. Tapping the notice's card starts WebViewActivity.
 */
package com.alrolio.mo.activity.msg;

import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The message tab's official row: the back end's latest notice as its tip, and its list of notices. */
@RunWith(RobolectricTestRunner.class)
public class OfficialActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void theOfficialRowShowsTheLatestNoticeAndOpensTheServersNoticeList() throws Exception {
        // The activity is built from the intent signIn returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, backend.signIn("13800000161")).setup().get();
        main.findViewById(R.id.ll_home3).performClick();
        TextView tip = main.findViewById(R.id.msg_guan_tip_tv);
        // The tip is hidden until the notice has loaded, so the wait ends only after the server
        // has answered.
        until(tip::isShown);
        assertEquals("欢迎来到语音房", tip.getText().toString());

        main.findViewById(R.id.v_guan).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        OfficialActivity official = Robolectric.buildActivity(OfficialActivity.class, open).setup().get();
        RecyclerView rows = official.findViewById(R.id.recycler);
        // The adapter can still be null before the data arrive, so it is checked before its count
        // is read.
        until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        List<String> shown = AppStarter.shownTexts(official.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("欢迎来到语音房"));
        // The notice's time is shown at minute precision.
        assertTrue(shown.toString(), shown.contains("2026-12-01 10:00"));

        View row = rows.getChildAt(0);
        row.findViewById(R.id.ll_tj_hua_ti).performClick();
        // Only the started activity's class is checked, not the extras it carries.
        assertEquals(WebViewActivity.class.getName(), shadowOf(official).getNextStartedActivity().getComponent().getClassName());
    }
}
