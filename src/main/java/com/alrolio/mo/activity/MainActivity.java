/*
 * Hosts the app's four tabs in one container and hides fragments instead of removing them, so each
 * tab keeps its state. It also logs in to IM at start. A static instance lets other screens open
 * the message tab and read or close the floating voice room; it is cleared only when this same
 * activity is destroyed. Unread conversation counts arrive through the watcher and drive a badge,
 * and a successful IM login posts ImLoginReadyEvent.
 */
package com.alrolio.mo.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.msg.PersonalChatFragment;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.databinding.ActivityMainBinding;
import com.alrolio.mo.fragment.DTFragment;
import com.alrolio.mo.fragment.GeFragment;
import com.alrolio.mo.utils.ImLoginReadyEvent;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.VoiceRoomFloatOverlayManager;
import com.alrolio.sound.fragment.HomeFragment;

import org.greenrobot.eventbus.EventBus;

/** The home shell: four bottom tabs, the IM login and the unread count. */
public class MainActivity extends BaseActivity implements ConversationManagerKit.MessageUnreadWatcher {
    private static final String TAB_TAG = "main_tab_";
    /** Index of the 消息 tab. */
    private static final int TAB_MESSAGE = 2;
    /**
     * Set in initView and cleared in onDestroy, so it is null before the first initView or after
     * destroy.
     */
    private static MainActivity instance;

    private ActivityMainBinding binding;
    private LinearLayout[] tabItems;
    /**
     * Stays -1 until the first showTab, so no tab matches before then.
     */
    private int currentTab = -1;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        instance = this;
        // Binds the first child of layout_2, from BaseActivity, as this screen's layout.
        binding = ActivityMainBinding.bind(layout_2.getChildAt(0));
        removeTitleView();
        removeTopView();
        // The room kept open in small is shown by VoiceRoomFloatOverlayManager's float.
        binding.smallRoomV.setVisibility(View.GONE);
        // Stays hidden until updateUnread reports a count above zero.
        binding.tvMsgCount.setVisibility(View.GONE);
        tabItems = new LinearLayout[]{binding.llHome1, binding.llHome2, binding.llHome3, binding.llHome4};
    }

    @Override
    public void initData() {
        // The home tab shows first, and its fragment is created here.
        showTab(0);
        // From here on, unread counts arrive in updateUnread.
        ConversationManagerKit.getInstance().addUnreadWatcher(this);
        // The login reads the stored user id and signature, so both must be saved before this
        // screen opens.
        onRecvUserSig();
    }

    @Override
    public void initListeners() {
        for (int i = 0; i < tabItems.length; i++) {
            final int index = i;
            // The index is copied into a final local so that each lambda keeps its own tab.
            tabItems[i].setOnClickListener(v -> showTab(index));
        }
    }

    @Override
    public void refresh() {
    }

    /** Logs in to IM with the saved user's signature; success marks "im_login" and loads the unread count. */
    public void onRecvUserSig() {
        String userId = UserInfoUtils.getUserId(this);
        String userSig = UserInfoUtils.getUserInfo(this, UserInfoUtils.UserSig);
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Stores "1" under IM_LOGIN so that other code can tell IM is logged in.
                UserInfoUtils.setUserInfoParam(mInstance, "1", UserInfoUtils.IM_LOGIN);
                EventBus.getDefault().post(new ImLoginReadyEvent());
                // Loads the conversation list after login, with no callback.
                ConversationManagerKit.getInstance().loadConversation(null);
            }

            @Override
            public void onError(int code, String desc) {
                // A failure is only logged; IM stays logged out until onRecvUserSig runs again.
                Log.e("MainActivity", "IM login failed " + code + " " + desc);
            }
        });
    }

    @Override
    public void updateUnread(int count) {
        binding.tvMsgCount.setText(String.valueOf(count));
        // Zero hides the badge; a count of 3 shows "3".
        binding.tvMsgCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void setFragmentMessage() {
        showTab(TAB_MESSAGE);
    }

    /** Tabs draw under the status bar, with dark status-bar icons. */
    public void applyDefaultTabImmersive() {
        setStatusBar();
    }

    /** While the given tab shows, the status bar stays clear so that tab's own header shows through. */
    public void applyMainTopBackgroundForMessageTab(int tab) {
        // Acts only when tab is the one showing, so a hidden tab cannot change the status bar.
        if (tab == currentTab) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** The voice room kept open in small, 0 when none. */
    public int getRoomId() {
        return VoiceRoomFloatOverlayManager.getInstance().getRoomId();
    }

    public void exitSmallRoom(boolean isAuthor, Runnable onComplete) {
        VoiceRoomFloatOverlayManager.getInstance().exitSmallRoom(isAuthor, onComplete);
    }

    /** Adds the tab's fragment on its first showing; the others are hidden, not removed. */
    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // In one transaction, the chosen tab is added or shown, every other added tab is hidden,
        // and each button's selected state follows.
        for (int i = 0; i < tabItems.length; i++) {
            Fragment f = fm.findFragmentByTag(TAB_TAG + i);
            if (i == index) {
                if (f == null) {
                    ft.add(R.id.frameLayout, newTab(i), TAB_TAG + i);
                } else {
                    ft.show(f);
                }
            } else if (f != null) {
                ft.hide(f);
            }
            tabItems[i].setSelected(i == index);
        }
        currentTab = index;
        // Commits at once and allows state loss, so a tap after onSaveInstanceState still switches
        // tabs, but that switch may not be saved.
        ft.commitNowAllowingStateLoss();
    }

    private static Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new DTFragment();
            case TAB_MESSAGE:
                return new PersonalChatFragment.NewMsgFragment();
            // Any other index, which is 3 from the four buttons, gives the last tab.
            default:
                return new GeFragment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static only if it still points here, so a newer MainActivity set by its own
        // initView is kept.
        if (instance == this) {
            instance = null;
        }
    }
}
