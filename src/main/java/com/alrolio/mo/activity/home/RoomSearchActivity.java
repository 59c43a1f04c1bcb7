/*
 * Searches users and rooms by keyword, keeps recent keywords in persistent history, and shows that
 * history as tappable tags while no search is on screen. initView binds the views, initData builds
 * the history store and the three adapters, and initListeners wires the keyboard search key. Every
 * search path ends in doSearch, which saves the keyword, swaps the history panel for the results
 * panel and fires two independent GET requests. Each request's callback fills its own adapter and
 * then calls refreshResultModules, so the result layout is recomputed after each response, in
 * whichever order they arrive. Room taps pass through a permission gate and an optional password
 * check before enterRoom launches the live room screen.
 */
package com.alrolio.mo.activity.home;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.HomeRoomListBean;
import com.alrolio.mo.bean.HomeUserListBean;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.permission.VoiceRoomPermissionGate;
import com.alrolio.mo.utils.ApiJsonCompat;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.utils.VoiceRoomFloatOverlayManager;
import com.alrolio.mo.utils.historylog.SearchHistoryModel;
import com.alrolio.mo.utils.historylog.SpHistoryStorage;
import com.alrolio.mo.view.tag.FlowTagView;
import com.alrolio.mo.view.tag.SearchTagAdapter;
import com.alrolio.sound.activity.SoundLiveOnLineActivityNew;
import com.alrolio.sound.event.RoomExitEvent;
import com.alrolio.sound.view.RoomEnterPwdDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 搜索房间：历史持久化 + 搜索接口 + 模块化结果（用户、房间）。
 */
public class RoomSearchActivity extends BaseActivity {

    /**
     * Log tag for the logged room-search and follow responses and the room parse error.
     */
    private static final String TAG = "RoomSearch";

    private ImageView ivClearText;
    private EditText etKeyword;
    private LinearLayout llHistory;
    private FlowTagView ftvHistory;
    private TextView tvEmpty;
    private ScrollView llResult;
    private LinearLayout llUserModule;
    private View divUserRoom;
    private LinearLayout llRoomModule;
    private RecyclerView rvUser;
    private RecyclerView rvRoom;
    private TextView tvNoResult;

    /**
     * Null until initData runs, which is why the clear-history handler, historyContents and
     * doSearch all check it before use.
     */
    private SpHistoryStorage spHistory;
    private SearchTagAdapter historyAdapter;
    private SearchUserAdapter userAdapter;
    private SearchRoomRowAdapter roomAdapter;
    /**
     * Built at field initialisation with this activity and shared by joinRoom and
     * onRequestPermissionsResult, so permission results must be routed back to it for queued
     * actions to run.
     */
    private final VoiceRoomPermissionGate voiceRoomGate = new VoiceRoomPermissionGate(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_search;
    }

    @Override
    public void initView() {
        removeTopView();
        View statusBarSpace = findViewById(R.id.status_bar_space);
        int statusBarHeight = 0;
        // Looks the platform status bar height up by resource name; getIdentifier returns 0 when
        // the name is absent, and the height then stays 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        }
        // With a usable height the spacer is sized to match the status bar; otherwise it is hidden
        // rather than left at its layout height.
        if (statusBarSpace != null && statusBarHeight > 0) {
            statusBarSpace.getLayoutParams().height = statusBarHeight;
            statusBarSpace.setVisibility(View.VISIBLE);
        } else if (statusBarSpace != null) {
            statusBarSpace.setVisibility(View.GONE);
        }
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(v -> finish());
        etKeyword = (EditText) findViewById(R.id.et_keyword);
        ivClearText = (ImageView) findViewById(R.id.iv_clear_text);
        // Clearing the text fires the TextWatcher, which hides this button again because the
        // length becomes 0.
        ivClearText.setOnClickListener(v -> etKeyword.setText(""));
        llHistory = (LinearLayout) findViewById(R.id.ll_history);
        ftvHistory = (FlowTagView) findViewById(R.id.ftv_history);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        llResult = (ScrollView) findViewById(R.id.ll_result);
        llUserModule = (LinearLayout) findViewById(R.id.ll_user_module);
        divUserRoom = findViewById(R.id.div_user_room);
        llRoomModule = (LinearLayout) findViewById(R.id.ll_room_module);
        rvUser = (RecyclerView) findViewById(R.id.rv_user);
        rvRoom = (RecyclerView) findViewById(R.id.rv_room);
        tvNoResult = (TextView) findViewById(R.id.tv_no_result);
        TextView tvClearHistory = (TextView) findViewById(R.id.tv_clear_history);
        tvClearHistory.setOnClickListener(v -> DialogUtils.createDialog(this, "清空搜索历史", "确定要清空所有搜索记录吗？", "取消", "确定", new DialogClickListener() {
            @Override
            public void click(int which) {
                // Only which == 1 clears the stored history; any other value closes the dialog and
                // leaves history as it was.
                if (which == 1) {
                    if (spHistory != null) {
                        spHistory.clear();
                    }
                    // Re-reads storage, so after clearing, the tag list hides and the
                    // empty-history text shows.
                    showEntryState();
                }
            }
        }).show());
    }

