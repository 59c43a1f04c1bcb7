/*
 * Ties a backpack grid page, a count popup, the combo button and a send callback together.
 * initView builds the single page over the shared packList and starts a load. initData then wires
 * the clicks to the views initView found, so it has to run after initView. Selection lives in
 * selected and gifCount: a tap resets both, and each reload clears selected. Every send goes
 * through send(), which checks the stock and the host activity's in-flight flag; results come back
 * as PackageEvents that drive whichever GiftSendComboView was bound when the tab became active.
 */
package com.alrolio.sound.fragment;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.popwindow.GifCountPopupWindow;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.activity.SoundLiveOnLineActivityNew;
import com.alrolio.sound.adapter.NewGiftFragmentAdapter;
import com.alrolio.sound.bean.MyPackageBean;
import com.alrolio.sound.event.PackageEvent;
import com.alrolio.sound.myinterface.OnGiftPackClick;
import com.alrolio.sound.view.GiftSendComboView;
import com.alrolio.sound.view.MyGiftBottomDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Backpack tab of the gift panel: the user's owned gifts in one grid page, a count picker, the
 * balance and a send button. Event 90005 reloads the pack; while the tab is active, 90006 (send
 * succeeded) starts or extends the combo and 90007 (send failed) cancels it.
 * <p>
 * A tapped gift is marked and reported through OnGiftPackClick. Send then calls the listener with
 * type 5 and the chosen count as the first argument; type 3 asks for the recharge page.
 */
public class NewGiftPackFragment extends BaseFragment {
    /**
     * One list object is shared with the page: reloads clear and refill it in place, so the list
     * given to the page by setList is the same object later loads fill.
     */
    private final List<MyPackageBean.ObjBean.PsackBean> packList = new ArrayList<>();
    private TextView tvMoney, tvCount;
    private View tvSend, numberLayout, bottomBar;
    /**
     * The pager's only page; it stays null until initView, and getPackData checks that before
     * loading.
     */
    private NewGiftPackSonFragment page;
    private GifCountPopupWindow countPopup;
    private AdapterClickListener listener;
    private OnGiftPackClick giftPackClick;
    private GiftSendComboView giftSendComboView;
    /**
     * The gift the next send uses; it is null before any tap and again after every reload.
     */
    private MyPackageBean.ObjBean.PsackBean selected;
    /**
     * The chosen quantity: reset to 1 on each tap, set by the count popup and compared against
     * selected's num in send().
     */
    private int gifCount = 1;
    /**
     * Remembers the last setTabActive call, because that call may come before the bottom bar
     * exists; initView applies it again.
     */
    private boolean tabActive;

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    public void setOnGiftPackClick(OnGiftPackClick giftPackClick) {
        this.giftPackClick = giftPackClick;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_new_gift_pack;
    }

    @Override
    public void initView(View view) {
        removeTopView();
        tvMoney = view.findViewById(R.id.tv_li_wu_qian);
        tvCount = view.findViewById(R.id.gift_number_text);
        tvSend = view.findViewById(R.id.tv_li_wu_song);
        numberLayout = view.findViewById(R.id.gift_number_layout);
        bottomBar = view.findViewById(R.id.gift_dialog_bottom_bar);
        // The balance comes from stored user info, not from the pack response.
        tvMoney.setText(UserInfoUtils.getUserInfo(getActivity(), "gold"));
        page = new NewGiftPackSonFragment();
        page.setList(packList);
        // Taps on the page come back through onPackSelected, which owns all selection changes.
        page.setPackClick(this::onPackSelected);
        NoScrollViewPager vp = view.findViewById(R.id.vp_li_wu);
        // A singleton list gives the pager exactly one page, so every owned gift sits on it.
        vp.setAdapter(new NewGiftFragmentAdapter(getChildFragmentManager(), Collections.singletonList(page)));
        // The popup callback only records and shows the count; the check against the stock happens
        // later, in send().
        countPopup = new GifCountPopupWindow(getActivity(), tvSend, count -> {
            gifCount = count;
            tvCount.setText(String.valueOf(count));
        }, 0);
        // Applies a tab state that may have been set before the view existed.
        setBottomBarVisible(tabActive);
        getPackData();
    }

