/*
 * Tests the moments square of DynamicLabelActivity through the Square helper: an author posts two
 * moments, opens the square, deletes the newest with its delete button and confirmation dialog,
 * and a fresh open of the square must still lack it while keeping the older one. A second test
 * stops the server and then adds and removes a DynamicFragment, so its list request fails after it
 * closed, and checks that the host keeps running.
 */
package com.alrolio.mo.fragment;

import static com.alrolio.mo.start.AppStarter.shownTexts;
import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.DynamicLabelActivity;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The moments square: its author deletes a moment there, and it is gone from the list for good. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void theAuthorDeletesHisMomentFromTheSquare() {
        backend.signIn("13800000115");
        // Posted in this order, so the test expects "fresh news" as the newest, row 0.
        Square.post("old news", null);
        Square.post("fresh news", null);
        DynamicLabelActivity square = Square.open();
        View newest = Square.row(square, 0);
        // On the author's own moment the delete button shows and the follow control is hidden.
        assertEquals(View.VISIBLE, newest.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, newest.findViewById(R.id.ll_follow).getVisibility());

        newest.findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> !shownTexts(square.getWindow().getDecorView()).contains("fresh news"));

        // A new square loads the list again, so the moment is gone from the server and not only
        // from the first screen's adapter.
        List<String> again = shownTexts(Square.open().getWindow().getDecorView());
        assertFalse(again.contains("fresh news"));
        assertTrue(again.contains("old news"));
    }

    @Test
    public void aSquareRequestFailingAfterTheSquareClosedLeavesTheScreenUp() {
        backend.signIn("13800000146");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DynamicLabelActivity.class)
                .putExtra(DynamicLabelActivity.EXTRA_LABEL_ID, "");
        DynamicLabelActivity host = Robolectric.buildActivity(DynamicLabelActivity.class, in).setup().get();
        // The host's own requests must end before the stop, so only the fragment's request fails.
        AppStarter.untilNoRequestRuns();
        // The back end is down, and the square is closed before its list request fails.
        backend.server.stop();
        DynamicFragment square = new DynamicFragment();
        AppStarter.openAndClose(host, square);
        assertFalse(host.isFinishing());
    }
}
