/*
 * Checks that a new account's earnings page shows ￥0.00. Withdrawing then only gives the
 * tixian_tip_toast toast and starts no screen.
 */
package com.alrolio.mo.activity.ge.mylive;

import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The wallet's earnings page: balance and minimum come from the back end and gate withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class MyLeftActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aBalanceUnderTheMinimumOpensNoWithdrawal() {
        backend.signIn("13800000061");
        MyLeftActivity left = Robolectric.buildActivity(MyLeftActivity.class).setup().get();
        TextView balance = left.findViewById(R.id.tv_left);
        // The balance is awaited so the withdraw click sees the server's figures.
        until(() -> "￥0.00".contentEquals(balance.getText()));

        left.findViewById(R.id.btn_withdraw).performClick();
        // Idling the main looper shows the toast. The null next start proves no withdrawal screen
        // was opened.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(left.getString(R.string.tixian_tip_toast), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(left).getNextStartedActivity());
    }
}