    @Override
    public void initData() {
        tvMoney.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdapterClick(0, null, 3);
            }
        });
        // The count picker opens only once a gift is chosen, because the count applies to that
        // gift.
        numberLayout.setOnClickListener(v -> {
            if (selected == null) {
                Toast.makeText(getActivity(), "请选择礼物", Toast.LENGTH_SHORT).show();
            } else {
                countPopup.show();
            }
        });
        // While a combo runs, Send goes through the combo view so its count and countdown stay in
        // step; otherwise it sends directly.
        tvSend.setOnClickListener(v -> {
            if (giftSendComboView != null && giftSendComboView.isComboActive()) {
                giftSendComboView.performComboSend();
            } else {
                send();
            }
        });
    }

    /** Marks the tapped gift as the only checked one and starts again from a count of 1. */
    private void onPackSelected(MyPackageBean.ObjBean.PsackBean bean, int from) {
        // Switching to a different gift ends any running combo, since a combo repeats one gift;
        // tapping the same gift again keeps it going.
        if (bean != selected && giftSendComboView != null) {
            giftSendComboView.cancelCombo();
        }
        // The comparison is by identity: only the tapped object is checked, even if another item
        // has equal fields.
        for (MyPackageBean.ObjBean.PsackBean b : packList) {
            b.setChecked(b == bean);
        }
        selected = bean;
        gifCount = 1;
        tvCount.setText("1");
        // Redraws the page after the checked flags change.
        page.refreshSelectionUi();
        // The outside listener hears of the tap only after local state is updated.
        if (giftPackClick != null) {
            giftPackClick.onClickPackageBean(bean, from);
        }
    }

    /** Returns whether a send request was started. */
    private boolean send() {
        if (selected == null) {
            Toast.makeText(getActivity(), "请选择礼物", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Example: holding 3 with gifCount 5 refuses the send; the stock itself is never
        // decremented here.
        if (selected.getNum() < gifCount) {
            Toast.makeText(getActivity(), "礼物数量不足", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Refuses while the activity reports a request in flight, so repeated taps cannot start
        // overlapping sends.
        if (listener == null || isGiftSendRequestInFlight()) {
            return false;
        }
        listener.onAdapterClick(gifCount, null, 5);
        // The result is read back from the activity after the call. It is true only if the
        // listener really started a request, and that tells the combo view whether to pause its
        // countdown.
        return isGiftSendRequestInFlight();
    }

    /**
     * Returns false whenever the host is not SoundLiveOnLineActivityNew; there, the in-flight
     * guard never blocks and send() returns false even after calling the listener.
     */
    private boolean isGiftSendRequestInFlight() {
        FragmentActivity activity = getActivity();
        return activity instanceof SoundLiveOnLineActivityNew
                && ((SoundLiveOnLineActivityNew) activity).isGiftSendRequestInFlight();
    }

    /**
     * Binding replaces the combo view's listener, so the view sends through whichever tab bound it
     * last; passing null leaves later events and clicks without a combo.
     */
    public void bindGiftSendCombo(GiftSendComboView view) {
        giftSendComboView = view;
        if (view == null) {
            return;
        }
        view.setOnComboActionListener(new GiftSendComboView.OnComboActionListener() {
            @Override
            public boolean onComboSend(int count) {
                // Combo taps reuse send(), so the same selection, stock and in-flight checks
                // apply; the count argument is ignored and gifCount is what gets sent.
                return send();
            }

            @Override
            public void onComboEnded() {
                // Only SoundLiveOnLineActivityNew receives the end notice; other hosts ignore it.
                FragmentActivity activity = getActivity();
                if (activity instanceof SoundLiveOnLineActivityNew) {
                    ((SoundLiveOnLineActivityNew) activity).flushPendingComboSeatState();
                }
            }
        });
    }

    /** Only the active tab shows its bottom bar and reacts to send results. */
    public void setTabActive(boolean active) {
        tabActive = active;
        setBottomBarVisible(active);
        Fragment parent = getParentFragment();
        // Binding happens only on activation, so the tab that becomes active takes over the parent
        // dialog's combo view; deactivating keeps the binding but stops event handling through
        // tabActive.
        if (active && parent instanceof MyGiftBottomDialog) {
            bindGiftSendCombo(((MyGiftBottomDialog) parent).getGiftSendComboView());
        }
    }

    private void setBottomBarVisible(boolean visible) {
        // bottomBar is null before initView, so early calls only take effect later, through
        // tabActive.
        if (bottomBar != null) {
            bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPackageEvent(PackageEvent event) {
        // 90005 is checked first, so a reload happens even on an inactive tab or with no combo
        // view bound.
        if (event.getType() == 90005) {
            getPackData();
        } else if (tabActive && giftSendComboView != null) {
            if (event.getType() == 90006) {
                giftSendComboView.startCombo();
            } else if (event.getType() == 90007) {
                giftSendComboView.cancelCombo();
            }
        }
    }

    /** Loads the pack; the new list replaces the old one and clears the selection. */
    private void getPackData() {
        // Skips loads before initView has built the page, since the reply would have nowhere to
        // go.
        if (page == null) {
            return;
        }
        // Sends the current user's id; the reply arrives in OkGo's StringCallback.
        OkGo.<String>post("https://api.service.example/api/Live/psack")
                .params("id", UserInfoUtils.getUserId(getActivity()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            MyPackageBean bean = new Gson().fromJson(s, MyPackageBean.class);
                            // A failed, empty or unsuccessful reply leaves the old list and
                            // selection untouched.
                            if (bean == null || !bean.isSuccess() || bean.getObj() == null) {
                                return;
                            }
                            packList.clear();
                            // A missing psack list empties the pack rather than keeping the old
                            // items.
                            if (bean.getObj().getPsack() != null) {
                                packList.addAll(bean.getObj().getPsack());
                            }
                            // Clearing selected after the list is replaced means no bean from the
                            // old list can be sent; gifCount and the count label keep their
                            // previous values.
                            selected = null;
                            page.bindPageData(packList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void refresh() {
    }
}
