/*
 * Bottom gift panel that shows one tab per gift category plus a backpack tab, a strip of seat
 * avatars for picking recipients, and a preview strip for the blind-box tab. Callers set the seat
 * list, categories, listeners and gold before showing it, because the view, tabs and head strip
 * are built only once, in onCreateView. Later, the send flow reads back the selected gift and
 * recipients through the getters near the end. Closing can be deferred: if the host activity
 * reports a VAP or fly animation, dismiss hides the panel and keeps a touch-through window until
 * finishHeldPlaybackWindow is called.
 */
package com.alrolio.sound.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.adapter.GiftBoxChildPreviewAdapter;
import com.alrolio.sound.adapter.GiftHeadAdapter;
import com.alrolio.sound.adapter.NewGiftFragmentAdapter;
import com.alrolio.sound.bean.LiWuLieBiaoBean;
import com.alrolio.sound.bean.MyPackageBean;
import com.alrolio.sound.bean.SoundBoSeatBean;
import com.alrolio.sound.event.PackageEvent;
import com.alrolio.sound.fragment.NewGiftFragment;
import com.alrolio.sound.fragment.NewGiftPackFragment;
import com.alrolio.sound.myinterface.OnGiftPackClick;
import com.alrolio.sound.myinterface.OnSendGiftHeadClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyGiftBottomDialog extends DialogFragment implements AdapterClickListener{
    private View view;
    private View emptyView;
    RecyclerView rvHead;
    TextView tvGiftAll;
    SlidingTabLayout sTab;
    ViewPager vp;
    /**
     * Page fragments in tab order; gift-category pages come first, and the backpack page is always
     * last.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Seat list as supplied by the caller, which may contain the "all seats" entry (all == true);
     * selection state lives on these beans.
     */
    List<SoundBoSeatBean> headList;
    private Context context;
    NewGiftFragmentAdapter fragmentAdapter;
    GiftHeadAdapter headAdapter;
    AdapterClickListener clickListener;
    OnSendGiftHeadClickListener headClickListener;
    /** 盲盒包内礼物预览条的适配器 */
    private GiftBoxChildPreviewAdapter giftBoxChildPreviewAdapter;
    private View giftBoxPreviewStrip;
    private RecyclerView rvGiftBoxChildren;
    private TextView tvGiftBoxDetail;
    /** 盲盒页签索引，-1 表示没有盲盒页签 */
    private int giftBoxTabIndex = -1;
    /** 是否因 VAP 播放而保留弹窗窗口 */
    private boolean holdingWindowForVap;
    /** 礼物分类列表，id 为 0 的分类视为盲盒 */
    private final List<LiWuLieBiaoBean.ObjBean> giftClassList = new ArrayList<>();
    /** 背包礼物点击回调 */
    OnGiftPackClick click;
    /**
     * 宿主 Activity 实现，用于接收礼物面板显隐并控制关闭时机
     */
    public interface GiftPanelVisibilityHost {
        void onGiftBottomPanelVisibilityChanged(boolean visible);
        /**
         * Returning true makes dismiss hide the panel and keep the window instead of closing it;
         * the default of false lets the dismiss go ahead.
         */
        default boolean shouldKeepGiftWindowForVap() { return false; }
        /**
         * Same effect as shouldKeepGiftWindowForVap, checked only after that method has returned
         * false.
         */
        default boolean shouldKeepGiftWindowForFly() { return false; }
        /**
         * 礼物面板关闭前回调
         */
        default void prepareGiftSvgaBeforeGiftPanelDismiss() { }
    }
    GiftSendComboView giftSendComboView;

    /** 更新金币余额 */
    public void setGold(String gold) {
        // Only NewGiftFragment pages get the balance; the backpack page is skipped by the
        // instanceof test.
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof NewGiftFragment) {
                    ((NewGiftFragment) fragment).setData(gold);
                }
            }
        }
    }

    public void setClick(OnGiftPackClick click) {
        this.click = click;
    }

    public void setHeadClickListener(OnSendGiftHeadClickListener l) {
        this.headClickListener = l;
    }

    /**
     * 礼物与背包列表项点击回调
     */
    public void setClickListener(AdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setHeadList(List<SoundBoSeatBean> heads) {
        this.headList = heads;
    }

    /** 麦位列表更新后刷新头部展示列表 */
    public void refreshHeadList(List<SoundBoSeatBean> heads) {
        // A null list becomes an empty list, so the loops elsewhere that guard on headList == null
        // see an empty list instead.
        headList = heads != null ? heads : new ArrayList<>();
        // Before initHead has built an adapter, only the list is stored. If headList was null when
        // the view was created, no adapter exists, and seats passed here are stored but never
        // displayed.
        if (headAdapter == null) {
            return;
        }
        // The list instance given to the adapter in initHead is refilled in place rather than
        // replaced, so notifyDataSetChanged covers the new contents.
        displayHeadList.clear();
        for (SoundBoSeatBean s : headList) {
            if (s != null && !s.all) {
                displayHeadList.add(s);
            }
        }
        headAdapter.notifyDataSetChanged();
    }

    /** 应在弹窗创建视图前赋值，用于生成普通页签与盲盒页签 */
    public void setGiftCategoryList(List<LiWuLieBiaoBean.ObjBean> categoryList) {
        // The caller's list is copied, so later changes to it do not reach the tabs. The copy is
        // read only by initTab, which runs once per view creation.
        giftClassList.clear();
        if (categoryList != null) {
            giftClassList.addAll(categoryList);
        }
    }

    /**
     * Seats shown in the head strip, holding the same bean objects as headList but without nulls
     * and without the "all seats" entry.
     */
    List<SoundBoSeatBean> displayHeadList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from the dialog container are not applied to
        // the root.
        view = inflater.inflate(R.layout.new_gift_dialog_lay, null);
        rvHead = view.findViewById(R.id.li_wu_vp);
        tvGiftAll = view.findViewById(R.id.tv_gift_all);
        sTab = view.findViewById(R.id.new_gift_tab);
        vp = view.findViewById(R.id.new_gift_vp);
        giftSendComboView = view.findViewById(R.id.gift_send_combo_view);
        emptyView =  view.findViewById(R.id.empty_view);
        // The preview strip is bound before initTab, because the blind-box fragment's preview
        // listener calls showGiftBoxPreview, which needs the strip and its adapter.
        initGiftBoxPreviewStrip(view);
        initHead();
        initTab();
        return view;
    }

    /** 返回礼物 SVGA 播放的覆盖层容器 */
    @Nullable
    public FrameLayout getGiftSvgaCoverHost() {
        if (view == null) {
            return null;
        }
        return view.findViewById(R.id.gift_svga_cover_host);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for initTab, which reads the stored gold value with it; onAttach runs before
        // onCreateView, so it is set by then.
        this.context = context;
    }

    /** 绑定盲盒包内礼物预览条，相关控件不存在时跳过 */
    private void initGiftBoxPreviewStrip(View root) {
        giftBoxPreviewStrip = root.findViewById(R.id.gift_box_preview_strip);
        tvGiftBoxDetail = root.findViewById(R.id.tv_gift_box_detail);
        rvGiftBoxChildren = root.findViewById(R.id.rv_gift_box_children);
        if (rvGiftBoxChildren != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvGiftBoxChildren.setLayoutManager(layoutManager);
            giftBoxChildPreviewAdapter = new GiftBoxChildPreviewAdapter(new ArrayList<>());
            rvGiftBoxChildren.setAdapter(giftBoxChildPreviewAdapter);
        }
        if (tvGiftBoxDetail != null) {
            tvGiftBoxDetail.setOnClickListener(v -> openGiftBoxDetail());
        }
    }

    /** 打开盲盒详情弹窗，传入当前选中的盲盒与面板高度 */
    private void openGiftBoxDetail() {
        FragmentManager fm = getChildFragmentManager();
        // If a detail dialog with this tag is already attached to the child manager, no second one
        // is stacked on top.
        if (fm.findFragmentByTag("gift_box_detail") != null) {
            return;
        }
        List<LiWuBean.DataBean> boxes = resolveGiftBoxList();
        if (boxes == null || boxes.isEmpty()) {
            return;
        }
        // The index selected in the blind-box page is used only when it lies inside the box list;
        // otherwise the detail opens at the first box. Example: 3 boxes with selected index 5
        // gives sel 0.
        int sel = 0;
        if (giftBoxTabIndex >= 0 && giftBoxTabIndex < fragments.size()) {
            Fragment f = fragments.get(giftBoxTabIndex);
            if (f instanceof NewGiftFragment) {
                int idx = ((NewGiftFragment) f).getSelectedGiftIndex();
                if (idx >= 0 && idx < boxes.size()) {
                    sel = idx;
                }
            }
        }
        // Stays 0 if the view or the panel is missing; a panel that has not been laid out yet also
        // reports a height of 0.
        int coverHeightPx = 0;
        if (view != null) {
            View panel = view.findViewById(R.id.gift_dialog_panel);
            if (panel != null) {
                coverHeightPx = panel.getHeight();
            }
        }
        GiftBoxDetailDialog dialog = new GiftBoxDetailDialog();
        dialog.setLuckyBoxData(boxes, sel);
        dialog.setCoverHeightPx(coverHeightPx);
        dialog.show(fm, "gift_box_detail");
    }

    /** 返回盲盒页签的礼物列表 */
    private List<LiWuBean.DataBean> resolveGiftBoxList() {
        // Returns null when there is no blind-box tab (index -1) or the index is stale, so
        // openGiftBoxDetail returns without showing anything.
        if (giftBoxTabIndex < 0 || giftBoxTabIndex >= fragments.size()) {
            return null;
        }
        Fragment f = fragments.get(giftBoxTabIndex);
        if (!(f instanceof NewGiftFragment)) {
            return null;
        }
        return ((NewGiftFragment) f).getGiftList();
    }

    private void initHead() {
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty area above the panel closes it, but through the overridden
                // dismiss, so a playing VAP or fly animation can still hold the window.
                notifyPrepareGiftSvgaBeforeDismiss();
                dismiss();
            }
        });
        if (headList != null) {
            // 仅展示真实麦位，不含全麦项
            displayHeadList.clear();
            for (SoundBoSeatBean s : headList) {
                if (s != null && !s.all) {
                    displayHeadList.add(s);
                }
            }
            headAdapter = new GiftHeadAdapter(R.layout.li_wu_head_info_lay, displayHeadList);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvHead.setLayoutManager(mLayoutManager);
            rvHead.setAdapter(headAdapter);
        }
        if (headAdapter != null) {
            headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Click positions are checked against displayHeadList, not headList, because
                    // the adapter shows only the filtered seats.
                    if (displayHeadList == null
                            || position < 0
                            || position >= displayHeadList.size()) {
                        return;
                    }
                    SoundBoSeatBean nowModel = displayHeadList.get(position);
                    // Seats toggle independently, so several can be checked at once; any "all
                    // seats" entry is then unchecked, which keeps it from being combined with
                    // single picks.
                    nowModel.setCheck(!nowModel.isCheck());
                    if (headList != null) {
                        // 选择单个麦位时取消全麦
                        for (SoundBoSeatBean line : headList) {
                            if (line != null && line.all) {
                                line.setCheck(false);
                            }
                        }
                    }
                    headAdapter.notifyDataSetChanged();
                }
            });
        }
        if (tvGiftAll != null) {
            tvGiftAll.setOnClickListener(v -> toggleAllGiftTargets());
        }

    }

    /** 已全选则全部取消，否则选中所有麦位 */
    private void toggleAllGiftTargets() {
        if (displayHeadList == null || displayHeadList.isEmpty()) {
            return;
        }
        // Null entries are ignored. Example: 3 seats with 2 checked gives allSelected false, so
        // all 3 become checked; tapping again with all 3 checked clears them.
        boolean allSelected = true;
        for (SoundBoSeatBean s : displayHeadList) {
            if (s != null && !s.isCheck()) {
                allSelected = false;
                break;
            }
        }
        boolean targetAllChecked = !allSelected;
        if (headList == null) {
            return;
        }
        // Writes go through headList; displayHeadList holds the same beans, so the strip shows the
        // change. The "all seats" entry is always cleared here.
        for (SoundBoSeatBean s : headList) {
            if (s == null) {
                continue;
            }
            if (s.all) {
                s.setCheck(false);
            } else {
                s.setCheck(targetAllChecked);
            }
        }
        if (headAdapter != null) {
            headAdapter.notifyDataSetChanged();
        }
    }

    private void initTab() {
        fragments.clear();
        // Reset first, so a rebuilt view starts with no blind-box tab until a category with id 0
        // is seen.
        giftBoxTabIndex = -1;
        List<String> mTab = new ArrayList<>();
        if (giftClassList != null && !giftClassList.isEmpty()) {
            for (LiWuLieBiaoBean.ObjBean classBean : giftClassList) {
                if (classBean == null) {
                    continue;
                }
                // A null category is skipped with no tab and no page, which keeps titles and
                // fragments at the same indices. A blank name gets the default title.
                mTab.add(TextUtils.isEmpty(classBean.getName()) ? "礼物" : classBean.getName());
                NewGiftFragment fragment = new NewGiftFragment();
                //盲盒
                if (classBean.getId() == 0) {
                    // Records the page index before the add below. With several id-0 categories,
                    // the last one wins. Example: categories with ids 5, 0, 7 give tabs at 0, 1,
                    // 2, the backpack at 3, and giftBoxTabIndex 1.
                    giftBoxTabIndex = fragments.size();
                    fragment.setGiftBoxMode(true);
                    fragment.setGiftBoxPreviewListener(boxList -> showGiftBoxPreview(boxList));
                    fragment.setGiftData(mapGiftBoxList(classBean.getList()));
                } else {
                    fragment.setGiftData(mapGiftList(classBean.getList()));
                }
                fragment.setListener(this::onAdapterClick);
                fragment.setData(UserInfoUtils.getUserInfo(context, "gold"));
                fragments.add(fragment);
            }
        }
        // With no usable categories, one plain gift page with no gift data is added, so the pager
        // always has at least one gift page before the backpack.
        if (fragments.isEmpty()) {
            // 默认兜底
            NewGiftFragment fragment = new NewGiftFragment();
            fragment.setListener(this::onAdapterClick);
            fragment.setData(UserInfoUtils.getUserInfo(context, "gold"));
            fragments.add(fragment);
            mTab.add("礼物");
        }
        NewGiftPackFragment packFragment = new NewGiftPackFragment();
        packFragment.setListener(this::onAdapterClick);
        // Backpack item clicks go to the listener read at click time, so setClick can still be
        // called after the view is built.
        packFragment.setOnGiftPackClick(new OnGiftPackClick() {
            @Override
            public void onClickPackageBean(MyPackageBean.ObjBean.PsackBean bean, int from) {
                if (click != null) {
                    click.onClickPackageBean(bean, from);
                }
            }
        });
        fragments.add(packFragment);
        mTab.add("背包");
        // Replaces the default titles with one title per page, in the same order as fragments.
        tabTitles = mTab.toArray(new String[0]);
        fragmentAdapter = new NewGiftFragmentAdapter(getChildFragmentManager(), fragments);
        vp.setAdapter(fragmentAdapter);
        vp.setClipChildren(true);
        vp.setClipToPadding(true);
        sTab.setViewPager(vp, tabTitles);
        sTab.setUnderlineHeight(0f);
        sTab.setDividerWidth(0f);
        sTab.setIndicatorHeight(0f);
        // fragments always holds at least two pages here, one gift page and the backpack, so this
        // evaluates to 1.
        vp.setOffscreenPageLimit(Math.min(1, Math.max(0, fragments.size() - 1)));
        vp.setCurrentItem(0);
        // Posted so the first pass runs after the pager has had a chance to create its pages;
        // before that, getView() can return null and those pages would not be hidden.
        vp.post(() -> applyGiftTabSelection(vp.getCurrentItem()));
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                applyGiftTabSelection(position);
            }
        });
        sTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Default titles, replaced by initTab before they are handed to the tab layout.
     */
    private String[] tabTitles = {"礼物", "背包"};

    public GiftSendComboView getGiftSendComboView() {
        return giftSendComboView;
    }

    /** 取消当前连送 */
    public void resetGiftSendCombo() {
        if (giftSendComboView != null) {
            giftSendComboView.cancelCombo();
        }
    }

    private void applyGiftTabSelection(int position) {
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        // Any running combo is cancelled on every tab change before the combo view is rebound to
        // the newly active page.
        resetGiftSendCombo();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // Inactive pages have their views set to GONE and are told they are inactive; only the
            // active page is bound to the shared combo view.
            boolean active = i == position;
            View fv = fragment != null ? fragment.getView() : null;
            if (fv != null) {
                fv.setVisibility(active ? View.VISIBLE : View.GONE);
            }
            if (fragment instanceof NewGiftFragment) {
                NewGiftFragment nf = (NewGiftFragment) fragment;
                nf.setTabActive(active);
                if (active) {
                    nf.bindGiftSendCombo(giftSendComboView);
                }
            } else if (fragment instanceof NewGiftPackFragment) {
                NewGiftPackFragment pf = (NewGiftPackFragment) fragment;
                pf.setTabActive(active);
                if (active) {
                    pf.bindGiftSendCombo(giftSendComboView);
                    // Posts an event each time the backpack tab becomes active.
                    EventBus.getDefault().post(new PackageEvent(90005));
                }
            }
        }
        updateGiftBoxPreviewVisibility(position);
    }

    /** 盲盒页签刷新预览条，其他页签隐藏预览条 */
    private void updateGiftBoxPreviewVisibility(int position) {
        // With no blind-box tab (index -1), no position matches, so the strip is always hidden. On
        // the blind-box tab, the strip is left for the page's refresh to update.
        if (position == giftBoxTabIndex) {
            Fragment fragment = fragments.get(position);
            if (fragment instanceof NewGiftFragment) {
                NewGiftFragment gf = (NewGiftFragment) fragment;
                gf.refreshGiftBoxPreview();
                return;
            }
        } else if (giftBoxPreviewStrip != null) {
            currentGiftBoxChildren = null;
            giftBoxPreviewStrip.setVisibility(View.GONE);
        }
    }

    private List<LiWuLieBiaoBean.ObjBean.ListBean.GiftBoxChildBean> currentGiftBoxChildren;

    /**
     * 展示盲盒包内礼物预览条，列表为空时隐藏
     * @param childList 盲盒包内礼物列表
     */
    private void showGiftBoxPreview(List<LiWuLieBiaoBean.ObjBean.ListBean.GiftBoxChildBean> childList) {
        if (giftBoxPreviewStrip == null || giftBoxChildPreviewAdapter == null) {
            return;
        }
        // An empty or null child list hides the strip and clears the cached children, so no stale
        // boxes stay on screen.
        if (childList == null || childList.isEmpty()) {
            currentGiftBoxChildren = null;
            giftBoxPreviewStrip.setVisibility(View.GONE);
            return;
        }
        currentGiftBoxChildren = childList;
        giftBoxPreviewStrip.setVisibility(View.VISIBLE);
        giftBoxChildPreviewAdapter.setNewData(childList);
    }

    /** 将分类中的盲盒项转换为礼物数据 */
    private List<LiWuBean.DataBean> mapGiftBoxList(List<LiWuLieBiaoBean.ObjBean.ListBean> source) {
        List<LiWuBean.DataBean> result = new ArrayList<>();
        // Keeps only items flagged as gift boxes; ordinary gifts in a blind-box category are
        // dropped. The box id, title, image and price go into the gift fields, and the children
        // are kept for the preview strip.
        if (source == null || source.isEmpty()) {
            return result;
        }
        for (LiWuLieBiaoBean.ObjBean.ListBean box : source) {
            if (box == null || !box.isGiftBox()) {
                continue;
            }
            LiWuBean.DataBean b = new LiWuBean.DataBean();
            b.setGiftBox(true);
            b.setGiviId(String.valueOf(box.getBoxId()));
            b.setGiviName(box.getTitle());
            b.setGiviDisplay(box.getImage());
            b.setGiviGold(String.valueOf(box.getMoney()));
            b.setGiftBoxChildren(box.getChild_list());
            result.add(b);
        }
        return result;
    }

    /** 将分类中的普通礼物转换为礼物数据 */
    private List<LiWuBean.DataBean> mapGiftList(List<LiWuLieBiaoBean.ObjBean.ListBean> source) {
        List<LiWuBean.DataBean> result = new ArrayList<>();
        if (source == null || source.isEmpty()) {
            return result;
        }
        for (LiWuLieBiaoBean.ObjBean.ListBean gift : source) {
            // The reverse filter of mapGiftBoxList: gift-box items in an ordinary category are
            // dropped. Numeric fields are turned into strings with String.valueOf.
            if (gift == null || gift.isGiftBox()) {
                continue;
            }
            LiWuBean.DataBean b = new LiWuBean.DataBean();
            b.setGiviId(String.valueOf(gift.getGiviId()));
            b.setGiviName(gift.getGiviName());
            b.setGiviDisplay(gift.getGiviDisplay());
            b.setGiviGold(String.valueOf(gift.getGiviGold()));
            b.setCreated_at(String.valueOf(gift.getCreated_at()));
            b.setUpdated_at(String.valueOf(gift.getUpdated_at()));
            b.setGlid(String.valueOf(gift.getGlid()));
            b.setVitality_img(gift.getVitality_img());
            b.setAttr(gift.getAttr());
            result.add(b);
        }
        return result;
    }

    public LiWuBean.DataBean getSelectedGiftBean() {
        // Returns null on the backpack tab and before the view exists; only NewGiftFragment pages
        // report a selected gift.
        if (vp == null || fragments == null || fragments.isEmpty()) {
            return null;
        }
        int position = vp.getCurrentItem();
        if (position < 0 || position >= fragments.size()) {
            return null;
        }
        Fragment fragment = fragments.get(position);
        if (fragment instanceof NewGiftFragment) {
            return ((NewGiftFragment) fragment).getSelectedGiftBean();
        }
        return null;
    }

    /** 当前是否选中盲盒页签 */
    public boolean isGiftBoxTabSelected() {
        return vp != null && giftBoxTabIndex >= 0 && vp.getCurrentItem() == giftBoxTabIndex;
    }

    /**
     * 赠送接口的收礼参数：全麦为 {@code "0"}；单人为其 uid；多人用逗号拼接 uid
     */
    public String getGiftMidParam() {
        // Choosing all seats overrides single picks and sends "0". Otherwise, example: uids 12 and
        // 34 give "12,34", and no usable uid gives an empty string.
        if (isAllMicGiftSelected()) {
            return "0";
        }
        List<Long> uids = getGiftRecipientUidList();
        if (uids.isEmpty()) {
            return "";
        }
        if (uids.size() == 1) {
            return String.valueOf(uids.get(0));
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < uids.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(uids.get(i));
        }
        return sb.toString();
    }

    /** 逗号拼接的收礼人 uid 列表 */
    public String getGiftMidArrParam() {
        // Unlike getGiftMidParam, there is no "0" shortcut: with all seats selected, this lists
        // every seated uid.
        List<Long> uids = getGiftRecipientUidList();
        if (uids.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < uids.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(uids.get(i));
        }
        return sb.toString();
    }

    /** 收礼人数，至少为 1 */
    public int getGiftRecipientCount() {
        List<Long> uids = getGiftRecipientUidList();
        // Never 0: with no usable uid it still reports 1, so a per-recipient total is charged at
        // least once.
        return uids.isEmpty() ? 1 : uids.size();
    }

    /** 收礼人名称展示：全麦时显示「全麦」，多人用顿号分隔 */
    public String getGiftRecipientNamesDisplay() {
        if (isAllMicGiftSelected()) {
            return "全麦";
        }
        // Names come only from individually checked seats, joined with the Chinese enumeration
        // comma; a blank name adds an empty segment but keeps its separator.
        List<SoundBoSeatBean> picked = getSelectedSeatBeans();
        if (picked.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < picked.size(); i++) {
            if (i > 0) {
                sb.append("、");
            }
            SoundBoSeatBean x = picked.get(i);
            String name = x.getName();
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            sb.append(name);
        }
        return sb.toString();
    }

    /** 收礼人 uid 列表；全麦时取所有麦位 */
    public List<Long> getGiftRecipientUidList() {
        List<Long> uidList = new ArrayList<>();
        if (headList == null) {
            return uidList;
        }
        // With all seats selected, every non-"all" entry in headList counts, whether or not it is
        // checked. Uids that parse to 0 or less are dropped.
        if (isAllMicGiftSelected()) {
            for (SoundBoSeatBean s : headList) {
                if (s == null || s.all) {
                    continue;
                }
                long uid = parseRecipientUid(s.getUid());
                if (uid > 0) {
                    uidList.add(uid);
                }
            }
        } else {
            for (SoundBoSeatBean s : getSelectedSeatBeans()) {
                if (s == null) {
                    continue;
                }
                long uid = parseRecipientUid(s.getUid());
                if (uid > 0) {
                    uidList.add(uid);
                }
            }
        }
        return uidList;
    }

    private static long parseRecipientUid(String uidStr) {
        if (TextUtils.isEmpty(uidStr)) {
            return 0;
        }
        // Every non-digit is removed, so "u123" gives 123 and "-5" gives 5. Only when nothing
        // remains is the trimmed original parsed, which fails for text like "abc" and returns 0; a
        // digit run too large for a long also ends in 0.
        String trimmed = uidStr.replaceAll("\\D+", "");
        if (TextUtils.isEmpty(trimmed)) {
            trimmed = uidStr.trim();
        }
        try {
            return Long.parseLong(trimmed);
        } catch (Exception e) {
            return 0;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and cancel (including an outside touch, when that is enabled) are routed to
        // the fragment's dismiss, so the VAP/fly hold check applies to them too.
        return new Dialog(requireContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (!isCancelable()) {
                    return;
                }
                cancel();
            }

            @Override
            public void cancel() {
                MyGiftBottomDialog.this.dismiss();
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Transparent, undimmed, full-width and full-height window at the bottom, so the empty
        // area above the panel can take taps. onStart can run again after the host resumes, and
        // the host is then told "visible" again.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0F;
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        notifyGiftPanelVisibility(true);
    }

    public boolean isHoldingWindowForVap() {
        return holdingWindowForVap;
    }

    /** VAP 播放期间保留窗口：隐藏面板，窗口不再接收触摸 */
    public void holdWindowForPlayingVap() {
        if (holdingWindowForVap) {
            return;
        }
        // Does nothing without a view or a dialog window, so the flag is never set when there is
        // no window to hold.
        if (view == null || getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        holdingWindowForVap = true;
        View panel = view.findViewById(R.id.gift_dialog_panel);
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
        // Removing the tap listener stops the empty area from calling dismiss while the panel is
        // hidden.
        View emptyView = this.emptyView;
        if (emptyView != null) {
            emptyView.setOnClickListener(null);
            emptyView.setClickable(false);
        }
        setCancelable(false);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
        // With this flag, touches pass through the held window to whatever lies behind it, so the
        // screen stays usable during playback.
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * 恢复礼物面板显示与点击关闭
     */
    public void restoreGiftPanelChrome() {
        // Undoes holdWindowForPlayingVap only while a hold is active; the empty area again closes
        // the panel through the overridden dismiss.
        if (!holdingWindowForVap || view == null) {
            return;
        }
        holdingWindowForVap = false;
        View panel = view.findViewById(R.id.gift_dialog_panel);
        if (panel != null) {
            panel.setVisibility(View.VISIBLE);
        }
        View emptyView = this.emptyView;
        if (emptyView != null) {
            emptyView.setClickable(true);
            emptyView.setOnClickListener(v -> dismiss());
        }
        setCancelable(true);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
    }

    /**
     * 播放结束后关闭保留的窗口
     */
    public void finishHeldPlaybackWindow() {
        if (!holdingWindowForVap) {
            return;
        }
        // The flag is cleared before closing, and super's dismissAllowingStateLoss skips both the
        // hold check and the pre-dismiss host callback. Any exception is swallowed.
        holdingWindowForVap = false;
        try {
            super.dismissAllowingStateLoss();
        } catch (Throwable ignored) {
        }
    }

    /** VAP 或飞行动画播放时保留窗口，否则关闭 */
    @Override
    public void dismiss() {
        // While held, every later dismiss call is absorbed; only finishHeldPlaybackWindow closes
        // the window.
        if (holdWindowIfVapPlaying()) {
            return;
        }
        notifyPrepareGiftSvgaBeforeDismiss();
        super.dismiss();
    }

    /** 同 {@link #dismiss()} */
    @Override
    public void dismissAllowingStateLoss() {
        if (holdWindowIfVapPlaying()) {
            return;
        }
        notifyPrepareGiftSvgaBeforeDismiss();
        super.dismissAllowingStateLoss();
    }

    private boolean holdWindowIfVapPlaying() {
        // The VAP check comes before the fly check; both lead to the same hold. Hosts that do not
        // implement GiftPanelVisibilityHost never hold.
        if (holdingWindowForVap) {
            return true;
        }
        if (!(getActivity() instanceof GiftPanelVisibilityHost)) {
            return false;
        }
        if (((GiftPanelVisibilityHost) getActivity()).shouldKeepGiftWindowForVap()) {
            holdWindowForPlayingVap();
            return true;
        }
        if (((GiftPanelVisibilityHost) getActivity()).shouldKeepGiftWindowForFly()) {
            holdWindowForPlayingVap();
            return true;
        }
        return false;
    }

    private void notifyPrepareGiftSvgaBeforeDismiss() {
        if (getActivity() instanceof GiftPanelVisibilityHost) {
            ((GiftPanelVisibilityHost) getActivity()).prepareGiftSvgaBeforeGiftPanelDismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The combo is cancelled and the host is told "hidden" on every real close, including the
        // one done by finishHeldPlaybackWindow.
        resetGiftSendCombo();
        notifyGiftPanelVisibility(false);
        super.onDismiss(dialog);
    }

    private void notifyGiftPanelVisibility(boolean visible) {
        if (getActivity() instanceof GiftPanelVisibilityHost) {
            ((GiftPanelVisibilityHost) getActivity()).onGiftBottomPanelVisibilityChanged(visible);
        }
    }

    @Override
    public void onAdapterClick(int id, View view, int position) {
        if (clickListener != null){
            clickListener.onAdapterClick(id, view, position);
        }
    }

    public SoundBoSeatBean getCurrentSeanBean() {
        if (headList == null){
            return null;
        }

        //优先返回选中的全麦项
        for (SoundBoSeatBean seanBean: headList){
            if (seanBean != null && seanBean.all && seanBean.isCheck()){
                return seanBean;
            }
        }

        for (SoundBoSeatBean seanBean: headList){
            if (seanBean != null && !seanBean.all && seanBean.isCheck()){
                return seanBean;
            }
        }

        return null;
    }

    /** 是否选中全麦 */
    public boolean isAllMicGiftSelected() {
        if (headList == null) {
            return false;
        }
        for (SoundBoSeatBean seanBean : headList) {
            if (seanBean != null && seanBean.all && seanBean.isCheck()) {
                return true;
            }
        }
        return false;
    }

    /** 已选中的普通麦位，不含全麦项 */
    public List<SoundBoSeatBean> getSelectedSeatBeans() {
        List<SoundBoSeatBean> seats = new ArrayList<>();
        if (headList == null) {
            return seats;
        }
        for (SoundBoSeatBean s : headList) {
            if (s != null && !s.all && s.isCheck()) {
                seats.add(s);
            }
        }
        return seats;
    }

    /** 是否已选择收礼人 */
    public boolean hasGiftRecipientSelected() {
        return isAllMicGiftSelected() || !getSelectedSeatBeans().isEmpty();
    }

    public List<SoundBoSeatBean> getHeadList() {
        return headList;
    }

    /** 弹窗窗口是否正在显示 */
    public boolean isDialogWindowShowing() {
        // False both before the dialog is created and after it is gone.
        return getDialog() != null && getDialog().isShowing();
    }

    /** 返回盲盒飞行动画的覆盖层 */
    @Nullable
    public FrameLayout getGiftBoxFlyOverlay() {
        if (view == null) {
            return null;
        }
        return view.findViewById(R.id.gift_box_dialog_fly_overlay);
    }

}
