/*
 * Hosts a one-to-one chat by putting a PersonalChatFragment into R.id.empty_view, with the
 * launching Intent's extras as its arguments. The static starters build those extras. The C2C
 * variants pack a ChatInfo and the peer's avatar address, while startGroupChat sets IS_GROUP, for
 * which initView creates no fragment. The window draws edge-to-edge with its own status-bar
 * background and dark icons. That style is applied in initView and again each time the window
 * regains focus.
 */
package com.alrolio.mo.activity.msg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;

public class ChatActivity extends BaseActivity {

    /**
     * Extra key under which both startC2CChat variants store the peer's avatar address; an empty
     * string means none.
     */
    public static final String EXTRA_PEER_HEAD = "extra_peer_head";
    /**
     * Set only when IS_GROUP is false, so for group launches it stays null and the focus handler
     * skips the inset call.
     */
    PersonalChatFragment mCurrentFragment = null;

    @Override
    protected void setStatusBar() {
        Window window = getWindow();
        // 内容延伸到状态栏下方，由系统绘制状态栏背景并使用深色图标
        WindowCompat.setDecorFitsSystemWindows(window, false);
        // Translucent status is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added so the window
        // paints the status-bar background itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // Both null checks just skip the icon colour when no decor view or controller is
        // available.
        if (decorView != null) {
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decorView);
            if (controller != null) {
                controller.setAppearanceLightStatusBars(true);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Gaining focus runs the bar styling again and has the fragment reapply its system-bar
        // insets, so both come back after another window had focus.
        if (hasFocus) {
            setStatusBar();
            if (mCurrentFragment != null) {
                mCurrentFragment.reapplyChatSystemBarInsets();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        // ADJUST_NOTHING keeps the window from resizing when the keyboard opens, and STATE_HIDDEN
        // keeps the keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The base title and status-bar placeholder are taken away before setStatusBar, so the
        // content starts at the top edge under the bar.
        removeTitleView();
        collapseStatusBarPlaceholder();

        setStatusBar();

        Bundle extras = getIntent().getExtras();

        // With no extras, an empty Bundle makes IS_GROUP read as false and still gives the
        // fragment non-null arguments.
        if (extras == null) {
            extras = new Bundle();
        }
        boolean isGroup = extras.getBoolean("IS_GROUP");
        Log.i("devlog","isg="+isGroup);
        if (!isGroup) {
            mCurrentFragment = new PersonalChatFragment();
        }
        if (mCurrentFragment != null) {
            mCurrentFragment.setArguments(extras);
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, mCurrentFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {

    }

    public static void startC2CChat(final Context context, ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        // Type 2 for a group conversation, 1 otherwise.
        chatInfo.setType(conversationInfo.isGroup() ? 2 : 1);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        String peerHead = "";
        // The first icon URL, if any and not null, becomes the avatar; otherwise an empty string
        // is sent.
        if (conversationInfo.getIconUrlList() != null && !conversationInfo.getIconUrlList().isEmpty()) {
            Object iu = conversationInfo.getIconUrlList().get(0);
            if (iu != null) {
                peerHead = String.valueOf(iu);
            }
        }

        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chat_info", chatInfo);
        intent.putExtra(EXTRA_PEER_HEAD, peerHead);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开单聊，peerHead 为对方头像地址，随 Intent 传给会话页。
     */
    public static void startC2CChat(final Context context, String peerId, String peerHead, String chatTitle) {
        ChatInfo chatInfo = new ChatInfo();
        // Always 1 here, the same value the other starter uses for non-group chats.
        chatInfo.setType(1);
        chatInfo.setId(peerId);
        chatInfo.setChatName(chatTitle);

        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chat_info", chatInfo);
        intent.putExtra(EXTRA_PEER_HEAD, peerHead);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startGroupChat(final Context context, String groupID) {
        Intent intent = new Intent(context, ChatActivity.class);
        // 键名须与 initView 中读取的 IS_GROUP 一致
        intent.putExtra("IS_GROUP", true);
        intent.putExtra("INTENT_DATA", groupID);
        context.startActivity(intent);
    }

    /**
     * 将顶部状态栏占位视图高度折叠为 0 并隐藏，然后移除顶部视图。
     */
    private void collapseStatusBarPlaceholder() {
        // If the base class returns no view, only removeTopView runs.
        View v = getTopView(6);
        if (v != null) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp != null) {
                // The height is zeroed in the layout params as well as hiding the view.
                lp.height = 0;
                v.setLayoutParams(lp);
            }
            v.setVisibility(View.GONE);
        }
        removeTopView();
    }
}
