/*
 * Edits the profile on its screens and checks the result on the Backend server's side. Saves are
 * confirmed by reopening PersonalCenterActivity after overwriting the local user info, so the
 * shown value must be fetched. Refused edits are checked by their toast, the screen staying open
 * and the cached value staying as before.
 */
package com.alrolio.mo.activity.ge.personal;

import static com.alrolio.server.Backend.type;
import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.PersonalCenterActivity;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.view.bottomdialog.WheelView;
import com.alrolio.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile edited on its screens, then read back from the back end by the profile page. */
@RunWith(RobolectricTestRunner.class)
public class ChangeNickActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aNewNickIsSavedOnTheServerAndReadBackByThePersonalCenter() {
        backend.signIn("13800000011");
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        center.findViewById(R.id.ll_name).performClick();
        // Clicking the name row starts the nick screen; it is built from the intent that click
        // started.
        ChangeNickActivity nick = Robolectric.buildActivity(ChangeNickActivity.class,
                shadowOf(center).getNextStartedActivity()).setup().get();
        type(nick, R.id.et_nick, "Bella");
        // getTopView(2) submits the nick; the screen finishes after the save, so the test waits
        // for that.
        nick.getTopView(2).performClick();
        until(nick::isFinishing);

        // Drop the local copy, so only the server can bring the name back.
        UserInfoUtils.setUserInfo(center, "stale", 1);
        PersonalCenterActivity again = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        TextView name = again.findViewById(R.id.tv_name);
        until(() -> "Bella".equals(name.getText().toString()));
        // Loading the profile also refills the local user info with the server's name.
        assertEquals("Bella", UserInfoUtils.getUserInfo(again).getName());
    }

    @Test
    public void aNickTheServerRefusesIsNotCachedAndTheScreenStays() {
        backend.signIn("13800000013");
        ChangeNickActivity nick = Robolectric.buildActivity(ChangeNickActivity.class).setup().get();
        String before = UserInfoUtils.getUserInfo(nick).getName();
        // This nick has 27 characters, over the 16 the expected toast names, so the server refuses
        // it.
        type(nick, R.id.et_nick, "Bella from the harbour town");
        nick.getTopView(2).performClick();
        until(() -> "昵称最多16个字".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(nick.isFinishing());
        // A refused save must not touch the cached name.
        assertEquals(before, UserInfoUtils.getUserInfo(nick).getName());
    }

    @Test
    public void aSignatureTheServerRefusesIsNotCachedAndTheScreenStays() {
        backend.signIn("13800000014");
        ChangeSignActivity sign = Robolectric.buildActivity(ChangeSignActivity.class).setup().get();
        String before = UserInfoUtils.getUserInfo(sign).getSign();
        // This signature runs to 82 characters, past the 60 named in the expected toast.
        type(sign, R.id.et_sign, "I like long walks by the sea, old films, strong coffee and quiet evenings at home.");
        sign.getTopView(2).performClick();
        until(() -> "个性签名最多60个字".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sign.isFinishing());
        assertEquals(before, UserInfoUtils.getUserInfo(sign).getSign());
    }

    @Test
    public void aGenderPickedOnThePersonalCenterIsSavedOnTheServer() {
        backend.signIn("13800000012");
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        center.findViewById(R.id.ll_gender).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.wheelView)).setCurrentItem(1);
        // Item 1 of the gender wheel is chosen and confirmed; the cache then holds sex "2", which
        // the reloaded profile shows as the sex_nv label.
        picker.findViewById(R.id.tvRight).performClick();
        until(() -> "2".equals(UserInfoUtils.getUserInfo(center).getSex()));

        // The same local overwrite as above forces the gender to come from the server.
        UserInfoUtils.setUserInfo(center, "stale", 1);
        PersonalCenterActivity again = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        TextView gender = again.findViewById(R.id.tv_gender);
        until(() -> again.getString(R.string.sex_nv).contentEquals(gender.getText()));
    }
}
