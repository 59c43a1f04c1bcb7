/*
 * Drives email login under Robolectric: a tap on img_dx opens LoginEmailActivity, then the
 * captcha, a requested code, one refused attempt and one accepted attempt all happen on that
 * screen. The refusal is checked before the real code is typed, so both outcomes come from one
 * code request.
 */
package com.alrolio.mo.activity.user;

import static com.alrolio.server.Backend.type;
import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.alrolio.mo.R;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Email login: the captcha unlocks an emailed code from the back end, and only that code signs in. */
@RunWith(RobolectricTestRunner.class)
public class LoginEmailActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void anEmailedCodeSignsTheEmailInAndAWrongCodeIsRefused() {
        String email = "a141@example.com";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.img_dx).performClick();
        LoginEmailActivity screen = Robolectric.buildActivity(LoginEmailActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        until(() -> ((ImageView) screen.findViewById(R.id.iv_login_captcha)).getDrawable() != null);
        type(screen, R.id.et_login_shou, email);
        type(screen, R.id.et_login_captcha, backend.server.lastCaptcha());
        screen.findViewById(R.id.tv_send_yzm).performClick();
        until(() -> !screen.findViewById(R.id.tv_send_yzm).isClickable());
        // The back end files codes under the key "email:" plus the address, as it uses "phone:"
        // keys for phone numbers.
        String code = backend.server.lastCode("email:" + email);
        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);

        // Typing 111111 when the real code is 000000, and 000000 otherwise, makes a mismatch
        // certain.
        type(screen, R.id.et_login_mi, code.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.tv_login_login).performClick();
        until(() -> "验证码错误或已过期".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(UserInfoUtils.isLogin(screen));

        // The same screen retries with the real code, and success is shown by the screen
        // finishing.
        type(screen, R.id.et_login_mi, code);
        screen.findViewById(R.id.tv_login_login).performClick();
        until(screen::isFinishing);
        assertTrue(UserInfoUtils.isLogin(RuntimeEnvironment.getApplication()));
        // The app keeps the address of the last email sign-in, which is read back here.
        assertEquals(email, UserInfoUtils.getLastEmailLogin(RuntimeEnvironment.getApplication()));
    }
}
