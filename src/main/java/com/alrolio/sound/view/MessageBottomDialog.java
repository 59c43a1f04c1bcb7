/*
 * Builds a bottom sheet whose ViewPager holds chat and contact fragments, in one of three tab sets
 * chosen by boolean fragment arguments. The two factory methods set those flags. onCreateView
 * reads them, fills the shared fragment list through one setup method, and then calls bindTabs.
 * bindTabs builds the adapter from that list and links the tab strip to the pager. Room-message
 * mode wins when both flags are set. onStart pins the window to the bottom at full width and a
 * fixed height, and onDestroy clears RoomInviteHelper only for the invite variant.
 */
package com.alrolio.sound.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.msg.ContactsFragment;
import com.alrolio.mo.activity.msg.PersonalChatFragment;
import com.alrolio.mo.fragment.NoticeFragment;
import com.alrolio.sound.adapter.SoundFragmentAdapter;
import com.alrolio.sound.util.RoomInviteHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageBottomDialog extends DialogFragment {

    private static final String ARG_INVITE_ONLY = "invite_only";
    private static final String ARG_ROOM_MESSAGE_ONLY = "room_message_only";

    /**
     * Titles pair with fragments by position, so each array's length and order must match what its
     * setup method adds: five for the full set, three for invite, one for room message.
     */
    public static final String[] TITLES_FULL = {"\u6d88\u606f", "\u597d\u53cb", "\u7c89\u4e1d", "\u5173\u6ce8",
                                                "\u516c\u544a"};

    public static final String[] TITLES_INVITE = {"\u6d88\u606f", "\u597d\u53cb", "\u5173\u6ce8"};

    public static final String[] TITLES_ROOM_MESSAGE = {"\u6d88\u606f"};

    View view, roomTitleBar;
    SoundFragmentAdapter adapter;
    /**
     * Filled by exactly one setup method and then handed to the adapter in bindTabs.
     */
    List<Fragment> list = new ArrayList<>();
    SlidingTabLayout tab;
    ViewPager vp;

    public static MessageBottomDialog newInviteDialog() {
        MessageBottomDialog dialog = new MessageBottomDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_INVITE_ONLY, true);
        dialog.setArguments(args);
        return dialog;
    }

    public static MessageBottomDialog newRoomMessageDialog() {
        MessageBottomDialog dialog = new MessageBottomDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ROOM_MESSAGE_ONLY, true);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Absent arguments, as with the plain constructor, count as false, which leads to the full tab
     * set.
     */
    private boolean isInviteOnly() {
        Bundle args = getArguments();
        return args != null && args.getBoolean(ARG_INVITE_ONLY, false);
    }

    private boolean isRoomMessageOnly() {
        Bundle args = getArguments();
        return args != null && args.getBoolean(ARG_ROOM_MESSAGE_ONLY, false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        view = inflater.inflate(R.layout.message_bottom_dialog_lay, null);
        tab = view.findViewById(R.id.message_tab);
        vp = view.findViewById(R.id.message_vp);
        roomTitleBar = view.findViewById(R.id.message_room_title_bar);
        // The rounded clip goes on the tab strip's parent, so it covers whatever container wraps
        // the tabs.
        View tabScroll = (View) tab.getParent();
        if (tabScroll != null) {
            applyTopRoundClip(tabScroll);
        }
        if (isRoomMessageOnly()) {
            setupRoomMessageTabs();
        } else if (isInviteOnly()) {
            setupInviteTabs();
        } else {
            setupFullTabs();
        }
        return view;
    }

    /**
     * Using BACKGROUND as the outline provider together with clipToOutline clips the view, and its
     * children too when it is a ViewGroup, to the sheet drawable's outline.
     */
    private static void applyTopRoundClip(View target) {
        target.setBackgroundResource(R.drawable.bg_message_bottom_dialog_sheet);
        target.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        target.setClipToOutline(true);
        if (target instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) target).setClipChildren(true);
        }
    }

    private void setupRoomMessageTabs() {
        PersonalChatFragment.MsgFragment msgFragment = new PersonalChatFragment.MsgFragment();
        Bundle msgArgs = new Bundle();
        msgArgs.putBoolean("room_message_sheet", true);
        msgFragment.setArguments(msgArgs);
        list.add(msgFragment);
        bindTabs(TITLES_ROOM_MESSAGE);
        // bindTabs has already made the strip visible here, because its hide rule excludes
        // room-message mode. The strip is hidden afterwards, and the room title bar is shown in
        // its place.
        if (tab != null) {
            tab.setVisibility(View.GONE);
        }
        if (roomTitleBar != null) {
            roomTitleBar.setVisibility(View.VISIBLE);
        }
    }

    private void setupInviteTabs() {
        PersonalChatFragment.MsgFragment msgFragment = new PersonalChatFragment.MsgFragment();
        msgFragment.setArguments(createInviteChildArgs());
        list.add(msgFragment);

        ContactsFragment friendFragment = new ContactsFragment();
        // The friend list uses type "0" and the follow list uses type "1", as in the full set.
        // Every child here also gets "room_invite_mode" set to true. The invite set leaves out
        // type "2" and the notice page.
        friendFragment.setArguments(createInviteChildArgs("0"));
        list.add(friendFragment);

        ContactsFragment followFragment = new ContactsFragment();
        followFragment.setArguments(createInviteChildArgs("1"));
        list.add(followFragment);

        bindTabs(TITLES_INVITE);
    }

    private Bundle createInviteChildArgs() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("room_invite_mode", true);
        return bundle;
    }

    private Bundle createInviteChildArgs(String type) {
        Bundle bundle = createInviteChildArgs();
        bundle.putString("type", type);
        return bundle;
    }

    private void setupFullTabs() {
        list.add(new PersonalChatFragment.MsgFragment());

        ContactsFragment friendFragment = new ContactsFragment();
        Bundle type0 = new Bundle();
        type0.putString("type", "0");
        friendFragment.setArguments(type0);
        list.add(friendFragment);

        ContactsFragment fansFragment = new ContactsFragment();
        Bundle type2 = new Bundle();
        type2.putString("type", "2");
        fansFragment.setArguments(type2);
        list.add(fansFragment);

        ContactsFragment followFragment = new ContactsFragment();
        Bundle type1 = new Bundle();
        type1.putString("type", "1");
        followFragment.setArguments(type1);
        list.add(followFragment);

        list.add(new NoticeFragment());

        bindTabs(TITLES_FULL);
    }

    private void bindTabs(String[] titles) {
        adapter = new SoundFragmentAdapter(getChildFragmentManager(), list);
        vp.setAdapter(adapter);
        // The strip is hidden only for a single title outside room-message mode. Otherwise the
        // titles array is bound to the pager positions.
        if (titles.length <= 1 && !isRoomMessageOnly()) {
            tab.setVisibility(View.GONE);
        } else {
            tab.setVisibility(View.VISIBLE);
            tab.setViewPager(vp, titles);
        }
        vp.setCurrentItem(0);
        // Keeps every page alive. Five titles give a limit of 5, and the single room page still
        // gets 1.
        vp.setOffscreenPageLimit(Math.max(1, titles.length));
    }

    @Override
    public void onStart() {
        super.onStart();
            Window dialogWindow = getDialog().getWindow();
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.smash_golden_dialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Height comes from a dimension resource, so the sheet has a fixed height that the pager
        // fills.
        lp.height = getResources().getDimensionPixelSize(R.dimen.message_bottom_sheet_height);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        // The flag is read from the arguments, so only the invite variant clears RoomInviteHelper
        // on destroy.
        if (isInviteOnly()) {
            RoomInviteHelper.clear();
        }
        super.onDestroy();
    }
}
