/*
 * Follows a recharge from MyPackageActivity through the WebViewActivity the wallet starts, and on
 * to GooglePayActivity. The purchase is called straight on the JavaScript bridge object the
 * WebView registers as "androidHost". In Robolectric, billing answers BILLING_UNAVAILABLE, and the
 * status view shows the matching formatted error. Pausing and resuming the wallet afterwards
 * reloads the balance, which must still match the 2000 read at the start.
 */
package com.alrolio.mo.activity;

import static com.alrolio.server.Backend.until;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.user.MyPackageActivity;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.server.Backend;
import com.android.billingclient.api.BillingClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

/** Recharge from the wallet: the wallet page hands the purchase to Google Play, which is absent here, so nothing is credited. */
@RunWith(RobolectricTestRunner.class)
public class GooglePayActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aPurchaseFromTheWalletStaysUnpaid() throws Exception {
        backend.signIn("13800000097");
        ActivityController<MyPackageActivity> wallet = Robolectric.buildActivity(MyPackageActivity.class).setup();
        TextView gold = wallet.get().findViewById(R.id.tv_money);
        // Waits for the starting balance from the server before buying, so the later check
        // compares against a known value.
        until(() -> "2000".contentEquals(gold.getText()));
        wallet.get().findViewById(R.id.tv_chongzhi).performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(wallet.get()).getNextStartedActivity()).setup().get();

        // The wallet page buys a product for its order through the page's bridge.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("androidHost");
        // Reflection calls googlePlayPay with a product id and an order, as page script would.
        // setAccessible lets the call go through even when the bridge class is not public.
        Method pay = bridge.getClass().getMethod("googlePlayPay", String.class, String.class);
        pay.setAccessible(true);
        pay.invoke(bridge, "coins_600", "1");
        // Runs what the bridge posted to the main looper, which starts GooglePayActivity.
        shadowOf(Looper.getMainLooper()).idle();
        GooglePayActivity play = Robolectric.buildActivity(GooglePayActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        TextView status = play.findViewById(R.id.tv_google_pay_status);
        // The expected text is built from the same format resource with the BILLING_UNAVAILABLE
        // code and message, so it matches the screen's wording in any language.
        String unavailable = play.getString(R.string.google_billing_error_with_code,
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, "Billing service unavailable on device.");
        until(() -> unavailable.contentEquals(status.getText()));

        // Pausing and resuming the wallet makes it read the balance again. An unchanged 2000 shows
        // that nothing was credited.
        wallet.pause().resume();
        until(() -> "2000".contentEquals(gold.getText()));
    }
}