    @Override
    public void initData() {
        // Must run before showEntryState at the end of this method, which reads history through
        // spHistory.
        spHistory = SpHistoryStorage.getInstance(this, 10);
        historyAdapter = new SearchTagAdapter(this);
        // A tag tap fills the field, puts the cursor after the last character and searches at
        // once; doSearch saves the tag to history again.
        historyAdapter.setClickListener(tag -> {
            if (etKeyword != null) {
                etKeyword.setText(tag);
                etKeyword.setSelection(tag.length());
            }
            doSearch(tag);
        });
        ftvHistory.setAdapter(historyAdapter);
        userAdapter = new SearchUserAdapter(this);
        userAdapter.setCallback(new SearchUserAdapter.Callback() {
            @Override
            public void onItemClick(HomeUserListBean.DataBean user) {
                openProfilePage(user.getId());
            }

            @Override
            public void onFollowClick(HomeUserListBean.DataBean user, int position) {
                followUser(user, position);
            }
        });
        rvUser.setLayoutManager(new LinearLayoutManager(this));
        rvUser.setAdapter(userAdapter);
        // Draws a 1 px line at the bottom edge of each visible child, inset by the list padding;
        // the loop stops one short, so with 3 children lines appear under the first two only.
        rvUser.addItemDecoration(new RecyclerView.ItemDecoration() {
            private final Paint paint = new Paint();

            {
                // Opaque light grey, set once in the initialiser block so onDraw does not allocate
                // paint per frame.
                paint.setColor(0xFFF5F5F5);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount - 1; i++) {
                    View child = parent.getChildAt(i);
                    int y = child.getBottom();
                    c.drawRect(parent.getPaddingLeft(), y,
                            parent.getWidth() - parent.getPaddingRight(), y + 1, paint);
                }
            }
        });
        // Both callbacks pass only the position; joinRoom re-reads the item from the adapter data
        // and checks the index itself.
        roomAdapter = new SearchRoomRowAdapter(this);
        roomAdapter.setCallback(new SearchRoomRowAdapter.Callback() {
            @Override
            public void onItemClick(HomeRoomListBean.ItemBean item, int position) {
                joinRoom(position);
            }

            @Override
            public void onJoinClick(HomeRoomListBean.ItemBean item, int position) {
                joinRoom(position);
            }
        });
        rvRoom.setLayoutManager(new LinearLayoutManager(this));
        rvRoom.setAdapter(roomAdapter);
        // Starts on the history or empty-history view with the result panel hidden.
        showEntryState();
    }

    @Override
    public void initListeners() {
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the field holds at least one character.
                ivClearText.setVisibility(s != null && s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a search and is consumed with true; other
                // actions return false so default handling runs. The text is trimmed, so a
                // whitespace-only entry becomes empty and doSearch shows a toast instead.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(v.getText() != null ? v.getText().toString().trim() : "");
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The gate consumes the request codes it issued; any other result falls through to the
        // superclass.
        if (voiceRoomGate.handleActivityResult(requestCode, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Hides the results and shows exactly one of the tag list or the empty-history text, based on
     * what storage currently holds.
     */
    private void showEntryState() {
        llResult.setVisibility(View.GONE);
        List<String> tags = historyContents();
        historyAdapter.setData(tags);
        boolean empty = tags.isEmpty();
        llHistory.setVisibility(!empty ? View.VISIBLE : View.GONE);
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the order returned by sortHistory and skips null entries and empty contents; returns
     * an empty list, never null, so callers can call isEmpty directly.
     */
    private List<String> historyContents() {
        List<String> out = new ArrayList<>();
        if (spHistory == null) return out;
        ArrayList<SearchHistoryModel> list = spHistory.sortHistory();
        if (list == null) return out;
        for (SearchHistoryModel m : list) {
            if (m != null && !TextUtils.isEmpty(m.getContent())) {
                out.add(m.getContent());
            }
        }
        return out;
    }

    /**
     * An empty keyword shows a toast and returns before anything is saved or any view changes.
     */
    private void doSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast(getString(R.string.inputsearchcontent));
            return;
        }
        if (spHistory != null) {
            spHistory.save(keyword);
        }
        // The keyboard is hidden only when a focused view is attached to a window, since
        // hideKeyboard needs its window token.
        View focus = getCurrentFocus();
        if (focus != null && focus.getWindowToken() != null) {
            hideKeyboard(focus.getWindowToken());
        }
        llHistory.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
        llResult.setVisibility(View.VISIBLE);
        // Both requests start together with no ordering between them; the first response to arrive
        // recomputes the modules using whatever the other adapter holds at that moment.
        requestUserSearch(keyword);
        requestRoomSearch(keyword);
    }

    /**
     * Visibility follows adapter contents; for example 2 users and 0 rooms shows the user module,
     * hides the room module and the divider, and the footer shows the no-more text, while 0 and 0
     * hides both modules and the footer shows the nothing-found text.
     */
    private void refreshResultModules() {
        boolean userEmpty = userAdapter.getData() == null || userAdapter.getData().isEmpty();
        boolean roomEmpty = roomAdapter.getData() == null || roomAdapter.getData().isEmpty();
        boolean hasUser = !userEmpty;
        boolean hasRoom = !roomEmpty;
        llUserModule.setVisibility(hasUser ? View.VISIBLE : View.GONE);
        llRoomModule.setVisibility(hasRoom ? View.VISIBLE : View.GONE);
        divUserRoom.setVisibility(hasUser && hasRoom ? View.VISIBLE : View.GONE);
        tvNoResult.setVisibility(View.VISIBLE);
        tvNoResult.setText(hasUser || hasRoom ? "没有更多了" : "暂未搜到相关内容");
    }

    /**
     * Returns one "Bearer " prefix whatever the stored token holds: " bearer abc " trims to
     * "bearer abc", loses its prefix case-insensitively and becomes "Bearer abc"; a null token
     * yields just "Bearer ".
     */
    private static String bearerAuth() {
        String token = UserInfoUtils.getToken_New();
        if (token == null) token = "";
        else token = token.trim();
        token = token.replaceFirst("(?i)^bearer\\s*", "");
        return "Bearer " + token;
    }

    /**
     * Accepts only code 1 as success; any other code empties the user list and toasts the server
     * message when there is one, and a parse exception also empties it.
     */
    private void requestUserSearch(String keyword) {
        OkGo.<String>get("https://api.roomapp.example/api/v2/user/search")
                .headers("Authorization", bearerAuth())
                .params("keyword", keyword)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (isFinishing()) return;
                        userAdapter.setData(null);
                        refreshResultModules();
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // A finishing activity or null response returns without touching the
                        // adapter or refreshing the modules.
                        if (isFinishing() || response == null) return;
                        try {
                            HomeUserListBean bean = new Gson().fromJson(body, HomeUserListBean.class);
                            List<HomeUserListBean.DataBean> list = null;
                            if (bean != null && bean.getCode() == 1) {
                                list = bean.getData();
                            }
                            userAdapter.setData(list);
                            if (bean != null && bean.getCode() != 1 && !TextUtils.isEmpty(bean.getMsg())) {
                                ToastUtils.showToast(bean.getMsg());
                            }
                        } catch (Exception e) {
                            userAdapter.setData(null);
                        }
                        refreshResultModules();
                    }
                });
    }

    /**
     * Same flow as the user search, except success is decided by isRoomRespOk and the raw body and
     * parse errors are logged.
     */
    private void requestRoomSearch(String keyword) {
        OkGo.<String>get("https://api.roomapp.example/api/v2/user/lives/search")
                .headers("Authorization", bearerAuth())
                .params("keyword", keyword)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (isFinishing()) return;
                        roomAdapter.setData(null);
                        refreshResultModules();
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (isFinishing() || response == null) return;
                        Log.e(TAG, "room resp=" + body);
                        try {
                            HomeRoomListBean bean = new Gson().fromJson(body, HomeRoomListBean.class);
                            List<HomeRoomListBean.ItemBean> list = null;
                            if (isRoomRespOk(bean)) {
                                list = bean.getData();
                            } else if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
                                ToastUtils.showToast(bean.getMsg());
                            }
                            roomAdapter.setData(list);
                        } catch (Exception e) {
                            Log.e(TAG, "room parse ex=" + e.getMessage());
                            roomAdapter.setData(null);
                        }
                        refreshResultModules();
                    }
                });
    }

    /**
     * Treats either 1 or 200 as success; a null bean counts as failure.
     */
    private static boolean isRoomRespOk(HomeRoomListBean bean) {
        if (bean == null) return false;
        int c = bean.getCode();
        return c == 1 || c == 200;
    }

    /**
     * Ignores ids of 0 or below; otherwise builds the profile page address from the id and the
     * current raw token and opens it in WebViewActivity under the "url" extra.
     */
    private void openProfilePage(int algoliaId) {
        if (algoliaId <= 0) return;
        Intent intent = new Intent(this, WebViewActivity.class);
        String userInfoUrl = "https://h5.roomapp.example/#/pages/user/profile/index?puid=" + algoliaId + "&t=" + UserInfoUtils.getToken_New();
        intent.putExtra("url", userInfoUrl);
        startActivity(intent);
    }

    private void followUser(HomeUserListBean.DataBean user, int position) {
        String token = bearerAuth();
        // bearerAuth never returns an empty string, so the comparison with "Bearer " is what
        // catches a missing token.
        if (TextUtils.isEmpty(token) || "Bearer ".equals(token)) {
            ToastUtils.showToast(getString(R.string.zhang_hu_yi_chang));
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put can throw; the method then returns before any loading dialog is
            // shown.
            jsonObject.put("toid", user.getId());
        } catch (Exception e) {
            return;
        }
        // Shown before the request; both callbacks cancel it before doing anything else.
        ViewUtils.createLoadingDialog(this, getString(R.string.loading));
        OkGo.<String>post("https://api.roomapp.example/api/v2/user/follow/toggle")
                .headers("Authorization", token)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response == null) return;
                        Log.e(TAG, "follow resp=" + body);
                        ApiJsonCompat.FollowToggleResult ft = ApiJsonCompat.parseFollowToggleResponse(body);
                        if (!ft.success) {
                            ToastUtils.showToast(TextUtils.isEmpty(ft.msg) ? getString(R.string.request_server_fail) : ft.msg);
                            return;
                        }
                        // Uses the server's follow state when the response carries one and
                        // otherwise assumes followed; for example, with no state and no message,
                        // newState is 1 and the follow-success text is shown.
                        int newState;
                        if (ft.hasFollowState) {
                            newState = ft.followed ? 1 : 0;
                        } else {
                            newState = 1;
                        }
                        user.setIs_followed(newState);
                        // Refreshes only the row at the position captured when the follow button
                        // was tapped.
                        userAdapter.notifyItemChanged(position);
                        String msg = ft.msg;
                        if (TextUtils.isEmpty(msg)) {
                            msg = getString(newState != 0 ? R.string.guan_zhu_success : R.string.qu_xiao_guan_zhu_success);
                        }
                        ToastUtils.showToast(msg);
                    }
                });
    }

    @Override
    public void refresh() {
    }

    /**
     * Rejects an out-of-range position or a non-positive uid with the same toast, then branches on
     * whether the room has a password.
     */
    private void joinRoom(int position) {
        List<HomeRoomListBean.ItemBean> data = roomAdapter.getData();
        if (data == null || position < 0 || position >= data.size()) {
            ToastUtils.showToast("房间信息有误");
            return;
        }
        HomeRoomListBean.ItemBean item = data.get(position);
        if (item.getUid() <= 0) {
            ToastUtils.showToast("房间信息有误");
            return;
        }
        if (item.isHas_pwd()) {
            RoomEnterPwdDialog dialog = new RoomEnterPwdDialog();
            // Closing dismisses the dialog; a submitted password is checked only once the voice
            // permission is granted, and the dialog stays open until the check passes.
            dialog.setClickListener((isClose, pwd) -> {
                if (isClose) {
                    dialog.dismiss();
                    return;
                }
                voiceRoomGate.runWhenGranted(() -> requestCheckPwd(item, pwd, dialog));
            });
            // Any exception while showing the dialog is ignored, so the tap then has no visible
            // effect.
            try {
                dialog.show(getSupportFragmentManager(), "room_enter_pwd");
            } catch (Exception ignored) {
            }
            return;
        }
        voiceRoomGate.runWhenGranted(() -> enterRoom(item, ""));
    }

    /**
     * Requires a positive live id; sends the uid as roomid and the id as live_id, with the
     * password under both "pwd" and "paw".
     */
    private void requestCheckPwd(HomeRoomListBean.ItemBean item, String paw, RoomEnterPwdDialog dialog) {
        if (item.getId() <= 0) {
            ToastUtils.showToast("房间信息有误");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("roomid", item.getUid());
            json.put("live_id", item.getId());
            json.put("pwd", paw);
            json.put("paw", paw);
        } catch (Exception e) {
            return;
        }
        ViewUtils.createLoadingDialog(this, getString(R.string.loading));
        OkGo.<String>post("https://api.roomapp.example/api/v2/user/lives/check-pwd")
                .headers("Authorization", bearerAuth())
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // The loading dialog is cancelled before the isFinishing check, so it
                        // closes even when the activity is going away.
                        ViewUtils.cancelLoadingDialog();
                        if (isFinishing()) return;
                        try {
                            // On a pass the dialog closes and the room opens with the password; on
                            // failure the server's error text or a default wrong-password text is
                            // shown and the dialog stays open for a retry.
                            if (ApiJsonCompat.parseCheckPwdPass(body)) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                enterRoom(item, paw);
                                return;
                            }
                            String err = ApiJsonCompat.pickCheckPwdErrMsg(body);
                            ToastUtils.showToast(StringUtils.isEmpty(err) ? "密码错误" : err);
                        } catch (Exception e) {
                            ToastUtils.showToast(getString(R.string.request_server_fail));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }
                });
    }

    /**
     * Builds the live room intent from the item's uid, id, title and password flag, then starts
     * it.
     */
    private void enterRoom(HomeRoomListBean.ItemBean item, String pwd) {
        int liveUid = item.getUid();
        final int liveId = item.getId();
        if (liveUid <= 0) {
            ToastUtils.showToast("房间不存在");
            return;
        }
        VoiceRoomFloatOverlayManager floatMgr = VoiceRoomFloatOverlayManager.getInstance();
        // True when the floating overlay manager's room id equals this room's uid; the intent then
        // carries restore_from_float.
        boolean restoreFloat = liveUid > 0 && floatMgr.getRoomId() == liveUid;
        Intent intent = new Intent(this, SoundLiveOnLineActivityNew.class);
        // Placeholder for the SDK app id of the real-time service
        intent.putExtra("sdk_app_id", 0);
        intent.putExtra("user_sig", UserInfoUtils.getUserInfo(this, "UserSig"));
        intent.putExtra("app_scene", 3);
        intent.putExtra("role", 21);
        // The live id extra is added only when positive, so the receiving screen sees it absent
        // for ids of 0 or below.
        if (liveId > 0) {
            intent.putExtra("room_live_id", liveId);
        }
        // The uid is sent twice, as the string user_id and as the int room_id.
        intent.putExtra("user_id", String.valueOf(liveUid));
        intent.putExtra("room_id", liveUid);
        intent.putExtra("flag", false);
        intent.putExtra("room_name", item.getTitle() != null ? item.getTitle() : "");
        intent.putExtra("first", false);
        intent.putExtra("isPwd", item.isHas_pwd());
        intent.putExtra("from_sound_home_tuijian", true);
        // enter_pwd is always present, empty when there is no password, while paw is added only
        // for a non-empty password.
        intent.putExtra("enter_pwd", StringUtils.isEmpty(pwd) ? "" : pwd);
        if (!StringUtils.isEmpty(pwd)) {
            intent.putExtra("paw", pwd);
        }
        if (restoreFloat) {
            intent.putExtra("restore_from_float", true);
        }
        startActivity(intent);
        // The RoomExitEvent with this room's uid and title is posted only when the room is not
        // being restored from the floating overlay.
        if (!restoreFloat) {
            EventBus.getDefault().post(new RoomExitEvent(liveUid, "", item.getTitle() != null ? item.getTitle() : "", String.valueOf(liveUid), false));
        }
    }
}
