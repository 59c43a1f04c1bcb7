/*
 * Drives the registration and login screens against the Backend rule's server, reading the SMS
 * codes and captchas it issued (lastCode keyed "phone:" plus the number, lastCaptcha) instead of
 * receiving them. One test registers through the screens, then signs in and checks the saved user
 * and the next screen; one records every OkGo request URL to check the password never travels as a
 * query parameter; one sends a wrong code and checks the login screen stays and no login is saved.
 */
package com.alrolio.mo.activity.user;

import static com.alrolio.server.Backend.type;
import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.Backend;
import com.lzy.okgo.OkGo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;

/** Registering and logging in through the app's screens, against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aPhoneRegisteredOnZhuCeLogsInWithItsSmsCodeAndIsSaved() {
        String phone = "13800000001";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register link starts ZhuCeActivity, rebuilt from the recorded intent.
        login.findViewById(R.id.tv_login_zhu).performClick();
        ZhuCeActivity reg = Robolectric.buildActivity(ZhuCeActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(reg, R.id.et_zhu_shou, phone);
        reg.findViewById(R.id.tv_zhu_yan).performClick();
        // The code request is asynchronous; lastCode stays null until the server has issued a code
        // for this phone.
        until(() -> backend.server.lastCode("phone:" + phone) != null);
        type(reg, R.id.et_zhu_yan, backend.server.lastCode("phone:" + phone));
        type(reg, R.id.et_zhu_mi, "secret1");
        type(reg, R.id.et_nick, "Amy");
        reg.findViewById(R.id.tv_zhu_ce).performClick();
        // The registration screen finishes itself once registering succeeded.
        until(reg::isFinishing);

        // signIn returns the intent of the screen the app opens after login.
        Intent next = backend.signIn(phone);

        LoginBean.ObjBean saved = UserInfoUtils.getUserInfo(RuntimeEnvironment.getApplication());
        assertEquals("Amy", saved.getName());
        assertEquals(phone, saved.getPhone());
        // Registered as a woman (the form's default), so the profile is complete: home opens.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theRegistrationPasswordIsSentInTheBodyAndNotInTheAddress() {
        List<HttpUrl> sent = new CopyOnWriteArrayList<>();
        // The interceptor sees every request of OkGo's shared client; the list is copy-on-write
        // because the calls run on OkHttp threads.
        OkGo.getInstance().addInterceptor(chain -> {
            sent.add(chain.request().url());
            return chain.proceed(chain.request());
        });
        String phone = "13800000003";
        ZhuCeActivity reg = Robolectric.buildActivity(ZhuCeActivity.class).setup().get();
        type(reg, R.id.et_zhu_shou, phone);
        reg.findViewById(R.id.tv_zhu_yan).performClick();
        until(() -> backend.server.lastCode("phone:" + phone) != null);
        type(reg, R.id.et_zhu_yan, backend.server.lastCode("phone:" + phone));
        type(reg, R.id.et_zhu_mi, "secret1");
        reg.findViewById(R.id.tv_zhu_ce).performClick();
        until(reg::isFinishing);

        // The message prints every recorded URL on failure.
        assertTrue(sent.toString(), sent.stream().noneMatch(u -> u.queryParameter("password") != null));
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndNobodyIsSaved() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The captcha image must be loaded first, so lastCaptcha is the one shown on this screen.
        until(() -> ((android.widget.ImageView) login.findViewById(R.id.iv_login_captcha)).getDrawable() != null);
        type(login, R.id.et_login_shou, "13800000002");
        type(login, R.id.et_login_captcha, backend.server.lastCaptcha());
        login.findViewById(R.id.tv_send_yzm).performClick();
        // The send button stops being clickable once the code request went out.
        until(() -> !login.findViewById(R.id.tv_send_yzm).isClickable());
        String code = backend.server.lastCode("phone:13800000002");
        // Types a code certain to differ from the issued one: "111111" if the issued code is
        // "000000", else "000000".
        type(login, R.id.et_login_mi, code.equals("000000") ? "111111" : "000000");
        ((android.widget.CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.tv_login_login).performClick();
        // Waits for the server's error message as the latest toast.
        until(() -> "验证码错误或已过期".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        assertEquals(false, login.isFinishing());
        assertEquals(false, UserInfoUtils.isLogin(login));
    }
}
