/*
 * Checks several screens reached from the Me tab against the Backend rule's server. Each test
 * signs in, builds its first activity, and clicks through. next() follows the intent Robolectric
 * recorded, and until() waits for the server-driven toast, dialog or list state. toast() and
 * prompt() read the latest toast and the latest showing dialog, so each test checks the most
 * recent outcome of its own clicks.
 */
package com.alrolio.mo.activity.ge;

import static com.alrolio.server.Backend.type;
import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.PayJueActivity;
import com.alrolio.mo.activity.ge.personal.PayBankActivity;
import com.alrolio.mo.activity.ge.personal.PersonTagsActivity;
import com.alrolio.mo.activity.home.NobilityGiftBagActivity;
import com.alrolio.mo.activity.home.NobilityMallActivity;
import com.alrolio.mo.adapter.MyShareAdapter;
import com.alrolio.mo.bean.JueBean;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.Backend;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me tab's extra screens against the stand-in back end: feedback, tags, update check, share, gift bag, nobility pay. */
@RunWith(RobolectricTestRunner.class)
public class MeExtrasTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Takes the last recorded start, fails unless it targets cls, then builds and sets up that
     * activity. It throws if nothing was started.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent in = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), in.getComponent().getClassName());
        return Robolectric.buildActivity(cls, in).setup().get();
    }

    /** The update prompt's text when the prompt is showing, else null. */
    private static TextView prompt() {
        // The latest dialog may be an earlier one that was already dismissed, hence the isShowing
        // check.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.findViewById(R.id.tv_auto_update_description) : null;
    }

    private static String toast() {
        // String.valueOf turns a missing toast into "null", so equals() comparisons never throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackFromSettingsNeedsTwoCharactersThenIsSentAndClosesThePage() {
        backend.signIn("13800000181");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_feedback).performClick();
        FeedbackActivity feedback = next(settings, FeedbackActivity.class);

        // One character is refused with leng_can_not_more, and the page stays open.
        type(feedback, R.id.et_feedback, "好");
        // Clicking getTopView(2) submits on this page, as it does on the tags page.
        feedback.getTopView(2).performClick();
        until(() -> feedback.getString(R.string.leng_can_not_more).equals(toast()));
        assertFalse(feedback.isFinishing());

        type(feedback, R.id.et_feedback, "希望增加夜间模式");
        feedback.getTopView(2).performClick();
        // Longer text is sent, and the page finishes before the thanks toast is checked.
        until(feedback::isFinishing);
        assertEquals("感谢您的反馈", toast());
    }

    @Test
    public void interestTagsPickedAreKeptOnTheProfile() {
        backend.signIn("13800000182");
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        center.findViewById(R.id.tv_tags).performClick();
        Intent open = shadowOf(center).getNextStartedActivity();
        PersonTagsActivity tags = Robolectric.buildActivity(PersonTagsActivity.class, open).setup().get();
        ViewGroup list = tags.findViewById(R.id.ftv_tags);
        // The server offers six tags. The wait ensures they are laid out before clicking.
        until(() -> list.getChildCount() == 6);

        // Submitting with nothing picked gives dan_qian_no_check, and the page stays open.
        tags.getTopView(2).performClick();
        until(() -> tags.getString(R.string.dan_qian_no_check).equals(toast()));
        assertFalse(tags.isFinishing());

        // Children 1 and 3 are picked. The profile then shows exactly these two, in list order.
        list.getChildAt(1).findViewById(R.id.tv).performClick();
        list.getChildAt(3).findViewById(R.id.tv).performClick();
        tags.getTopView(2).performClick();
        until(tags::isFinishing);

        // The result goes back as RESULT_CANCELED with no data, so the two tags shown must come
        // from the profile reloading them and not from the returned intent.
        shadowOf(center).receiveResult(open, Activity.RESULT_CANCELED, null);
        ViewGroup shown = center.findViewById(R.id.ftv_tags);
        until(() -> shown.getChildCount() == 2);
        assertEquals("游戏", ((TextView) shown.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        assertEquals("美食", ((TextView) shown.getChildAt(1).findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void theUpdatePromptShowsOnlyWhenTheServersVersionIsNewer() {
        backend.signIn("13800000183");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_jcgx).performClick();
        // With the installed version, the check reports i18n_already_latest and no prompt is
        // showing.
        until(() -> settings.getString(R.string.i18n_already_latest).equals(toast()));
        assertNull(prompt());

        Context app = RuntimeEnvironment.getApplication();
        // Lowering the versionName that Robolectric reports to "0.9.5" makes the server's version
        // newer, so the same click now opens the prompt.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.5";
        settings.findViewById(R.id.ll_jcgx).performClick();
        until(() -> prompt() != null);
        TextView text = prompt();
        assertTrue(text.getText().toString(), text.getText().toString().contains("修复已知问题"));
    }

    @Test
    public void theShareLinkCarriesMyIdSavingTheCardPaysTheNoobRewardAndInviteesAreListed() throws Exception {
        backend.signIn("13800000184");
        String me = UserInfoUtils.getUserId(RuntimeEnvironment.getApplication());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link comes from the server, so copy is clicked on every poll until the clipboard
        // holds text.
        until(() -> {
            share.findViewById(R.id.btn_copy).performClick();
            return clip.getText() != null;
        });
        // The link must end with "uid=" plus the signed-in id.
        assertTrue(clip.getText().toString(), clip.getText().toString().endsWith("uid=" + me));
        share.findViewById(R.id.btn_save).performClick();
        // Saving the card earns a 100-gold reward toast.
        until(() -> "新手任务完成，获得100金币".equals(toast()));

        // A friend opens the link and registers with my id as the invite code.
        String friend = "13800000185";
        // An SMS code is requested for the friend. lastCode then reads it under the key "phone:"
        // plus the number, and it is used to register with invitecode set to my id.
        Backend.call(backend.server, null, "/api/msm", "phone", friend);
        Backend.call(backend.server, null, "/api/regbyphone", "phone", friend, "password", "secret1", "name", "Friend",
                "invitecode", me, "code", backend.server.lastCode("phone:" + friend));

        // getTopView(2) on the share page opens the records page, which must list exactly that one
        // invitee.
        share.getTopView(2).performClick();
        MyShareActivity records = next(share, MyShareActivity.class);
        RecyclerView rows = records.findViewById(R.id.recycler);
        until(() -> ((MyShareAdapter) rows.getAdapter()).getData().size() == 1);
    }

    @Test
    public void theGiftOfANobilityBoughtInTheMallIsInTheGiftBag() {
        backend.signIn("13800000186");
        NobilityMallActivity mall = Robolectric.buildActivity(NobilityMallActivity.class).setup().get();
        RecyclerView list = mall.findViewById(R.id.recyclerView);
        // Four tiers are listed. The wait also covers row 0 being laid out, so it can be clicked.
        until(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        mall.findViewById(R.id.btn_buy).performClick();
        // The buy button opens a confirmation dialog, and its tv_confirm completes the purchase.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The current-level label changing is the sign that the server accepted the purchase.
        until(() -> "当前等级：男爵".equals(((TextView) mall.findViewById(R.id.tv_current_level)).getText().toString()));

        mall.findViewById(R.id.tv_backpack).performClick();
        NobilityGiftBagActivity bag = next(mall, NobilityGiftBagActivity.class);
        RecyclerView gifts = bag.findViewById(R.id.recyclerView);
        until(() -> gifts.getAdapter().getItemCount() == 1 && gifts.findViewHolderForAdapterPosition(0) != null);
        // The bought tier puts one gift in the bag, with a count of "1".
        assertEquals("1", ((TextView) gifts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void aNobilityIsPaidByBankTransfer() {
        backend.signIn("13800000187");
        // The tier is built from JSON instead of fetched, so this test needs no server wait. The
        // pay screen's choice is read straight from the recorded intent.
        JueBean.ObjBean tier = new Gson().fromJson("{\"id\":\"2\",\"is_pay\":1}", JueBean.ObjBean.class);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PayJueActivity.class)
                .putExtra("type", "2").putExtra("info", tier);
        PayJueActivity pay = Robolectric.buildActivity(PayJueActivity.class, in).setup().get();
        // ll_bank selects bank transfer, so btn_pay starts PayBankActivity with the "money" and
        // "effect" extras asserted below.
        pay.findViewById(R.id.ll_bank).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        Intent bank = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayBankActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("2", bank.getStringExtra("money"));
        assertEquals("1", bank.getStringExtra("effect"));
    }
}
