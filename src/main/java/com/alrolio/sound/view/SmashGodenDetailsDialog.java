/*
 * Shows a bottom-anchored, full-width dialog with four tab pages in a ViewPager, whose titles come
 * from a SlidingTabLayout. `setType` and `setRoomId` must be called before `onCreateView`, because
 * that method hands the values to the pages it builds. The close icon does not dismiss the dialog
 * itself; it posts a `SmashGoldenEvent` and leaves the handling to whoever subscribes. While the
 * view exists the dialog is registered on the default EventBus. A draw-finished event jumps to the
 * second page, and two other events disable and re-enable the close icon so it cannot be used
 * while a draw is running.
 */
package com.alrolio.sound.view;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.alrolio.mo.R;
import com.alrolio.sound.adapter.SoundFragmentAdapter;
import com.alrolio.sound.event.CanclossDialog;
import com.alrolio.sound.event.SmashGoldEndEvent;
import com.alrolio.sound.event.SmashGoldenEvent;
import com.alrolio.sound.event.StopclossDialog;
import com.alrolio.sound.fragment.GameItrouctionFragment;
import com.alrolio.sound.fragment.JackpotGoldFragment;
import com.alrolio.sound.fragment.RecordGoldFragment;
import com.alrolio.sound.fragment.SmashGoldFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 每次都从首页开始打开
 */

public class SmashGodenDetailsDialog extends DialogFragment {
    ImageView ivBack;


    ViewPager vp;
    SlidingTabLayout tab;
    SoundFragmentAdapter adapter;
    /**
     * Backs the adapter; it is cleared at the start of each view creation, so a recreated view
     * starts again with exactly four pages instead of appending four more.
     */
    List<Fragment> list = new ArrayList<>();
    public final static String[] titles = new String[]{"砸金蛋", "中奖记录", "本期奖池", "玩法介绍"};
    private int roomId;
    /**
     * Passed to the first and third pages, so it must be set before onCreateView runs.
     */
    int Type;

    public void setType(int type) {
        Type = type;
    }

    View view;

    @Nullable

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.smash_golden_dialog_details, null);


        ivBack = view.findViewById(R.id.dialog_close_iv);


        tab = view.findViewById(R.id.golden_tab);
        vp = view.findViewById(R.id.gold_vp);
        list.clear();
        SmashGoldFragment frSmashGold = new SmashGoldFragment();
        frSmashGold.setType(Type);
        frSmashGold.setRoomId(roomId);
        list.add(frSmashGold);
        list.add(new RecordGoldFragment());

        JackpotGoldFragment frJack = new JackpotGoldFragment();
        frJack.setType(Type);
        list.add(frJack);
        list.add(new GameItrouctionFragment());


        adapter = new SoundFragmentAdapter(getChildFragmentManager(), list);
        vp.setAdapter(adapter);
        // Titles and pages pair up by index, so both need the same length, four here.
        tab.setViewPager(vp, titles);
        vp.setCurrentItem(0);
        // A limit of four keeps every page alive, so switching pages from an event finds each
        // fragment already built.
        vp.setOffscreenPageLimit(titles.length);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 is posted for listeners to act on; nothing here closes the dialog.
                SmashGoldenEvent smashGoldenEvent = new SmashGoldenEvent();
                smashGoldenEvent.setType(0);
                EventBus.getDefault().post(smashGoldenEvent);
            }
        });

        // Registered once per view creation and paired with the unregister in onDestroyView, so
        // each view lifetime holds exactly one registration.
        EventBus.getDefault().register(this);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(SmashGoldEndEvent E) {
        // Index 1 is the second page, which is built from RecordGoldFragment.
        vp.setCurrentItem(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(StopclossDialog E) {
        ivBack.setEnabled(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(CanclossDialog E) {
        ivBack.setEnabled(true);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        window.setWindowAnimations(R.style.smash_golden_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;

        // Sets the window to the full screen width in pixels, and BOTTOM gravity places it at the
        // lower edge.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int wd = metrics.widthPixels;
        lp.width = wd;
        window.setAttributes(lp);


    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
