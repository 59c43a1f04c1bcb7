/*
 * Changes the password twice through ResetPwdActivity, opened from the personal centre's tv_pwd
 * row, and reads the server's answers from toasts. The change helper fills the old, new and repeat
 * fields, submits, and returns the still-open screen, so a refused attempt can be corrected in
 * place. The second change sends an old password that is now wrong, and it only finishes once the
 * first new password is retyped.
 */
package com.alrolio.mo.activity.ge.personal;

import static com.alrolio.server.Backend.type;
import static com.alrolio.server.Backend.until;
import static org.robolectric.Shadows.shadowOf;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.PersonalCenterActivity;
import com.alrolio.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The password changed from the personal centre: the back end keeps it and then asks for it as the old one. */
@RunWith(RobolectricTestRunner.class)
public class ResetPwdActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aChangedPasswordIsThenTheOldOneAndAWrongOldOneCanBeRetyped() {
        backend.signIn("13800000145");
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // An account made by SMS has no password yet, so any old one is accepted the first time.
        change(center, "none", "first11");
        // String.valueOf turns a null toast text, before any toast was shown, into "null", so the
        // comparison never throws while waiting.
        until(() -> "密码修改成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        ResetPwdActivity reset = change(center, "none", "second2");
        until(() -> "原密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        type(reset, R.id.et_old_pwd, "first11");
        // Only the old field is corrected; the new and repeat fields still hold "second2" from the
        // refused attempt.
        reset.getTopView(2).performClick();
        until(reset::isFinishing);
    }

    private static ResetPwdActivity change(PersonalCenterActivity center, String old, String pwd) {
        center.findViewById(R.id.tv_pwd).performClick();
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class,
                shadowOf(center).getNextStartedActivity()).setup().get();
        type(reset, R.id.et_old_pwd, old);
        type(reset, R.id.et_new_pwd, pwd);
        type(reset, R.id.et_repeat, pwd);
        reset.getTopView(2).performClick();
        return reset;
    }
}
