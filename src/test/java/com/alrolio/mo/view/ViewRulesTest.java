/*
 * Robolectric tests that drive real screens and views through clicks and touch events and check
 * the rules their views keep: the room password field and its confirm check, single-choice
 * highlighting of the search filter's tags, the anchor-type wheel's snap, a countdown's restart,
 * and a member card whose host activity is recreated. Each test builds the screen or view, acts on
 * it, then drains the main looper so posted work such as dialog fragments and toasts has run
 * before the assertions read views, toasts or requested permissions.
 */
package com.alrolio.mo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.authentication.AuthenticationingActivity;
import com.alrolio.mo.activity.home.QualityReceptionActivity;
import com.alrolio.mo.activity.home.SearchActivity;
import com.alrolio.mo.adapter.CommonRecyclerViewAdapter;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.databinding.DialogPwdConfirmBinding;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.mo.utils.CountDownView;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.bean.OnLivingListBeanNew2;
import com.alrolio.sound.bean.RoomOnlineBean;
import com.alrolio.sound.view.AuthorHouseDialog;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The rules held by the app's views, each through a screen that uses them. */
@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {

    /**
     * Runs every task already due on the main looper; without it, fragments committed and dialogs
     * shown after a click would not exist yet when the next line looks them up.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void roomPasswordFieldTakesSixDigitsAndConfirmNeedsFour() throws Exception {
        // A saved user with an id is in place before the screen is built.
        LoginBean.ObjBean user = new LoginBean.ObjBean();
        user.setId("1001");
        UserInfoUtils.saveUserInfo(RuntimeEnvironment.getApplication(), user);
        QualityReceptionActivity a = Robolectric.buildActivity(QualityReceptionActivity.class).setup().get();
        idle();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // As the screen's list reply hands a locked room to its grid.
        OnLivingListBeanNew2.ObjDTOLiveData room = new Gson().fromJson(
                "{\"id\":7,\"roomid\":7,\"title\":\"Locked\",\"has_pwd\":true,\"pwd\":\"123456\"}",
                OnLivingListBeanNew2.ObjDTOLiveData.class);
        ((CommonRecyclerViewAdapter<OnLivingListBeanNew2.ObjDTOLiveData>) rv.getAdapter())
                .refreshDatas(List.of(room), true);
        AppStarter.show(a);
        // Tapping the locked room opens the password dialog; idle lets its fragment transaction
        // commit so the tag lookup below finds it.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        View dialog = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("room_enter_pwd")).requireView();
        EditText field = dialog.findViewById(R.id.room_enter_pwd_input);

        // Three digits are too few: confirming only shows the four-digit toast and asks for no
        // permission, so entering stops there.
        field.setText("123");
        dialog.findViewById(R.id.room_enter_pwd_confirm).performClick();
        idle();
        assertEquals("请输入4位房间密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getLastRequestedPermission());

        // Eight digits are typed and six kept: the field cuts input to its first six characters,
        // "12345678" becoming "123456", which also passes the four-digit minimum.
        field.setText("12345678");
        assertEquals("123456", field.getText().toString());
        dialog.findViewById(R.id.room_enter_pwd_confirm).performClick();
        idle();
        // The six digits match the room's password, so entering goes on to ask for the microphone.
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void searchFilterHighlightsOnlyTheLastTappedTagAndAllClearsIt() {
        // The interest tags that an earlier visit stored (names and ids, index-paired).
        UserInfoUtils.setUserInfo(RuntimeEnvironment.getApplication(), "音乐,游戏,旅行", 8);
        UserInfoUtils.setUserInfo(RuntimeEnvironment.getApplication(), "1,2,3", 9);
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idle();
        ((EditText) a.findViewById(R.id.et_search)).setText("amy");
        // A search is run and the user results tab chosen before the filter icon is tapped.
        a.findViewById(R.id.tv_search).performClick();
        idle();
        a.findViewById(R.id.rb_user).performClick();
        idle();
        a.findViewById(R.id.iv_screen).performClick();
        idle();
        // The filter opens as a PopupWindow, not a dialog, so it is found through the
        // application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ViewGroup tags = content.findViewById(R.id.ftv_tags);
        TextView all = content.findViewById(R.id.tv_all);
        int pink = ContextCompat.getColor(a, R.color.pink_theme);

        // Two taps in a row: the second tag takes the highlight from the first, so at most one tag
        // is pink and the All label turns gray.
        tags.getChildAt(1).performClick();
        tags.getChildAt(2).performClick();
        assertEquals(List.of(false, false, true), highlighted(tags, pink));
        assertEquals(ContextCompat.getColor(a, R.color.gray), all.getCurrentTextColor());

        // All clears every tag's highlight and takes the pink itself.
        all.performClick();
        assertEquals(List.of(false, false, false), highlighted(tags, pink));
        assertEquals(pink, all.getCurrentTextColor());
    }

    /**
     * Reads each tag's inner text colour in child order, true where it equals the theme pink; with
     * tags 1 and 2 tapped in turn this gives [false, false, true].
     */
    private static List<Boolean> highlighted(ViewGroup tags, int pink) {
        Boolean[] out = new Boolean[tags.getChildCount()];
        for (int i = 0; i < out.length; i++) {
            out[i] = ((TextView) tags.getChildAt(i).findViewById(R.id.tv)).getCurrentTextColor() == pink;
        }
        return List.of(out);
    }

    @Test
    public void anchorTypeWheelReportsTheItemDraggedToTheMiddle() {
        AuthenticationingActivity a = Robolectric.buildActivity(AuthenticationingActivity.class).setup().get();
        idle();
        a.findViewById(R.id.ll_anchor_type).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View wheel = dialog.findViewById(R.id.wheelView);
        // One fifth of the wheel's height, taken as one row: a 500-pixel wheel gives 100.
        int item = wheel.getHeight() / 5;
        // A person drags the wheel up by one item and lets go.
        long t = SystemClock.uptimeMillis();
        // A drag of 0.6 rows, more than half a row, so the wheel settles on the next item rather
        // than springing back: with 100-pixel rows the finger goes from y 300 to 240.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300 - item * 0.6f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300 - item * 0.6f, 0));
        // Lets the wheel's settling scroll run out before the choice is confirmed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        dialog.findViewById(R.id.tvRight).performClick();
        idle();

        // The dragged-to item is reported as R.string.du_li_zhu_bo, and choosing it hides the
        // guild row.
        assertEquals(a.getString(R.string.du_li_zhu_bo),
                ((TextView) a.findViewById(R.id.tv_anchor_type)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.ll_guild).getVisibility());
    }

    @Test
    public void aCountDownStoppedAndStartedAgainCountsFromTheTop() {
        // Inflated on its own from the password-confirm layout, with no activity around it.
        CountDownView count = DialogPwdConfirmBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication())).cdview;
        count.start();
        // Three seconds are counted, then the view is stopped and started again; its text must be
        // back at 59s, so no seconds carry over from the stopped run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        count.stop();
        count.start();
        idle();
        assertEquals("59s", count.getText().toString());
    }

    @Test
    public void aMembersCardRebuiltByTheSystemClosesInsteadOfFailing() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The bean is handed over by a setter before show, not through fragment arguments.
        AuthorHouseDialog card = new AuthorHouseDialog();
        card.setBean(new Gson().fromJson("{\"id\":1024,\"username\":\"Mia\",\"admin\":\"0\",\"online\":\"0\"}",
                RoomOnlineBean.PersonBean.class), "0", true);
        card.show(host.get().getSupportFragmentManager(), "author");
        idle();
        // Recreating the host destroys the card and has the fragment manager rebuild it;
        // afterwards no fragment with the tag may remain, and the test fails if the rebuild
        // throws.
        host.recreate();
        idle();
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("author"));
    }
}
