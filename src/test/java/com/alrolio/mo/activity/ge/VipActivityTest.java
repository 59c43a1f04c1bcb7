/*
 * Opens the VIP screen signed in, waits for the three plans the server sends, and checks that a
 * plan costing more than the 2000 balance is refused. The balance label must stay unchanged after
 * the refusal.
 */
package com.alrolio.mo.activity.ge;

import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** VIP bought with the in-app gold: the plans and balance come from the back end, which refuses a short balance. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aPlanDearerThanTheBalanceIsRefusedAndTheBalanceStays() {
        backend.signIn("13800000051");
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        ViewGroup plans = vip.findViewById(R.id.layout_plans);
        // The three plans are added as children of layout_plans once the server replies.
        until(() -> plans.getChildCount() == 3);
        TextView gold = vip.findViewById(R.id.tv_gold);
        // A new account shows a gold balance of 2000.
        assertEquals("2000", gold.getText().toString());

        // The first plan costs more than 2000, so renewing gives the short-balance toast and no
        // deduction.
        plans.getChildAt(0).performClick();
        vip.findViewById(R.id.btn_renew).performClick();
        until(() -> "金币余额不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("2000", gold.getText().toString());
    }
}
