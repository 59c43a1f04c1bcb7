/*
 * Checks that the first login of an account without a gender leads to the profile page in
 * WebViewActivity. It also checks that the page's bridge method startFirstActivity saves the given
 * profile and opens MainActivity. The bridge is the object registered under androidHost and is
 * called through reflection, the same way the page's script would call it.
 */
package com.alrolio.mo.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A first login without a gender goes to the "complete your profile" page, again from the start screen, until the page reports it done. */
@RunWith(RobolectricTestRunner.class)
public class CompleteProfileTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aNewAccountIsSentToCompleteItsProfileUntilThePageSaysDone() throws Exception {
        // signIn returns the intent the app would start, which for this account is the web page.
        Intent first = backend.signIn("13800000144");
        assertEquals(WebViewActivity.class.getName(), first.getComponent().getClassName());

        // Runs the app's start with 6 and takes the screen it ends on, which must be the profile
        // page.
        WebViewActivity page = (WebViewActivity) new AppStarter().run(6).current();
        assertTrue(page.getIntent().getStringExtra("url").contains("/#/pages/user/welcome-profile/index?t="));

        // The page saves the profile and hands it to the app through its bridge.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("androidHost");
        bridge.getClass().getMethod("startFirstActivity", String.class).invoke(bridge, "{\"name\":\"Nia\",\"sex\":\"2\"}");
        // Runs the tasks the bridge call queued on the main looper before the started activity and
        // the saved user are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        LoginBean.ObjBean saved = UserInfoUtils.getUserInfo(RuntimeEnvironment.getApplication());
        assertEquals("Nia", saved.getName());
        // The test expects D to be 0 after the profile with sex "2" is handed over.
        assertEquals(0, saved.getD());
    }
}
