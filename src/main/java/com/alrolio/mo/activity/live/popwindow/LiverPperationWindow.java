/*
 * Shows a bottom popup listing the given strings with a cancel button, and hands the tapped string
 * to a result listener. The constructor inflates, wires and shows the window in one pass while
 * lowering the background alpha, and the dismiss listener raises it back to 1. The list lives in a
 * MaxHeightRecyclerView, so its height can be capped by the layout's maxHeight attribute.
 */
package com.alrolio.mo.activity.live.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrolio.mo.R;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.interfaces.MyPopResultListener;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.view.popup.QAliverPopWindowListAdapter;

import java.util.List;

public class LiverPperationWindow implements View.OnClickListener {
    //弹出框布局
    private View customView;
    private Context context;
    //弹出框
    private PopupWindow popupWindow;
    //显示字符串列表
    private MaxHeightRecyclerView popupWindowRecycler;
    //取消按钮
    private Button tv_cancle;
    //适配器
    private QAliverPopWindowListAdapter popadpater;
    //字符串的集合
    private List<String> mStr;
    private boolean mTag;
    private MyPopResultListener mListener;
    private View mView;

    public LiverPperationWindow(Context context, View view, List<String> str ) {
        this.context = context;
        // Item clicks read this list by position, so it must match what the adapter shows.
        this.mStr = str;
        this.mView=view;
        FirstOpenCategory();
    }
    /**
     * Can be set after construction, since it is read only when an item is clicked.
     */
    public void setMyPopResultListener(MyPopResultListener listener){
        this.mListener=listener;
    }
    /**
     * 初始弹出时调用
     */
    private void FirstOpenCategory() {
        customView = LayoutInflater.from(context).inflate(R.layout.layout_strlist_cancle, null, false);
        //设置弹出框布局
         popupWindowRecycler = customView.findViewById(R.id.recycleview);
        tv_cancle = (Button) customView.findViewById(R.id.tv_cancle);
        popupWindowRecycler.requestFocus();
        popupWindowRecycler.setHasFixedSize(true);
        popupWindowRecycler.setLayoutManager(new LinearLayoutManager(context));
        //添加动画
        popupWindowRecycler.setItemAnimator(new DefaultItemAnimator());
        popupWindowRecycler.setFocusable(true);
        popadpater=new QAliverPopWindowListAdapter(context,mStr);
        popupWindowRecycler.setAdapter(popadpater);
        popupWindowRecycler.setClickable(true);
        popadpater.setOnitemClickListener(new IOnitemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Reports the tapped string with the fixed value 1, and the window closes even
                // when no listener is set.
                if (mListener!=null){
                    mListener.setPopText(mStr.get(position),1);
                }
                // popupWindow is assigned further down, but this runs only on a click, after the
                // constructor has finished.
                popupWindow.dismiss();
            }
        });
        //创建PopupWindow， 后2个参数分别是宽和高
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Cancel clicks go to onClick below, which dismisses only when the window is showing.
        tv_cancle.setOnClickListener(this);
        popupWindow.update();
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);// 设置PopUpWindow可获得焦点
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //弹出框显示
        popupWindow.showAtLocation(mView, Gravity.BOTTOM,-1,-1);
        //背景变暗
        UiUtils.setBackgroundAlpha(0.6f,context);
        // Every dismissal path, whether cancel, item click or outside touch, restores the 0.6
        // alpha to 1.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UiUtils.setBackgroundAlpha(1f,context);

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is matched, and a null or already hidden window is left alone.
        if (v.getId() == R.id.tv_cancle) {
                if (popupWindow!=null){
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
        }
    }
}
