/*
 * Shows a two-column, paged grid of live rooms loaded from a list endpoint, and opens the voice
 * room screen when an item is tapped. Pull-to-refresh and load-more share one page counter:
 * refresh resets it to 1, load-more moves it forward, and a failed load-more moves it back. A tap
 * goes through a login check, an optional password dialog with a server check, and the permission
 * gate. The voice room id is then resolved, with a network lookup when the item lacks one, before
 * the room screen is launched. A generation counter set on each tap is compared before a room is
 * entered, so only the latest tap can open one.
 */
package com.alrolio.mo.activity.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.user.LoginActivity;
import com.alrolio.mo.adapter.CommonRecyclerViewAdapter;
import com.alrolio.mo.adapter.CommonRecyclerViewHolder;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.permission.VoiceRoomPermissionGate;
import com.alrolio.mo.utils.ApiJsonCompat;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.GlideRoundTransform;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.utils.VoiceRoomFloatOverlayManager;
import com.alrolio.mo.view.ItemDecoration.ItemDecoration;
import com.alrolio.sound.activity.SoundLiveOnLineActivityNew;
import com.alrolio.sound.bean.OnLivingListBeanNew2;
import com.alrolio.sound.event.RoomExitEvent;
import com.alrolio.sound.view.RoomEnterPwdDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 高质量接待
 */
public class QualityReceptionActivity extends BaseActivity {
    /**
     * A response with fewer items than this marks the list as having no more data.
     */
    private static final int PAGE_SIZE = 20;
    // TRTC SDK app id
    private static final int TRTC_SDK_APP_ID = 0;

    private CommonRecyclerViewAdapter<OnLivingListBeanNew2.ObjDTOLiveData> mAdapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Handed to the adapter at construction, and click handling reads items from it by adapter
     * position.
     */
    private List<OnLivingListBeanNew2.ObjDTOLiveData> mList = new ArrayList<>();
    /**
     * 1-based page number. It is changed before each request and restored on a failed load-more,
     * so the next load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Incremented on each click that passes the login check. Callbacks capture their own value and
     * compare it before entering a room. For example, tap A sets 1 and tap B sets 2; when A's
     * lookup returns, 1 != 2, so A's result is dropped.
     */
    private int roomEnterGeneration = 0;
    /**
     * Runs room-entry work only after the voice permissions are granted. It depends on
     * onRequestPermissionsResult forwarding results to it.
     */
    private final VoiceRoomPermissionGate voiceRoomGate = new VoiceRoomPermissionGate(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_quality_reception;
    }

