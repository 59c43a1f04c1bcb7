/*
 * Helpers that reach the moments screens by tapping through them, for the tests in this package.
 * Each helper builds a fresh activity with Robolectric and waits with until for the result to
 * show. Many steps call shownTexts only to force a 1080x1920 layout, because a RecyclerView has no
 * child rows before it is laid out. post needs a signed-in account, and row and detail need an
 * activity that open has already laid out.
 */
package com.alrolio.mo.fragment;

import static com.alrolio.mo.start.AppStarter.shownTexts;
import static com.alrolio.server.Backend.type;
import static com.alrolio.server.Backend.until;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.DongTaiXiQiActivity;
import com.alrolio.mo.activity.DynamicLabelActivity;
import com.alrolio.mo.activity.PostDynamicActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The moments square as a person reaches it: posting on its screen, the list, a moment's detail. */
public final class Square {
    private Square() {
    }

    /** Posts a moment with the signed-in account, ticking the named topic first when one is given, with the photos picked from the gallery. */
    public static void post(String text, String topic, File... photos) {
        PostDynamicActivity post = Robolectric.buildActivity(PostDynamicActivity.class).setup().get();
        type(post, R.id.et_text, text);
        for (File photo : photos) {
            // Granted before each tap, inside the loop; granting the same permission again changes
            // nothing.
            shadowOf(post.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
            // Lays the screen out so that the image list has a first child to tap; without this,
            // getChildAt(0) would be null.
            shownTexts(post.getWindow().getDecorView());
            ((RecyclerView) post.findViewById(R.id.rv_image)).getChildAt(0).performClick();
            // The tap opens a dialog, and its tv_video button starts an activity for a result,
            // which is answered on the next line.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_video).performClick();
            // Answers that started activity with RESULT_OK and the photo's file URI as data, as a
            // gallery pick would.
            shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(photo)));
        }
        if (topic != null) {
            post.findViewById(R.id.ht_add).performClick();
            Dialog topics = ShadowDialog.getLatestDialog();
            RecyclerView list = topics.findViewById(R.id.recycleView);
            // Topics arrive from the back end, so the dialog's list is laid out only after its
            // adapter has items; otherwise no rows would be checked.
            until(() -> list.getAdapter().getItemCount() > 0);
            shownTexts(topics.getWindow().getDecorView());
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // Rows show topic names prefixed with #. Every matching row that is laid out is
                // tapped, so a topic beyond the laid-out rows is never picked.
                if (("#" + topic).contentEquals(((TextView) row.findViewById(R.id.tv_topic_name)).getText())) row.performClick();
            }
            topics.findViewById(R.id.tv_confirm).performClick();
        }
        post.findViewById(R.id.bt_post).performClick();
        // The posting screen finishing marks the post as accepted.
        until(post::isFinishing);
    }

    /** Opens the square (all topics) and waits for its list, laid out as on a phone. */
    public static DynamicLabelActivity open() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DynamicLabelActivity.class)
                .putExtra(DynamicLabelActivity.EXTRA_LABEL_ID, "");
        DynamicLabelActivity square = Robolectric.buildActivity(DynamicLabelActivity.class, in).setup().get();
        RecyclerView list = square.findViewById(R.id.recycler);
        // Waiting for items before the layout below means row(square, 0) then returns the first
        // row rather than null.
        until(() -> list.getAdapter().getItemCount() > 0);
        shownTexts(square.getWindow().getDecorView());
        return square;
    }

    /** The row of the square's list at a position. */
    public static View row(Activity square, int position) {
        // getChildAt counts attached child views, so position means the position among laid-out
        // rows, not an adapter position; past the last laid-out row it returns null.
        return ((RecyclerView) square.findViewById(R.id.recycler)).getChildAt(position);
    }

    /** Taps a row's comment area, which opens the moment's detail, and waits for the detail to show. */
    public static DongTaiXiQiActivity detail(Activity square, int position) {
        // The text is read before the tap, so the wait below can tell when the detail has loaded
        // this moment.
        String text = ((TextView) row(square, position).findViewById(R.id.tv_context)).getText().toString();
        row(square, position).findViewById(R.id.ll_pl).performClick();
        // Built from the intent that the tap started, so it carries the extras the square chose
        // for this moment.
        DongTaiXiQiActivity detail = Robolectric.buildActivity(DongTaiXiQiActivity.class,
                shadowOf(square).getNextStartedActivity()).setup().get();
        until(() -> text.contentEquals(((TextView) detail.findViewById(R.id.tv_context)).getText()));
        return detail;
    }
}
