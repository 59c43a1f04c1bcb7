/*
 * Sets a pay password from the settings screen with an SMS code, then proves the server checks it.
 * It checks twice: once with direct exchangeGold calls, and once through the exchange screen's
 * keypad. The password must be set and the page finished before any exchange, because both checks
 * rely on the stored value.
 */
package com.alrolio.mo.activity.ge;

import static com.alrolio.mo.activity.user.ExcahngeActivityTest.keypad;
import static com.alrolio.server.Backend.type;
import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.user.ExcahngeActivity;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The pay password set from the settings with an SMS code is kept by the back end, which then checks one that is sent. */
@RunWith(RobolectricTestRunner.class)
public class Set_pwdActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aPayPasswordSetWithTheSmsCodeIsKeptAndChecked() throws Exception {
        backend.signIn("13800000143");
        String uid = UserInfoUtils.getUserId(RuntimeEnvironment.getApplication());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_set_pwd).performClick();
        Set_pwdActivity set = Robolectric.buildActivity(Set_pwdActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        set.findViewById(R.id.tv_getCode).performClick();
        // Tapping tv_getCode makes the server record a code under the key "uid:" plus the user id.
        // It is awaited, then typed as the user would.
        until(() -> backend.server.lastCode("uid:" + uid) != null);
        type(set, R.id.et_num, backend.server.lastCode("uid:" + uid));
        // Both fields hold the same six digits, so the passwords match on submit.
        type(set, R.id.pwd_one, "246810");
        type(set, R.id.pwd_two, "246810");
        set.findViewById(R.id.tv_dialog_sure).performClick();
        until(set::isFinishing);

        // A wrong pay password is refused, the right one reaches the balance check; the exchange screen sends the one typed on its keypad.
        assertTrue(exchange("000000").contains("支付密码错误"));
        // Reaching the balance check shows the password was accepted. This account has no
        // earnings, so the check still refuses.
        assertTrue(exchange("246810").contains("收益不足"));
        // A "Score" extra of "0" opens the exchange screen with a zero balance.
        ExcahngeActivity exchange = Robolectric.buildActivity(ExcahngeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExcahngeActivity.class).putExtra("Score", "0")).setup().get();
        type(exchange, R.id.et_count, "1");
        exchange.findViewById(R.id.tv_exchange).performClick();
        // keypad enters the six digits on the password pad that the exchange click opened.
        keypad("000000");
        until(() -> "支付密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        exchange.findViewById(R.id.tv_exchange).performClick();
        keypad("246810");
        until(() -> "收益不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    private String exchange(String payPwd) throws Exception {
        // Calls as the signed-in user with their token. The reply is returned as its text, so
        // callers can test it with contains().
        return Backend.call(backend.server, UserInfoUtils.getToken(), "/api/User/exchangeGold", "score", "1", "pay_pwd", payPwd).toString();
    }
}
