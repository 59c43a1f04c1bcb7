/*
 * Hosts the room ranking panel inside an ordinary activity. `initView` reads the room id from the
 * intent, hands it to a `RoomRankingBottomDialog` and adds that fragment into `fl_content` with a
 * back-stack entry. A back key press closes the whole activity rather than just popping that
 * fragment.
 */
package com.alrolio.sound.activity;

import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.sound.view.RoomRankingBottomDialog;

public class RoomRankActviity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_room_rank_actviity;
    }

    @Override
    public void initView() {

        removeTitleView();
        // Appending `""` turns a missing extra into the text "null" instead of a null reference.
        String roomId = getIntent().getStringExtra("roomId")+"";
        RoomRankingBottomDialog dialog = new RoomRankingBottomDialog();
        dialog.setRoomid(roomId+"");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.addToBackStack("RoomRankingBottomDialog");
        // `commitAllowingStateLoss` commits even if the activity state has already been saved,
        // where a plain `commit` would throw.
        transaction.add(R.id.fl_content, dialog).commitAllowingStateLoss();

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

    /**
     * 按下键盘上返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down half of Back is handled; returning false after `finish` still ends the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
