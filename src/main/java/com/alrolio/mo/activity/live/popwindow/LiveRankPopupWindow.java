/*
 * Builds and immediately shows a full-width bottom popup holding a three-tab pager of rank
 * fragments, dimming the activity window while it is open. All the work happens in the
 * constructor, so creating an instance is what displays it. Dismissal restores the window
 * brightness.
 */
package com.alrolio.mo.activity.live.popwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.rank.LiveRankragment;
import com.alrolio.mo.interfaces.MyPopResultListener;
import com.alrolio.mo.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveRankPopupWindow implements View.OnClickListener {
    //弹出框布局
    private View customView;
    private Activity context;
    private FragmentManager fm;
    private View mView;
    private List<String> mStr;
    //弹出框
    private PopupWindow popupWindow;
    private MyPopResultListener mListener;
    /**
     * Cleared and refilled in FirstOpenCategory, then handed to the pager adapter, which keeps the
     * references.
     */
    private List<Fragment> fragmentList = new ArrayList<>(3);
    private List<String> titleList = new ArrayList<>(3);
    public LiveRankPopupWindow(FragmentManager fragmentManager, Activity context, View view) {
        this.context = context;
        this.mView = view;
        this.fm = fragmentManager;
        FirstOpenCategory();
    }

    public void setMyPopResultListener(MyPopResultListener listener) {
        this.mListener = listener;
    }

    /**
     * 初始弹出时调用
     */
    private void FirstOpenCategory() {
        customView = LayoutInflater.from(context).inflate(R.layout.layout_rank, null, false);
        //设置弹出框布局
        TabLayout tb=customView.findViewById(R.id.tb);
        ViewPager vp=customView.findViewById(R.id.vp);
        // Titles and fragments are added in matching order, so page n shows fragment n under title
        // n.
        titleList.clear();
        fragmentList.clear();
        titleList.add("日榜");
        titleList.add("周榜");
        titleList.add("月榜");
        fragmentList.add(LiveRankragment.newInstance("",""));
        fragmentList.add(LiveRankragment.newInstance("",""));
        fragmentList.add(LiveRankragment.newInstance("",""));
        FragmentVpAdapter adapter=new FragmentVpAdapter(fm,fragmentList,titleList);
        // setupWithViewPager follows the pager's adapter, so the tabs are created from the
        // adapter's page titles once the adapter is set on the next line.
        tb.setupWithViewPager(vp);
        vp.setAdapter(adapter);
        //创建PopupWindow， 后2个参数分别是宽和高
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.update();
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);// 设置PopUpWindow可获得焦点
        // A background drawable is set so that touches outside the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //弹出框显示
        popupWindow.showAtLocation(mView,Gravity.BOTTOM,-1,-1);
        //背景变暗
        ScreenUtils.setWindowDim(context,0.7f);
        // Restores full window brightness on every dismissal, undoing the 0.7 dim set above.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils.setWindowDim(context,1f);

            }
        });
    }
    @Override
    public void onClick(View v) {

    }
}
