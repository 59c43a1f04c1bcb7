/*
 * Follows a user from their page and reopens the page to prove the follow was stored. The test
 * signs in first as the host, only to learn the host's id. It then signs in as the follower and
 * opens the host's page through open().
 */
package com.alrolio.mo.activity.ge;

import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A user's page: following its owner goes to the back end and comes back on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class DynamicActivityTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * open() returns only once tv_uid ends with the requested id, which means the profile has
     * arrived from the server.
     */
    private DynamicActivity open(String id) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class).putExtra("id", id);
        DynamicActivity page = Robolectric.buildActivity(DynamicActivity.class, in).setup().get();
        until(() -> ((TextView) page.findViewById(R.id.tv_uid)).getText().toString().endsWith(id));
        return page;
    }

    @Test
    public void followingFromAUserPageCountsAmongTheirFans() {
        backend.signIn("13800000021");
        // Read while the host is signed in, because getUserId answers for the current account.
        String host = UserInfoUtils.getUserId(RuntimeEnvironment.getApplication());
        backend.signIn("13800000022");
        DynamicActivity page = open(host);
        TextView focus = page.findViewById(R.id.tv_focus);
        String followed = page.getString(R.string.has_fouce);

        // fl_focus sends the follow, and the tv_focus label switches to has_fouce once the server
        // replies.
        page.findViewById(R.id.fl_focus).performClick();
        until(() -> followed.contentEquals(focus.getText()));

        // A second instance loads from the server again. The fans count is "1" because this
        // follower is the host's only fan.
        DynamicActivity again = open(host);
        assertEquals(followed, ((TextView) again.findViewById(R.id.tv_focus)).getText().toString());
        assertEquals("1", ((TextView) again.findViewById(R.id.tv_funs_count)).getText().toString());
    }
}