    @Override
    public void initView() {
        // 去除mo头部
        removeTopView();
        View vStatus = findViewById(R.id.status_bar_space);
        // The platform status bar height is looked up by resource name. An identifier of 0 means
        // it was not found, the height stays 0, and the spacer is hidden.
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = identifier > 0 ? getResources().getDimensionPixelSize(identifier) : 0;
        if (vStatus != null) {
            if (statusBarHeight > 0) {
                ViewGroup.LayoutParams params = vStatus.getLayoutParams();
                params.height = statusBarHeight;
                vStatus.setVisibility(View.VISIBLE);
            } else {
                vStatus.setVisibility(View.GONE);
            }
        }
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(v -> finish());

        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        // Material Design 下拉刷新，指示器使用黄色
        refreshLayout.setRefreshHeader(new MaterialHeader(this)
                .setColorSchemeColors(getResources().getColor(R.color.rank_yellow)));

        // 明确开启刷新和加载更多功能
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        // RecyclerView 设置 (2列网格)
        ItemDecoration decoration = new ItemDecoration(ContextUitls.getContext(), 0, 12f, 12f);
        // The decoration only adds spacing between grid cells and draws nothing.
        decoration.setOnlySetItemOffsetsButNoDraw(true);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        mAdapter = new CommonRecyclerViewAdapter<OnLivingListBeanNew2.ObjDTOLiveData>(this, mList) {
            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_quality_reception;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, OnLivingListBeanNew2.ObjDTOLiveData bean, int position) {
                // 封面高度为宽度的 3/4
                View flCover = holder.getView(R.id.fl_cover);
                // Posted because the item width is 0 until the view is laid out. With a width of
                // 400 the cover becomes 300 high. The inequality check avoids another layout pass
                // when the height already matches on a recycled holder.
                flCover.post(() -> {
                    int itemWidth = holder.itemView.getWidth();
                    int itemHeight = itemWidth * 3 / 4;
                    if (itemWidth > 0 && flCover.getLayoutParams() != null
                            && flCover.getLayoutParams().height != itemHeight) {
                        flCover.getLayoutParams().height = itemHeight;
                        flCover.requestLayout();
                    }
                });

                // 封面图
                String imgUrl = CommonUtil.imageHttp(bean == null ? "" : bean.getImgurl(), "");
                Object loadObj = StringUtils.isEmpty(imgUrl) ? R.mipmap.zutu : imgUrl;
                // The cover is center-cropped first and then given rounded corners, so the
                // rounding applies to the cropped image.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.zutu)
                        .error(R.mipmap.zutu)
                        .transform(new MultiTransformation<>(new CenterCrop(),
                                new GlideRoundTransform(QualityReceptionActivity.this, 12)));
                Glide.with(QualityReceptionActivity.this)
                        .load(loadObj)
                        .apply(options)
                        .into((ImageView) holder.getView(R.id.iv_cover));

                // 房间名
                holder.setText(R.id.tv_name, bean == null ? "" : bean.getTitle());

                // 热度值
                String hotNum = bean == null ? "" : bean.getHot_num();
                // An empty hot value is shown as "0" rather than as a blank label.
                holder.setText(R.id.tv_hot, StringUtils.isEmpty(hotNum) ? "0" : hotNum);
            }
        };
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            // Ignores positions outside the current list, and only items with a title respond to
            // taps.
            if (position < 0 || position >= mList.size()) {
                return;
            }
            if (!StringUtils.isEmpty(mList.get(position).getTitle())) {
                onLiveRoomItemClick(mList.get(position));
            }
        });

        // 刷新监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always starts again from the first page.
                page = 1;
                requestData(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; requestData steps it back if the load fails.
                page++;
                requestData(true);
            }
        });
    }

    @Override
    public void initData() {
        // Triggers the refresh listener above, so the first load follows the same page-1 path as a
        // pull-to-refresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void refresh() {
    }

    /**
     * 请求数据
     *
     * @param isLoadMore 是否是加载更多
     */
    private void requestData(boolean isLoadMore) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type_id", 666);
            jsonObject.put("page", page);
        } catch (Exception e) {
            // Even this early failure completes the refresh or load-more state. A load-more also
            // undoes its page increment.
            if (!isLoadMore) {
                refreshLayout.finishRefresh(false);
            } else {
                page--;
                refreshLayout.finishLoadMore(false);
            }
            return;
        }

        String token = UserInfoUtils.getToken_New();
        String bearerToken = null;
        if (!StringUtils.isEmpty(token)) {
            // Strips any leading "bearer" prefix in any letter case, then adds exactly one "Bearer
            // ". For example, " bearer abc" becomes "Bearer abc". If nothing remains after
            // stripping, no header is sent.
            String t = token.trim().replaceFirst("(?i)^bearer\\s*", "");
            if (!StringUtils.isEmpty(t)) {
                bearerToken = "Bearer " + t;
            }
        }

        StringCallback callback = new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    OnLivingListBeanNew2 bean = new Gson().fromJson(body, OnLivingListBeanNew2.class);
                    OnLivingListBeanNew2.Data data = bean == null ? null : bean.getEffectiveData();
                    // A missing bean, data or list becomes an empty list, so a refresh with no
                    // data clears the grid instead of failing.
                    List<OnLivingListBeanNew2.ObjDTOLiveData> dataList = (data == null || data.getLive_data() == null)
                            ? new ArrayList<>() : data.getLive_data();

                    // A refresh replaces the adapter items, while a load-more adds its page to
                    // them.
                    if (!isLoadMore) {
                        mAdapter.refreshDatas(dataList, true);
                        refreshLayout.finishRefresh();
                    } else {
                        mAdapter.refreshDatas(dataList, false);
                        refreshLayout.finishLoadMore();
                    }
                    // 不足一页则提示无更多数据
                    refreshLayout.setNoMoreData(dataList.size() < PAGE_SIZE);

                    // Uses the adapter count after the update, so an empty load-more page leaves
                    // earlier items and hides the empty label.
                    findViewById(R.id.tv_empty).setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

                } catch (Exception e) {
                    // A parse failure is treated like a network error: the spinner stops as failed
                    // and a load-more gives back its page.
                    if (!isLoadMore) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        page--;
                        refreshLayout.finishLoadMore(false);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (!isLoadMore) {
                    refreshLayout.finishRefresh(false);
                } else {
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
            }
        };

        // The list is requested with or without authorization, depending on whether a usable token
        // exists.
        if (!StringUtils.isEmpty(bearerToken)) {
            OkGo.<String>post("https://api.app.example/api/v2/Live/listNew")
                    .headers("Authorization", bearerToken)
                    .upJson(jsonObject)
                    .execute(callback);
        } else {
            OkGo.<String>post("https://api.app.example/api/v2/Live/listNew")
                    .upJson(jsonObject)
                    .execute(callback);
        }
    }

    /**
     * 点击直播间
     */
    private void onLiveRoomItemClick(OnLivingListBeanNew2.ObjDTOLiveData dataDTO) {
        if (dataDTO == null || StringUtils.isEmpty(dataDTO.getTitle())) {
            return;
        }
        // The login redirect returns before the generation bump, so it does not cancel an entry
        // already in progress.
        if (!UserInfoUtils.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // 每次点击递增，回调时比对以忽略旧请求
        final int enterGen = ++roomEnterGeneration;
        // For password rooms, cancel only closes the dialog. When the item carries a password, a
        // mismatch is rejected locally without a request. Otherwise the server check runs once the
        // permission is granted.
        if (dataDTO.isHas_pwd()) {
            final RoomEnterPwdDialog pwdDialog = new RoomEnterPwdDialog();
            pwdDialog.setClickListener((isCancle, pwdRet) -> {
                if (isCancle) {
                    pwdDialog.dismiss();
                    return;
                }
                if (dataDTO.hasListPwdForLocalCheck() && !dataDTO.matchesEnteredPwd(pwdRet)) {
                    ToastUtils.showShort("密码错误");
                    return;
                }
                voiceRoomGate.runWhenGranted(() -> requestCheckPwd(dataDTO, pwdRet, pwdDialog, enterGen));
            });
            // Exceptions from showing the dialog are swallowed, so the tap does nothing instead of
            // crashing.
            try {
                pwdDialog.show(getSupportFragmentManager(), "room_enter_pwd");
            } catch (Exception ignored) {
            }
        } else {
            // A room without a password needs the permission and a resolved voice room id before
            // enterRoom runs.
            voiceRoomGate.runWhenGranted(() ->
                    ensureVoiceRoomId(dataDTO, new VoiceRoomIdCallback() {
                        @Override
                        public void onResolved(int voiceRoomId) {
                            if (enterGen != roomEnterGeneration) {
                                return;
                            }
                            enterRoom(dataDTO, null, isCurrentFloatingRoom(voiceRoomId));
                        }

                        @Override
                        public void onFailed(String msg) {
                            if (enterGen != roomEnterGeneration) {
                                return;
                            }
                            ToastUtils.showShort(msg);
                        }
                    }));
        }
    }

    private void requestCheckPwd(OnLivingListBeanNew2.ObjDTOLiveData dataDTO, String pwd,
                                 RoomEnterPwdDialog pwdDialog, final int enterGen) {
        int listingId = dataDTO.resolveListingId();
        int voiceRoomId = dataDTO.resolveCheckPwdRoomId();
        // Without a room id for the check, ensureVoiceRoomId stores a looked-up id on the item
        // before onResolved. This method then runs again from the top with the same arguments.
        if (voiceRoomId <= 0) {
            ensureVoiceRoomId(dataDTO, new VoiceRoomIdCallback() {
                @Override
                public void onResolved(int vid) {
                    if (enterGen != roomEnterGeneration) {
                        return;
                    }
                    requestCheckPwd(dataDTO, pwd, pwdDialog, enterGen);
                }

                @Override
                public void onFailed(String msg) {
                    ToastUtils.showShort(msg);
                }
            });
            return;
        }
        // A listing id is needed for the live_id field, so the check is not sent without one.
        if (listingId <= 0) {
            ToastUtils.showShort("房间信息有误");
            return;
        }
        String token = UserInfoUtils.getToken_New();
        // Unlike the list request, the password check refuses to run without a token.
        if (StringUtils.isEmpty(token)) {
            ToastUtils.showShort(getString(R.string.request_server_fail));
            return;
        }
        String t = token.trim().replaceFirst("(?i)^bearer\\s*", "");
        String auth = "Bearer " + t;
        JSONObject json = new JSONObject();
        try {
            json.put("roomid", voiceRoomId);
            json.put("live_id", listingId);
            // The same password is sent under both the pwd and paw keys.
            json.put("pwd", pwd);
            json.put("paw", pwd);
        } catch (Exception e) {
            return;
        }
        // The loading dialog is cancelled in both callbacks. In onSuccess that happens before the
        // generation check, so a stale response still closes it.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("https://api.app.example/api/v2/user/lives/check-pwd")
                .headers("Authorization", auth)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (enterGen != roomEnterGeneration) {
                            return;
                        }
                        try {
                            boolean pass = ApiJsonCompat.parseCheckPwdPass(body);
                            // When the item carries a password, the server pass and the local
                            // match must both succeed.
                            if (pass && dataDTO.hasListPwdForLocalCheck() && !dataDTO.matchesEnteredPwd(pwd)) {
                                pass = false;
                            }
                            if (pass) {
                                // The dialog stays open on failure, so the user can retype, and it
                                // closes only after a pass.
                                if (pwdDialog != null) {
                                    pwdDialog.dismiss();
                                }
                                ensureVoiceRoomId(dataDTO, new VoiceRoomIdCallback() {
                                    @Override
                                    public void onResolved(int vid) {
                                        if (enterGen != roomEnterGeneration) {
                                            return;
                                        }
                                        enterRoom(dataDTO, pwd, true);
                                    }

                                    @Override
                                    public void onFailed(String msg) {
                                        ToastUtils.showShort(msg);
                                    }
                                });
                            } else {
                                // Shows the server's error text when there is one, and otherwise a
                                // generic wrong-password message.
                                String msg = ApiJsonCompat.pickCheckPwdErrMsg(body);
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
                        ToastUtils.showShort(getString(R.string.request_server_fail));
                    }
                });
    }

    /**
     * Receives the outcome of ensureVoiceRoomId: a positive voice room id, or a message to show.
     */
    private interface VoiceRoomIdCallback {

        void onResolved(int voiceRoomId);

        void onFailed(String msg);
    }

    /**
     * 解析语聊房间号；列表项缺失时以列表 id（{@code id}）请求 getRoomidInfo。
     */
    private void ensureVoiceRoomId(OnLivingListBeanNew2.ObjDTOLiveData dataDTO, VoiceRoomIdCallback callback) {
        final int direct = dataDTO.resolveVoiceRoomId();
        // When the item already has an id, the callback runs at once on the calling thread and no
        // request or loading dialog is used.
        if (direct > 0) {
            callback.onResolved(direct);
            return;
        }
        final int listingId = dataDTO.resolveListingId();
        if (listingId <= 0) {
            callback.onFailed("房间信息有误");
            return;
        }
        // The lookup is keyed by the listing id and shown under a loading dialog that both
        // callbacks cancel.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        final String token = UserInfoUtils.getToken_New();
        String auth = null;
        if (!StringUtils.isEmpty(token)) {
            String t = token.trim().replaceFirst("(?i)^bearer\\s*", "");
            // Unlike the list request, the header is added whenever the raw token is non-empty,
            // even if only a prefix remains after stripping.
            auth = "Bearer " + t;
        }
        StringCallback sc = new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                int vid = parseVoiceRoomId(body, listingId);
                if (vid > 0) {
                    // Stored on the item because enterRoom reads the id back from the item, not
                    // from this callback.
                    dataDTO.setResolvedVoiceRoomId(vid);
                    callback.onResolved(vid);
                } else {
                    callback.onFailed("房间不存在");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                callback.onFailed("房间不存在");
            }
        };
        if (!StringUtils.isEmpty(auth)) {
            // The listing id is sent as a form parameter here, not as a JSON body.
            OkGo.<String>post("https://api.app.example/api/Live/getRoomidInfo")
                    .headers("Authorization", auth)
                    .params("id", listingId)
                    .execute(sc);
        } else {
            OkGo.<String>post("https://api.app.example/api/Live/getRoomidInfo")
                    .params("id", listingId)
                    .execute(sc);
        }
    }

    /**
     * getRoomidInfo：取 obj（或 data）。优先返回 admin 列表中 admin=2 的 id；
     * 其次返回与列表 id 不同的 {@code roomid}、{@code uid}；都没有则为 0。
     */
    private static int parseVoiceRoomId(String body, int liveListId) {
        // Candidates in priority order: the id of the first admin entry whose role is 2, then
        // roomid, then uid. The last two count only if they differ from the listing id. For
        // example, admins [{id:5,admin:1},{id:9,admin:2}] give 9. With no such admin, roomid 37
        // and listing id 37, roomid is skipped and a uid of 120 is returned.
        if (StringUtils.isEmpty(body)) {
            return 0;
        }
        try {
            JSONObject root = new JSONObject(body);
            // The payload may come under obj or under data; obj is used when both exist.
            JSONObject obj = root.optJSONObject("obj");
            if (obj == null) {
                obj = root.optJSONObject("data");
            }
            if (obj == null) {
                return 0;
            }
            JSONArray admins = obj.optJSONArray("admin");
            if (admins != null) {
                for (int i = 0; i < admins.length(); i++) {
                    JSONObject adm = admins.optJSONObject(i);
                    if (adm == null) {
                        continue;
                    }
                    // Missing or non-numeric fields parse to 0, so that entry fails the positive
                    // check and is skipped.
                    int aid = ApiJsonCompat.parseInt(adm.opt("id"), 0);
                    int role = ApiJsonCompat.parseInt(adm.opt("admin"), 0);
                    if (role == 2 && aid > 0) {
                        return aid;
                    }
                }
            }
            int roomid = ApiJsonCompat.parseInt(obj.opt("roomid"), 0);
            if (roomid > 0 && roomid != liveListId) {
                return roomid;
            }
            int uid = ApiJsonCompat.parseInt(obj.opt("uid"), 0);
            if (uid > 0 && uid != liveListId) {
                return uid;
            }
        } catch (Exception e) {
            // Malformed JSON is logged and falls through to 0, which callers treat as "room not
            // found".
            Log.e("QualityReception", "parseVoiceRoomId", e);
        }
        return 0;
    }

    private void enterRoom(OnLivingListBeanNew2.ObjDTOLiveData dataDTO, String enterPwd, boolean checkPwdOk) {
        // Callers resolve the id first, so this check catches an item that still has none.
        int voiceRoomId = dataDTO.resolveVoiceRoomId();
        int listingId = dataDTO.resolveListingId();
        if (voiceRoomId <= 0) {
            ToastUtils.showShort("房间不存在");
            return;
        }
        // Computed again here from the item's id, so the restore flag does not depend on what the
        // caller passed.
        final boolean restoreFromFloat = isCurrentFloatingRoom(voiceRoomId);
        Intent intent = new Intent(QualityReceptionActivity.this, SoundLiveOnLineActivityNew.class);
        intent.putExtra("sdk_app_id", TRTC_SDK_APP_ID);
        intent.putExtra("user_sig", UserInfoUtils.getUserInfo(mInstance, "UserSig"));
        intent.putExtra("app_scene", 3);
        intent.putExtra("role", 21);
        if (listingId > 0) {
            intent.putExtra("room_live_id", listingId);
        }
        // Uses the listing id as a string when it is known, and otherwise the author's user id.
        intent.putExtra("user_id", listingId > 0 ? String.valueOf(listingId) : dataDTO.resolveAuthorUserId());
        intent.putExtra("room_id", voiceRoomId);
        intent.putExtra("flag", false);
        intent.putExtra("room_name", dataDTO.getTitle());
        intent.putExtra("first", false);
        intent.putExtra("isPwd", dataDTO.isHas_pwd());
        intent.putExtra("from_sound_home_tuijian", true);
        // enter_pwd is always set, as "" for rooms without a password. paw is added only after a
        // passed check with a non-empty password.
        intent.putExtra("enter_pwd", StringUtils.isEmpty(enterPwd) ? "" : enterPwd);
        if (checkPwdOk && !StringUtils.isEmpty(enterPwd)) {
            intent.putExtra("paw", enterPwd);
        }
        if (restoreFromFloat) {
            intent.putExtra("restore_from_float", true);
        }
        startActivity(intent);
        // Sent after startActivity, and only when the target room is not the one in the floating
        // overlay.
        if (!restoreFromFloat) {
            // 从悬浮窗恢复同一房间时不发送退房事件
            EventBus.getDefault().post(new RoomExitEvent(voiceRoomId, "",
                    dataDTO.getTitle(), dataDTO.resolveAuthorUserId(), false));
        }
    }

    private static boolean isCurrentFloatingRoom(int voiceRoomId) {
        // A non-positive id never matches, so an unresolved room is never treated as the floating
        // one.
        return voiceRoomId > 0 && VoiceRoomFloatOverlayManager.getInstance().getRoomId() == voiceRoomId;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The gate consumes results for its own requests; all other results go to the base class.
        if (voiceRoomGate.handleActivityResult(requestCode, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
