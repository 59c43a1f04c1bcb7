/*
 * Shows a fixed-width popup list of gift counts above an anchor view and reports the chosen count
 * to a listener. The constructor inflates the list, fills the preset counts and builds the
 * PopupWindow once. show() then toggles the window, measuring the content each time it opens so it
 * can be centred over the anchor and kept inside the screen edges. The type passed in decides
 * whether an extra count-0 entry is appended to the list.
 */
package com.alrolio.mo.activity.live.popwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.PopGifCountAdapter;
import com.alrolio.mo.bean.GifCountBean;
import com.alrolio.mo.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GifCountPopupWindow {
    private Activity context;
    private View mView;
    /**
     * Any non-zero value adds the extra count-0 entry in initData, and the value is read only
     * during construction.
     */
    private int type = 0;
    private PopupWindow popupWindow;
    private GifCountPopupWindow.OnCountChoiceListener listener;
    /**
     * Backing list for the adapter, filled once in initData and indexed by the clicked position.
     */
    private List<GifCountBean> data = new ArrayList<>();
    private static final int POP_WIDTH_DP = 140;
    /**
     * POP_WIDTH_DP converted to pixels, used both to create the window and to measure its content
     * in show().
     */
    private int popWidthPx;

    public interface OnCountChoiceListener {
        void onCountChoice(int count);
    }

    private View customView;


    public GifCountPopupWindow(Activity context, View view,
                               GifCountPopupWindow.OnCountChoiceListener listener, int type) {
        this.context = context;
        this.mView = view;
        this.listener = listener;
        this.type = type;
        FirstOpenCategory();
    }


    /**
     * 初始化标签和数据
     */
    private void FirstOpenCategory() {
        customView = LayoutInflater.from(context).inflate(R.layout.pop_git_count, null, false);
        RecyclerView recyclerView = customView.findViewById(R.id.pop_gif_count);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation((LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(layoutManager);
        // The data has to be filled before the adapter is built from it below.
        initData();
        popWidthPx = ScreenUtils.dip2px(context, POP_WIDTH_DP);
        popupWindow = new PopupWindow(customView, popWidthPx, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        PopGifCountAdapter countAdapter = new PopGifCountAdapter(data);
        recyclerView.setAdapter(countAdapter);
        countAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener set, a click neither reports a count nor closes the window.
                if (listener != null) {
                    listener.onCountChoice(data.get(position).count);
                    popupWindow.dismiss();
                }
            }
        });
    }


    /**
     * 展示popwindow
     */
    public void show() {
        if (mView == null || popupWindow == null) {
            return;
        }
        // A call while the window is open closes it, so show() acts as a toggle.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // customView.getWidth()并非PopUpWindow真实宽度，只是WRAP_CONTENT的-2
            // 计算customView高宽,用于定位
            int measureSpec = View.MeasureSpec.makeMeasureSpec(popWidthPx, View.MeasureSpec.EXACTLY);
            // Width is fixed to the window width and height is left unspecified, so the measured
            // height is the list's natural height.
            customView.measure(measureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int mPopupWidth = customView.getMeasuredWidth();
            int mPopupHeight = customView.getMeasuredHeight();
            int margin = ScreenUtils.dip2px(context, 4);
            int screenMargin = ScreenUtils.dip2px(context, 8);
            int screenWith = ScreenUtils.getScreenWidth(context);

            // 坐标点
            int[] location = new int[2];
            mView.getLocationOnScreen(location);
            // x位置体现中心对齐，超出屏幕边距时贴边
            int x = (mView.getWidth() - mPopupWidth) / 2;
            // Example: an anchor 100 px wide at screen x 50 with a 420 px popup gives x = -160 and
            // left = -110. That is below an 8 dp margin of 24 px, so x becomes 24 - 50 = -26 and
            // the popup's left edge sits on the margin. The right-hand branch does the mirror
            // clamp.
            int left = location[0] + x;
            if (left < screenMargin) {
                x = screenMargin - location[0];
            } else if ((left + mPopupWidth) > (screenWith - screenMargin)) {
                x = screenWith - screenMargin - mPopupWidth - location[0];
            }

            // y位置永远在view的上面
            int y = -(mView.getHeight() + mPopupHeight + margin);

            // showAsDropDown measures y from the anchor's bottom edge, so subtracting the anchor
            // height, the popup height and the 4 dp margin puts the popup's bottom 4 dp above the
            // anchor's top.
            popupWindow.showAsDropDown(mView, x, y);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }

    /**
     * Builds the preset counts 1, 10, 66, 99, 188, 520 and 1314 in display order, each with its
     * label, and the adapter shows them in this order.
     */
    private void initData() {
            GifCountBean countBean1 = new GifCountBean();
            countBean1.count = 1;
            countBean1.des = "一心一意";
            data.add(countBean1);

            GifCountBean countBean2 = new GifCountBean();
            countBean2.count = 10;
            countBean2.des = "十全十美";
            data.add(countBean2);

            GifCountBean countBean3 = new GifCountBean();
            countBean3.count = 66;
            countBean3.des = "一切顺利";
            data.add(countBean3);

            GifCountBean countBean4 = new GifCountBean();
            countBean4.count = 99;
            countBean4.des = "长长久久";
            data.add(countBean4);

            GifCountBean countBean5 = new GifCountBean();
            countBean5.count = 188;
            countBean5.des = "要抱抱";
            data.add(countBean5);

            GifCountBean countBean6 = new GifCountBean();
            countBean6.count = 520;
            countBean6.des = "我爱你";
            data.add(countBean6);

            GifCountBean countBean7 = new GifCountBean();
            countBean7.count = 1314;
            countBean7.des = "一生一世";
            data.add(countBean7);

            // Any non-zero type appends a last entry whose count is 0.
            if (type!=0){
                GifCountBean countBeanall = new GifCountBean();
                countBeanall.count = 0;
                countBeanall.des = "全部赠送";
                data.add(countBeanall);
            }

    }
}
