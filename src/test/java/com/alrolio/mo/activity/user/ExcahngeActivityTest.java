/*
 * Checks exchanging earnings for gold through the wallet screens against the local back end. A
 * gift gives the signed-in user earnings. The test then walks the wallet, earnings and exchange
 * screens through the intents each one starts. Each exchange is confirmed with keypad, which taps
 * digit keys on the pay password dialog. The wallet and earnings controllers are kept so they can
 * be paused and resumed to reload their balances afterwards.
 */
package com.alrolio.mo.activity.user;

import static com.alrolio.server.Backend.type;
import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.Backend;
import com.alrolio.server.Earnings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Earnings exchanged for gold from the wallet, confirmed on the pay password keypad: the back end moves the amount at its rate and refuses more than the earnings. */
@RunWith(RobolectricTestRunner.class)
public class ExcahngeActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void anExchangeMovesEarningsToGoldAndMoreThanTheEarningsIsRefused() throws Exception {
        backend.signIn("13800000091");
        // A crown (520 gold) received gives half its price as earnings.
        Earnings.giftFrom(backend.server, "13800000092", UserInfoUtils.getUserId(RuntimeEnvironment.getApplication()), "4");

        ActivityController<MyPackageActivity> wallet = Robolectric.buildActivity(MyPackageActivity.class).setup();
        TextView gold = wallet.get().findViewById(R.id.tv_money);
        // 2000 is the gold balance before any exchange.
        until(() -> "2000".contentEquals(gold.getText()));
        wallet.get().findViewById(R.id.ll_shouyi).performClick();
        ActivityController<ShouYiActivity> income = Robolectric.buildActivity(ShouYiActivity.class,
                shadowOf(wallet.get()).getNextStartedActivity()).setup();
        TextView score = income.get().findViewById(R.id.tv_money);
        until(() -> "260".contentEquals(score.getText()));

        income.get().findViewById(R.id.ll_huan).performClick();
        ExcahngeActivity exchange = Robolectric.buildActivity(ExcahngeActivity.class,
                shadowOf(income.get()).getNextStartedActivity()).setup().get();
        assertEquals("260", ((TextView) exchange.findViewById(R.id.tv_count)).getText().toString());
        // 261 is one more than the 260 earnings, so the back end refuses it with the toast awaited
        // below.
        type(exchange, R.id.et_count, "261");
        exchange.findViewById(R.id.tv_exchange).performClick();
        // No pay password is set, so any six digits confirm.
        keypad("123456");
        until(() -> "收益不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // 100 is within the 260 earnings, so this exchange succeeds.
        type(exchange, R.id.et_count, "100");
        exchange.findViewById(R.id.tv_exchange).performClick();
        keypad("123456");
        until(() -> "兑换成功，获得100金币".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // Pausing and resuming reloads each balance: the earnings become 260 - 100 = 160 and the
        // gold becomes 2000 + 100 = 2100, so 100 earnings gave 100 gold.
        income.pause().resume();
        until(() -> "160".contentEquals(score.getText()));
        wallet.pause().resume();
        until(() -> "2100".contentEquals(gold.getText()));
    }

    /** Taps the digits on the keypad of the pay password dialog that is showing. */
    public static void keypad(String digits) {
        ViewGroup keyboard = ShadowDialog.getLatestDialog().findViewById(R.id.custom_key_board);
        for (char digit : digits.toCharArray()) {
            for (int r = 0; r < keyboard.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) keyboard.getChildAt(r);
                for (int k = 0; k < row.getChildCount(); k++) {
                    TextView key = (TextView) row.getChildAt(k);
                    if (key.getText().toString().equals(String.valueOf(digit))) key.performClick();
                }
            }
        }
    }
}
