/*
 * Posts a moment as one account, then signs in as a second account to find that moment on the
 * author's DynamicActivity page and like it in DynamicDetailActivity. Each screen is built from
 * the intent the screen before it started, and every step waits on shown text that comes back from
 * the server.
 */
package com.alrolio.mo.activity;

import static com.alrolio.server.Backend.type;
import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.home.DynamicDetailActivity;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A moment posted on its screen, found on its author's page by another user, and liked there. */
@RunWith(RobolectricTestRunner.class)
public class PostDynamicActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aPostedMomentOpensFromItsAuthorsPageAndCountsALike() {
        backend.signIn("13800000031");
        // The author's id is read right after sign-in. It is later passed as the "id" extra that
        // picks the page to show.
        String author = UserInfoUtils.getUserId(RuntimeEnvironment.getApplication());
        PostDynamicActivity post = Robolectric.buildActivity(PostDynamicActivity.class).setup().get();
        type(post, R.id.et_text, "first light");
        post.findViewById(R.id.bt_post).performClick();
        // The post screen finishes itself once the server accepts the moment.
        until(post::isFinishing);

        // Switching accounts means the like comes from someone other than the author.
        backend.signIn("13800000032");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class).putExtra("id", author);
        DynamicActivity page = Robolectric.buildActivity(DynamicActivity.class, in).setup().get();
        // The page is loaded once tv_uid ends with the author's id.
        until(() -> ((TextView) page.findViewById(R.id.tv_uid)).getText().toString().endsWith(author));
        // Acts as a tap on the first moment of the page, with no view or extra position data.
        page.onAdapterClick(0, null, 0);
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // tv_admire is checked for null first, since the detail's views may not exist until its
        // data arrives.
        until(() -> detail.findViewById(R.id.tv_admire) != null
                && "0".contentEquals(((TextView) detail.findViewById(R.id.tv_admire)).getText()));

        detail.findViewById(R.id.tv_admire).performClick();
        // One tap on tv_admire moves the like count from 0 to 1.
        until(() -> "1".contentEquals(((TextView) detail.findViewById(R.id.tv_admire)).getText()));
    }
}
