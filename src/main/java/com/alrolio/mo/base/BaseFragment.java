/*
 * Base fragment that wraps every subclass layout in a shared shell with a status-bar spacer, a
 * title bar and a loading/empty overlay. onCreateView builds the shell once, swaps in the subclass
 * content, then calls initView, initData and initListeners in that order, and the title and
 * overlay setters only work after that. A created flag set in onViewCreated lets onLoad run once
 * per view creation, from whichever of onResume or setUserVisibleHint first sees the fragment
 * visible. firstShow runs only on the first visible hint. The fragment stays registered on the
 * default EventBus from view creation until onDestroy.
 */
package com.alrolio.mo.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.alrolio.mo.R;
import com.alrolio.mo.utils.ScreenUtils;
import com.alrolio.mo.utils.UiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment{

    public BaseActivity mInstance;
    private LinearLayout topLayout;
    private LinearLayout souLayout;
    private ImageView backImage;
    private TextView hintText;
    public View lineView;
    private View topView;
    private TextView titleText;
    private TextView menuText;
    private ImageView ivMenu;
    private ImageView ivKeFu;
    public boolean isLoadShow = false;

    /**
     * 是否正在销毁中
     */
    private boolean isDestory = false;

    private RelativeLayout layout_2;
    public abstract int getLayout();
    public abstract void initView(View view);
    public abstract void initData();
    public abstract void initListeners();
    public abstract void refresh();

    private LinearLayout loadLayout;
    private ImageView ivLoad;
    ConstraintLayout vNotice;

    public BaseFragment(){}

    private boolean created;//防止多次调用

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, otherwise this cast throws ClassCastException.
        // mInstance is later used as the context for inflation, dp conversion and the status-bar
        // height.
        mInstance = (BaseActivity) context;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arms the one-shot lazy load; onResume or setUserVisibleHint clears it after calling
        // onLoad.
        created = true;
    }

    protected void firstShow() {

    }

    protected void defaultShow() {

    }

    private View rootView;
    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /** 避免重复加载 **/
        if (rootView == null) {
            // The shell is inflated only once per fragment instance and reused when the view is
            // recreated, so the view references found below keep pointing into the same root.
            rootView = inflater.inflate(R.layout.activity_base, null);
        }
        /** 避免重复加载 **/
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            // A reused root may still be attached to its old container. It has to be detached
            // first, or adding it to a parent again would throw IllegalStateException.
            parent.removeView(rootView);
        }

        // Registration is guarded because onCreateView can run several times for one instance, and
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        layout_2 = (RelativeLayout)rootView.findViewById(R.id.rl_base_content);
        loadLayout = (LinearLayout)rootView.findViewById(R.id.ll_base_loadding);
        ivLoad = (ImageView) rootView.findViewById(R.id.iv_load);
        hintText = (TextView)rootView.findViewById(R.id.tv_base_hint);
        vNotice = rootView.findViewById(R.id.full_notice_fl);
        vNotice.setVisibility(View.GONE);
        topView = findViewById(R.id.view_base_top);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(mInstance);
        // The spacer height is read at runtime because the status-bar height differs between
        // devices.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        topView.setLayoutParams(param);
        backImage = (ImageView)rootView.findViewById(R.id.iv_base_back);
        leftText = (TextView)rootView.findViewById(R.id.tv_left_title);
        titleText = (TextView)rootView.findViewById(R.id.tv_base_title);
        rl_title = (RelativeLayout) rootView.findViewById(R.id.rl_title);
        menuText = (TextView)rootView.findViewById(R.id.tv_base_menu);
        ivMenu = (ImageView) rootView.findViewById(R.id.iv_base_menu);
        ivKeFu = (ImageView) rootView.findViewById(R.id.iv_base_kefu);
        lineView = rootView.findViewById(R.id.view_top_line);
        souLayout = (LinearLayout) rootView.findViewById(R.id.ll_base_sou_suo);
        topLayout = (LinearLayout) rootView.findViewById(R.id.ll_base_top);
        if (contentView != null) {
            // Removes the content inflated during an earlier onCreateView, so a recreated view
            // does not stack two copies of the subclass layout.
            layout_2.removeView(contentView);
        }
        View inflate = View.inflate(mInstance, getLayout(), null);
        contentView = inflate;

        // Index 0 places the content beneath any children the shell already declares in this
        // container, so they draw on top of it.
        layout_2.addView(inflate, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        //默认是没有
        backImage.setVisibility(View.GONE);
        // Subclasses receive the shell root, not their own layout, so their lookups search the
        // whole shell.
        initView(rootView);
        initData();
        initListeners();

        loadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the loading/error overlay asks the subclass to reload.
                refresh();
            }
        });
        return rootView;


    }
    public boolean isDestory() {
        return isDestory;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestory = true;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String code) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 在前台展示
     */
    @Override
    public void onResume() {
        super.onResume();
        // getUserVisibleHint stays true unless a pager sets it false, so outside a ViewPager the
        // lazy load runs on the first resume after each view creation.
        if (getUserVisibleHint() && created) {
            onLoad();
            created = false;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        defaultShow();
    }


    /**
     * 数据懒加载，子类按需重写
     */
    public void onLoad() {
    }

    /**
     * 如果是与ViewPager一起使用，调用的是setUserVisibleHint
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Inside a ViewPager this fires when the page becomes current. If the view is not created
        // yet, the load waits for onResume, which checks the same flag.
        if (isVisibleToUser && created) {
            onLoad();
            created = false;
        }
        // isFirst is never reset, so firstShow runs at most once per fragment instance, even
        // across view recreation.
        if (isVisibleToUser && isFirst) {
            isFirst = false;
            firstShow();
        }

    }

    //是否是第一次显示
    private boolean isFirst = true;
    public boolean isCreated() {
        return created;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }

    /**
     * 所有继承BaseFragment的子类都在这里实现findViewById方法
     */
    public View findViewById(int id) {
        if (rootView == null) {
            // Thrown when this is called before onCreateView has built the shell.
            throw new NullPointerException("rootView is null, run getLayout() is ture ?");
        }
        return rootView.findViewById(id);
    }
    public String getPageTitle(){
        return  null;
    };
    public void setPageTitle(String title){
        titleText.setText(title);
    };
    public void setTitleColot(int colot){
        titleText.setTextColor(colot);
    };
    public void setPageTitle(int title){
        setPageTitle(getString(title));
    };
    /**
     * 设置隐藏
     */
    public void setTopVis(int code, int visiable){
        // Codes 0 to 5 select the back icon, bottom line, title bar, status spacer, menu icon and
        // service icon in that order; any other code is ignored.
        switch (code){
            case 0:
                backImage.setVisibility(visiable);
                break;
            case 1:
                lineView.setVisibility(visiable);
                break;
            case 2:
                topLayout.setVisibility(visiable);
                break;
            case 3:
                topView.setVisibility(visiable);
                break;
            case 4:
                ivMenu.setVisibility(visiable);
                break;
            case 5:
                ivKeFu.setVisibility(visiable);
                break;
        }
    };
    public void setTitleBackGround(int resId){
        rl_title.setBackgroundResource(resId);
    }
    protected void removeTopView(){
        topView.setVisibility(View.GONE);
        topLayout.setVisibility(View.GONE);
    };
    protected void removeTitleView(){
        topLayout.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
    };

    public View getTopView(int clickCode){
        // These codes differ from setTopVis: for example, 2 returns the menu text and 4 the bottom
        // line, while unknown codes return null.
        switch (clickCode) {

            case 0:// 返回
                return backImage;
            case 1:// 标题
                return titleText;
            case 2:// 菜单文字
                return menuText;
            case 3:// 搜索
                return souLayout;
            case 4:// 底部横线
                return lineView;
            case 5:// topLayout
                return topLayout;
            case 6:// leftTitle
                return this.leftText;
            case 7:// topview
                return this.topView;
            case 8:// 菜单图标
                return this.ivMenu;
            case 9:
                return this.ivKeFu;
        }
        return null;
    }

    private RelativeLayout rl_title;
    private TextView leftText;

    /**
     * 用于给fragment传关键字
     */
    public void searchWithKeyword(String keyword){};

    /**
     * 显失数据加载窗体
     */
    public void setLoadShow(String code) {
        loadLayout.setVisibility(View.VISIBLE);
        hintText.setText(code);
        isLoadShow = true;
    }

    /**
     * 显失数据加载窗体
     */
    public void setLoadShow(String code, int iconCode,int type) {
        if (type==1){
            // Type 1 pushes the overlay 65 dp down, for example 195 px on a density-3 screen.
            // Later calls with another type do not reset this margin.
            RelativeLayout.LayoutParams loadLayoutParams = (RelativeLayout.LayoutParams) loadLayout.getLayoutParams();
            loadLayoutParams.topMargin = UiUtils.dip2px(mInstance,65);
            loadLayout.setLayoutParams(loadLayoutParams);
        }
        loadLayout.setVisibility(View.VISIBLE);
        String value = "";
        // 1 暂无数据，2 服务异常，3 请求失败
        switch (iconCode) {
            case 1:
                 value = getString(R.string.zan_wu_shu_ju);
                break;
            case 2:
                 value = getString(R.string.fu_wu_yi_chang);
                break;
            case 3:
                 value = getString(R.string.qing_qiu_fail);
                break;
        }
        // A non-empty caller message wins over the default. With iconCode 2 and an empty code, the
        // hint reads the service-error string. With an iconCode outside 1 to 3, the hint is empty
        // and the icon is left as it was.
        hintText.setText(TextUtils.isEmpty(code) ? value : code);
        isLoadShow = true;
        // 按状态显示对应图标
        switch (iconCode) {
            case 1:
                ivLoad.setImageResource(R.mipmap.nodata);
                break;
            case 2:
                ivLoad.setImageResource(R.mipmap.servererror);
                break;
            case 3:
                ivLoad.setImageResource(R.mipmap.error4);
                break;
        }
    }

    /**
     * 隐藏数据加载窗体
     */
    public void setLoadGone() {
        loadLayout.setVisibility(View.GONE);
        // Clears the flag that setLoadShow sets, so callers can check isLoadShow to tell whether
        // the overlay is up.
        isLoadShow = false;
    }


}
