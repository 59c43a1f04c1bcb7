/*
 * Drives a gift-picking panel: it loads a gift list, hosts a child list fragment that reports taps
 * back through onAdapterClick, and tracks the selected index in posi and the chosen count in
 * gifCount. A send checks the balance against unit price times recipient count, then passes the
 * index to the external listener with type 4, and reports success only if the activity then shows
 * a request in flight. Event bus results start or cancel a shared combo view that keeps resending
 * the gift and count locked when the combo began, and only the active tab reacts to those events.
 * In gift-box mode each selection change pushes the selected gift's box children to a preview
 * listener. setGiftData has to be called before initView runs, or the list is taken from the
 * hosting activity instead.
 */
package com.alrolio.sound.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.activity.live.LiWuFragment;
import com.alrolio.mo.activity.live.popwindow.GifCountPopupWindow;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.activity.SoundLiveOnLineActivityNew;
import com.alrolio.sound.event.PackageEvent;
import com.alrolio.sound.myinterface.OnGiftBoxPreviewListener;
import com.alrolio.sound.view.GiftSendComboView;
import com.alrolio.sound.view.MyGiftBottomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewGiftFragment extends BaseFragment implements AdapterClickListener {
    TextView tvMoney, tvCount;
    View tvRecharge;
    Button tvSend;
    View gift_number_layout;

    private LiWuFragment liWuFragment;
    private GifCountPopupWindow gifCountPopupWindow;
    /**
     * Count picked in the popup; onAdapterClick resets it to 1 whenever a gift is tapped.
     */
    private int gifCount = 1;
    private AdapterClickListener listener;
    private List<LiWuBean.DataBean> giftList;
    /**
     * Copy supplied through setGiftData; when non-null it takes priority over the activity's list
     * in getGiftData.
     */
    private List<LiWuBean.DataBean> initialGiftList;
    private boolean giftBoxMode;
    private OnGiftBoxPreviewListener giftBoxPreviewListener;
    /** 底部快捷送礼栏 */
    ViewGroup bottomBar;
    /** 组合送礼锁定的礼物位置，-1 表示未锁定 */
    private int comboLockPosi = -1;
    /** 组合开始时锁定的数量，组合未结束前改 tvCount 也不会影响后续连发 */
    private int comboLockCount = 1;
    /**
     * Starts false, so onGiftSendEvent ignores every event until setTabActive(true) is called.
     */
    private boolean tabActive;

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    public void setGiftBoxMode(boolean giftBoxMode) {
        this.giftBoxMode = giftBoxMode;
    }

    public void setGiftBoxPreviewListener(OnGiftBoxPreviewListener listener) {
        this.giftBoxPreviewListener = listener;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_new_gift;
    }

    @Override
    public void initView(View view) {
        tvMoney = (TextView) view.findViewById(R.id.tv_li_wu_qian);
        tvRecharge = view.findViewById(R.id.tv_li_wu_recharge);
        tvSend = (Button) view.findViewById(R.id.tv_li_wu_song);
        tvCount = (TextView) view.findViewById(R.id.gift_number_text);
        gift_number_layout = view.findViewById(R.id.gift_number_layout);
        bottomBar = view.findViewById(R.id.gift_dialog_bottom_bar);
        if (bottomBar != null) {
            bottomBar.setClipChildren(true);
            bottomBar.setClipToPadding(true);
        }
        // 绑定组合送礼
        bindGiftSendCombo(resolveGiftSendComboView());
        // 确保发送按钮可点击
        Log.d("NewGiftFragment", "initView - tvSend: " + (tvSend != null ? "找到" : "null"));
        Log.d("NewGiftFragment", "initView - gift_number_layout: " + (gift_number_layout != null ? "找到" : "null"));
        if (tvSend != null) {
            tvSend.setClickable(true);
            tvSend.setFocusable(true);
            Log.d("NewGiftFragment", "发送按钮已设置为可点击");
        }

        // Data loads after the combo view is bound, so a gift-box preview fired from setData
        // already sees the final selection.
        removeTopView();
        getGiftData();

        // The balance string is kept in the gold field and shown in tvMoney; readGiftBalance later
        // falls back to this text when the stored value is empty.
        gold = UserInfoUtils.getUserInfo(getActivity(), "gold");
        tvMoney.setText(gold);

        // The popup is anchored to the send button, and its choices reach tvCount and gifCount
        // through countListener.
        gifCountPopupWindow = new GifCountPopupWindow(getActivity(), tvSend, countListener, 0);
    }

    private GifCountPopupWindow.OnCountChoiceListener countListener = new GifCountPopupWindow.OnCountChoiceListener() {
        @Override
        public void onCountChoice(int giftCount) {
            // Only the free selection changes here; a running combo keeps sending comboLockCount
            // until it is restarted.
            tvCount.setText("" + giftCount);
            gifCount = giftCount;
        }
    };

    @Override
    public void initData() {
        Log.d("NewGiftFragment", "initData 开始");
        Log.d("NewGiftFragment", "listener: " + (listener != null ? "已设置" : "null"));
        
        tvMoney.setOnClickListener(v -> {
            Log.d("NewGiftFragment", "充值按钮被点击");
            if (listener != null) {
                listener.onAdapterClick(0, null, 3);
            }
        });

        if (tvRecharge != null) {
            tvRecharge.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdapterClick(0, null, 3);
                }
            });
        }

        gift_number_layout.setOnClickListener(v -> {
            Log.d("NewGiftFragment", "数量选择区域被点击");
            // posi below 0 means no gift is selected, so the count picker stays closed.
            if (posi < 0) {
                Toast.makeText(getActivity(), "请选择礼物", Toast.LENGTH_SHORT).show();
                return;
            }
            if (gifCountPopupWindow != null) {
                gifCountPopupWindow.show();
            }
        });
        tvSend.setOnClickListener(v -> {
            // 组合送礼激活时交由组合控件发送
            if (giftSendComboView != null && giftSendComboView.isComboActive() && comboLockPosi >= 0) {
                giftSendComboView.performComboSend();
                return;
            }
            performSendGift(true);
        });
        
        Log.d("NewGiftFragment", "initData 完成，所有点击事件已设置");
        Log.d("NewGiftFragment", "tvSend.hasOnClickListeners: " + (tvSend != null && tvSend.hasOnClickListeners()));
    }

    String gold;

    public void onClick(View view) {
        Log.d("NewGiftFragment", "========================================haaaaaaaaaaa");
        ToastUtils.showToast("haaaaaaaaaaa");
        if (view.getId() == R.id.tv_li_wu_qian) {
            if (listener != null) {
                listener.onAdapterClick(0, null, 3);
            }
        } else if (view.getId() == R.id.gift_number_layout) {
            if (gifCountPopupWindow != null) {
                gifCountPopupWindow.show();
            }
        } else if (view.getId() == R.id.tv_li_wu_song) {
            if (posi < 0) {
                Toast.makeText(getActivity(), "请选择礼物", Toast.LENGTH_SHORT).show();
                return;
            }
            LiWuBean.DataBean dataBean = giftList.get(posi);
            dataBean.give_count = gifCount;
            // Unparsable text counts as 0 on both sides, so a broken balance string fails the
            // check for any priced gift.
            long gold   = CommonUtil.parseMoneyAmountLong(tvMoney.getText().toString(), 0L);
            long giviId = CommonUtil.parseMoneyAmountLong(dataBean.getGiviGoldTotal(), 0L);
            if (gold < giviId) {
                DialogUtils.createDialog(getActivity(), getString(R.string.yu_e_bu_zu), getString(R.string.tip_yu_e_content), getString(R.string.tip_cacel), getString(R.string.ok), new DialogClickListener() {
                    @Override
                    public void click(int setectTag) {
                        if (setectTag == 1 && listener != null) {
                            listener.onAdapterClick(0, null, 3);
                        }
                    }
                }).show();
                return;
            }
            if (listener != null) {
                listener.onAdapterClick(posi, null, 4);
            }
        }
    }

    /**
     * Index into giftList; -1 means nothing is selected.
     */
    private int posi = -1;

    /**
     * Gift-box mode first defaults to index 0, then setSelect lets any gift already flagged
     * selected override it, and the loop rewrites the flags so only posi stays selected, or none
     * when posi is still -1.
     */
    private void setData() {
        if (giftList != null && !giftList.isEmpty()) {
            if (giftBoxMode && posi < 0) {
                posi = 0;
            }
            setSelect();
            for (int i = 0; i < giftList.size(); i++) {
                giftList.get(i).setSelect(i == posi);
            }

            // The child gets its own copy of the list and always posi 0, and replace discards any
            // earlier child; commitAllowingStateLoss lets this run even after the state has been
            // saved.
            liWuFragment = new LiWuFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", new ArrayList<>(giftList));
            bundle.putInt("posi", 0);
            liWuFragment.setArguments(bundle);
            liWuFragment.setListener(this);
            getChildFragmentManager().beginTransaction().replace(R.id.fl_li_wu_host, liWuFragment).commitAllowingStateLoss();
            if (giftBoxMode) {
                notifyGiftBoxPreview();
            }
        }
    }

    /**
     * The last flagged item wins; for example, flags on 2 and 5 give posi 5. With no flags, posi
     * keeps its old value.
     */
    private void setSelect() {
        for (int i = 0; i < giftList.size(); i++) {
            if (giftList.get(i).isSelect()) {
                posi = i;
            }
        }
    }

    /**
     * The supplied list is copied, but the activity's list is shared by reference, so selection
     * flags written in setData land on the activity's beans.
     */
    private void getGiftData() {
        if (initialGiftList != null) {
            giftList = new ArrayList<>(initialGiftList);
            if (!giftList.isEmpty()) {
                setData();
            }
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof SoundLiveOnLineActivityNew) {
            giftList = ((SoundLiveOnLineActivityNew) activity).giftList;
            if (giftList != null && !giftList.isEmpty()) {
                setData();
            }
        }
    }

    /**
     * Copying means later changes to the caller's list do not reach this fragment; null clears the
     * copy so the activity list is used again.
     */
    public void setGiftData(List<LiWuBean.DataBean> giftList) {
        if (giftList == null) {
            this.initialGiftList = null;
            return;
        }
        this.initialGiftList = new ArrayList<>(giftList);
    }

    /**
     * Out-of-range positions are ignored. Switching to another gift cancels the combo, while a tap
     * on the same gift keeps it running with its locked count even though the visible count drops
     * back to 1.
     */
    @Override
    public void onAdapterClick(int position, View view, int type) {
        if (position >= 0 && position < giftList.size()) {
            if (position != posi) {
                resetSendCombo();
            }
            posi = position;
            gifCount = 1;
            tvCount.setText("" + gifCount);
            if (giftBoxMode) {
                notifyGiftBoxPreview();
            }
        }
    }

    // 组合送礼按钮
    private GiftSendComboView giftSendComboView;

    /**
     * Replaces the combo view's action listener, so whichever tab bound it last receives its
     * sends; called from initView and on each tab activation.
     */
    public void bindGiftSendCombo(GiftSendComboView view) {
        this.giftSendComboView = view;
        setupGiftSendCombo();
    }

    /**
     * 从父Fragment（MyGiftBottomDialog）获取 giftSendComboView，
     * 否则沿用当前实例。
     */
    private GiftSendComboView resolveGiftSendComboView() {
        Fragment parent = getParentFragment();
        if (parent instanceof MyGiftBottomDialog) {
            return ((MyGiftBottomDialog) parent).getGiftSendComboView();
        }
        return this.giftSendComboView; // 兜底
    }

    private void setupGiftSendCombo() {
        if (giftSendComboView == null) return;
        giftSendComboView.setOnComboActionListener(new GiftSendComboView.OnComboActionListener() {
            @Override
            public boolean onComboSend(int count) {
                // The count passed in is unused. A combo send uses the locked gift and count and
                // shows a toast rather than the recharge dialog when the balance is short.
                return performSendGift(false, true);
            }

            @Override
            public void onComboEnded() {
                // Unlocks the selection and lets the activity apply seat state that it held back
                // during the combo.
                comboLockPosi = -1;
                FragmentActivity activity = getActivity();
                if (activity instanceof SoundLiveOnLineActivityNew) {
                    ((SoundLiveOnLineActivityNew) activity).flushPendingComboSeatState();
                }
            }
        });
    }

    /**
     * 接收礼物发送结果事件，根据结果驱动组合计时器。
     * 非激活页签忽略。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftSendEvent(PackageEvent event) {
        if (event == null) return;
        // Inactive tabs drop events, so several instances on the same bus do not all start or
        // reset the shared combo view.
        if (!tabActive) {
            android.util.Log.i("GiftComboTrace", "fragIgnore type=" + event.getType() + " tabActive=false frag=" + Integer.toHexString(System.identityHashCode(this)));
            return;
        }
        if (event.getType() == 90006) {
            android.util.Log.i("GiftComboTrace", "fragSUCCESS -> startCombo frag=" + Integer.toHexString(System.identityHashCode(this)));
            startOrRestartSendCombo();
        } else if (event.getType() == 90007) {
            android.util.Log.i("GiftComboTrace", "fragFAILED -> resetCombo frag=" + Integer.toHexString(System.identityHashCode(this)));
            resetSendCombo();
        }
    }

    /**
     * Each 90006 event re-locks from the current selection and restarts the combo view's timer.
     */
    private void startOrRestartSendCombo() {
        // 组合期间锁定礼物和数量，避免误切换
        comboLockPosi = posi;
        comboLockCount = gifCount;
        if (giftSendComboView != null) {
            giftSendComboView.startCombo();
        }
    }

    /**
     * Cancels the combo view's run as well as the lock, unlike deactivating the tab, which only
     * clears the lock.
     */
    public void resetSendCombo() {
        comboLockPosi = -1;
        if (giftSendComboView != null) {
            giftSendComboView.cancelCombo();
        }
    }

    /**
     * Picks the target: with a combo lock on index 3 and count 10 while the user has since tapped
     * index 5, a combo send still gives index 3 ten times, and a plain send gives index 5 with
     * gifCount.
     */
    private boolean performSendGift(boolean showRechargeDialogWhenInsufficient, boolean fromCombo) {
        int targetPosi = (fromCombo && comboLockPosi >= 0) ? comboLockPosi : posi;
        int targetCount = (fromCombo && comboLockPosi >= 0) ? comboLockCount : gifCount;
        if (targetPosi < 0) {
            Toast.makeText(getActivity(), "请选择礼物", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (giftList == null || giftList.isEmpty() || targetPosi >= giftList.size()) {
            Toast.makeText(getActivity(), "礼物数据异常，请重试", Toast.LENGTH_SHORT).show();
            return false;
        }
        LiWuBean.DataBean dataBean = giftList.get(targetPosi);
        // The listener only receives the index, so the count travels on the bean itself.
        dataBean.give_count = targetCount;

        long gold = readGiftBalance();
        // Cost is unit price times recipients, e.g. 100 × 3 = 300 against the balance; on overflow
        // the cost becomes Long.MAX_VALUE, so the check fails instead of wrapping to a negative
        // number.
        int recipientCount = resolveGiftRecipientCount();
        long unitPrice = CommonUtil.parseMoneyAmountLong(dataBean.getGiviGoldTotal(), 0L);
        long giviId;
        try {
            giviId = Math.multiplyExact(unitPrice, recipientCount);
        } catch (ArithmeticException e) {
            giviId = Long.MAX_VALUE;
        }
        if (gold < giviId) {
            if (showRechargeDialogWhenInsufficient) {
                DialogUtils.createDialog(getActivity(), getString(R.string.yu_e_bu_zu), getString(R.string.tip_yu_e_content), getString(R.string.tip_cacel), getString(R.string.ok), setectTag -> {
                    if (setectTag == 1 && listener != null) {
                        listener.onAdapterClick(0, null, 3);
                    }
                }).show();
            } else {
                Toast.makeText(getActivity(), getString(R.string.yu_e_bu_zu), Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        if (listener != null) {
            // A request already in flight blocks a second send; after the call, the in-flight flag
            // decides whether this send counts as started, and outside SoundLiveOnLineActivityNew
            // it is always false.
            if (isGiftSendRequestInFlight()) {
                return false;
            }
            listener.onAdapterClick(targetPosi, null, 4);
            boolean started = isGiftSendRequestInFlight();
            android.util.Log.i("GiftComboTrace", "performSendGift fromCombo=" + fromCombo + " started=" + started + " pos=" + targetPosi + " count=" + targetCount);
            return started;
        } else {
            Toast.makeText(getActivity(), "发送失败：listener未初始化", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private boolean isGiftSendRequestInFlight() {
        FragmentActivity activity = getActivity();
        return activity instanceof SoundLiveOnLineActivityNew
                && ((SoundLiveOnLineActivityNew) activity).isGiftSendRequestInFlight();
    }

    /**
     * The stored user value comes first; the on-screen text is used only when it is empty, and
     * unparsable text gives 0.
     */
    private long readGiftBalance() {
        String goldStr = UserInfoUtils.getUserInfo(getActivity(), "gold");
        if (TextUtils.isEmpty(goldStr) && tvMoney != null) {
            goldStr = tvMoney.getText().toString();
        }
        return CommonUtil.parseMoneyAmountLong(goldStr, 0L);
    }

    /**
     * Without a MyGiftBottomDialog parent the price is charged for one recipient.
     */
    private int resolveGiftRecipientCount() {
        Fragment parent = getParentFragment();
        if (parent instanceof MyGiftBottomDialog) {
            return ((MyGiftBottomDialog) parent).getGiftRecipientCount();
        }
        return 1;
    }

    private boolean performSendGift(boolean showRechargeDialogWhenInsufficient) {
        return performSendGift(showRechargeDialogWhenInsufficient, false);
    }

    /**
     * Returns an empty string when nothing is selected and ignores any combo lock.
     */
    public String getGId() {
        if (posi != -1) {
            return giftList.get(posi).getGiviId();
        }
        return "";
    }

    /**
     * During an active combo this returns the locked gift and writes the locked count onto it; it
     * returns null when the index is outside the list or the list is null.
     */
    public LiWuBean.DataBean getSelectedGiftBean() {
        int targetPosi = posi;
        if (giftSendComboView != null && giftSendComboView.isComboActive() && comboLockPosi >= 0) {
            targetPosi = comboLockPosi;
        }
        if (giftList == null || targetPosi < 0 || targetPosi >= giftList.size()) {
            return null;
        }
        LiWuBean.DataBean bean = giftList.get(targetPosi);
        if (giftSendComboView != null && giftSendComboView.isComboActive() && comboLockPosi >= 0) {
            bean.give_count = comboLockCount;
        }
        return bean;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<LiWuBean.DataBean> getGiftList() {
        return giftList;
    }

    public int getSelectedGiftIndex() {
        if (giftSendComboView != null && giftSendComboView.isComboActive() && comboLockPosi >= 0) {
            return comboLockPosi;
        }
        return posi;
    }

    /**
     * Updates the displayed balance only; readGiftBalance still prefers the stored user value.
     */
    public void setData(String balance) {
        if (tvMoney != null) {
            tvMoney.setText(balance);
        }
    }

    /**
     * 控制底部栏的显隐。
     */
    public void setBottomBarVisible(boolean visible) {
        if (bottomBar != null) {
            bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Activating shows the bar and takes over the shared combo view. Deactivating hides the bar
     * and clears the lock but leaves the combo view running until another tab rebinds or cancels
     * it.
     */
    public void setTabActive(boolean active) {
        this.tabActive = active;
        setBottomBarVisible(active);
        if (active) {
            bindGiftSendCombo(resolveGiftSendComboView());
        } else {
            // 切出时重置组合锁定状态，下次切回时重新绑定
            comboLockPosi = -1;
        }
    }

    public void refreshGiftBoxPreview() {
        notifyGiftBoxPreview();
    }

    /**
     * Does nothing outside gift-box mode or without a valid selection; a null bean sends a null
     * preview.
     */
    private void notifyGiftBoxPreview() {
        if (!giftBoxMode || giftBoxPreviewListener == null || giftList == null || posi < 0 || posi >= giftList.size()) {
            return;
        }
        LiWuBean.DataBean bean = giftList.get(posi);
        giftBoxPreviewListener.onGiftBoxPreview(bean == null ? null : bean.getGiftBoxChildren());
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {

    }
}
