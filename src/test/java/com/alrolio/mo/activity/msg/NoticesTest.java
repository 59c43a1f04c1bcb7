package com.alrolio.mo.activity.msg;

import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.server.Backend;
import com.alrolio.server.Earnings;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The message tab's notice screens: the back end's system notices and their text, and comments others make on my moments. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void theSystemNoticeOfTheBackEndIsListedAndOpensItsText() throws Exception {
        backend.signIn("13800000101");
        MessageSystemNotcieListActivity list = Robolectric.buildActivity(MessageSystemNotcieListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler);
        until(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(AppStarter.shownTexts(list.getWindow().getDecorView()).contains("欢迎来到语音房"));

        rows.getChildAt(0).findViewById(R.id.ll_content_card).performClick();
        MessageSystemNotcieListDetailsActivity details = Robolectric.buildActivity(MessageSystemNotcieListDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        WebView page = details.findViewById(R.id.wv_notice_content);
        until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("请遵守社区规范"));
    }

    @Test
    public void aCommentOnMyMomentIsListedInInteractions() throws Exception {
        JsonObject me = Backend.account(backend.server, "13800000102");
        int moment = post(me, "/api/sendtopic", "id", me.get("id").getAsString(), "name", "sunset at the pier")
                .getAsJsonObject("data").get("id").getAsInt();
        JsonObject other = Backend.account(backend.server, "13800000103");
        // As DynamicDetailActivity's comment box sends it.
        post(other, "/api/ZoneComment/publish", "id", other.get("id").getAsString(), "zoneId", String.valueOf(moment),
                "content", "lovely colours");
        backend.signIn("13800000102");
        InteractMessageActivity interactions = Robolectric.buildActivity(InteractMessageActivity.class).setup().get();
        RecyclerView rows = interactions.findViewById(R.id.comment_rv);
        until(() -> rows.getAdapter().getItemCount() == 1);
        List<String> shown = AppStarter.shownTexts(interactions.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(other.get("name").getAsString()));
        assertTrue(shown.toString(), shown.contains("lovely colours"));
        assertTrue(shown.toString(), shown.contains(interactions.getString(R.string.pl_you_z)));
    }

    private JsonObject post(JsonObject account, String path, String... kv) throws Exception {
        return Earnings.post(backend.server, account, path, kv);
    }
}
