/*
 * Resets a password on WangJiActivity by SMS code, then signs in on LoginIdActivity with the
 * account id. The server in the Backend rule creates the account and records each code it sends,
 * keyed by "phone:" plus the number. The test reads that code back and types it as a user would. A
 * wrong password must be refused with a toast and leave the app logged out. The right password
 * must finish the screen and store the user's phone and the last id used.
 */
package com.alrolio.mo.activity;

import static com.alrolio.server.Backend.type;
import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.user.LoginActivity;
import com.alrolio.mo.activity.user.WangJiActivity;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Passwords: one reset by SMS code on the forgotten-password screen signs the account in by its id. */
@RunWith(RobolectricTestRunner.class)
public class LoginIdActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aPasswordResetBySmsCodeSignsInByIdAndAWrongPasswordIsRefused() throws Exception {
        String phone = "13800000142";
        // The account is created on the server before any screen opens, and its id is kept for the
        // id login.
        String id = Backend.account(backend.server, phone).get("id").getAsString();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_forget).performClick();
        WangJiActivity reset = Robolectric.buildActivity(WangJiActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(reset, R.id.et_zhu_shou, phone);
        reset.findViewById(R.id.tv_zhu_yan).performClick();
        // The code tap sends a request. The wait ends once the server has recorded a code for this
        // phone.
        until(() -> backend.server.lastCode("phone:" + phone) != null);
        type(reset, R.id.et_zhu_yan, backend.server.lastCode("phone:" + phone));
        type(reset, R.id.et_zhu_mi, "newpass1");
        type(reset, R.id.et_zhu_mi2, "newpass1");
        reset.findViewById(R.id.tv_wang_ji).performClick();
        // WangJiActivity finishes itself once the server accepts the reset.
        until(reset::isFinishing);

        login.findViewById(R.id.img_id).performClick();
        LoginIdActivity byId = Robolectric.buildActivity(LoginIdActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(byId, R.id.et_login_shou, id);
        // Differs from the new password, so this attempt must fail.
        type(byId, R.id.et_login_mi, "newpass2");
        byId.findViewById(R.id.tv_login_login).performClick();
        // The refusal arrives as a toast. String.valueOf keeps the comparison from throwing while
        // no toast has shown yet.
        until(() -> "账号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(UserInfoUtils.isLogin(byId));

        type(byId, R.id.et_login_mi, "newpass1");
        byId.findViewById(R.id.tv_login_login).performClick();
        // With the right password the screen finishes itself after the login is stored.
        until(byId::isFinishing);
        assertEquals(phone, UserInfoUtils.getUserInfo(byId).getPhone());
        // The id just typed is kept as the last id used to log in.
        assertEquals(id, UserInfoUtils.getLastIdLogin(byId));
    }
}
