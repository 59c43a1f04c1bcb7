/*
 * Withdraws to a bank card from the earnings page. openWithdraw adds a card and earnings on the
 * server, signs in, and opens the withdrawal screen from the earnings page. The page is kept in
 * left so the first test can hand it the result and read the reduced balance. The tests cover a
 * successful withdrawal, how the card is shown, and the amount limits: 26.00 earned and a 10
 * minimum.
 */
package com.alrolio.mo.activity.ge.mylive;

import static com.alrolio.server.Backend.type;
import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.Backend;
import com.alrolio.server.Earnings;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A withdrawal to the bank card: the back end takes it off the earnings and lists it among the withdrawals. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Set by openWithdraw and read by balance() after the withdrawal finishes.
     */
    private MyLeftActivity left;

    /** Signs in with a bank card and 260 earnings (a crown received), and opens withdrawal from the earnings page. */
    private WithdrawActivity openWithdraw(String phone, String fanPhone) throws Exception {
        // The card is added through Earnings.post before sign-in, so it already exists when the
        // withdrawal screen loads.
        JsonObject me = Backend.account(backend.server, phone);
        Earnings.post(backend.server, me, "/api/bankCardAdd", "class_id", "3", "type", "Harbour Bank",
                "number", "6222020000001234", "card_name", "Lee");
        backend.signIn(phone);
        // The gift of "4" from fanPhone gives the 260 earnings, which the page shows as ￥26.00.
        Earnings.giftFrom(backend.server, fanPhone, UserInfoUtils.getUserId(RuntimeEnvironment.getApplication()), "4");

        left = Robolectric.buildActivity(MyLeftActivity.class).setup().get();
        until(() -> "￥26.00".contentEquals(balance().getText()));
        left.findViewById(R.id.btn_withdraw).performClick();
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class,
                shadowOf(left).getNextStartedActivity()).setup().get();
        TextView card = withdraw.findViewById(R.id.tv_bank);
        // The withdrawal screen loads the card asynchronously, so its label is awaited.
        until(() -> card.getText().toString().startsWith("Harbour Bank"));
        withdraw.findViewById(R.id.ll_bank).performClick();
        return withdraw;
    }

    private TextView balance() {
        return left.findViewById(R.id.tv_left);
    }

    @Test
    public void aWithdrawalToTheCardIsListedAndTakenOffTheEarnings() throws Exception {
        WithdrawActivity withdraw = openWithdraw("13800000093", "13800000094");
        type(withdraw, R.id.et_sum, "10");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        until(withdraw::isFinishing);

        // Robolectric does not deliver results on its own, so RESULT_OK is handed back for the
        // recorded request. The page then reloads and shows 26.00 minus 10, which is ￥16.00.
        shadowOf(left).receiveResult(shadowOf(left).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        until(() -> "￥16.00".contentEquals(balance().getText()));
        // getTopView(2) on the withdrawal screen opens the withdrawals list. It must show the
        // amount 10.00 and the card's bank.
        withdraw.getTopView(2).performClick();
        WithdrawListActivity list = Robolectric.buildActivity(WithdrawListActivity.class,
                shadowOf(withdraw).getNextStartedActivity()).setup().get();
        until(() -> AppStarter.shownTexts(list.getWindow().getDecorView()).contains("10.00"));
        assertTrue(AppStarter.shownTexts(list.getWindow().getDecorView()).contains("Harbour Bank"));
    }

    @Test
    public void theCardIsShownByItsLastFourDigits() throws Exception {
        WithdrawActivity withdraw = openWithdraw("13800000097", "13800000098");
        // The card is shown as its bank name, then the last four digits 1234 of 6222020000001234
        // with the wei_hao text inside full-width brackets.
        assertEquals("Harbour Bank（1234" + withdraw.getString(R.string.wei_hao) + "）",
                ((TextView) withdraw.findViewById(R.id.tv_bank)).getText().toString());
    }

    @Test
    public void anAmountOverTheEarningsIsCappedAndOneUnderTheMinimumIsRefused() throws Exception {
        WithdrawActivity withdraw = openWithdraw("13800000095", "13800000096");
        // Typing 300, more than the 26.00 earned, leaves the field at "26.00".
        type(withdraw, R.id.et_sum, "300");
        assertEquals("26.00", ((TextView) withdraw.findViewById(R.id.et_sum)).getText().toString());

        // 5 is under the minimum of 10, so submitting is refused with a toast and the screen stays
        // open.
        type(withdraw, R.id.et_sum, "5");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        until(() -> "最低提现10元".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(withdraw.isFinishing());
    }
}
