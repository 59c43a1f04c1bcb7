/*
 * A Robolectric test that taps each third-party sign-in button on LoginFirstActivity and acts as
 * the system for the screen each one starts. sdkScreen builds the started activity from its
 * captured intent, with the login screen set as its caller, and answer hands its result code and
 * intent back through receiveResult. The request field carries that intent from one call to the
 * other, so each sdkScreen must be followed by its own answer before the next button is tapped.
 * After all three, the test checks each toast, that no token was stored and that no next screen
 * was started.
 */
package com.alrolio.sound.activity;

import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrolio.mo.R;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.Backend;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Google, Facebook and LINE sign-in from the first login screen: with none of their services here, each ends in the app's own message and nobody is signed in. */
@RunWith(RobolectricTestRunner.class)
public class LoginFirstActivityTest {

    /**
     * Gives the app a server to call for the length of the test.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void eachThirdPartySignInComesBackUnsignedWithItsMessage() throws Exception {
        // INTERNET is granted at install on a phone; Facebook's provider starts with the app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        AppStarter.startProviders();
        LoginFirstActivity login = Robolectric.buildActivity(LoginFirstActivity.class).setup().get();

        // Google: with no Play services the library's own sign-in screen answers a failure.
        login.findViewById(R.id.btn_goole).performClick();
        // sdkScreen returns the built screen after one idle; answer then requires it to be
        // finishing already.
        answer(login, sdkScreen(login));
        assertEquals("Google登录失败(" + GoogleSignInStatusCodes.SIGN_IN_FAILED + ")", ShadowToast.getTextOfLatestToast());

        // Facebook: its login page opens in a web dialog, which cannot reach the service.
        login.findViewById(R.id.btn_facebook).performClick();
        Activity facebook = sdkScreen(login);
        // The Facebook page sits in a dialog's WebView, found by walking the dialog's view tree.
        WebView page = findWebView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The page's client is told the host lookup failed for the URL it last loaded; after this
        // the Facebook screen is finishing with a result to hand back.
        shadowOf(page).getWebViewClient().onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP,
                "net::ERR_NAME_NOT_RESOLVED", shadowOf(page).getLastLoadedUrl());
        answer(login, facebook);
        assertEquals("Facebook登录失败", ShadowToast.getTextOfLatestToast());

        // LINE: the stand-in's sign-in screen answers cancelled.
        login.findViewById(R.id.btn_Line).performClick();
        answer(login, sdkScreen(login));
        assertEquals("LINE登录已取消", ShadowToast.getTextOfLatestToast());

        // None of the three left a login behind: both tokens read back as empty strings, not null,
        // and no screen was started after the last result.
        assertFalse(UserInfoUtils.isLogin(login));
        assertEquals("", UserInfoUtils.getToken());
        assertEquals("", UserInfoUtils.getToken_New());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * The intent taken by the latest sdkScreen, reused by answer as the request that receiveResult
     * matches the result against.
     */
    private Intent request;

    /** Opens the screen that the login screen started for its result, as the system does. */
    private Activity sdkScreen(LoginFirstActivity login) throws Exception {
        // Polled, since the screen may start the sign-in screen only after work on other threads.
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        request = shadowOf(login).getNextStartedActivity();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(request.getComponent().getClassName()).asSubclass(Activity.class), request);
        // The caller is set before setup, so the built screen sees the login screen as its calling
        // activity from its creation on.
        shadowOf(c.get()).setCallingActivity(login.getComponentName());
        c.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** Hands the finished screen's result back to the login screen. */
    private void answer(LoginFirstActivity login, Activity sdk) {
        assertTrue(sdk.isFinishing());
        // The result code and data are whatever the built screen set before finishing.
        shadowOf(login).receiveResult(request, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first WebView found, or null when the tree holds none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
