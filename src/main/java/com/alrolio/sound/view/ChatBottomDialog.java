/*
 * Shows a one-to-one or group chat inside a full-screen, dim-free dialog window whose inner panel
 * sits at the bottom with a fixed height. show() turns a ConversationInfo into arguments, and
 * onViewCreated hands a copy of them to an embedded PersonalChatFragment. onStart styles the
 * window and keeps a global-layout listener that re-applies the panel size and bottom gravity
 * after every layout pass. It also hides a visible "message" MessageBottomDialog and overrides the
 * host activity's soft-input mode. onStop removes the listener and puts the soft-input mode back,
 * and onDismiss shows the hidden message dialog again.
 */
package com.alrolio.sound.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.msg.PersonalChatFragment;

/**
 * 堆叠式聊天详情 BottomSheet：Dialog 窗口铺满，内部面板贴底。
 * 面板高度恒为屏高的 2/3，并在 onStart/布局/GlobalLayout 后重复固定。
 */
public class ChatBottomDialog extends DialogFragment {

    private static final String TAG = "room_chat_bottom";
    /** 面板高度占屏高的比例。 */
    private static final float SHEET_HEIGHT_RATIO = 2f / 3f;

    /** 打开聊天时临时 hide 的消息列表 BottomSheet，关闭聊天后 restore。 */
    private static final String MESSAGE_DIALOG_TAG = "message";
    /**
     * Set only when this dialog itself hid the message dialog, so restore never shows one it did
     * not hide.
     */
    private boolean hidMessageDialog;
    /**
     * Kept so a later onStart can drop the previous listener before adding a new one, and so
     * onStop can remove it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener sheetPositionLockListener;
    /**
     * Stays 0 until onViewCreated computes it, and applyFixedSheetLayout does nothing while it is
     * 0.
     */
    private int sheetHeightPx;
    /** BottomSheet 停留期间临时修改宿主 Activity 的软键盘模式；关闭时还原。 */
    private int savedActivitySoftInputMode = -1;

    public static void show(FragmentManager fragmentManager, ConversationInfo conversationInfo) {
        // DialogFragment.show commits a fragment transaction, so the request is dropped quietly
        // once the manager's state is saved instead of failing.
        if (fragmentManager.isStateSaved()) {
            return;
        }
        ChatInfo chatInfo = new ChatInfo();
        // 2：群聊，1：单聊
        chatInfo.setType(conversationInfo.isGroup() ? 2 : 1);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        // Only the first icon URL is used. An empty list, a null list or a null first entry leaves
        // an empty string, which newInstance then leaves out of the arguments.
        String peerHead = "";
        if (conversationInfo.getIconUrlList() != null && !conversationInfo.getIconUrlList().isEmpty()) {
            Object icon = conversationInfo.getIconUrlList().get(0);
            peerHead = icon != null ? String.valueOf(icon) : "";
        }
        newInstance(chatInfo, peerHead).show(fragmentManager, TAG);
    }

    public static ChatBottomDialog newInstance(ChatInfo chatInfo, String peerHeadUrl) {
        ChatBottomDialog dialog = new ChatBottomDialog();
        Bundle args = new Bundle();
        // These three keys reach PersonalChatFragment unchanged through the bundle copy made in
        // onViewCreated.
        args.putSerializable("chat_info", chatInfo);
        if (!TextUtils.isEmpty(peerHeadUrl)) {
            args.putString("extra_peer_head", peerHeadUrl);
        }
        args.putBoolean("room_bottom_chat", true);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.room_bottom_sheet_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.room_chat_bottom_dialog_lay, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // For example, a 2400 px tall display gives Math.round(2400 × 2/3) = 1600 px.
        sheetHeightPx = Math.round(dm.heightPixels * SHEET_HEIGHT_RATIO);
        View root = view.findViewById(R.id.room_chat_root);
        View sheet = view.findViewById(R.id.room_chat_sheet);
        if (sheet != null) {
            applyTopRoundClip(sheet);
            applyFixedSheetLayout(sheet);
        }
        if (root != null) {
            // Any tap that reaches the root view closes the dialog. The state-loss variant keeps
            // this from failing after state is saved.
            root.setOnClickListener(v -> dismissAllowingStateLoss());
        }
        ViewCompat.requestApplyInsets(view);

        Bundle chatArgs = getArguments();
        // Arguments are missing only if the fragment was built without newInstance; then there is
        // no chat to show, so the dialog closes.
        if (chatArgs == null) {
            dismissAllowingStateLoss();
            return;
        }
        PersonalChatFragment chatFragment = new PersonalChatFragment();
        // The child gets its own Bundle holding the same entries, so changes to its arguments do
        // not touch this fragment's.
        Bundle childArgs = new Bundle(chatArgs);
        chatFragment.setArguments(childArgs);
        // replace swaps out any fragment already in the container instead of stacking a second
        // chat on top of it.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.room_chat_container, chatFragment)
                .commitAllowingStateLoss();
    }

