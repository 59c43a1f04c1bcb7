/*
 * Opens TopicActivity for the topic with id "2" and title 音乐, and checks its list against moments
 * posted on the server. openMusic waits until the list holds a header plus the expected rows, so
 * moment rows start at child 1, which collect relies on. Tests post through Square.post, or
 * straight through the upload and sendtopic endpoints. They then check filtering by topic, a null
 * image list, collecting that persists across fresh screens, and a video moment whose address
 * serves the uploaded bytes.
 */
package com.alrolio.mo.activity.home.search;

import static com.alrolio.mo.start.AppStarter.shownTexts;
import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.home.VideoActivity;
import com.alrolio.mo.adapter.DongTaiLieBiaoAdapter;
import com.alrolio.mo.bean.DongTaiBean;
import com.alrolio.mo.fragment.Square;
import com.alrolio.server.Backend;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A topic's page: the moments posted under that topic and no others, collecting one there, and playing a video one. */
@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {

    @Rule
    public final Backend backend = new Backend();

    /** Opens the topic "音乐" (id 2) and waits for its header and rows, laid out. */
    private static TopicActivity openMusic(int rows) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class).putExtra("id", "2").putExtra("title", "音乐");
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, in).setup().get();
        RecyclerView list = topic.findViewById(R.id.recycler);
        // The first adapter item is the header, so a topic with one moment has a count of 2 and an
        // empty one a count of 1.
        until(() -> list.getAdapter().getItemCount() == 1 + rows);
        shownTexts(topic.getWindow().getDecorView());
        return topic;
    }

    private static TextView collect(TopicActivity topic) {
        // Child 1 is the first moment, since child 0 is the header; the view is looked up anew on
        // each call, so a rebound row is still read correctly.
        return ((RecyclerView) topic.findViewById(R.id.recycler)).getChildAt(1).findViewById(R.id.tv_dong_tai_cang);
    }

    @Test
    public void aTopicListsTheMomentsOfThatTopic() {
        backend.signIn("13800000116");
        Square.post("guitar tonight", "音乐");
        // The second post goes under another topic and must not show on this page.
        Square.post("lunch photo", "日常分享");

        List<String> texts = shownTexts(openMusic(1).getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("guitar tonight"));
        assertFalse(texts.contains("lunch photo"));
    }

    @Test
    public void aTextMomentSentWithoutAnImageListIsShownWithoutPictures() {
        backend.signIn("13800000117");
        TopicActivity topic = openMusic(0);
        // A text moment whose reply gives its image list as null.
        List<DongTaiBean.DataBean> rows = new Gson().fromJson("[{\"zone_content\":\"words only\",\"type\":\"1\","
                + "\"zone_imid\":\"42\",\"member_level\":\"3\",\"interest\":[],\"img\":null}]",
                new TypeToken<List<DongTaiBean.DataBean>>() {}.getType());
        RecyclerView list = topic.findViewById(R.id.recycler);
        // The adapter built from hand-made JSON replaces the server's list, so there is no header
        // and the lone row is child 0.
        list.setAdapter(new DongTaiLieBiaoAdapter(topic, rows, topic, "1"));

        List<String> texts = shownTexts(topic.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("words only"));
        // ngv_dong_tai must be hidden for a row whose img is null.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ngv_dong_tai).getVisibility());
    }

    @Test
    public void aCollectStaysOnTheServerUntilItIsUndone() {
        backend.signIn("13800000118");
        Square.post("jazz night", "音乐");
        TopicActivity topic = openMusic(1);
        // A fresh moment starts with a collect count of "0".
        assertEquals("0", collect(topic).getText().toString());

        collect(topic).performClick();
        // shownTexts is evaluated on each check before the row is read, and the wait ends when the
        // count reads "1".
        until(() -> shownTexts(topic.getWindow().getDecorView()) != null && "1".contentEquals(collect(topic).getText()));
        // A new screen reloads from the server, so "1" there shows the collect was kept; clicking
        // it again undoes the collect.
        TopicActivity again = openMusic(1);
        assertEquals("1", collect(again).getText().toString());
        collect(again).performClick();
        until(() -> shownTexts(again.getWindow().getDecorView()) != null && "0".contentEquals(collect(again).getText()));
        // A third fresh screen confirms that the undo also reached the server.
        assertEquals("0", collect(openMusic(1)).getText().toString());
    }

    @Test
    public void aVideoMomentOpensItsVideoOnTheServer() throws Exception {
        JsonObject me = Backend.account(backend.server, "13800000119");
        // These eight bytes are only compared byte for byte at the end, so their exact content
        // does not matter to the check.
        byte[] clip = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        OkHttpClient http = new OkHttpClient();
        String base = "http://127.0.0.1:" + backend.server.port();
        // As PostDynamicActivity uploads a picked video, then posts its address under the topic.
        Request upload = new Request.Builder().url(base + "/api/apiUpload").header("token", me.get("token").getAsString())
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("img", "clip.mp4", RequestBody.create(MediaType.parse("video/mp4"), clip)).build()).build();
        String path;
        try (okhttp3.Response r = http.newCall(upload).execute()) {
            // The upload reply gives the stored file's address in data.url, which is then posted
            // as the moment's imgurl.
            path = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("url").getAsString();
        }
        // lable "2" is the topic id that openMusic opens, so the moment lands on that page under
        // the name "first song".
        Backend.call(backend.server, me.get("token").getAsString(), "/api/sendtopic",
                "id", me.get("id").getAsString(), "imgurl", path, "lable", "2", "name", "first song");
        backend.signIn("13800000119");

        TopicActivity topic = openMusic(1);
        ((RecyclerView) topic.findViewById(R.id.recycler)).getChildAt(1).findViewById(R.id.iv_dong_tai_shi).performClick();
        // Clicking iv_dong_tai_shi on the first moment row must start VideoActivity with a url
        // extra that points at this server.
        Intent play = shadowOf(topic).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        String url = play.getStringExtra("url");
        assertTrue(url, url.startsWith(base + "/"));
        // VideoActivity is built from the intent to show that it starts; the download after it
        // checks that the url serves exactly the uploaded bytes.
        Robolectric.buildActivity(VideoActivity.class, play).setup();
        try (okhttp3.Response r = http.newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(clip, r.body().bytes());
        }
    }
}
