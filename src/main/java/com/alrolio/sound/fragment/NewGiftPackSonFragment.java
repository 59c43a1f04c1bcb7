/*
 * Shows one page of package gifts in a four-column grid that does not scroll vertically. A tap on
 * an item whose count is above zero is forwarded to OnGiftPackClick. Every tap also posts event
 * 90003 carrying this page's type, so pages of any other type clear their checked flags. setList
 * has to be called before initView, because the adapter is built from list at that point; later
 * changes go through bindPageData or upDateList.
 */
package com.alrolio.sound.fragment;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.sound.adapter.MyPackageAdapter;
import com.alrolio.sound.bean.MyPackageBean;
import com.alrolio.sound.event.BaseEvent;
import com.alrolio.sound.myinterface.OnGiftPackClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewGiftPackSonFragment extends BaseFragment {

    RecyclerView recyclerView;
    MyPackageAdapter adapter;
    List<MyPackageBean.ObjBean.PsackBean> list;

    /** 当前页签的类型，用于在EventBus事件里识别哪些fragment需要更新。 */
    private int type;

    /**
     * Only stores the reference; once the view exists, use bindPageData so the adapter sees the
     * new list.
     */
    public void setList(List<MyPackageBean.ObjBean.PsackBean> list) {
        this.list = list;
    }

    /**
     * 直接绑定本页数据。
     */
    public void bindPageData(List<MyPackageBean.ObjBean.PsackBean> list) {
        // Before initView the adapter is null, so this only stores the list, and initView then
        // builds the adapter from it.
        this.list = list;
        if (adapter != null) {
            adapter.setNewData(list);
        }
    }

    /**
     * 更新本页面的数据源。
     */
    public void upDateList(List<MyPackageBean.ObjBean.PsackBean> list) {
        bindPageData(list);
    }

    OnGiftPackClick packClick;

    public void setPackClick(OnGiftPackClick packClick) {
        this.packClick = packClick;
    }

    @Override
    public int getLayout() {
        return R.layout.view_pager_li_wu;
    }

    @Override
    public void initView(View view) {
        removeTopView();

        recyclerView = view.findViewById(R.id.rv_li_wu);
        // 设置RecyclerView的嵌套滚动
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                int action = e.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    // 禁止父View拦截触摸事件
                    if (rv.getParent() != null) {
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Returning false leaves the touch with the RecyclerView itself; the only effect
                // is stopping the parent from taking over the gesture.
                return false;
            }
        });

        // Vertical scrolling is disabled, so rows beyond the visible height are reached only
        // through the enclosing layout.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mInstance, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MyPackageAdapter(R.layout.my_item_package_gift, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((ad, vi, posi) -> onGiftItemClick(ad, vi, posi));
    }

    /**
     * 在不重新拉取数据的前提下，仅刷新本页面列表的勾选UI。
     */
    public void refreshSelectionUi() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Out-of-range taps are ignored. The event is still posted when the count is zero or packClick
     * is null, so other pages clear their checks even when this tap selects nothing.
     */
    private void onGiftItemClick(BaseQuickAdapter ad, View vi, int posi) {
        if (list == null || posi < 0 || posi >= list.size()) return;
        MyPackageBean.ObjBean.PsackBean gift = list.get(posi);
        if (packClick != null) {
            // 只在 num > 0 时触发，避免数量为0的礼物被选中。
            if (gift.getNum() > 0) {
                packClick.onClickPackageBean(gift, posi);
            }
        }
        // 通知其它页签清除选中态
        BaseEvent baseEvent = new BaseEvent(90003);
        baseEvent.info = type;
        EventBus.getDefault().post(baseEvent);
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(BaseEvent baseEvent) {
        if (baseEvent.type == 90003 && adapter != null) {
            // 仅当其它 type 的页签触发选中时，清空本页选中态。
            if (baseEvent.info instanceof Integer && type != (Integer) baseEvent.info) {
                if (list == null) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChecked(false);
                }
                adapter.notifyDataSetChanged();
            }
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
}