    /**
     * The outline comes from the background drawable, so clipping to it gives the panel and its
     * children that drawable's shape.
     */
    private static void applyTopRoundClip(@NonNull View sheet) {
        sheet.setBackgroundResource(R.drawable.bg_message_bottom_dialog_sheet);
        sheet.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        sheet.setClipToOutline(true);
        if (sheet instanceof ViewGroup) {
            ((ViewGroup) sheet).setClipChildren(true);
        }
    }

    /** 固定 Sheet 高度为屏高 2/3 并贴底。 */
    private void applyFixedSheetLayout(@NonNull View sheet) {
        if (sheetHeightPx <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = sheet.getLayoutParams();
        // Only FrameLayout parameters can carry gravity, so other parent types get just the
        // height. Values are written only when they differ, because setLayoutParams requests a new
        // layout, and this runs from a global-layout listener that would otherwise fire again
        // without end.
        if (lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
            if (flp.height != sheetHeightPx || flp.gravity != Gravity.BOTTOM) {
                flp.height = sheetHeightPx;
                flp.gravity = Gravity.BOTTOM;
                sheet.setLayoutParams(flp);
            }
        } else if (lp != null && lp.height != sheetHeightPx) {
            lp.height = sheetHeightPx;
            sheet.setLayoutParams(lp);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // A transparent window background keeps the default dialog background from showing around
        // the panel.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.smash_golden_dialog);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowCompat.setDecorFitsSystemWindows(window, true);
        // ADJUST_NOTHING stops the window from resizing when the keyboard opens, so the panel
        // keeps its fixed height.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // The window fills the whole screen, so the root view can catch taps outside the panel
        // while the panel is pinned to the bottom.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Runs after the attributes are set, so its first pass sees them already correct and
        // changes nothing.
        lockSheetAtBottom(window);
        hideMessageListDialogIfNeeded();

        if (getActivity() != null) {
            Window hostWindow = getActivity().getWindow();
            // The current mode is saved before it is overwritten, and onStop resets the field to
            // -1, so the next onStart saves afresh.
            savedActivitySoftInputMode = hostWindow.getAttributes().softInputMode;
            hostWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    /** 每次布局/窗口变更后固定 Sheet 高度与贴底。 */
    private void lockSheetAtBottom(@NonNull Window window) {
        View decor = window.getDecorView();
        // The panel is looked up once, and the runnable reuses that reference on every pass.
        View sheet = decor.findViewById(R.id.room_chat_sheet);
        // Each pass rewrites the panel or window only when a value has drifted, so running it on
        // every layout does not cause more layouts.
        Runnable lock = () -> {
            if (sheet != null) {
                applyFixedSheetLayout(sheet);
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null && (lp.height != WindowManager.LayoutParams.MATCH_PARENT
                    || lp.gravity != Gravity.BOTTOM)) {
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.BOTTOM;
                lp.y = 0;
                window.setAttributes(lp);
            }
        };
        lock.run();
        // onStart can run again, and removing the old listener first keeps copies from piling up
        // on the decor view.
        if (sheetPositionLockListener != null) {
            decor.getViewTreeObserver().removeOnGlobalLayoutListener(sheetPositionLockListener);
        }
        sheetPositionLockListener = lock::run;
        decor.getViewTreeObserver().addOnGlobalLayoutListener(sheetPositionLockListener);
    }

    private void hideMessageListDialogIfNeeded() {
        if (getActivity() == null) {
            return;
        }
        Fragment f = getActivity().getSupportFragmentManager().findFragmentByTag(MESSAGE_DIALOG_TAG);
        if (f instanceof MessageBottomDialog) {
            MessageBottomDialog dialog = (MessageBottomDialog) f;
            // hide() only makes the dialog window invisible and leaves the fragment in place, so
            // restoreMessageListDialogIfNeeded can show it again later.
            if (dialog.isVisible()) {
                Dialog d = dialog.getDialog();
                if (d != null && d.isShowing()) {
                    d.hide();
                    hidMessageDialog = true;
                }
            }
        }
    }

    private void restoreMessageListDialogIfNeeded() {
        if (!hidMessageDialog || getActivity() == null) {
            return;
        }
        Fragment f = getActivity().getSupportFragmentManager().findFragmentByTag(MESSAGE_DIALOG_TAG);
        if (f instanceof MessageBottomDialog) {
            Dialog d = ((MessageBottomDialog) f).getDialog();
            if (d != null) {
                d.show();
            }
        }
        // The flag is cleared even when the fragment is gone, so a later dismiss does not try to
        // restore it again.
        hidMessageDialog = false;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The message dialog is shown again before the superclass finishes dismissing this one.
        restoreMessageListDialogIfNeeded();
        super.onDismiss(dialog);
    }

    @Override
    public void onStop() {
        if (getDialog() != null && getDialog().getWindow() != null && sheetPositionLockListener != null) {
            getDialog().getWindow().getDecorView().getViewTreeObserver()
                    .removeOnGlobalLayoutListener(sheetPositionLockListener);
            sheetPositionLockListener = null;
        }
        // Restores the host window only if onStart saved a mode, and then marks it unsaved again.
        if (savedActivitySoftInputMode != -1 && getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(savedActivitySoftInputMode);
            savedActivitySoftInputMode = -1;
        }
        super.onStop();
    }
}
