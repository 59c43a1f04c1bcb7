package com.alrolio.mo.activity.home.search;

import static com.alrolio.mo.start.AppStarter.shownTexts;
import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.fragment.Square;
import com.alrolio.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A topic's page: the moments posted under that topic and no others, and collecting one there. */
@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {

    @Rule
    public final Backend backend = new Backend();

    /** Opens the topic "音乐" (id 2) and waits for its header and rows, laid out. */
    private static TopicActivity openMusic(int rows) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class).putExtra("id", "2").putExtra("title", "音乐");
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, in).setup().get();
        RecyclerView list = topic.findViewById(R.id.recycler);
        until(() -> list.getAdapter().getItemCount() == 1 + rows);
        shownTexts(topic.getWindow().getDecorView());
        return topic;
    }

    private static TextView collect(TopicActivity topic) {
        return ((RecyclerView) topic.findViewById(R.id.recycler)).getChildAt(1).findViewById(R.id.tv_dong_tai_cang);
    }

    @Test
    public void aTopicListsTheMomentsOfThatTopic() {
        backend.signIn("13800000116");
        Square.post("guitar tonight", "音乐");
        Square.post("lunch photo", "日常分享");

        List<String> texts = shownTexts(openMusic(1).getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("guitar tonight"));
        assertFalse(texts.contains("lunch photo"));
    }

    @Test
    public void aCollectStaysOnTheServerUntilItIsUndone() {
        backend.signIn("13800000118");
        Square.post("jazz night", "音乐");
        TopicActivity topic = openMusic(1);
        assertEquals("0", collect(topic).getText().toString());

        collect(topic).performClick();
        until(() -> shownTexts(topic.getWindow().getDecorView()) != null && "1".contentEquals(collect(topic).getText()));
        TopicActivity again = openMusic(1);
        assertEquals("1", collect(again).getText().toString());
        collect(again).performClick();
        until(() -> shownTexts(again.getWindow().getDecorView()) != null && "0".contentEquals(collect(again).getText()));
        assertEquals("0", collect(openMusic(1)).getText().toString());
    }
}
