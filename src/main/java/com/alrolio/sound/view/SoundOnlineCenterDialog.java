/*
 * A bottom-sheet dialog for a live sound room that switches between an online-audience list and
 * two leaderboards, wealth (type 1) and heartbeat (type 0). The host calls setBeans before showing
 * it; onCreateView reads those fields to fill the audience adapter and the "(n)" count, and
 * updateOnlineList can refresh them later. Tapping a rank tab or a period tab asks the host
 * SoundLiveOnLineActivityNew for rank data. The reply fills the top three slots, rows four and
 * five, and the bottom "my rank" bar, and keeps a copy that avatar taps read to open user
 * profiles. Taps on audience members go back to the host through OnCenterOnlineClickListener.
 */
package com.alrolio.sound.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.base.MyApplication;
import com.alrolio.mo.bean.CaiFuXinDongBangBean;
import com.alrolio.mo.utils.AvatarFrameLoader;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.TextGradientUtil;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.activity.SoundLiveOnLineActivityNew;
import com.alrolio.sound.adapter.MyRoomOnlineAudienceAdapter;
import com.alrolio.sound.bean.DialogOnlineBean;
import com.alrolio.sound.bean.RoomOnlineBean;
import com.alrolio.sound.bean.RoomUserInfoBean;
import com.alrolio.sound.bean.SeatBean;
import com.alrolio.sound.myinterface.OnCaiFuXinDongBangListener;
import com.alrolio.sound.myinterface.OnCenterAuthorClickListener;
import com.alrolio.sound.myinterface.OnCenterOnlineClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SoundOnlineCenterDialog extends DialogFragment {
    public static final String TAG = "online";
    /**
     * Shared by the adapter, the online count and handleOnlinePersonClick. Adapter positions index
     * straight into this list, so it must be the same list that was last passed to setNewData.
     */
    List<RoomOnlineBean.PersonBean> beans;
    OnCenterOnlineClickListener listener;
    MyRoomOnlineAudienceAdapter audienceAdapter;
    /**
     * Only compared against "1", which grants the same right as isAuthor to manage mysterious
     * audience members in handleOnlinePersonClick.
     */
    private String isHousreManager;
    private boolean isAuthor;
    private int roomId;
    private Context context;
    private String authorId;
    /**
     * Passed to the adapter with roomId and authorId through setRoleContext. updateOnlineList
     * replaces it only when given a non-null value.
     */
    private SeatBean.ObjBean seatState;
    FrameLayout roomOnlineParentLay;
    LinearLayout llOnlineTab;
    TextView tvZxOnlineCount;
    NestedScrollView rankContentScroll;
    LinearLayout llRankPeriodTabs;
    TextView tvRankPeriodDay;
    TextView tvRankPeriodWeek;
    TextView tvRankPeriodHour;
    TextView tvRankPeriodPrevHour;
    android.widget.FrameLayout flRankSlot2;
    android.widget.FrameLayout flRankSlot3;

    /**
     * Index of the selected period tab, from 0 to 3, in the order day, week, hour, previous hour
     * as mapped in the period click listener. It is sent to the host with each rank request and
     * kept across tab switches.
     */
    private int selectedPeriodIndex = 0;

    /**
     * Snapshot of the last rank list received. Avatar taps read it by slot index (0 to 4), so
     * before any data arrives it is empty and those taps do nothing.
     */
    private java.util.List<CaiFuXinDongBangBean.DataBean.ListBean> currentRankList = new java.util.ArrayList<>();
    /**
     * Last "my" entry from the rank reply, or null. The bottom-bar portrait taps open this user's
     * profile.
     */
    private CaiFuXinDongBangBean.DataBean.MyBean currentMyRank;

    /**
     * May be null or left unset. Every use of it first checks for null, so clicks then do nothing.
     */
    public void setListener(OnCenterOnlineClickListener listener) {
        this.listener = listener;

    }
    /**
     * Shorter form for callers without an author id or seat state. Both are passed on as null.
     */
    public void setBeans(List<RoomOnlineBean.PersonBean> list,String isHousreManager,boolean isAuthor,int roomId,Context context){
        setBeans(list, isHousreManager, isAuthor, roomId, context, null, null);
    }

    /**
     * Only stores values. Call it before the dialog's view is created, because onCreateView reads
     * beans, roomId, authorId and seatState once to build the adapter. Later changes go through
     * updateOnlineList.
     */
    public void setBeans(List<RoomOnlineBean.PersonBean> list, String isHousreManager, boolean isAuthor, int roomId, Context context, String authorId, SeatBean.ObjBean seatBeanlist){
        this.beans = list;
        this.isHousreManager = isHousreManager;
        this.isAuthor = isAuthor;
        this.roomId = roomId;
        this.context = context;
        this.authorId = authorId;
        this.seatState = seatBeanlist;
    }

    private void applyBottomBarTextTheme() {
    }

    ImageView ivBack;
    TextView tvZx, tvCfb, tvXdb, tvXsb;
    LinearLayout llBottom, llZaixian, llRankRow4, llRankRow5;
    TextView tvMyRank, tvMyName, tvMyScore;
    RoundedImageView rivMyPortrait;
    TextView tv1, tv2, tv3;
    TextView tvScore1, tvScore2, tvScore3;
    TextView tvNameRank4, tvScoreRank4, tvNameRank5, tvScoreRank5;
    TextView tvRankLabel4, tvRankLabel5;
    RoundedImageView rivRank4, rivRank5, ivHead1, ivHead2, ivHead3;
    ImageView ivHeadBorder1, ivHeadBorder2, ivHeadBorder3, ivMyPortraitFrame;

    RecyclerView rv;
    LinearLayout llCfb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view below is looked up from this layout. Fields that are null-checked later
        // (period tabs, online tab, rank slots, frames) are treated as optional in the layout.
        View view = inflater.inflate(R.layout.room_online_parent_lay, null);
        roomOnlineParentLay = view.findViewById(R.id.room_online_parent_lay);
        ivBack = view.findViewById(R.id.dialog_close_iv);
        rv = view.findViewById(R.id.dialog_online_rv);
        llOnlineTab = view.findViewById(R.id.ll_online_tab);
        tvZx = view.findViewById(R.id.tv_zx);
        tvZxOnlineCount = view.findViewById(R.id.tv_zx_online_count);
        tvCfb = view.findViewById(R.id.tv_cfb);
        tvXdb = view.findViewById(R.id.tv_xdb);
        tvXsb = view.findViewById(R.id.tv_xsb);

        llCfb = view.findViewById(R.id.ll_cfb);
        rankContentScroll = view.findViewById(R.id.rank_content_scroll);
        llZaixian = view.findViewById(R.id.ll_zaixian);
        llRankPeriodTabs = view.findViewById(R.id.ll_rank_period_tabs);
        tvRankPeriodDay = view.findViewById(R.id.tv_rank_period_day);
        tvRankPeriodWeek = view.findViewById(R.id.tv_rank_period_week);
        tvRankPeriodHour = view.findViewById(R.id.tv_rank_period_hour);
        tvRankPeriodPrevHour = view.findViewById(R.id.tv_rank_period_prev_hour);

        flRankSlot2 = view.findViewById(R.id.fl_rank_slot_2);
        flRankSlot3 = view.findViewById(R.id.fl_rank_slot_3);
        ivHeadBorder1 = view.findViewById(R.id.iv_head_border1);
        ivHead1 = view.findViewById(R.id.iv_head1);
        ivHead2 = view.findViewById(R.id.iv_head2);
        ivHeadBorder2 = view.findViewById(R.id.iv_head_border2);
        ivHead3 = view.findViewById(R.id.iv_head3);
        ivHeadBorder3 = view.findViewById(R.id.iv_head_border3);
        tv2 = view.findViewById(R.id.tv_2);
        tv1 = view.findViewById(R.id.tv_1);
        tv3 = view.findViewById(R.id.tv_3);
        tvScore1 = view.findViewById(R.id.tv_score_1);
        tvScore2 = view.findViewById(R.id.tv_score_2);
        tvScore3 = view.findViewById(R.id.tv_score_3);
        llRankRow4 = view.findViewById(R.id.ll_rank_row_4);
        llRankRow5 = view.findViewById(R.id.ll_rank_row_5);
        tvRankLabel4 = view.findViewById(R.id.tv_rank_label_4);
        tvNameRank4 = view.findViewById(R.id.tv_name_rank_4);
        tvScoreRank4 = view.findViewById(R.id.tv_score_rank_4);
        rivRank4 = view.findViewById(R.id.riv_rank_4);
        tvRankLabel5 = view.findViewById(R.id.tv_rank_label_5);
        tvNameRank5 = view.findViewById(R.id.tv_name_rank_5);
        tvScoreRank5 = view.findViewById(R.id.tv_score_rank_5);
        rivRank5 = view.findViewById(R.id.riv_rank_5);

        llBottom = view.findViewById(R.id.ll_bottom);
        tvMyRank = view.findViewById(R.id.tv_my_rank);
        tvMyName = view.findViewById(R.id.tv_my_name);
        tvMyScore = view.findViewById(R.id.tv_my_score);
        rivMyPortrait = view.findViewById(R.id.riv_my_portrait);
        ivMyPortraitFrame = view.findViewById(R.id.iv_my_portrait_frame);


        // The close icon does not dismiss the dialog itself. It only tells the listener, which is
        // expected to close it.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickClose();
                }

            }
        });
        // Shows the size of whatever list setBeans stored, for example "(0)" when none was given.
        bindOnlineTabCount();
        // Returns to the online view. It greys all rank tabs, shows the list, hides the bottom
        // bar, rank content and period tabs, and restores the default background. It must undo
        // everything switchRankTab turns on.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOnlineTabSelected(true);
                tvCfb.setTextColor(getResources().getColor(R.color.threecolor));
                tvXdb.setTextColor(getResources().getColor(R.color.threecolor));
                tvXsb.setTextColor(getResources().getColor(R.color.threecolor));
                llCfb.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                applyRankOverlayLayout(false);
                if (llRankPeriodTabs != null) {
                    llRankPeriodTabs.setVisibility(View.GONE);
                }
                if (roomOnlineParentLay != null) {
                    roomOnlineParentLay.setBackgroundResource(R.drawable.sound_online_center_dialog_bg);
                }
            }
        };
        // The whole tab container takes the tap when the layout has it. Otherwise only the label
        // does.
        if (llOnlineTab != null) {
            llOnlineTab.setOnClickListener(onClickListener);
        } else {
            tvZx.setOnClickListener(onClickListener);
        }
        // Wealth rank uses type 1 here and in switchRankTab, in the rank request and in the
        // period-tab colours.
        tvCfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchRankTab(1);

            }
        });
        tvXdb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchRankTab(0);

            }
        });

        // This tab only recolours the tab labels. It leaves the shown panels and background as
        // they were and requests no data.
        tvXsb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOnlineTabSelected(false);
                tvCfb.setTextColor(getResources().getColor(R.color.threecolor));
                tvXdb.setTextColor(getResources().getColor(R.color.threecolor));
                tvXsb.setTextColor(getResources().getColor(R.color.white));

            }
        });
        // Sets the period index from whichever of the four views was tapped, then restyles the
        // tabs and reloads the rank.
        View.OnClickListener periodClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == tvRankPeriodDay) {
                    selectedPeriodIndex = 0;
                } else if (v == tvRankPeriodWeek) {
                    selectedPeriodIndex = 1;
                } else if (v == tvRankPeriodHour) {
                    selectedPeriodIndex = 2;
                } else if (v == tvRankPeriodPrevHour) {
                    selectedPeriodIndex = 3;
                }
                // The active rank type is read back from the wealth tab's text colour. For
                // example, after a tap on the wealth tab tvCfb is white, so tabType is 1;
                // otherwise it is 0, the heartbeat rank. switchRankTab must keep setting that
                // colour for this to work.
                int tabType = tvCfb.getCurrentTextColor() == getResources().getColor(R.color.white) ? 1 : 0;
                applyPeriodTabTheme(tabType);
                fetchCaiFuRankData(tabType);
            }
        };
        if (tvRankPeriodDay != null) {
            tvRankPeriodDay.setOnClickListener(periodClickListener);
        }
        if (tvRankPeriodWeek != null) {
            tvRankPeriodWeek.setOnClickListener(periodClickListener);
        }
        if (tvRankPeriodHour != null) {
            tvRankPeriodHour.setOnClickListener(periodClickListener);
        }
        if (tvRankPeriodPrevHour != null) {
            tvRankPeriodPrevHour.setOnClickListener(periodClickListener);
        }
        // Each top-three avatar and its border frame share one list index, so a tap on either
        // opens the same user. Rows four and five use indexes 3 and 4.
        bindRankAvatarClick(ivHead1, 0);
        bindRankAvatarClick(ivHead2, 1);
        bindRankAvatarClick(ivHead3, 2);
        bindRankAvatarClick(ivHeadBorder1, 0);
        bindRankAvatarClick(ivHeadBorder2, 1);
        bindRankAvatarClick(ivHeadBorder3, 2);
        bindRankAvatarClick(rivRank4, 3);
        bindRankAvatarClick(rivRank5, 4);
        // Both the bottom-bar portrait and its frame open the profile held in currentMyRank.
        View.OnClickListener myRankPortraitClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMyRankProfile();
            }
        };
        if (rivMyPortrait != null) {
            rivMyPortrait.setOnClickListener(myRankPortraitClickListener);
        }
        if (ivMyPortraitFrame != null) {
            ivMyPortraitFrame.setOnClickListener(myRankPortraitClickListener);
        }

        // The adapter gets the same role context that updateOnlineList later refreshes. Its data
        // is the beans list itself, which keeps positions in step with handleOnlinePersonClick.
        audienceAdapter = new MyRoomOnlineAudienceAdapter(R.layout.room_online_item_lay);
        audienceAdapter.setRoleContext(roomId, authorId, seatState);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(audienceAdapter);
        audienceAdapter.setNewData(beans);
        // A tap on the whole row and a tap on the row's avatar view (online_item_riv) both lead to
        // the same handler with the adapter position.
        audienceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                handleOnlinePersonClick(position);
            }
        });
        audienceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.online_item_riv) {
                    handleOnlinePersonClick(position);
                }
            }
        });

        return view;
    }

    /**
     * Keeps the current seat state, because a null second argument never overwrites it.
     */
    public void updateOnlineList(List<RoomOnlineBean.PersonBean> newBeans) {
        updateOnlineList(newBeans, seatState);
    }

    /**
     * Refreshes the online audience list; a non-null seat state replaces the current one.
     */
    public void updateOnlineList(List<RoomOnlineBean.PersonBean> newBeans, SeatBean.ObjBean newSeatState) {
        // A null seat state means "unchanged" rather than "cleared".
        if (newSeatState != null) {
            this.seatState = newSeatState;
        }
        // A null list is stored as an empty one, so the count shows "(0)" and click lookups find
        // nothing.
        this.beans = newBeans == null ? new ArrayList<>() : newBeans;
        bindOnlineTabCount();
        // Before onCreateView the adapter does not exist yet. The new list is still stored and
        // will be used when the view is built.
        if (audienceAdapter != null) {
            audienceAdapter.setRoleContext(roomId, authorId, this.seatState);
            audienceAdapter.setNewData(this.beans);
        }
    }

    /**
     * Called before and after the view exists; it returns early until the count view is bound. For
     * example, 12 beans gives "(12)".
     */
    private void bindOnlineTabCount() {
        if (tvZxOnlineCount == null) {
            return;
        }
        int count = beans != null ? beans.size() : 0;
        tvZxOnlineCount.setText("(" + count + ")");
    }

    /**
     * Colours the online tab label and its count together, white when selected and threecolor
     * otherwise.
     */
    private void applyOnlineTabSelected(boolean selected) {
        int color = getResources().getColor(selected ? R.color.white : R.color.threecolor);
        tvZx.setTextColor(color);
        if (tvZxOnlineCount != null) {
            tvZxOnlineCount.setTextColor(color);
        }
    }

    /**
     * tabType: 1 = wealth rank, 0 = heartbeat rank.
     */
    private void switchRankTab(int tabType) {
        // The white wealth-tab colour set here is what the period click listener later reads to
        // learn the active rank type.
        applyOnlineTabSelected(false);
        if (tabType == 1) {
            tvCfb.setTextColor(getResources().getColor(R.color.white));
            tvXdb.setTextColor(getResources().getColor(R.color.threecolor));
        } else {
            tvCfb.setTextColor(getResources().getColor(R.color.threecolor));
            tvXdb.setTextColor(getResources().getColor(R.color.white));
        }
        tvXsb.setTextColor(getResources().getColor(R.color.threecolor));

        // Hides the online list and shows the rank content, the bottom bar and the period tabs.
        // This is the reverse of the online tab listener.
        llCfb.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);
        applyRankOverlayLayout(true);
        if (llRankPeriodTabs != null) {
            llRankPeriodTabs.setVisibility(View.VISIBLE);
        }
        applyPeriodTabTheme(tabType);

        // The background follows the rank type: the wealth image for 1 and the heartbeat image for
        // 0.
        if (roomOnlineParentLay != null) {
            roomOnlineParentLay.setBackgroundResource(tabType == 1
                    ? R.drawable.bg_rank_wealth_dialog
                    : R.drawable.bg_rank_heartbeat_dialog);
        }
        // The bottom bar's height is reset to the fixed dimension each time the tab is switched.
        if (llBottom != null) {
            llBottom.setBackgroundResource(tabType == 0
                    ? R.drawable.bg_ll_bottom_heartbeat
                    : R.mipmap.dbyj_img);
            applyBottomBarTextTheme();
            ViewGroup.LayoutParams bp = llBottom.getLayoutParams();
            if (bp != null) {
                bp.height = (int) getResources().getDimension(R.dimen.room_online_bottom_bar_height);
                llBottom.setLayoutParams(bp);
            }
        }
        // Uses the period index kept from earlier, so switching rank tabs keeps the chosen period.
        fetchCaiFuRankData(tabType);
    }

    /**
     * Shows or hides the rank content and resizes the online list container accordingly.
     */
    private void applyRankOverlayLayout(boolean show) {
        // Scrolling back to the top makes each newly shown rank start at the first place.
        if (rankContentScroll != null) {
            rankContentScroll.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                rankContentScroll.scrollTo(0, 0);
            }
        }
        // With the rank shown, the online container shrinks to its content. With the online view,
        // it fills the parent again.
        if (llZaixian != null) {
            ViewGroup.LayoutParams lp = llZaixian.getLayoutParams();
            if (lp != null) {
                lp.height = show ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
                llZaixian.setLayoutParams(lp);
            }
        }
    }

    /**
     * Requests rank data only through the host activity. Under any other activity nothing is
     * requested and the slots keep their previous values.
     */
    private void fetchCaiFuRankData(int type) {
        if (!(getActivity() instanceof SoundLiveOnLineActivityNew)) {
            return;
        }
        SoundLiveOnLineActivityNew activity = (SoundLiveOnLineActivityNew) getActivity();
        // The period index is read when the request is made, not when the reply arrives.
        activity.CaiFuXinDongBang(type, selectedPeriodIndex, new OnCaiFuXinDongBangListener() {
            @Override
            public void onSuccess(CaiFuXinDongBangBean caiFuXinDongBangBean) {
                // The reply can arrive after the dialog has been dismissed or its view destroyed.
                // Binding is skipped then, so no detached views are touched.
                if (!isAdded() || getView() == null) {
                    return;
                }
                applyCaiFuRankData(caiFuXinDongBangBean);
            }

            // On error nothing changes, and the previously bound rank stays on screen.
            @Override
            public void onError(String s) {
            }
        });
    }

    private void applyPeriodTabTheme(int tabType) {
        // All four period views must exist; otherwise neither the bar nor the tabs are restyled.
        if (tvRankPeriodDay == null || tvRankPeriodWeek == null || tvRankPeriodHour == null || tvRankPeriodPrevHour == null) {
            return;
        }
        if (llRankPeriodTabs != null) {
            llRankPeriodTabs.setBackgroundResource(tabType == 1
                    ? R.drawable.bg_rank_period_bar_wealth
                    : R.drawable.bg_rank_period_bar_heartbeat);
        }
        // The selected tab's fill colour depends on the rank type, one colour for wealth (1) and
        // another for heartbeat (0). Unselected tabs get no background.
        int selBg = Color.parseColor(tabType == 1 ? "#D58A1F" : "#CF327C");
        applyPeriodTabStyle(tvRankPeriodDay, selectedPeriodIndex == 0, selBg);
        applyPeriodTabStyle(tvRankPeriodWeek, selectedPeriodIndex == 1, selBg);
        applyPeriodTabStyle(tvRankPeriodHour, selectedPeriodIndex == 2, selBg);
        applyPeriodTabStyle(tvRankPeriodPrevHour, selectedPeriodIndex == 3, selBg);
    }

    /**
     * Only the background differs between selected and unselected. Text colour, padding and line
     * spacing are the same for all four tabs.
     */
    private void applyPeriodTabStyle(TextView tv, boolean selected, int selectedColor) {
        if (tv == null) {
            return;
        }
        // On a density of 2.75, for example, 6 dp becomes round(16.5) = 17 px and 5 dp becomes
        // round(13.75) = 14 px.
        int px6 = dp2pxInt(6);
        int px5 = dp2pxInt(5);
        if (selected) {
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setCornerRadius(dp2px(14));
            gd.setColor(selectedColor);
            tv.setBackground(gd);
        } else {
            tv.setBackground(null);
        }
        tv.setTextColor(Color.WHITE);
        tv.setPadding(px6, px5, px6, px5);
        tv.setLineSpacing(dp2px(3), 1.05f);
    }

    /**
     * Rounds to the nearest pixel for padding. dp2px below keeps the fraction for radius and
     * spacing.
     */
    private int dp2pxInt(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private float dp2px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * A null bean or null resolved data returns early, leaving the previous rank and click
     * snapshot in place.
     */
    private void applyCaiFuRankData(CaiFuXinDongBangBean caiFuXinDongBangBean) {
        if (caiFuXinDongBangBean == null) {
            return;
        }
        CaiFuXinDongBangBean.DataBean data = caiFuXinDongBangBean.resolveData();
        if (data == null) {
            return;
        }
        List<CaiFuXinDongBangBean.DataBean.ListBean> list = data.getList();
        // The copy keeps avatar-tap lookups tied to exactly what was bound, even if the bean's
        // list changes later. A missing list becomes empty, so every tap then does nothing.
        currentRankList = list != null ? new java.util.ArrayList<>(list) : new java.util.ArrayList<>();
        currentMyRank = data.getMy();
        // List indexes 0 to 4 fill first place, places two and three, and rows four and five. The
        // three top slots are cleared when their entry is missing, while rows four and five are
        // hidden.
        bindTopRank(list, 0, ivHead1, tv1, tvScore1);
        bindTopRankSlot23(list, 1, flRankSlot2, ivHead2, ivHeadBorder2, tv2, tvScore2);
        bindTopRankSlot23(list, 2, flRankSlot3, ivHead3, ivHeadBorder3, tv3, tvScore3);
        bindListRow(list, 3, llRankRow4, tvRankLabel4, rivRank4, tvNameRank4, tvScoreRank4, "4.");
        bindListRow(list, 4, llRankRow5, tvRankLabel5, rivRank5, tvNameRank5, tvScoreRank5, "5.");
        bindMyRankInfo(data.getMy());
    }

    /**
     * Binds the bottom bar with the current user's own rank, or hides it when absent.
     */
    private void bindMyRankInfo(CaiFuXinDongBangBean.DataBean.MyBean my) {
        // With no "my" entry the whole bar is hidden. The frame is unbound by passing a null frame
        // and size 0.
        if (my == null) {
            llBottom.setVisibility(View.GONE);
            if (ivMyPortraitFrame != null) {
                AvatarFrameLoader.bind(ivMyPortraitFrame, null, 0);
            }
            return;
        }
        llBottom.setVisibility(View.VISIBLE);
        int rank = my.getRank();
        // A rank of 0 or less means unranked and shows a dash. Rank 7 shows "7.".
        tvMyRank.setText(rank > 0 ? rank + "." : "—");
        bindRankNickname(tvMyName, my.getName(), my.getColor_css_s(), my.getColor_css_e());
        tvMyScore.setText(String.valueOf(my.getScore()));
        loadRankHead(rivMyPortrait, my.getPortrait());
        if (ivMyPortraitFrame != null) {
            // The frame size comes from a dimension, rounded to whole pixels.
            int sizePx = Math.round(getResources().getDimension(R.dimen.room_online_bottom_avatar_frame));
            AvatarFrameLoader.bind(ivMyPortraitFrame, my.getAvatar_frame(), sizePx);
        }
    }

    /**
     * Used for first place. A missing entry blanks the name and score and clears the avatar, but
     * it does not change visibility.
     */
    private void bindTopRank(List<CaiFuXinDongBangBean.DataBean.ListBean> list, int index,
                             RoundedImageView iv, TextView tvName, TextView tvScore) {
        if (list == null || index >= list.size() || list.get(index) == null) {
            if (tvName != null) {
                tvName.setText("");
            }
            if (tvScore != null) {
                tvScore.setText("");
            }
            clearRankAvatar(iv);
            return;
        }
        CaiFuXinDongBangBean.DataBean.ListBean item = list.get(index);
        bindRankNickname(tvName, item.getName(), item.getColor_css_s(), item.getColor_css_e());
        if (tvScore != null) {
            tvScore.setText(String.valueOf(item.getTotal()));
        }
        loadRankHead(iv, item.getPortrait());
    }

    /**
     * Binds rank slots 2 and 3; the slot stays visible even when the entry is missing.
     */
    private void bindTopRankSlot23(List<CaiFuXinDongBangBean.DataBean.ListBean> list, int index,
                                   FrameLayout flRoot,
                                   RoundedImageView iv, ImageView ivBorder,
                                   TextView tvName, TextView tvScore) {
        // Unlike first place, slots two and three, with their border and avatar, are forced
        // visible on every bind before the entry is checked.
        if (flRoot == null) {
            return;
        }
        flRoot.setVisibility(View.VISIBLE);
        if (ivBorder != null) {
            ivBorder.setVisibility(View.VISIBLE);
        }
        if (iv != null) {
            iv.setVisibility(View.VISIBLE);
        }
        if (list == null || index >= list.size() || list.get(index) == null) {
            if (tvName != null) {
                tvName.setText("");
            }
            if (tvScore != null) {
                tvScore.setText("");
            }
            clearRankAvatar(iv);
            return;
        }
        CaiFuXinDongBangBean.DataBean.ListBean item = list.get(index);
        bindRankNickname(tvName, item.getName(), item.getColor_css_s(), item.getColor_css_e());
        if (tvScore != null) {
            tvScore.setText(String.valueOf(item.getTotal()));
        }
        String portrait = item.getPortrait();
        // A blank portrait clears the avatar so an earlier user's picture cannot remain.
        if (TextUtils.isEmpty(portrait)) {
            clearRankAvatar(iv);
        } else {
            loadRankHead(iv, portrait);
        }
    }

    /**
     * Cancels any pending Glide load and clears the image.
     */
    private void clearRankAvatar(RoundedImageView iv) {
        // Clearing through Glide as well as nulling the drawable stops an unfinished load from
        // later filling the view with the old image.
        if (iv == null || getContext() == null) {
            return;
        }
        Glide.with(getContext()).clear(iv);
        iv.setImageDrawable(null);
    }

    private void bindListRow(List<CaiFuXinDongBangBean.DataBean.ListBean> list, int index,
                             LinearLayout llRow,
                             TextView tvLabel, RoundedImageView iv, TextView tvName,
                             TextView tvScore, String defaultLabel) {
        // A missing entry hides the whole row, so with only three ranked users, rows four and five
        // are both gone.
        if (llRow == null) {
            return;
        }
        if (list == null || index >= list.size() || list.get(index) == null) {
            llRow.setVisibility(View.GONE);
            return;
        }
        llRow.setVisibility(View.VISIBLE);
        CaiFuXinDongBangBean.DataBean.ListBean item = list.get(index);
        if (tvLabel != null) {
            tvLabel.setText(defaultLabel);
        }
        bindRankNickname(tvName, item.getName(), item.getColor_css_s(), item.getColor_css_e());
        if (tvScore != null) {
            tvScore.setText(String.valueOf(item.getTotal()));
        }
        loadRankHead(iv, item.getPortrait());
    }

    private void bindRankNickname(TextView textView,
                                  String rawName,
                                  String colorStart,
                                  String colorEnd) {
        if (textView == null) {
            return;
        }
        // Single line with an end ellipsis, so long names cannot push the score out of the row.
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(cleanRankName(rawName));
        // Applies a left-to-right gradient from the two colour strings, and the white resource is
        // passed as the fallback colour.
        TextGradientUtil.applyHorizontal(textView, colorStart, colorEnd, R.color.white);
    }

    /**
     * A null or empty portrait clears the view instead of loading. Otherwise the path goes through
     * CommonUtil.imageHttp with the base URL and loads cropped as a circle.
     */
    private void loadRankHead(RoundedImageView iv, String portrait) {
        if (iv == null || getContext() == null) {
            return;
        }
        if (TextUtils.isEmpty(portrait)) {
            clearRankAvatar(iv);
            return;
        }
        String url = CommonUtil.imageHttp(portrait, "https://api.example");
        Glide.with(getContext()).load(url).apply(OptionsUtils.circleHeadCrop()).into(iv);
    }

    /**
     * Strips any leading run of separator, control, punctuation or symbol characters, then trims.
     * For example, "★ Tom " becomes "Tom", and a name made only of such characters becomes "".
     */
    private String cleanRankName(String rawName) {
        if (TextUtils.isEmpty(rawName)) {
            return "";
        }
        String cleaned = rawName.replaceFirst("^[\\p{Z}\\p{C}\\p{P}\\p{S}]+", "");
        if (TextUtils.isEmpty(cleaned)) {
            return "";
        }
        return cleaned.trim();
    }

    private void bindRankAvatarClick(View view, int index) {
        if (view == null) {
            return;
        }
        // The index is captured when the click is bound. The user is looked up in currentRankList
        // only at tap time, so the newest rank reply decides who opens.
        view.setOnClickListener(v -> openRankUserProfileFromList(index));
    }

    private void openRankUserProfileFromList(int index) {
        // Out-of-range indexes and null entries are ignored. For example, tapping slot 5 (index 4)
        // with only three entries does nothing.
        if (currentRankList == null || index < 0 || index >= currentRankList.size()) {
            return;
        }
        CaiFuXinDongBangBean.DataBean.ListBean item = currentRankList.get(index);
        if (item == null) {
            return;
        }
        openRankUserProfile(item.getUid());
    }

    private void openMyRankProfile() {
        // A null "my" entry or a uid of 0 or below opens nothing.
        if (currentMyRank == null || currentMyRank.getUid() <= 0) {
            return;
        }
        openRankUserProfile(currentMyRank.getUid());
    }

    private void openRankUserProfile(int uid) {
        // Opens the host's profile page only for a positive uid and only under the host activity
        // type.
        if (uid <= 0 || !(getActivity() instanceof SoundLiveOnLineActivityNew)) {
            return;
        }
        SoundLiveOnLineActivityNew activity = (SoundLiveOnLineActivityNew) getActivity();
        activity.openUserProfileH5(uid);
    }

    private void handleOnlinePersonClick(int position) {
        // Bounds and null checks guard against a position that no longer matches the list after
        // updateOnlineList.
        if (beans == null || position < 0 || position >= beans.size() || beans.get(position) == null) {
            return;
        }
        RoomOnlineBean.PersonBean bean = beans.get(position);
        if (listener == null) {
            return;
        }
        // A mysterious member is handled only for the room author or when isHousreManager is "1".
        // For anyone else the tap is ignored and the dialog stays open.
        if (RoomOnlineBean.PersonBean.isMysteriousPerson(bean)) {
            if (isAuthor || "1".equals(isHousreManager)) {
                dismissAllowingStateLoss();
                listener.onMysteriousAudienceManage(bean);
            }
            return;
        }
        // The dialog is dismissed before the listener is called, so the popup the listener opens
        // is not shown under this sheet.
        dismissAllowingStateLoss();
        listener.onAudienceAvatarPopup(bean);
    }

    private void getUserInfo(int position) {
        PostRequest request = OkGo.post("https://api.example/api/Live/getroomidUserinfo");
        request.params("uid", beans.get(position).getId());
        request.params("roomid", roomId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response != null && s != null) {
                    try {
                        RoomUserInfoBean bean = new Gson().fromJson(s, RoomUserInfoBean.class);
                        String admin = bean.getObj().getAdmin();
                        String message = "" + beans.get(position).getId();
                        if (isAuthor && !message.equals(UserInfoUtils.getUserId(context))) {
                            RoomOnlineBean.PersonBean bean1 = beans.get(position);
                            bean1.setAdmin(admin);
                            bean1.setOnline("" + bean.getObj().getSeat());
                            showHouseDia(bean1, isHousreManager, isAuthor);
                        } else if ("1".equals(isHousreManager) && "0".equals(beans.get(position).getAdmin())) {
                            RoomOnlineBean.PersonBean bean1 = beans.get(position);
                            bean1.setAdmin(admin);
                            bean1.setOnline(bean.getObj().getSeat());
                            showHouseDia(bean1, isHousreManager, isAuthor);
                        } else {
                            Intent intent = new Intent(getActivity(), DynamicActivity.class);
                            intent.putExtra("id", "" + beans.get(position).getId());
                            startActivity(intent);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void showHouseDia(RoomOnlineBean.PersonBean bean, String isHousreManager, boolean isAuthor) {
        AuthorHouseDialog dialog = new AuthorHouseDialog();
        dialog.setBean(bean, isHousreManager, isAuthor);
        dialog.setAuthorClickListener(new OnCenterAuthorClickListener() {
            @Override
            public void onStateViewClick(String userId, int type, String photo) {
                switch (type) {
                    case 0:
                        dialog.dismiss();
                        break;
                    case 1:
                        dialog.dismiss();
                        break;
                    case 2:
                        dialog.dismiss();
                        break;
                    case 3:
                        ToastUtil.toastShortMessage("\u62b1\u5979\u4e0b\u9ea6");
                        if (listener != null) {
                            DialogOnlineBean dialogOnlineBean = new DialogOnlineBean();
                            dialogOnlineBean.user_play_id = userId;
                            dialogOnlineBean.type = 3;
                            listener.onItemAudienceClick(dialogOnlineBean);
                        }
                        dialog.dismiss();
                        break;
                    case 6:
                        ToastUtil.toastShortMessage("\u8bbe\u4e3a\u623f\u7ba1");
                        if (listener != null) {
                            DialogOnlineBean dialogOnlineBean = new DialogOnlineBean();
                            dialogOnlineBean.user_play_id = userId;
                            dialogOnlineBean.type = 6;
                            listener.onItemAudienceClick(dialogOnlineBean);
                        }
                        dialog.dismiss();
                        break;
                    case 9:
                        ToastUtil.toastShortMessage("\u53d6\u6d88\u623f\u7ba1");
                        if (listener != null) {
                            DialogOnlineBean dialogOnlineBean = new DialogOnlineBean();
                            dialogOnlineBean.user_play_id = userId;
                            dialogOnlineBean.type = 9;
                            listener.onItemAudienceClick(dialogOnlineBean);
                        }
                        dialog.dismiss();
                        break;
                    case 10:
                        ToastUtil.toastShortMessage("\u62b1\u5979\u4e0a\u9ea6");
                        if (listener != null) {
                            DialogOnlineBean dialogOnlineBean = new DialogOnlineBean();
                            dialogOnlineBean.user_play_id = userId;
                            dialogOnlineBean.type = 10;
                            listener.onItemAudienceClick(dialogOnlineBean);
                        }
                        dialog.dismiss();
                        break;
                    case 11:
                        ToastUtil.toastShortMessage("\u8e22\u4eba");
                        if (listener != null) {
                            DialogOnlineBean dialogOnlineBean = new DialogOnlineBean();
                            dialogOnlineBean.user_play_id = userId;
                            dialogOnlineBean.type = 11;
                            listener.onItemAudienceClick(dialogOnlineBean);
                        }
                        dialog.dismiss();
                        break;
                    case 4:
                        dialog.dismiss();
                        break;
                    case 5:
                        dialog.dismiss();
                        break;
                    case 7:

                        Intent intent = new Intent(MyApplication.getInstance(), DynamicActivity.class);
                        intent.putExtra("id", userId);
                        startActivity(intent);
                        dialog.dismiss();
                        break;

                }

            }
        });
        dialog.show(getFragmentManager(), "author");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied in onStart because the dialog window exists only after
        // creation. The background is made transparent so the layout's own backgrounds show.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.online_center_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom sheet covering two thirds of the screen height
        DisplayMetrics dm = getResources().getDisplayMetrics();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // For example, a 2400 px tall screen gives a 1600 px tall sheet at full width.
        lp.height = Math.round(dm.heightPixels * 2.0f / 3.0f);
        window.setAttributes(lp);
    }
}
