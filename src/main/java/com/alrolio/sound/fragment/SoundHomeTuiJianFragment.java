/*
 * Drives one tab of a voice-room home page. It shows a pull-to-refresh two-column grid of room
 * cards for the selected category, under a header that holds a small-card row, category tabs, a
 * promo image grid and a horizontal activity strip. A refresh first posts a list request with type
 * id 666 to fill the small cards, then fetches the tabs, and picking a tab loads that category's
 * rooms, promos and activities. Clicking a room runs a chain: login check, permission gate,
 * voice-room id lookup, an optional password check, closing any other open room, then starting the
 * room screen. roomEnterGeneration, bumped on each accepted click, lets every asynchronous step
 * drop results that belong to an older click.
 */
package com.alrolio.sound.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.user.LoginActivity;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.adapter.CommonRecyclerViewAdapter;
import com.alrolio.mo.adapter.CommonRecyclerViewHolder;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.bean.LiveTabBean_New;
import com.alrolio.mo.permission.VoiceRoomPermissionGate;
import com.alrolio.mo.utils.ApiJsonCompat;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.GlideImgManager;
import com.alrolio.mo.utils.GlideRoundTransform;
import com.alrolio.mo.utils.H5UrlHelper;
import com.alrolio.mo.utils.ResultCallBack;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.utils.VoiceRoomFloatOverlayManager;
import com.alrolio.mo.view.GlideImageLoader2;
import com.alrolio.mo.view.ItemDecoration.ItemDecoration;
import com.alrolio.mo.view.RoundImageView;
import com.alrolio.mo.view.SoundWaveBarsView;
import com.alrolio.sound.activity.SoundLiveOnLineActivityNew;
import com.alrolio.sound.bean.OnLivingListBean;
import com.alrolio.sound.bean.OnLivingListBeanNew2;
import com.alrolio.sound.event.RoomExitEvent;
import com.alrolio.sound.myinterface.OnCenterPawTipClickListener;
import com.alrolio.sound.util.PartyRoomCardLcidStyle;
import com.alrolio.sound.view.RoomEnterPwdDialog;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SoundHomeTuiJianFragment extends BaseFragment {

    /** 房间卡片头像区最多展示几个头像 */
    private static final int ROOM_CARD_HEAD_MAX = 3;
    /** 一排约显示 3.5 个房间位：卡片宽度为整宽的 1/3.5 */
    private static final float YZJD_ITEMS_PER_SCREEN = 3.5f;

    /**
     * The header's horizontal small-card list; applyYouZhiReceptionItemLayout reads its width to
     * size every small card, so it must be assigned before those cards bind.
     */
    private RecyclerView rvYouZhiReception;
    /**
     * Carousel inside the inflated header; setBanner is the only method that loads images into it.
     */
    private Banner banner;
    /**
     * Main two-column grid; the inflated header is added to its adapter so header and room cards
     * scroll as one list.
     */
    RecyclerView rv_top;
    /**
     * Pull-to-refresh container; its refresh listener starts the whole load chain, and callbacks
     * call finishRefresh or finishLoadMore on it depending on isRefresh.
     */
    SmartRefreshLayout refreshLayout;
    /**
     * Full image URLs for the carousel, rebuilt from scratch on every setBanner call.
     */
    private List<String> bannerPath = new ArrayList<>();
    /**
     * Small-card adapter over mList; setAdapterData feeds it from the type 666 request.
     */
    private CommonRecyclerViewAdapter<OnLivingListBeanNew2.ObjDTOLiveData> mAdapter;
    /**
     * Grid adapter over mTopList for the selected tab; dealWithLiveData feeds it, and a tab click
     * empties it at once.
     */
    private CommonRecyclerViewAdapter<OnLivingListBeanNew2.ObjDTOLiveData> mTopAdapter;
    /**
     * Promo image grid adapter; dealWithBannerData replaces or appends its items.
     */
    private CommonRecyclerViewAdapter<OnLivingListBeanNew2.ObjDTOBanner> mAdapterBanner;
    /**
     * Activity strip adapter; dealWithActivityData feeds it, and the strip is shown only when the
     * selected tab id is "2".
     */
    private CommonRecyclerViewAdapter<OnLivingListBeanNew2.ObjDTOActivity> mAdapterActivity;
    /** 最近一次进房请求序号，用于忽略过期回调 */
    private int roomEnterGeneration;

    private List<OnLivingListBeanNew2.ObjDTOLiveData> mList = new ArrayList<>();
    private List<OnLivingListBeanNew2.ObjDTOLiveData> mTopList = new ArrayList<>();
    private List<OnLivingListBeanNew2.ObjDTOBanner> mListBanner = new ArrayList<>();
    private List<OnLivingListBeanNew2.ObjDTOActivity> mListActivity = new ArrayList<>();

    private RecyclerView recyclerBanner;
    private LinearLayout activityTitle;
    private RecyclerView recyclerActivity;

    /**
     * Read only by setAdapterData, where 1 means the small-card list is replaced rather than
     * appended; the refresh listener sets it back to 1.
     */
    private int page = 1;
    /**
     * True means a fresh load: callbacks stop the refresh animation instead of load-more, and the
     * deal methods replace list contents instead of appending. Set true by pull-to-refresh and by
     * a tab click.
     */
    private boolean isRefresh = true;
    /**
     * Id of the selected tab, kept as a string and parsed to the numeric type_id in
     * postLiveList2Json. The value "2" switches on the recommend styling and the activity strip;
     * dealTabs overwrites it with the chosen tab's id.
     */
    private String type = "1";
    /** 是否已根据接口排好默认/用户选中的标签 */
    private boolean hasTabSelectionInitialized = false;
    /**
     * Tab adapter over mTabList; dealTabs fills it and a click rewrites every tab's check flag.
     */
    private CommonRecyclerViewAdapter<LiveTabBean_New.DataBean> mHolderTabAdapter;
    /**
     * Tab list; onResume and initData treat it being empty as "nothing loaded yet" and trigger
     * autoRefresh.
     */
    private List<LiveTabBean_New.DataBean> mTabList = new ArrayList<>();
    /**
     * Permission gate created with the fragment. Every room-entry step goes through
     * runWhenGranted, and onRequestPermissionsResult forwards results to it first.
     */
    private final VoiceRoomPermissionGate voiceRoomGate = new VoiceRoomPermissionGate(this);


    @Override
    public int getLayout() {
        return R.layout.fragment_vp_home;
    }

    /**
     * Builds every view and adapter once, then wires the tab clicks and the refresh listener. It
     * must run before initData or onResume, because both skip autoRefresh while refreshLayout is
     * still null.
     */
    @Override
    public void initView(View view) {
        rv_top = view.findViewById(R.id.sound_rv);
        refreshLayout = view.findViewById(R.id.sound_smart);
        removeTopView();
        removeTitleView();
        // 避免 SmartRefreshLayout / RecyclerView 使用系统默认白底，导致与页面主背景断层
        refreshLayout.setBackgroundColor(Color.TRANSPARENT);
        rv_top.setBackgroundColor(Color.TRANSPARENT);
        // Material-style spinner tinted with the app's yellow.
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(getResources().getColor(R.color.rank_yellow)));
        // Load-more is off, so only pull-to-refresh, tab clicks and the tab response start loads,
        // and the finishLoadMore branches run only if isRefresh is false at that moment.
        refreshLayout.setEnableLoadMore(false);
        // A transparent colour with offsets-only mode gives spacing between cards without drawing
        // any divider; 12 and 12 are the spacing values passed to ItemDecoration.
        ItemDecoration itemDecoration = new ItemDecoration(ContextUitls.getContext(), 0x00000000, 12, 12);
        itemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        rv_top.addItemDecoration(itemDecoration);

        rv_top.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mTopAdapter = new CommonRecyclerViewAdapter<OnLivingListBeanNew2.ObjDTOLiveData>(getContext(), mTopList) {
            @Override
            public int getLayoutViewId(int position) {
                return R.layout.item_live_layout_new;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, OnLivingListBeanNew2.ObjDTOLiveData t, int position) {
                // Each bind forces the card to full column width and a fixed 130dp height,
                // whatever the item layout declares.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        UiUtils.dip2px(SoundHomeTuiJianFragment.this.getContext(), 130));
                holder.itemView.setLayoutParams(layoutParams);
                // 推荐页：仅用前 2 个房间做「推荐样式」（各一张独立背景图）
                boolean isRecommendTab = "2".equals(type);
                // Accent styling needs both the tab with id "2" and one of the first two positions
                // passed to convert. Position 0 gets dt_recommend_bg_1 and position 1 gets
                // dt_recommend_bg_2; every other card takes its look from the lcid style.
                boolean recommendAccent = isRecommendTab && (position == 0 || position == 1);
                int textColor = getResources().getColor(R.color.white);
                int textColor1 = getResources().getColor(R.color.black);
                int textColor2 = getResources().getColor(R.color.threecolor);
                // A null item maps to lcid 0; PartyRoomCardLcidStyle.resolve turns the lcid into
                // the background drawable and accent colour used by the non-accent branch.
                int lcid = t != null ? t.getLcid() : 0;
                PartyRoomCardLcidStyle roomStyle = PartyRoomCardLcidStyle.resolve(lcid);
                // Accent cards use white for every label. Plain cards use black for the name, the
                // style's accent colour for online count and type, and threecolor grey for the id.
                // In both branches the address row is hidden and the id label is shown.
                if (recommendAccent) {
                    int recommendBgRes = position == 0 ? R.drawable.dt_recommend_bg_1 : R.drawable.dt_recommend_bg_2;
                    holder.getView(R.id.sound_item_bg_ll).setBackgroundResource(recommendBgRes);
                    ((TextView) holder.getView(R.id.sound_item_name)).setTextColor(textColor);
                    ((TextView) holder.getView(R.id.sound_item_name1)).setTextColor(textColor);
                    ((TextView) holder.getView(R.id.sound_item_online_tv)).setTextColor(textColor);
                    ((TextView) holder.getView(R.id.sound_item_sex_tv1)).setTextColor(textColor);
                    ((TextView) holder.getView(R.id.tv_id)).setTextColor(textColor);
                    holder.getView(R.id.ll_address).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.tv_id)).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.sound_item_bg_ll).setBackgroundResource(roomStyle.backgroundRes);
                    ((TextView) holder.getView(R.id.sound_item_name)).setTextColor(textColor1);
                    ((TextView) holder.getView(R.id.sound_item_name1)).setTextColor(textColor);
                    ((TextView) holder.getView(R.id.sound_item_online_tv)).setTextColor(roomStyle.accentColor);
                    ((TextView) holder.getView(R.id.sound_item_sex_tv1)).setTextColor(roomStyle.accentColor);
                    ((TextView) holder.getView(R.id.tv_id)).setTextColor(textColor2);
                    holder.getView(R.id.ll_address).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.tv_id)).setVisibility(View.VISIBLE);
                }

                // The member-head row is a nested horizontal list. Its layout manager is rebuilt
                // on every bind, and its adapter is rebuilt for each card with a title, so a
                // recycled card never keeps another room's heads.
                RecyclerView rvRoomMemberHeads = holder.getView(R.id.rv_room_member_heads);
                View llRoomMemberRow = holder.getView(R.id.ll_room_member_row);
                rvRoomMemberHeads.setLayoutManager(new LinearLayoutManager(SoundHomeTuiJianFragment.this.getContext(), LinearLayoutManager.HORIZONTAL, false));
                rvRoomMemberHeads.setNestedScrollingEnabled(false);
                boolean emptyName = StringUtils.isEmpty(t.getTitle());
                // An empty title marks a filler card: the head row is hidden, the broadcast image
                // is shown and every text is cleared. Both click listeners ignore such cards.
                if (emptyName) {
                    llRoomMemberRow.setVisibility(View.GONE);
                    ((ImageView) holder.getView(R.id.sound_item_riv)).setImageResource(R.mipmap.broadcast_img);
                    ((RoundImageView) holder.getView(R.id.sound_item_tupian)).setImageResource(R.mipmap.broadcast_img);
                    holder.setText(R.id.sound_item_name, "");
                    holder.setText(R.id.sound_item_name1, "");
                    holder.setText(R.id.sound_item_online_tv, "");
                    holder.setText(R.id.sound_item_sex_tv1, "");
                    holder.setText(R.id.tv_id, "");
                    holder.setText(R.id.address, "");
                } else {
                    llRoomMemberRow.setVisibility(View.VISIBLE);
                    // The head list comes from buildRoomCardHeadUrls, which returns at most
                    // ROOM_CARD_HEAD_MAX URLs.
                    CommonRecyclerViewAdapter<String> headRowAdapter =
                            new CommonRecyclerViewAdapter<String>(SoundHomeTuiJianFragment.this.getContext(), buildRoomCardHeadUrls(t)) {
                                @Override
                                public int getLayoutViewId(int pos) {
                                    return R.layout.item_live_room_member_head;
                                }

                                @Override
                                public void convert(CommonRecyclerViewHolder h, String imgUrl, int pos) {
                                    Context ctx = SoundHomeTuiJianFragment.this.getContext();
                                    String showUrl = CommonUtil.imageHttp(imgUrl, "");
                                    ImageView ivHead = h.getView(R.id.iv_head);
                                    GlideImgManager.glideLoader(ctx, showUrl, ivHead, 0);
                                    View itemRoot = h.itemView;
                                    ViewGroup.LayoutParams lpItem = itemRoot.getLayoutParams();
                                    if (lpItem instanceof ViewGroup.MarginLayoutParams) {
                                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lpItem;
                                        // Every head after the first gets a -8dp start margin so
                                        // the faces overlap. translationZ of (pos + 1)dp draws
                                        // later heads above earlier ones: the third head, pos 2,
                                        // sits at 3dp over the second at 2dp.
                                        mlp.setMarginStart(pos == 0 ? 0 : UiUtils.dip2px(SoundHomeTuiJianFragment.this.getContext(), -8));
                                        itemRoot.setLayoutParams(mlp);
                                    }
                                    itemRoot.setTranslationZ(UiUtils.dip2px(SoundHomeTuiJianFragment.this.getContext(), pos + 1));
                                }
                            };
                    rvRoomMemberHeads.setAdapter(headRowAdapter);
                    holder.setImage(R.id.sound_item_riv, CommonUtil.imageHttp("", ""));
                    holder.setImage2(R.id.sound_item_tupian, CommonUtil.imageHttp("", ""));
                    holder.setText(R.id.sound_item_name, t.getTitle());
                    holder.setText(R.id.sound_item_name1, t.getTitle());
                    holder.setText(R.id.sound_item_online_tv, t.getWatch_number() + "");
                    // An empty type label shows the text "个人".
                    holder.setText(R.id.sound_item_sex_tv1, StringUtils.isEmpty(t.getType()) ? "个人" : t.getType());
                    // The shown id comes from resolveDisplayUid. For a listing whose type contains
                    // "我的房间" with no positive id, it falls back to the logged-in user's id. A
                    // non-positive result leaves the label empty, and 12345 shows as "ID:12345".
                    int displayUid = t.resolveDisplayUid();
                    if (displayUid <= 0 && isMyRoomListing(t) && getActivity() != null) {
                        displayUid = ApiJsonCompat.parseInt(UserInfoUtils.getUserId(getActivity()), 0);
                    }
                    String uidStr = displayUid > 0 ? String.valueOf(displayUid) : "";
                    holder.setText(R.id.tv_id, uidStr.isEmpty() ? "" : "ID:" + uidStr);
                    holder.setText(R.id.address, t.getAddress() != null ? t.getAddress() : "");
                }
                // Wave decoration is shown only for cards with a title. Accent cards take the
                // purple default style with a white tint, and plain cards use their own style
                // tinted with its accent colour.
                boolean showLiveVisual = t != null && !StringUtils.isEmpty(t.getTitle());
                if (recommendAccent) {
                    applyPartyRoomCardIconStyle(holder, PartyRoomCardLcidStyle.purpleDefault(), showLiveVisual, textColor);
                } else {
                    applyPartyRoomCardIconStyle(holder, roomStyle, showLiveVisual, roomStyle.accentColor);
                }
            }
        };
        rv_top.setAdapter(mTopAdapter);
        mTopAdapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads mTopList at the reported position; clicks on filler cards with an empty
                // title do nothing.
                if (!StringUtils.isEmpty(mTopList.get(position).getTitle())) {
                    onLiveRoomItemClick(mTopList.get(position),
                            false);
                }
            }
        });


        // These three views are looked up through the fragment's own findViewById, not inside the
        // inflated header.
        recyclerBanner = (RecyclerView) findViewById(R.id.recycle_banner);
        activityTitle = (LinearLayout) findViewById(R.id.activity_title_view);
        recyclerActivity = (RecyclerView) findViewById(R.id.recycle_activity);
        // Hidden at start; updateActivitySectionVisibility shows it only while tab "2" is
        // selected.
        activityTitle.setVisibility(View.GONE);


        recyclerBanner.setLayoutManager(new GridLayoutManager(getContext(), 2));


        ItemDecoration itemDecoration2 = new ItemDecoration(ContextUitls.getContext(), 0x00000000, 12, 12);
        itemDecoration2.setOnlySetItemOffsetsButNoDraw(true);
        recyclerBanner.addItemDecoration(itemDecoration2);


        recyclerActivity.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        mAdapterBanner = new CommonRecyclerViewAdapter<OnLivingListBeanNew2.ObjDTOBanner>(getContext(), mListBanner) {
            @Override
            public int getLayoutViewId(int position) {
                return R.layout.item_footview_img;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, OnLivingListBeanNew2.ObjDTOBanner T, int position) {
                // Promo cells fill their grid column, and their height follows the loaded image.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);
                String imgUrl = T != null ? T.getImage() : null;
                ImageView view = (ImageView) holder.getView(R.id.img_resource);
                bindHallPromoImage(view, imgUrl);
            }
        };
        recyclerBanner.setAdapter(mAdapterBanner);
        mAdapterBanner.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The bounds check keeps a click that arrives after the list was replaced from
                // reading past the end; an item with no URL opens the fallback page.
                if (position >= 0 && position < mListBanner.size()) {
                    OnLivingListBeanNew2.ObjDTOBanner b = mListBanner.get(position);
                    openHallPromoUrl(b != null ? b.getUrl() : null);
                }
            }
        });

        mAdapterActivity = new CommonRecyclerViewAdapter<OnLivingListBeanNew2.ObjDTOActivity>(getContext(), mListActivity) {
            @Override
            public int getLayoutViewId(int position) {
                return R.layout.item_footview_img;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, OnLivingListBeanNew2.ObjDTOActivity T, int position) {
                // Each activity banner is almost as wide as the strip, so one is in view at a
                // time. Every item except the last gets a 12dp right margin; with three items,
                // positions 0 and 1 get the margin and position 2 ends flush.
                int itemWidth = resolveTopActivityBannerWidth();
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                        itemWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                if (position < mListActivity.size() - 1) {
                    layoutParams.rightMargin = dpSize(12);
                }
                holder.itemView.setLayoutParams(layoutParams);
                String imgUrl = T != null ? T.getImage() : null;
                ImageView view = (ImageView) holder.getView(R.id.img_resource);
                bindHallPromoImage(view, imgUrl);
            }
        };
        recyclerActivity.setAdapter(mAdapterActivity);
        mAdapterActivity.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position >= 0 && position < mListActivity.size()) {
                    OnLivingListBeanNew2.ObjDTOActivity a = mListActivity.get(position);
                    openHallPromoUrl(a != null ? a.getUrl() : null);
                }
            }
        });
        // Posted so it runs after the first layout. Before the strip is measured,
        // resolveTopActivityBannerWidth falls back to screen width, and this rebind recomputes
        // item widths from the real width.
        recyclerActivity.post(this::rebindTopActivityBannersIfNeeded);


        // Inflated without a parent and later passed to mTopAdapter.addHeaderView, which places it
        // above the room cards.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_viewholder, null);
        banner = headerView.findViewById(R.id.sound_banner);
        RecyclerView sound_rv = headerView.findViewById(R.id.sound_rv);
        rvYouZhiReception = sound_rv;
        sound_rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        Log.d("SoundHomeTuiJianFragment", "RecyclerView初始化完成");
        // Diagnostics only: posting defers the logs until after layout, so the logged size and
        // child count are measured values.
        sound_rv.post(new Runnable() {
            @Override
            public void run() {
                Log.d("SoundHomeTuiJianFragment", "RecyclerView尺寸: "
                        + sound_rv.getWidth() + "x" + sound_rv.getHeight());
                Log.d("SoundHomeTuiJianFragment", "RecyclerView位置: (" + sound_rv.getX() + ", " + sound_rv.getY() + ")");
                Log.d("SoundHomeTuiJianFragment", "RecyclerView可见性: " + sound_rv.getVisibility());
                Log.d("SoundHomeTuiJianFragment", "RecyclerView子项数量: " + sound_rv.getChildCount());
                Log.d("SoundHomeTuiJianFragment", "RecyclerView适配器: "
                        + (sound_rv.getAdapter() != null ? "已设置" : "未设置"));
                if (sound_rv.getAdapter() != null) {
                    Log.d("SoundHomeTuiJianFragment", "适配器项目数量: " + sound_rv.getAdapter().getItemCount());
                }
            }
        });
        Log.d("SoundHomeTuiJianFragment", "RecyclerView初始化完成");
        // Returns false so it only logs; scrolling and item clicks proceed unchanged.
        sound_rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("SoundHomeTuiJianFragment", "RecyclerView全局触摸事件: " + event.getAction());
                return false; // 不消费事件，让子View正常处理
            }
        });

        // 添加触摸事件监听器
        sound_rv.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                Log.d("SoundHomeTuiJianFragment", "RecyclerView触摸事件: " + e.getAction());
                return false; // 不拦截，让子View处理
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
        mAdapter = new CommonRecyclerViewAdapter<OnLivingListBeanNew2.ObjDTOLiveData>(getContext(), mList) {
            @Override
            public int getLayoutViewId(int position) {
                return R.layout.item_home_new;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, OnLivingListBeanNew2.ObjDTOLiveData t, int position) {
                Log.d("SoundHomeTuiJianFragment", "convert方法调用，position: " + position + ", 数据: " + (t != null ? t.getTitle() : "null"));
                // Card size is applied in a posted task, so it takes effect only after the list
                // has a measured width.
                applyYouZhiReceptionItemLayout(holder);
                holder.itemView.setClickable(true);
                holder.itemView.setFocusable(true);
                holder.itemView.setBackgroundColor(0x00000000); // 透明背景

                // 添加触摸事件监听
                holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Log.d("SoundHomeTuiJianFragment", "itemView触摸DOWN事件");
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            Log.d("SoundHomeTuiJianFragment", "itemView触摸UP事件");
                        }
                        return false; // 不消费事件，让点击事件正常传递
                    }
                });

                // An empty cover URL is not handed to Glide; the placeholder resource id is loaded
                // instead, so the card still shows an image.
                String imageUrl = CommonUtil.imageHttp(t.getImgurl(), "");
                // 空 URL 不传给 Glide，直接使用占位图
                Object coverModel = StringUtils.isEmpty(imageUrl)
                        ? Integer.valueOf(R.mipmap.zutu)
                        : imageUrl;
                // Center-crop runs before the rounded-corner transform (radius argument 10) so the
                // corners are cut from the cropped image.
                Glide.with(SoundHomeTuiJianFragment.this.getContext())
                        .load(coverModel)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.zutu)
                                .error(R.mipmap.zutu)
                                .transform(new MultiTransformation<>(new CenterCrop(),
                                        new GlideRoundTransform(SoundHomeTuiJianFragment.this.getContext(), 10))))
                        .into((ImageView) holder.getView(R.id.iv_head));
                holder.setText(R.id.tv_name, t.getTitle());
                // The hot count fills both tv_id and tv_label, and "0" is shown when it is empty.
                String hotNum = t != null ? t.getHot_num() : "";
                holder.setText(R.id.tv_id, StringUtils.isEmpty(hotNum) ? "0" : hotNum);
                holder.setText(R.id.tv_label, t != null && !StringUtils.isEmpty(t.getHot_num()) ? t.getHot_num() : "0");
                // 隐藏嵌套 RecyclerView
                holder.getView(R.id.rv_data).setVisibility(View.GONE);
            }
        };
        // 监听 RecyclerView 大小变化，更新卡片大小
        sound_rv.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (right - left > 0 && (right - left) != (oldRight - oldLeft)) {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        sound_rv.post(new Runnable() {
            @Override
            public void run() {
                Log.d("SoundHomeTuiJianFragment", "RecyclerView尺寸: "
                        + sound_rv.getWidth() + "x" + sound_rv.getHeight());
                Log.d("SoundHomeTuiJianFragment", "RecyclerView位置: (" + sound_rv.getX() + ", " + sound_rv.getY() + ")");
                Log.d("SoundHomeTuiJianFragment", "RecyclerView可见性: " + sound_rv.getVisibility());
                Log.d("SoundHomeTuiJianFragment", "RecyclerView子项数量: " + sound_rv.getChildCount());
            }
        });
        Log.d("SoundHomeTuiJianFragment", "设置适配器完成，开始设置点击监听器");
        mAdapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.d("SoundHomeTuiJianFragment", "列表点击事件触发，position: " + position);
                // Guards against a click reported after the small-card list shrank.
                if (mList == null || mList.size() <= position) {
                    Log.d("SoundHomeTuiJianFragment", "列表数据为空或position越界");
                    return;
                }
                OnLivingListBeanNew2.ObjDTOLiveData clickedData = mList.get(position);
                Log.d("SoundHomeTuiJianFragment", "点击的房间标题: " + (clickedData != null ? clickedData.getTitle() : "null"));
                if (!StringUtils.isEmpty(mList.get(position).getTitle())) {
                    onLiveRoomItemClick(mList.get(position),
                            false);
                } else {
                    Log.d("SoundHomeTuiJianFragment", "房间标题为空，不处理点击");
                }
            }
        });
        RecyclerView rv_tab_layout = headerView.findViewById(R.id.rv_tab_layout);
        rv_tab_layout.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mHolderTabAdapter = new CommonRecyclerViewAdapter<LiveTabBean_New.DataBean>(getContext(), mTabList) {
            @Override
            public int getLayoutViewId(int position) {
                return R.layout.item_live_tab;
            }

            // Size comes from mTabList, logged on each call.
            @Override
            public int getItemCount() {
                Log.d("SoundHomeTuiJianFragment", "getItemCount: " + mTabList.size());
                return mTabList.size();
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, LiveTabBean_New.DataBean t, int position) {
                Log.d("SoundHomeTuiJianFragment", "convert: position=" + position + ", name=" + t.getName() + ", check=" + t.isCheck());
                // The checked tab gets the inset selected background and white text; the others
                // get no background and secondcolor text.
                if (t.isCheck()) {
                    ((TextView) holder.getView(R.id.tv_tab_name)).setBackgroundResource(R.drawable.bg_tab_selected_yj_inset);
                    ((TextView) holder.getView(R.id.tv_tab_name)).setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    ((TextView) holder.getView(R.id.tv_tab_name)).setBackgroundResource(0);
                    ((TextView) holder.getView(R.id.tv_tab_name)).setTextColor(context.getResources().getColor(R.color.secondcolor));
                }
                holder.setText(R.id.tv_tab_name, t.getName());
            }
        };
        rv_tab_layout.setAdapter(mHolderTabAdapter);
        mHolderTabAdapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks the selection as user-driven, so a later dealTabs keeps this tab by id
                // instead of jumping back to the tab named "推荐". Only the clicked tab stays
                // checked.
                hasTabSelectionInitialized = true;
                type = String.valueOf(mTabList.get(position).getId());

                for (int i = 0; i < mTabList.size(); i++) {
                    if (i == position) {
                        mTabList.get(position).setCheck(true);
                    } else {
                        mTabList.get(i).setCheck(false);
                    }
                }

                mHolderTabAdapter.notifyDataSetChanged();
                // Grid cards are rebound because accent styling depends on type, which just
                // changed.
                if (mTopAdapter != null) {
                    mTopAdapter.notifyDataSetChanged();
                }
                updateActivitySectionVisibility();

                // 立即重置分页与列表，避免接口未返回前沿用其他 tab 的数据
                isRefresh = true;
                liveListPage = 1;
                if (mTopAdapter != null) {
                    mTopAdapter.refreshDatas(new ArrayList<>(), true);
                }
                // getLiveList's result and error callbacks both cancel this dialog.
                ViewUtils.createLoadingDialog(mInstance, getString(R.string.logining));
                getLiveList();
            }
        });

        mTopAdapter.addHeaderView(headerView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                getTopList_New();
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    private void setBanner(final List<OnLivingListBean.ObjDTOBanner> bannerList) {
        // Cleared first so the carousel holds exactly the given list, with each image turned into
        // a full URL.
        bannerPath.clear();
        for (int i = 0; i < bannerList.size(); i++) {
            String bannerImage = bannerList.get(i).getImage();
            bannerPath.add(CommonUtil.imageHttp(bannerImage, "https://service.example"));
        }
        banner.setImageLoader(new GlideImageLoader2());
        banner.setImages(bannerPath);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Reads bannerList at the clicked position only when it is in range, and opens
                // that item's URL in WebViewActivity.
                if (bannerList != null && bannerList.size() - 1 >= position) {
                    Intent intent = new Intent(ContextUitls.getContext(), WebViewActivity.class);
                    intent.putExtra("url", bannerList.get(position).getUrl());
                    startActivity(intent);
                }
            }
        });

    }

    /** 拉取旧版列表接口，仅用于获取 banner，之后再拉 tab */
    private void getTopList() {
        // Returns early when detached, since the callbacks below use refreshLayout and start
        // further requests. On success it stops the refresh animation, fills the carousel when
        // banners are present, then loads tabs.
        if (getActivity() == null || !isAdded()) {
            Log.e("SoundHomeTuiJianFragment", "Fragment not attached, cannot get top list");
            return;
        }
        OkGo.post("https://service.example/api/Live/list").params("type", "1", new boolean[0]).params("is_home", "1", new boolean[0]).params("id", UserInfoUtils.getUserId(getActivity()), new boolean[0]).execute(new ResultCallBack<OnLivingListBean>(true) {
            @Override
            protected void onResultData(OnLivingListBean result) {
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (result.getBanner() != null) {
                    setBanner(result.getBanner());
                }
                getTabs();
            }

            @Override
            protected void onResultError(int code, String msg) {
                super.onResultError(code, msg);
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while no tabs are loaded, so coming back after a successful load keeps the
        // current list.
        if (refreshLayout != null && (mTabList == null || mTabList.isEmpty())) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions,
            int[] grantResults) {
        // The gate consumes its own request codes; every other result goes to the default
        // handling.
        if (voiceRoomGate.handleFragmentResult(requestCode, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** 用户点击首页/小卡片中的房间列表项 */
    private void onLiveRoomItemClick(OnLivingListBeanNew2.ObjDTOLiveData t, boolean isUserClick) {
        // Filler cards and a detached fragment are ignored, and a logged-out user is sent to the
        // login screen without bumping the counter.
        if (t == null || StringUtils.isEmpty(t.getTitle()) || getActivity() == null) {
            return;
        }
        if (!UserInfoUtils.isLogin(getActivity())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        // Bumped before any asynchronous work, so callbacks still pending from an earlier click
        // see a mismatched generation and drop their result.
        roomEnterGeneration++;
        boolean isPwd = t.isHas_pwd();
        int listingId = t.resolveListingId();
        Log.d("SoundHomeTuiJianFragment", "onLiveRoomItemClick title=" + t.getTitle()
                + " has_pwd=" + isPwd + " liveId=" + listingId + " gen=" + roomEnterGeneration);
        // A "我的房间" listing with no voice-room id gets the user's own id, which can make the
        // floating-room check below match.
        applyMyRoomVoiceIdIfNeeded(t);
        final int enterGen = roomEnterGeneration;
        int vid = t.resolveVoiceRoomId();
        // If the floating overlay already shows this room, entry skips the password and the id
        // lookup and passes passwordVerified true, so the room screen restores the running
        // session.
        if (isCurrentFloatingRoom(vid)) {
            voiceRoomGate.runWhenGranted(() -> {
                if (enterGen != roomEnterGeneration) {
                    return;
                }
                enterRoomHot(t, isUserClick, null, true);
            });
            return;
        }
        // Rooms without a password resolve their voice-room id and enter directly.
        if (!isPwd) {
            voiceRoomGate.runWhenGranted(() -> prepareEnterRoom(t, isUserClick, null, false, enterGen));
            return;
        }
        // A password room without a known id resolves the id first. If it turns out to be the
        // floating room, it enters without a password; otherwise the password dialog opens.
        if (vid <= 0) {
            voiceRoomGate.runWhenGranted(() -> ensureVoiceRoomId(t, new VoiceRoomIdCallback() {
            @Override
            public void onResolved(int roomId) {
                if (enterGen != roomEnterGeneration) {
                    return;
                }
                if (isCurrentFloatingRoom(roomId)) {
                    enterRoomHot(t, isUserClick, null, true);
                    return;
                }
                showRoomEnterPwdDialog(t, isUserClick);
            }

            @Override
            public void onFailed(String msg) {
                if (enterGen != roomEnterGeneration) {
                    return;
                }
                ToastUtils.showShort(msg);
            }
        }));
            return;
        }
        // A password room whose id is known and is not floating goes straight to the password
        // dialog.
        showRoomEnterPwdDialog(t, isUserClick);
    }

    /**
     * 带密码房间须已校验通过才继续；补取 voiceRoomId 后进房。
     */
    private void prepareEnterRoom(OnLivingListBeanNew2.ObjDTOLiveData t, boolean isUserClick, String roomPwd,
            boolean passwordVerified, final int enterGen) {
        // A password room never reaches enterRoomHot unless passwordVerified is true. After the id
        // resolves, a match with the floating room also counts as verified.
        if (t != null && t.isHas_pwd() && !passwordVerified) {
            return;
        }
        ensureVoiceRoomId(t, new VoiceRoomIdCallback() {
            @Override
            public void onResolved(int roomId) {
                if (enterGen != roomEnterGeneration) {
                    return;
                }
                enterRoomHot(t, isUserClick, roomPwd, passwordVerified || isCurrentFloatingRoom(roomId));
            }

            @Override
            public void onFailed(String msg) {
                if (enterGen != roomEnterGeneration) {
                    return;
                }
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * True when the listing's type label contains "我的房间"; this flag changes uid display, id
     * fallback and the user_id sent to the room screen.
     */
    private boolean isMyRoomListing(OnLivingListBeanNew2.ObjDTOLiveData t) {
        if (t == null) {
            return false;
        }
        String typeLabel = t.getType();
        return typeLabel != null && typeLabel.contains("我的房间");
    }

    /**
     * Applies only when no voice-room id is known and the listing is the user's own room; the
     * user's id, if positive after parsing, becomes the resolved voice-room id.
     */
    private void applyMyRoomVoiceIdIfNeeded(OnLivingListBeanNew2.ObjDTOLiveData t) {
        if (t == null || getActivity() == null || t.resolveVoiceRoomId() > 0 || !isMyRoomListing(t)) {
            return;
        }
        int myUid = ApiJsonCompat.parseInt(UserInfoUtils.getUserId(getActivity()), 0);
        if (myUid > 0) {
            t.setResolvedVoiceRoomId(myUid);
        }
    }

    /**
     * Calls back synchronously when an id is already known. Otherwise it shows a loading dialog
     * and tries, in order, getRoomidInfo modes 1 to 4, then the seat endpoint, then reports
     * "房间不存在". Each step runs the next only on a miss, and finishVoiceRoomResolve or its failure
     * variant closes the dialog. A null listing, detached fragment or null callback returns
     * without any callback.
     */
    private void ensureVoiceRoomId(OnLivingListBeanNew2.ObjDTOLiveData t, VoiceRoomIdCallback callback) {
        if (t == null || getActivity() == null || callback == null) {
            return;
        }
        applyMyRoomVoiceIdIfNeeded(t);
        int resolved = t.resolveVoiceRoomId();
        if (resolved > 0) {
            callback.onResolved(resolved);
            return;
        }
        int listingId = t.resolveListingId();
        // With no positive listing id there is nothing to query, so it fails at once without a
        // request.
        if (listingId <= 0) {
            callback.onFailed("房间信息有误");
            return;
        }
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        String userId = UserInfoUtils.getUserId(getActivity());
        // 依次尝试多种参数组合，全部失败后再查麦位接口
        tryGetRoomidInfo(t, listingId, userId, 1, callback,
                () -> tryGetRoomidInfo(t, listingId, userId, 2, callback,
                        () -> tryGetRoomidInfo(t, listingId, userId, 3, callback,
                                () -> tryGetRoomidInfo(t, listingId, userId, 4, callback,
                                        () -> tryGethseat(t, listingId, userId, callback,
                                                () -> finishVoiceRoomResolveFailed(callback, "房间不存在"))))));
    }

    /**
     * Sends one getRoomidInfo variant per mode. Mode 2 sends live_id, mode 3 sends id set to the
     * user id plus live_id, and mode 4 adds roomid to that. Mode 1, and modes 3 and 4 when the
     * user id is empty, send id set to the listing id. Each variant adds the Authorization header
     * only when a token exists.
     */
    private void tryGetRoomidInfo(OnLivingListBeanNew2.ObjDTOLiveData t, int listingId, String userId,
            int mode, VoiceRoomIdCallback callback, Runnable next) {
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // A positive parsed id ends the chain; anything else is logged and passed to the
                // next attempt.
                int voiceRoomId = parseVoiceRoomIdFromApiJson(body, listingId);
                if (voiceRoomId > 0) {
                    finishVoiceRoomResolve(t, voiceRoomId, callback);
                    return;
                }
                Log.w("SoundHomeTuiJianFragment", "getRoomidInfo miss listingId=" + listingId + " mode=" + mode
                        + " body=" + body);
                next.run();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The body of an error response is still parsed, and a usable id there ends the
                // chain as if it had succeeded.
                super.onError(call, response, e);
                int voiceRoomId = parseVoiceRoomIdFromApiJson(readResponseBody(response), listingId);
                if (voiceRoomId > 0) {
                    finishVoiceRoomResolve(t, voiceRoomId, callback);
                    return;
                }
                Log.w("SoundHomeTuiJianFragment", "getRoomidInfo error listingId=" + listingId + " mode=" + mode, e);
                next.run();
            }
        };
        String auth = buildAuthorizationHeader();
        if (mode == 3 && !StringUtils.isEmpty(userId)) {
            if (!StringUtils.isEmpty(auth)) {
                OkGo.<String>post("https://service.example/api/Live/getRoomidInfo")
                        .headers("Authorization", auth)
                        .params("id", userId, new boolean[0])
                        .params("live_id", listingId, new boolean[0])
                        .execute(stringCallback);
            } else {
                OkGo.<String>post("https://service.example/api/Live/getRoomidInfo")
                        .params("id", userId, new boolean[0])
                        .params("live_id", listingId, new boolean[0])
                        .execute(stringCallback);
            }
            return;
        }
        if (mode == 4 && !StringUtils.isEmpty(userId)) {
            if (!StringUtils.isEmpty(auth)) {
                OkGo.<String>post("https://service.example/api/Live/getRoomidInfo")
                        .headers("Authorization", auth)
                        .params("id", userId, new boolean[0])
                        .params("live_id", listingId, new boolean[0])
                        .params("roomid", listingId, new boolean[0])
                        .execute(stringCallback);
            } else {
                OkGo.<String>post("https://service.example/api/Live/getRoomidInfo")
                        .params("id", userId, new boolean[0])
                        .params("live_id", listingId, new boolean[0])
                        .params("roomid", listingId, new boolean[0])
                        .execute(stringCallback);
            }
            return;
        }
        if (mode == 2) {
            if (!StringUtils.isEmpty(auth)) {
                OkGo.<String>post("https://service.example/api/Live/getRoomidInfo")
                        .headers("Authorization", auth)
                        .params("live_id", listingId, new boolean[0])
                        .execute(stringCallback);
            } else {
                OkGo.<String>post("https://service.example/api/Live/getRoomidInfo")
                        .params("live_id", listingId, new boolean[0])
                        .execute(stringCallback);
            }
        } else if (!StringUtils.isEmpty(auth)) {
                OkGo.<String>post("https://service.example/api/Live/getRoomidInfo")
                        .headers("Authorization", auth)
                        .params("id", listingId, new boolean[0])
                        .execute(stringCallback);
            } else {
                OkGo.<String>post("https://service.example/api/Live/getRoomidInfo")
                        .params("id", listingId, new boolean[0])
                        .execute(stringCallback);
            }
    }

    /** 通过麦位接口查询真实 voiceRoomId */
    private void tryGethseat(OnLivingListBeanNew2.ObjDTOLiveData t, int listingId, String userId,
            VoiceRoomIdCallback callback, Runnable next) {
        // Last lookup step: asks the seat endpoint with roomid set to the listing id and uid set
        // to the user, reading the id with the same parser.
        String auth = buildAuthorizationHeader();
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                int voiceRoomId = parseVoiceRoomIdFromApiJson(body, listingId);
                if (voiceRoomId > 0) {
                    finishVoiceRoomResolve(t, voiceRoomId, callback);
                } else {
                    Log.w("SoundHomeTuiJianFragment", "gethseat miss listingId=" + listingId + " body=" + body);
                    next.run();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                int voiceRoomId = parseVoiceRoomIdFromApiJson(readResponseBody(response), listingId);
                if (voiceRoomId > 0) {
                    finishVoiceRoomResolve(t, voiceRoomId, callback);
                    return;
                }
                Log.e("SoundHomeTuiJianFragment", "gethseat error listingId=" + listingId, e);
                next.run();
            }
        };
        if (!StringUtils.isEmpty(auth)) {
            OkGo.<String>post("https://service.example/api/Live/gethseat")
                    .headers("Authorization", auth)
                    .params("roomid", listingId, new boolean[0])
                    .params("uid", userId, new boolean[0])
                    .execute(stringCallback);
        } else {
            OkGo.<String>post("https://service.example/api/Live/gethseat")
                    .params("roomid", listingId, new boolean[0])
                    .params("uid", userId, new boolean[0])
                    .execute(stringCallback);
        }
    }

    private void finishVoiceRoomResolve(OnLivingListBeanNew2.ObjDTOLiveData t, int voiceRoomId,
            VoiceRoomIdCallback callback) {
        // Closes the loading dialog before either outcome, since this ends the lookup chain.
        ViewUtils.cancelLoadingDialog();
        int listingId = t != null ? t.resolveListingId() : 0;
        // An id equal to the listing id is refused for other people's rooms and reported as
        // "房间不存在", which ends the chain without further attempts. For the user's own room it is
        // accepted: listing 500 resolving to 500 passes only for "我的房间".
        if (voiceRoomId > 0 && listingId > 0 && voiceRoomId == listingId && !isMyRoomListing(t)) {
            Log.w("SoundHomeTuiJianFragment", "ignore voiceRoomId==listingId listingId=" + listingId);
            finishVoiceRoomResolveFailed(callback, "房间不存在");
            return;
        }
        // Caches the id on the listing, so later clicks on the same item skip the network lookup.
        t.setResolvedVoiceRoomId(voiceRoomId);
        callback.onResolved(voiceRoomId);
    }

    private void finishVoiceRoomResolveFailed(VoiceRoomIdCallback callback, String toastMsg) {
        ViewUtils.cancelLoadingDialog();
        callback.onFailed(toastMsg);
    }

    /**
     * Reads the response body; returns null when there is no body or reading throws.
     */
    private static String readResponseBody(Response response) {
        if (response == null || response.body() == null) {
            return null;
        }
        try {
            return response.body().string();
        } catch (Exception e) {
            Log.e("SoundHomeTuiJianFragment", "readResponseBody", e);
            return null;
        }
    }

    /**
     * Accepts only bodies whose code is 1 or 200 or whose success is true, reading from "obj" or
     * else "data". Candidates are tried in order: admin host, roomid, uid, each skipped when
     * non-positive or equal to the listing id. With listing 500, admin
     * [{"id":7,"admin":1},{"id":9,"admin":2}] and roomid 500 give 9; malformed JSON gives 0.
     */
    private static int parseVoiceRoomIdFromApiJson(String body, int listingId) {
        if (StringUtils.isEmpty(body)) {
            return 0;
        }
        try {
            JSONObject jo = new JSONObject(body);
            if (!isApiJsonSuccess(jo)) {
                return 0;
            }
            JSONObject obj = jo.optJSONObject("obj");
            if (obj == null) {
                obj = jo.optJSONObject("data");
            }
            if (obj == null) {
                return 0;
            }
            int hostUid = pickHostUidFromAdmin(obj.optJSONArray("admin"));
            if (hostUid > 0 && hostUid != listingId) {
                return hostUid;
            }
            int roomId = ApiJsonCompat.parseInt(obj.opt("roomid"), 0);
            if (roomId > 0 && roomId != listingId) {
                return roomId;
            }
            int uid = ApiJsonCompat.parseInt(obj.opt("uid"), 0);
            if (uid > 0 && uid != listingId) {
                return uid;
            }
        } catch (Exception e) {
            Log.e("SoundHomeTuiJianFragment", "parseVoiceRoomIdFromApiJson", e);
        }
        return 0;
    }

    /** 优先返回 admin == 2 的用户 id，否则返回第一个有效 id */
    private static int pickHostUidFromAdmin(JSONArray admin) {
        // Entries that are not objects or lack a positive id are skipped.
        // [{"id":0},{"id":4,"admin":1},{"id":6,"admin":2}] gives 6; without the last entry it
        // gives 4; an empty or null array gives 0.
        if (admin == null || admin.length() == 0) {
            return 0;
        }
        int firstAdmin = 0;
        for (int i = 0; i < admin.length(); i++) {
            JSONObject seat = admin.optJSONObject(i);
            if (seat == null) {
                continue;
            }
            int uid = ApiJsonCompat.parseInt(seat.opt("id"), 0);
            if (uid <= 0) {
                continue;
            }
            int roleFlag = ApiJsonCompat.parseInt(seat.opt("admin"), 0);
            if (roleFlag == 2) {
                return uid;
            }
            if (firstAdmin <= 0) {
                firstAdmin = uid;
            }
        }
        return firstAdmin;
    }

    /**
     * Treats code 1 or code 200 as success, otherwise falls back to a boolean "success" field
     * defaulting to false.
     */
    private static boolean isApiJsonSuccess(JSONObject jo) {
        int code = jo.optInt("code", 0);
        if (code == 1 || code == 200) {
            return true;
        }
        return jo.optBoolean("success", false);
    }

    /** 进房：若当前已在其他房间，先退出旧房再跳转 */
    private void enterRoomHot(OnLivingListBeanNew2.ObjDTOLiveData t, boolean isUserClick, String roomPwd,
            boolean passwordVerified) {
        // Repeats the password rule as a final guard, and refuses entry with a toast when no
        // voice-room id is known.
        if (t == null || getActivity() == null || (t.isHas_pwd() && !passwordVerified)) {
            return;
        }
        int vid = t.resolveVoiceRoomId();
        int listingId = t.resolveListingId();
        if (vid <= 0) {
            ToastUtils.showShort("房间不存在");
            return;
        }
        // The intent is built only after any other open room has been exited, so the floating
        // check inside reflects the state after that exit.
        closePreviousRoomIfNeeded(vid, () -> {
            boolean restoreFromFloat = isCurrentFloatingRoom(vid);
            Intent intent = new Intent(getActivity(), SoundLiveOnLineActivityNew.class);
            String sig = UserInfoUtils.getUserInfo(mInstance, "UserSig");
            int SDK_APP_ID = 0; // SDKAppID 占位，需替换为实际值
            int build_version = 3;
            int build_type = 21;
            intent.putExtra("sdk_app_id", SDK_APP_ID);
            intent.putExtra("user_sig", sig);
            intent.putExtra("app_scene", build_version);
            intent.putExtra("role", build_type);
            if (listingId > 0) {
                intent.putExtra("room_live_id", listingId);
            }
            // user_id is the author's id for the user's own room, otherwise the listing id as
            // text, or the author's id when no listing id exists.
            if (isMyRoomListing(t)) {
                intent.putExtra("user_id", t.resolveAuthorUserId());
            } else if (listingId > 0) {
                intent.putExtra("user_id", String.valueOf(listingId));
            } else {
                intent.putExtra("user_id", t.resolveAuthorUserId());
            }
            intent.putExtra("room_id", vid);
            intent.putExtra("flag", isUserClick);
            intent.putExtra("room_name", t.getTitle());
            intent.putExtra("first", false);
            intent.putExtra("isPwd", t.isHas_pwd());
            intent.putExtra("from_sound_home_tuijian", true);
            // enter_pwd is always present, empty when no password was given; paw is added only for
            // a verified, non-empty password.
            intent.putExtra("enter_pwd", StringUtils.isEmpty(roomPwd) ? "" : roomPwd);
            if (passwordVerified && !StringUtils.isEmpty(roomPwd)) {
                intent.putExtra("paw", roomPwd);
            }
            if (restoreFromFloat) {
                intent.putExtra("restore_from_float", true);
            }
            startActivity(intent);
            // A RoomExitEvent carrying the new room's id, title and author is posted only for
            // fresh entries, not when restoring the floating room.
            if (!restoreFromFloat) {
                RoomExitEvent event = new RoomExitEvent(vid, "", t.getTitle(), t.resolveAuthorUserId(), isUserClick);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Ids of zero or less never match, so an unresolved room never counts as floating.
     */
    private static boolean isCurrentFloatingRoom(int voiceRoomId) {
        return voiceRoomId > 0
                && VoiceRoomFloatOverlayManager.getInstance().getRoomId() == voiceRoomId;
    }

    /**
     * Runs onReady at once unless the host is MainActivity showing a different positive room; in
     * that case onReady is handed to exitSmallRoom(false, onReady) for that activity to run.
     */
    private void closePreviousRoomIfNeeded(int targetRoomId, Runnable onReady) {
        if (onReady == null) {
            return;
        }
        if (targetRoomId <= 0 || !(getActivity() instanceof MainActivity)) {
            onReady.run();
            return;
        }
        MainActivity main = (MainActivity) getActivity();
        int currentRoomId = main.getRoomId();
        if (currentRoomId <= 0 || currentRoomId == targetRoomId) {
            onReady.run();
            return;
        }
        main.exitSmallRoom(false, onReady);
    }

    /**
     * Cancel only dismisses. Confirm captures the current generation and runs the check under the
     * permission gate, and the dialog stays open until a check passes.
     */
    private void showRoomEnterPwdDialog(final OnLivingListBeanNew2.ObjDTOLiveData t, final boolean isUserClick) {
        final RoomEnterPwdDialog dialog = new RoomEnterPwdDialog();
        dialog.setClickListener(new OnCenterPawTipClickListener() {
            @Override
            public void onPawTip(boolean cancel, String pwd) {
                if (cancel) {
                    dialog.dismiss();
                    return;
                }
                final int checkPwdGen = roomEnterGeneration;
                voiceRoomGate.runWhenGranted(() -> prepareCheckRoomPwd(t, isUserClick, pwd, dialog, checkPwdGen));
            }
        });
        dialog.show(getFragmentManager(), "room_enter_pwd");
    }

    private void prepareCheckRoomPwd(OnLivingListBeanNew2.ObjDTOLiveData t, boolean isUserClick, String pwd,
            RoomEnterPwdDialog dialog, final int checkPwdGen) {
        // A newer room click since the dialog was confirmed makes this check stale.
        if (checkPwdGen != roomEnterGeneration) {
            return;
        }
        if (t == null || t.resolveListingId() <= 0) {
            ToastUtils.showShort("房间信息有误");
            return;
        }
        // 列表返回的 pwd 与输入一致才走 check-pwd
        if (t.hasListPwdForLocalCheck() && !t.matchesEnteredPwd(pwd)) {
            ToastUtils.showShort("密码错误");
            return;
        }
        // Uses the id that resolveCheckPwdRoomId gives; only when that is not positive does it
        // resolve the voice-room id first.
        int vid = t.resolveCheckPwdRoomId();
        if (vid > 0) {
            requestCheckRoomPwd(t, isUserClick, pwd, dialog, checkPwdGen, vid);
            return;
        }
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        ensureVoiceRoomId(t, new VoiceRoomIdCallback() {
            @Override
            public void onResolved(int roomId) {
                ViewUtils.cancelLoadingDialog();
                if (checkPwdGen != roomEnterGeneration) {
                    return;
                }
                if (roomId <= 0) {
                    ToastUtils.showShort("房间不存在");
                    return;
                }
                requestCheckRoomPwd(t, isUserClick, pwd, dialog, checkPwdGen, roomId);
            }

            @Override
            public void onFailed(String msg) {
                ViewUtils.cancelLoadingDialog();
                if (checkPwdGen != roomEnterGeneration) {
                    return;
                }
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Needs a token, since the check endpoint is always called with Authorization; without one the
     * user sees the server-failure toast. The entered password is sent as both "pwd" and "paw"
     * along with roomid and live_id.
     */
    private void requestCheckRoomPwd(final OnLivingListBeanNew2.ObjDTOLiveData t, final boolean isUserClick,
            final String pwd, final RoomEnterPwdDialog dialog, final int checkPwdGen, int roomIdForPwdCheck) {
        if (t == null || getActivity() == null) {
            return;
        }
        int listingId = t.resolveListingId();
        int roomId = roomIdForPwdCheck;
        if (roomId <= 0 || listingId <= 0) {
            ToastUtils.showShort("房间信息有误");
            return;
        }
        String auth = buildAuthorizationHeader();
        if (StringUtils.isEmpty(auth)) {
            ToastUtils.showShort(getString(R.string.request_server_fail));
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("roomid", roomId);
            body.put("live_id", listingId);
            body.put("pwd", pwd);
            body.put("paw", pwd);
        } catch (Exception e) {
            ToastUtils.showShort(getString(R.string.request_server_fail));
            return;
        }
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("https://service.example/api/v2/user/lives/check-pwd")
                .headers("Authorization", auth)
                .upJson(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        // Drops the reply once the fragment is detached or a newer click changed
                        // the generation; the loading dialog is cancelled first either way.
                        if (!isAdded()) return;
                        if (checkPwdGen != roomEnterGeneration) {
                            Log.d("SoundHomeTuiJianFragment", "check-pwd stale gen=" + checkPwdGen + " cur=" + roomEnterGeneration);
                            return;
                        }
                        try {
                            boolean pass = ApiJsonCompat.parseCheckPwdPass(body);
                            boolean pwdOk = pass;
                            // A server pass is overruled when the listing's own password disagrees
                            // with the input.
                            if (pass && t.hasListPwdForLocalCheck() && !t.matchesEnteredPwd(pwd)) {
                                pwdOk = false;
                            }
                            if (pwdOk) {
                                // On success, entry continues with passwordVerified true under the
                                // same generation, and the dialog closes.
                                prepareEnterRoom(t, isUserClick, pwd, true, checkPwdGen);
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            } else {
                                // Error text is taken from ApiJsonCompat first, then from message,
                                // msg or realMessage in the body, and finally defaults to "密码错误".
                                String msg = ApiJsonCompat.pickCheckPwdErrMsg(body);
                                if (StringUtils.isEmpty(msg)) {
                                    msg = pickJsonMessage(body);
                                }
                                ToastUtils.showShort(StringUtils.isEmpty(msg) ? "密码错误" : msg);
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(getString(R.string.request_server_fail));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        if (!isAdded()) return;
                        ToastUtils.showShort(getString(R.string.request_server_fail));
                    }
                });
    }

    /**
     * Result of ensureVoiceRoomId; each implementation checks its captured generation before
     * acting.
     */
    private interface VoiceRoomIdCallback {
        void onResolved(int voiceRoomId);

        void onFailed(String msg);
    }

    /** 刷新横向小卡片列表数据 */
    private void setAdapterData(List<OnLivingListBeanNew2.ObjDTOLiveData> newLivingListData) {
        // Null or empty input clears the small cards. Otherwise a copy is passed with true when
        // page is 1, the same flag the other lists use for a fresh load, and with false otherwise.
        if (null == newLivingListData || newLivingListData.size() <= 0) {
            mAdapter.refreshDatas(new ArrayList<>(), true);
        } else {
            List<OnLivingListBeanNew2.ObjDTOLiveData> newList = new ArrayList<>(newLivingListData);
            if (page == 1) {
                mAdapter.refreshDatas(newList, true);
            } else {
                mAdapter.refreshDatas(newList, false);
            }
            newList.size();
        }
    }

    @Override
    public void initData() {
        // Same rule as onResume: start a refresh only while no tabs are loaded.
        if (refreshLayout != null && (mTabList == null || mTabList.isEmpty())) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void refresh() {
        // Restarts the load chain without the refresh animation, and only while attached.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        getTopList_New();
    }

    @Override
    public void initListeners() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Fetches the category tabs with the Authorization header when a token exists. Both callbacks
     * return once the fragment is detached.
     */
    private void getTabs() {
        String auth = buildAuthorizationHeader();
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (!isAdded()) return;
                int httpCode = response != null ? response.code() : -1;
                String errBody = null;
                if (response != null && response.body() != null) {
                    try {
                        errBody = response.body().string();
                    } catch (Exception ignored) {
                    }
                }
                // An error response whose body still parses as valid tabs is handled like a
                // success.
                if (!StringUtils.isEmpty(errBody) && parseTabsResponse(errBody)) {
                    return;
                }
                // Reached when the error body is empty or unusable; the page shows the
                // server-failure text.
                setLoadShow(getString(R.string.request_server_fail), 3, 0);
            }

            @Override
            public void onSuccess(String body, Call call, Response response) {
                if (!isAdded()) return;
                if (!parseTabsResponse(body)) {
                    setLoadShow(getString(R.string.request_server_fail), 3, 0);
                }
            }
        };
        if (!StringUtils.isEmpty(auth)) {
            OkGo.<String>get("https://service.example/api/v2/Live/listClassNew")
                    .headers("Authorization", auth)
                    .execute(stringCallback);
        } else {
            OkGo.<String>get("https://service.example/api/v2/Live/listClassNew")
                    .execute(stringCallback);
        }
    }

    private void setTopData(List<OnLivingListBean.ObjDTO> objList) {

    }

    /** 直接按 JSON 解析 tab 接口返回，成功时处理 tab 数据 */
    private boolean parseTabsResponse(String body) {
        // Returns true only when non-empty tab data reached dealTabs. A failure reply or an empty
        // list set the page's load message from the body, and a parse exception sets an empty
        // message.
        if (StringUtils.isEmpty(body)) {
            return false;
        }
        try {
            Gson gson = new Gson();
            LiveTabBean_New base = gson.fromJson(body, LiveTabBean_New.class);
            if (base == null) {
                return false;
            }
            if (!base.isSuccess()) {
                setLoadShow(base.pickErrMsg(), 3, 0);
                return false;
            }
            List<LiveTabBean_New.DataBean> data = base.getEffectiveData();
            if (data == null || data.isEmpty()) {
                setLoadShow(base.pickErrMsg(), 1, 0);
                return false;
            }
            setLoadGone();
            dealTabs(data);
            return true;
        } catch (Exception e) {
            setLoadShow("", 2, 0);
            return false;
        }
    }

    private void dealTabs(List<LiveTabBean_New.DataBean> data) {
        // Also returns when the tab adapter does not exist yet.
        if (data == null || data.isEmpty() || mHolderTabAdapter == null) {
            return;
        }
        setLoadGone();
        int target;
        // On first load the tab named "推荐" wins. Later loads keep the tab whose id matches type,
        // so a refresh does not move the user's choice.
        if (!hasTabSelectionInitialized) {
            // 首次进入：优先选中「推荐」，找不到则选第二个
            target = -1;
            for (int i = 0; i < data.size(); i++) {
                LiveTabBean_New.DataBean t = data.get(i);
                if (t != null && "推荐".equals(t.getName())) {
                    target = i;
                    break;
                }
            }
            if (target < 0) {
                // Fallback is the second tab, or the only one: five tabs give min(1, 4) = 1, one
                // tab gives min(1, 0) = 0.
                target = Math.min(1, Math.max(0, data.size() - 1));
            }
        } else {
            String currentType = type;
            target = -1;
            for (int i = 0; i < data.size(); i++) {
                LiveTabBean_New.DataBean t = data.get(i);
                if (t != null && String.valueOf(t.getId()).equals(currentType)) {
                    target = i;
                    break;
                }
            }
            if (target < 0) {
                target = Math.min(1, Math.max(0, data.size() - 1));
            }
        }
        // Exactly one tab is checked, and type takes its id so the following list request matches
        // the highlighted tab.
        for (int i = 0; i < data.size(); i++) {
            boolean check = i == target;
            data.get(i).setCheck(check);
            if (check) {
                type = String.valueOf(data.get(i).getId());
            }
        }
        hasTabSelectionInitialized = true;
        mHolderTabAdapter.refreshDatas(data, true);
        // Rooms for the chosen tab always start again from page 1.
        liveListPage = 1;
        getLiveList();
    }

    /**
     * 打开 H5 链接：补全域名、语言参数（本站域名再附 token）后跳转 WebView
     */
    private void openWebByUrl(final String rawUrl) {
        // Empty URLs are ignored.
        if (StringUtils.isEmpty(rawUrl) || getActivity() == null) {
            Log.i("WebNav", "openWebByUrl skip empty rawUrl=" + rawUrl);
            return;
        }
        String url = rawUrl;
        // A URL without an http or https scheme is treated as a path and joined onto the service
        // host.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://service.example" + url;
        }
        String urlWithoutToken = url;
        String token = UserInfoUtils.getToken_New();
        // The token is appended as "t" only for the app's own hosts, so other sites never receive
        // it; the language parameter is added to every URL afterwards.
        if (!StringUtils.isEmpty(token) && isAppWebHost(url)) {
            url = H5UrlHelper.appendQueryParam(url, "t", token);
        }
        url = H5UrlHelper.appendLanguage(getActivity(), url);
        // Logs the URL before the token was added, so the token is kept out of the log.
        Log.i("WebNav", "厅活动/H5 跳转 rawUrl=" + rawUrl + " url=" + urlWithoutToken);
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /** 链接是否指向本应用的服务端或 H5 域名 */
    public static boolean isAppWebHost(String url) {
        // Compares only the host, ignoring case; a URL without a host returns false.
        String host = Uri.parse(url).getHost();
        if (StringUtils.isEmpty(host)) {
            return false;
        }
        return host.equalsIgnoreCase(Uri.parse("https://service.example").getHost())
                || host.equalsIgnoreCase(Uri.parse("https://web.example").getHost());
    }

    /** 按视口约 3.5 个房间位计算横向小卡片及封面尺寸 */
    private void applyYouZhiReceptionItemLayout(final CommonRecyclerViewHolder holder) {
        // Runs after layout so the list width is known. It falls back to the measured width and
        // skips sizing while both are zero.
        if (rvYouZhiReception == null || holder == null) {
            return;
        }
        final View itemView = holder.itemView;
        rvYouZhiReception.post(() -> {
            if (rvYouZhiReception == null || getContext() == null) {
                return;
            }
            int w = rvYouZhiReception.getWidth();
            if (w <= 0) {
                w = rvYouZhiReception.getMeasuredWidth();
            }
            if (w <= 0) {
                return;
            }
            // Width 1080px gives round(1080 / 3.5) = 309px per card. The cover is a square 8dp
            // narrower than the card: at density 3, 309 - 24 = 285px.
            int itemPx = Math.round(w / YZJD_ITEMS_PER_SCREEN);
            if (itemPx <= 0) {
                return;
            }
            RecyclerView.LayoutParams rlp;
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (lp instanceof RecyclerView.LayoutParams) {
                rlp = (RecyclerView.LayoutParams) lp;
            } else {
                rlp = new RecyclerView.LayoutParams(itemPx, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            rlp.width = itemPx;
            rlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(rlp);
            int pad = UiUtils.dip2px(getContext(), 8);
            ImageView ivHead = itemView.findViewById(R.id.iv_head);
            if (ivHead != null) {
                int side = Math.max(0, itemPx - pad);
                ViewGroup.LayoutParams ivLp = ivHead.getLayoutParams();
                if (ivLp == null) {
                    ivLp = new ViewGroup.LayoutParams(side, side);
                } else {
                    ivLp.width = side;
                    ivLp.height = side;
                }
                ivHead.setLayoutParams(ivLp);
            }
        });
    }

    /** 优先取麦位成员头像，没有则取房间用户头像，最多 ROOM_CARD_HEAD_MAX 个 */
    private List<String> buildRoomCardHeadUrls(OnLivingListBeanNew2.ObjDTOLiveData t) {
        // Seat images come first and empty ones are skipped; room user heads are used only when no
        // seat image was found. Seats with images a, "", b, c, d give a, b, c.
        List<String> urls = new ArrayList<>();
        if (t.getSeatMember() != null) {
            for (OnLivingListBeanNew2.SeatMemberItem sm : t.getSeatMember()) {
                if (urls.size() >= ROOM_CARD_HEAD_MAX) {
                    break;
                }
                if (sm != null && !StringUtils.isEmpty(sm.getImg())) {
                    urls.add(sm.getImg());
                }
            }
        }
        if (urls.isEmpty() && t.getRoomUserHead() != null) {
            int n = Math.min(ROOM_CARD_HEAD_MAX, t.getRoomUserHead().size());
            for (int i = 0; i < n; i++) {
                urls.add(t.getRoomUserHead().get(i));
            }
        }
        return urls;
    }

    private int liveListPage = 1;

    /**
     * 按当前 tab 与分页拉取房间列表
     */
    private void getLiveList() {
        // Requests the page in liveListPage for the current type and cancels the loading dialog on
        // both outcomes.
        postLiveList2Json(type, liveListPage, new ResultCallBack<OnLivingListBeanNew2>(true) {
            @Override
            protected void onResultData(OnLivingListBeanNew2 object) {
                ViewUtils.cancelLoadingDialog();
                OnLivingListBeanNew2.Data realData = object.getEffectiveData();
                if (realData != null) {
                    List<OnLivingListBeanNew2.ObjDTOLiveData> live = realData.getLive_data();
                    if (live == null) {
                        live = new ArrayList<>();
                    }
                    dealWithLiveData(live);
                    dealWithBannerData(realData.getBanner());
                    // Activities are kept only for tab "2"; other tabs clear the strip.
                    if (isRecommendTabSelected()) {
                        dealWithActivityData(realData.getActivity());
                    } else {
                        dealWithActivityData(null);
                    }
                    updateActivitySectionVisibility();
                } else {
                    dealWithLiveData(new ArrayList<>());
                    dealWithBannerData(null);
                    dealWithActivityData(null);
                    updateActivitySectionVisibility();
                }
            }

            @Override
            protected void onResultError(int code, String msg) {
                ViewUtils.cancelLoadingDialog();
                super.onResultError(code, msg);
            }
        });
    }

    /** 以 JSON 提交，type_id 为数字 */
    private void postLiveList2Json(String catId, int pageNum, ResultCallBack<OnLivingListBeanNew2> callBack) {
        // A type that is not an integer, such as "abc", shows a toast and returns without running
        // callBack. Otherwise type_id and page are sent as a JSON body, with Authorization when a
        // token exists.
        JSONObject body = new JSONObject();
        try {
            int typeId = Integer.parseInt(catId == null ? "0" : catId.trim());
            body.put("type_id", typeId);
            body.put("page", pageNum);
        } catch (Exception e) {
            Log.e("SoundHomeTuiJianFragment", "postLiveList2Json: type_id 非法 typeId=" + catId, e);
            ToastUtils.showShort(getString(R.string.request_server_fail));
            return;
        }
        Log.d("SoundHomeTuiJianFragment", "postLiveList2Json: " + body);
        String auth = buildAuthorizationHeader();
        if (!StringUtils.isEmpty(auth)) {
            OkGo.<OnLivingListBeanNew2>post("https://service.example/api/v2/Live/listNew")
                    .headers("Authorization", auth)
                    .upJson(body)
                    .execute(callBack);
        } else {
            OkGo.<OnLivingListBeanNew2>post("https://service.example/api/v2/Live/listNew")
                    .upJson(body)
                    .execute(callBack);
        }
    }

    private boolean isRecommendTabSelected() {
        // Tab id "2" is the one the page treats as the recommend tab.
        return "2".equals(type);
    }

    /**
     * Shows the activity title and strip together on tab "2" and hides both elsewhere; does
     * nothing before initView has found them.
     */
    private void updateActivitySectionVisibility() {
        if (activityTitle == null || recyclerActivity == null) {
            return;
        }
        int visibility = isRecommendTabSelected() ? View.VISIBLE : View.GONE;
        activityTitle.setVisibility(visibility);
        recyclerActivity.setVisibility(visibility);
    }

    private void dealWithActivityData(List<OnLivingListBeanNew2.ObjDTOActivity> activity) {
        // Copies the input, then replaces the strip when isRefresh is true and appends otherwise;
        // null or empty input passes an empty list, which clears the strip on a refresh.
        if (activity != null && activity.size() > 0) {
            List<OnLivingListBeanNew2.ObjDTOActivity> newList = new ArrayList<>();
            newList.addAll(activity);
            if (isRefresh) {
                mAdapterActivity.refreshDatas(newList, true);
            } else {
                mAdapterActivity.refreshDatas(newList, false);
            }
        } else {
            ArrayList<OnLivingListBeanNew2.ObjDTOActivity> newList = new ArrayList<>();
            if (isRefresh) {
                mAdapterActivity.refreshDatas(newList, true);
            } else {
                mAdapterActivity.refreshDatas(newList, false);
            }
        }
        // Posted so the new items are rebound once the strip has a measured width.
        if (recyclerActivity != null) {
            recyclerActivity.post(this::rebindTopActivityBannersIfNeeded);
        }
    }

    /**
     * Converts dp to pixels with the screen density, rounding; when detached it returns the dp
     * value unchanged.
     */
    private int dpSize(int dp) {
        if (getContext() == null) {
            return dp;
        }
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /** 活动横幅宽度：取 RecyclerView 可用宽度，未测量时按屏宽减 30dp，至少 200dp */
    private int resolveTopActivityBannerWidth() {
        // When the strip is unmeasured on a 1080px screen at density 3, width is 1080 - 90 =
        // 990px, above the 600px minimum.
        int available = 0;
        if (recyclerActivity != null) {
            available = recyclerActivity.getWidth()
                    - recyclerActivity.getPaddingLeft()
                    - recyclerActivity.getPaddingRight();
        }
        if (available <= 0 && getContext() != null) {
            available = getResources().getDisplayMetrics().widthPixels - dpSize(10 + 20);
        }
        return Math.max(available, dpSize(200));
    }

    /**
     * Relative image paths are completed against the service host. An empty result shows the
     * placeholder without calling Glide; otherwise the image is center-cropped and rounded (radius
     * argument 20).
     */
    private void bindHallPromoImage(ImageView view, String rawUrl) {
        if (view == null || getContext() == null) {
            return;
        }
        String imageUrl = CommonUtil.imageHttp(rawUrl, "https://service.example");
        if (StringUtils.isEmpty(imageUrl)) {
            view.setImageResource(R.mipmap.zutu);
            return;
        }
        Glide.with(getContext())
                .load(imageUrl)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.zutu)
                        .error(R.mipmap.zutu)
                        .transform(new MultiTransformation<>(new CenterCrop(),
                                new GlideRoundTransform(getContext(), 20))))
                .into(view);
    }

    /** 横幅 url 非空时走 openWebByUrl，为空时打开默认 H5 */
    private void openHallPromoUrl(String url) {
        // Only the fallback base URL is logged, so the token appended to it stays out of the log.
        Log.i("WebNav", "厅活动列表点击 url(raw)=" + url);
        if (!StringUtils.isEmpty(url)) {
            openWebByUrl(url);
            return;
        }
        if (getActivity() == null) {
            return;
        }
        String fallbackBase = "https://web.example/#/pages/user/liang/index?t=";
        String fallback = fallbackBase
                + UserInfoUtils.getToken_New();
        Log.i("WebNav", "厅活动列表 url 为空，走默认 H5 url=" + fallbackBase);
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", fallback);
        startActivity(intent);
    }

    /**
     * Rebinds only once the strip has a width and items, so item widths come from the real layout.
     */
    private void rebindTopActivityBannersIfNeeded() {
        if (mAdapterActivity == null || recyclerActivity == null) {
            return;
        }
        if (recyclerActivity.getWidth() <= 0) {
            return;
        }
        if (mAdapterActivity.getItemCount() > 0) {
            mAdapterActivity.notifyDataSetChanged();
        }
    }

    /**
     * Same pattern as the activity strip: copy the input, then replace the promo grid on a refresh
     * or append otherwise; missing data passes an empty list.
     */
    private void dealWithBannerData(List<OnLivingListBeanNew2.ObjDTOBanner> banner) {
        if (banner != null && banner.size() > 0) {
            List<OnLivingListBeanNew2.ObjDTOBanner> newList = new ArrayList<>();
            newList.addAll(banner);
            if (isRefresh) {
                mAdapterBanner.refreshDatas(newList, true);
            } else {
                mAdapterBanner.refreshDatas(newList, false);
            }
        } else {
            ArrayList<OnLivingListBeanNew2.ObjDTOBanner> newList = new ArrayList<>();
            if (isRefresh) {
                mAdapterBanner.refreshDatas(newList, true);
            } else {
                mAdapterBanner.refreshDatas(newList, false);
            }
        }
    }

    /**
     * Replaces or appends grid rooms by isRefresh. liveListPage advances only after a non-empty
     * page, so an empty reply keeps the page number.
     */
    private void dealWithLiveData(List<OnLivingListBeanNew2.ObjDTOLiveData> live_data) {
        if (live_data != null && live_data.size() > 0) {
            List<OnLivingListBeanNew2.ObjDTOLiveData> newList = new ArrayList<>();
            newList.addAll(live_data);
            if (isRefresh) {
                mTopAdapter.refreshDatas(newList, true);
            } else {
                mTopAdapter.refreshDatas(newList, false);
            }
            liveListPage++;
        } else {
            ArrayList<OnLivingListBeanNew2.ObjDTOLiveData> newList = new ArrayList<>();
            if (isRefresh) {
                mTopAdapter.refreshDatas(newList, true);
            } else {
                mTopAdapter.refreshDatas(newList, false);
            }
        }
    }

    /**
     * Always asks for type id "666", page 1, for the small cards. On success it stops the refresh
     * animation, updates the small cards only when live_data is present, then loads tabs. On error
     * it only stops the animation, so tabs and the grid are not reloaded.
     */
    private void getTopList_New() {
        postLiveList2Json("666", 1, new ResultCallBack<OnLivingListBeanNew2>(true) {
            @Override
            protected void onResultData(OnLivingListBeanNew2 object) {
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                OnLivingListBeanNew2.Data realData = object.getEffectiveData();
                if (realData != null && realData.getLive_data() != null) {
                    setAdapterData(realData.getLive_data());
                }
                getTabs();
            }

            @Override
            protected void onResultError(int code, String msg) {
                super.onResultError(code, msg);
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Looks for "message", then "msg", then "realMessage", and strips the error prefix from the
     * first non-empty one; malformed JSON gives "".
     */
    private static String pickJsonMessage(String body) {
        if (StringUtils.isEmpty(body)) {
            return "";
        }
        try {
            JSONObject jo = new JSONObject(body);
            String msg = jo.optString("message");
            if (!StringUtils.isEmpty(msg)) {
                return stripErrorPrefix(msg);
            }
            msg = jo.optString("msg");
            if (!StringUtils.isEmpty(msg)) {
                return stripErrorPrefix(msg);
            }
            msg = jo.optString("realMessage");
            if (!StringUtils.isEmpty(msg)) {
                return stripErrorPrefix(msg);
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** 去掉接口返回的 error: 英文前缀 */
    private static String stripErrorPrefix(String msg) {
        // Matches the prefix ignoring case and trims around it: " Error: wrong password " becomes
        // "wrong password".
        if (StringUtils.isEmpty(msg)) {
            return msg;
        }
        String t = msg.trim();
        if (t.regionMatches(true, 0, "error:", 0, "error:".length())) {
            return t.substring("error:".length()).trim();
        }
        return t;
    }

    /**
     * Normalises the stored token to "Bearer <token>": " bearer abc " gives "Bearer abc". A
     * missing token, or one that is only the word bearer, gives null, and callers then send no
     * Authorization header.
     */
    private static String buildAuthorizationHeader() {
        String raw = UserInfoUtils.getToken_New();
        if (StringUtils.isEmpty(raw)) {
            return null;
        }
        String t = raw.trim();
        if (t.toLowerCase().startsWith("bearer")) {
            t = t.replaceFirst("(?i)^bearer\\s*", "");
        }
        if (StringUtils.isEmpty(t)) {
            return null;
        }
        return "Bearer " + t;
    }

    /**
     * @param hasRoomData 有房间标题时才显示波形等装饰；否则隐藏波形与标签图标。
     * @param accentColor 波形染色
     */
    private void applyPartyRoomCardIconStyle(CommonRecyclerViewHolder holder, PartyRoomCardLcidStyle style,
            boolean hasRoomData, int accentColor) {
        // Without room data, the wave and note icon are hidden and the online icon is left as it
        // was.
        SoundWaveBarsView wave = holder.getView(R.id.sound_wave_bars);
        ImageView ivNote = holder.getView(R.id.iv_room_tag_note);
        ImageView ivOnline = holder.getView(R.id.iv_room_online_icon);
        if (!hasRoomData) {
            if (wave != null) {
                wave.setVisibility(View.GONE);
            }
            if (ivNote != null) {
                ivNote.setVisibility(View.GONE);
            }
            return;
        }
        if (wave != null) {
            wave.setVisibility(View.VISIBLE);
            wave.setWaveColor(accentColor);
        }
        // The note icon stays hidden even when room data is present.
        if (ivNote != null) {
            ivNote.setVisibility(View.GONE);
        }
        if (ivOnline != null) {
            ivOnline.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ivOnline.setAdjustViewBounds(true);
            // The ge2 icon is set as the background with the image cleared; any other icon is set
            // as the image with the background removed, so a recycled view never shows both.
            if (style.peopleIconRes == R.mipmap.ge2) {
                ivOnline.setImageDrawable(null);
                ivOnline.setBackgroundResource(R.mipmap.ge2);
            } else {
                ivOnline.setBackgroundResource(0);
                ivOnline.setImageResource(style.peopleIconRes);
            }
        }
    }
}
