/*
 * Shows a bottom popup of the given strings plus a cancel button, and passes the tapped string to
 * a result listener. Construction inflates, wires and shows the window at once and dims the
 * background to 0.6 alpha, and the dismiss listener sets it back to 1. Rows sit in a
 * MaxHeightRecyclerView, whose height the layout's maxHeight attribute can cap.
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

public class TalkChoseWindow implements View.OnClickListener{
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

    public TalkChoseWindow(Context context, View view, List<String> str ) {
        this.context = context;
        // Item clicks index this list, so it must hold the same strings the adapter displays.
        this.mStr = str;
        this.mView=view;
        FirstOpenCategory();
    }
    /**
     * Read only at click time, so setting it after construction is enough.
     */
    public void setMyPopResultListener(MyPopResultListener listener){
        this.mListener=listener;
    }
    /**
     * 初始弹出时调用
     */
    private void FirstOpenCategory() {
        customView = LayoutInflater.from(context).inflate(R.layout.layout_notitle_strlist_cancle, null, false);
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
                if (mListener!=null){
                    // Passes the string and a fixed 1, and the popup is dismissed whether or not a
                    // listener exists.
                    mListener.setPopText(mStr.get(position),1);
                }
                // The field is assigned later in this method, but a click can only come after
                // construction ends.
                popupWindow.dismiss();
            }
        });
        //创建PopupWindow， 后2个参数分别是宽和高
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        tv_cancle.setOnClickListener(this);
        popupWindow.update();
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);// 设置PopUpWindow可获得焦点
        // The background drawable lets touches outside the popup close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //弹出框显示
        popupWindow.showAtLocation(mView, Gravity.BOTTOM,-1,-1);
        //背景变暗
        UiUtils.setBackgroundAlpha(0.6f,context);
        // Runs on every dismissal, so the dimming is undone however the window closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UiUtils.setBackgroundAlpha(1f,context);

            }
        });
    }

    @Override
    public void onClick(View v) {
       // The id is compared with itself, so any view that has this object as its click listener,
       // here the cancel button, closes a showing window.
       if (v.getId()==v.getId()){
           if (popupWindow!=null){
               if (popupWindow.isShowing()) {
                   popupWindow.dismiss();
               }
           }
       }
    }
}
