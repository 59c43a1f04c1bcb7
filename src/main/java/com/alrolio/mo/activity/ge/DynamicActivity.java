/*
 * Shows one user's profile: a header with avatar, badge, level, counts and two horizontal lists, a
 * four-column gift-wall grid, and a page of that user's posts kept in list. The user is chosen by
 * the "id" intent extra. initView binds views, builds the header through addHeader and starts
 * getData, whose response fills list, info and the header via setHeaderData. Item clicks arrive
 * through onAdapterClick and run network actions that edit entries of list in place, while
 * fl_focus toggles isFocus through guanZhu or qxGuanZhu. Each successful change, and each change
 * reported back by the detail screen, is recorded by changeStorages into storages, which onKeyDown
 * hands back to the caller when back is pressed.
 */
package com.alrolio.mo.activity.ge;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.ge.mylive.GiftActivity;
import com.alrolio.mo.activity.home.DynamicDetailActivity;
import com.alrolio.mo.activity.home.VideoActivity;
import com.alrolio.mo.activity.msg.ChatActivity;
import com.alrolio.mo.adapter.HuiAdapter;
import com.alrolio.mo.adapter.TagAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.DongTaiBean;
import com.alrolio.mo.bean.DynamicBean2;
import com.alrolio.mo.bean.DynamicRefreshStorage;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.GoActivityUtils;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.view.LevelView;
import com.alrolio.mo.view.LevelView3;
import com.alrolio.mo.view.RadiusImageView;
import com.alrolio.sound.adapter.MyGiftWallAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能：动态界面
 */

public class DynamicActivity extends BaseActivity implements AdapterClickListener {

    /**
     * Made visible in addHeader only when the logged-in userid equals zone_imid, so it appears
     * only on the viewer's own profile.
     */
    private LinearLayout ll_show;
    /**
     * Tapping it calls guanZhu or qxGuanZhu depending on isFocus, after a login check.
     */
    FrameLayout fl_focus;
    View line;
    /**
     * Bottom bar holding the follow and chat buttons; hidden together with line in initView for
     * the owner, and hidden again in setHeaderData when the server's member id matches the stored
     * user id.
     */
    LinearLayout llBottom;
    /**
     * Its text always mirrors isFocus; guanZhu, qxGuanZhu, setHeaderData and onActivityResult each
     * set both together.
     */
    TextView tvFocus;
    /**
     * Built in addHeader over the fots list; setHeaderData refills fots and then notifies it.
     */
    private TagAdapter tagAdapter;
    /**
     * Built in addHeader over the fans list and refreshed at the end of setHeaderData.
     */
    private HuiAdapter huiAdapter;
    private TextView tv_atcount;
    private TextView tv_funs_count;
    private TextView tv_sign;
    private TextView tv_location;
    private TextView tv_age;
    private ImageView iv_sex;
    private TextView tv_user_level;
    private TextView tv_name;
    private ImageView iv_jue_levle;
    private RadiusImageView iv_head;
    private FrameLayout fl_img_bg;
    private View view_commit;
    /**
     * Bound in addHeader; a tap finishes the activity without setting a result, unlike the back
     * key path in onKeyDown.
     */
    ImageView iv_back;
    /**
     * 显示用户id
     */
    TextView tvId;

    /**
     * Displays the member's charm level, set in setHeaderData with level changes disabled.
     */
    LevelView levelView;
    /**
     * Displays the member's user level, set in setHeaderData with level changes disabled.
     */
    LevelView3 levelView2;

    /**
     * 当前页码
     */
    private int page = 1;
    /**
     * 存放数据
     */
    private List<DongTaiBean.DataBean> list = new ArrayList<>();
    private boolean refresh = false;
    private boolean more = false;

    /**
     * 是否已关注
     */
    private boolean isFocus = false;
    /**
     * Adapter for the gift-wall grid; it only receives data in getData's empty-first-page branch,
     * when the member has a non-empty gift list.
     */
    MyGiftWallAdapter myGiftWallAdapter;
    /**
     * Id of the profile being shown, read from the "id" extra; sent as zoneImid when loading, as
     * touid when following, as the chat target, and stamped on every storage record. It may be
     * null if the extra is absent, which the chat button treats as empty.
     */
    private String zone_imid = "";

    /**
     * 登录返回后是否需要重新加载
     */
    private boolean isNeedRefresh = false;
    private boolean isDelShow = false;
    /**
     * Holds the most recent delete confirmation; each type 10 click replaces it with a new dialog
     * for the tapped row.
     */
    private Dialog dialog;

    /**
     * Opens a one-to-one chat with zone_imid after login and chat-login checks.
     */
    FrameLayout fl_chat;
    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic;
    }

    /**
     * Left empty; the first request is issued at the end of initView instead.
     */
    @Override
    public void initData() {


    }


    RecyclerView recycler;

    /**
     * Order matters: views are bound and zone_imid is read before the ownership check, and
     * addHeader runs before getData so the header views and huiAdapter/tagAdapter that
     * setHeaderData writes to exist when the response arrives.
     */
    @Override
    public void initView() {
        fl_chat = (FrameLayout) findViewById(R.id.fl_chat);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        fl_focus = (FrameLayout) findViewById(R.id.fl_focus);
        line = findViewById(R.id.line);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tvFocus = (TextView) findViewById(R.id.tv_focus);
        levelView = (LevelView)findViewById(R.id.level_qintgon);
        levelView2 = (LevelView3)findViewById(R.id.level_lv);
        removeTitleView();
        // Read before the ownership check below, which compares it with userid.
        zone_imid = getIntent().getStringExtra("id");
        Log.i("AAAAA", "idddd  :  " + zone_imid);
        // When the viewer is the profile owner the follow/chat bar and its divider are hidden; an
        // empty userid skips the check and leaves them visible.
        if (!TextUtils.isEmpty(userid)) {
            if (userid.equals(zone_imid)) {
                line.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
            }
        }

        setPageTitle(getString(R.string.wode_dongtai));

        // Four columns per row for the gift wall; the adapter starts with no items.
        GridLayoutManager manager = new GridLayoutManager(this,4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        myGiftWallAdapter = new MyGiftWallAdapter(R.layout.my_item_package_gift);
        recycler.setAdapter(myGiftWallAdapter);

        // This loading dialog is cancelled by either getData callback, success or error.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        addHeader();
        getData();
    }

    @Override
    public void initListeners() {
        // Three guards run in order: not logged in goes to login; no "im_login" value shows a
        // toast, asks MainActivity to fetch the user signature and returns, so the user must tap
        // again; an empty zone_imid shows an error toast.
        fl_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoUtils.isLogin(mInstance)) {
                    if (TextUtils.isEmpty(UserInfoUtils.getUserInfo(mInstance, "im_login"))) {
                        ToastUtils.showToast(mInstance, getString(R.string.lian_jie_chat));
                        MainActivity.getInstance().onRecvUserSig();
                        return;
                    }
                    if (TextUtils.isEmpty(zone_imid)) {
                        ToastUtils.showToast(getString(R.string.hui_yuan_yi_chang));
                        return;
                    }

                    // info is set only after a successful getData, so before that the chat opens
                    // with empty avatar path and name.
                    if (info == null) {
                        ChatActivity.startC2CChat(mInstance, zone_imid, "", "");
                    } else {
                        ChatActivity.startC2CChat(mInstance, zone_imid, CommonUtil.getImgPath(info.getPortrait()), info.getUsername());
                    }
                }else {
                    GoActivityUtils.goLogin(mInstance);
                }
            }
        });
        fl_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFocus is seeded from the server in setHeaderData, so before the first response
                // a tap always sends a follow request.
                if (UserInfoUtils.isLogin(mInstance)) {
                    if (isFocus) {
                        qxGuanZhu(zone_imid);
                    } else {
                        guanZhu(zone_imid);
                    }
                }else {
                    GoActivityUtils.goLogin(mInstance);
                }
            }
        });
    }

    /**
     * Resetting page to 1 makes getData clear list before appending, so the reload replaces rather
     * than extends the data; delDynamic calls this after a successful delete.
     */
    @Override
    public void refresh() {
        page = 1;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        getData();
    }


    /**
     * type selects the action and position indexes list. Actions that need login set isNeedRefresh
     * before redirecting, so onResume reloads the data after returning. Case 0 opens the detail
     * screen with zone_id and position under request code REFRESH, which onActivityResult uses to
     * find and verify the same entry.
     */
    @Override
    public void onAdapterClick(int position, View view, int type) {
        switch (type) {
            case 0:
                Intent intent = new Intent(mInstance, DynamicDetailActivity.class);
                intent.putExtra("zone_id", list.get(position).getZone_id());
                intent.putExtra("position", position);
                startActivityForResult(intent, REFRESH);
                break;
            case 4:
                if (UserInfoUtils.isLogin(mInstance)) {
                    dianZan(position);
                }else{
                    isNeedRefresh = true;
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 5:
                if (UserInfoUtils.isLogin(mInstance)) {
                    qxDianZan(position);
                }else{
                    isNeedRefresh = true;
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 6:
                if (UserInfoUtils.isLogin(mInstance)) {
                    shouCang(position);
                }else{
                    isNeedRefresh = true;
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 7:
                if (UserInfoUtils.isLogin(mInstance)) {
                    qxShouCang(position);
                }else{
                    isNeedRefresh = true;
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 8:
//                复制链接到粘贴板
                ClipboardManager clipboardManager = (ClipboardManager) mInstance.
                        getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the entry's share URL as plain text through the system clipboard service.
                clipboardManager.setText(
                        list.get(position).getShareUrl());
                ToastUtils.showToast(getString(R.string.has_copy_jian_ban));
                break;
            case 9:
                if (UserInfoUtils.isLogin(mInstance)) {
                    canLook(position);
                }else{
                    isNeedRefresh = true;
                    GoActivityUtils.goLogin(mInstance);
                }
                break;
            case 10:
                // 每次按当前条目重新创建，确保删除的是所点的动态
                dialog = DialogUtils.createDialog(mInstance, "", getString(R.string.del_dynamic),
                        getString(R.string.tip_cacel), getString(R.string.ok), new DialogClickListener() {
                            @Override
                            public void click(int id) {
                                // Only click id 1 triggers the delete request; any other id sends
                                // nothing, and position is the one captured from this click.
                                if (id == 1) {
                                    delDynamic(list.get(position).getZone_id());
                                }
                            }
                        });
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 删除
     *
     * @param s
     */
    private void delDynamic(String s) {
        // Sends the viewer's id and the post id. The server message is toasted whether or not it
        // succeeded; only a success value of "true" triggers refresh(), which opens a new loading
        // dialog after this one is cancelled. Parse errors are printed and otherwise ignored.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("https://api.example/api/Zone/delete")
                .params("id", userid)
                .params("zoneId", s)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                BaseBean basebean = gson.fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, basebean.getMsg());
                                if ("true".equals(basebean.getSuccess())) {
                                    refresh();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }
                });
    }

    /**
     * 观看视频动态
     *
     * @param posi
     */
    private void canLook(int posi) {
        //如果是本人发布的动态，则可直接观看
        if (userid.equals(list.get(posi).getZone_imid())) {
            // The viewer's own post plays at once with the video's smurl and imgurl, with no
            // server call.
            Intent intent = new Intent(mInstance, VideoActivity.class);
            intent.putExtra("url", list.get(posi).getVideo().getSmurl());
            intent.putExtra("img", list.get(posi).getVideo().getImgurl());
            startActivity(intent);
        } else {//别人发布的动态，先请求服务器，成功后再观看
            // For another user's post the server is asked first with the video id, and the player
            // opens only when the reply's success is "true"; otherwise only the server message is
            // toasted.
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            OkGo.post("https://api.example/api/member/Subtraction")
                    .params("id", userid)
                    .params("sid", list.get(posi).getVideo().getId())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            ViewUtils.cancelLoadingDialog();
                            if (response != null) {
                                try {
                                    Gson gson = new Gson();
                                    BaseBean basebean = gson.fromJson(s, BaseBean.class);
                                    ToastUtils.showToast(mInstance, basebean.getMsg());
                                    if ("true".equals(basebean.getSuccess())) {
                                        Intent intent = new Intent(mInstance, VideoActivity.class);
                                        intent.putExtra("url", list.get(posi).getVideo().getSmurl());
                                        intent.putExtra("img", list.get(posi).getVideo().getImgurl());
                                        startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ViewUtils.cancelLoadingDialog();
                            ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                        }
                    });
        }
    }


    /**
     * Loads page page of the posts for zone_imid. On success: info takes the member; a non-empty
     * page hides the load view, clears list on page 1, appends and fills the header. For example
     * page 1 with 5 items leaves list holding exactly those 5, while an empty page 2 only toasts
     * and leaves list as it was.
     */
    private void getData() {
        OkGo.post("https://api.example/api/Zone/aloneList")
                .params("zoneImid", zone_imid)
                .params("pageNum", page + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        // Cleared only on success, so after a failed reload the flag stays set and
                        // the next onResume fetches again.
                        if (isNeedRefresh) {
                            isNeedRefresh = false;
                        }
                        if (refresh) {
                            refresh = false;
                        }
                        if (more) {
                            more = false;
                        }
                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                DynamicBean2 bean = gson.fromJson(s, DynamicBean2.class);
                                // Success is compared as the string "true"; any other value goes
                                // to the failure branch below.
                                if ("true".equals(bean.getSuccess())) {
                                    info = bean.getMember();
                                    // The gift wall is filled only in the empty-page branch
                                    // further down, not when posts are returned.
                                    if (bean.getObj().size() != 0) {
                                        if (isLoadShow) {
                                            setLoadGone();
                                        }
                                        if (page == 1) {
                                            list.clear();
                                        }
                                        list.addAll(bean.getObj());
                                        setHeaderData(bean.getMember());
                                    } else {
                                        // An empty page after the first means the end of the data:
                                        // only a toast, list is kept.
                                        if (page != 1) {
                                            ToastUtils.showToast(mInstance, getString(R.string.has_no_more_data));
                                        } else {
                                            // An empty first page with no member shows the load
                                            // view with the server message and code 1; with a
                                            // member it fills the header, empties list and loads
                                            // the gift wall if it has any entries.
                                            if (bean.getMember() == null) {
                                                setLoadShow(bean.getMsg(), 1);
                                            } else {
                                                setHeaderData(bean.getMember());
                                                list.clear();

                                                // An empty or null gift list leaves the grid
                                                // adapter's current items unchanged.
                                                List<DynamicBean2.MemberBean.GiftWall> giftWalls = bean.getMember().getGiftArr();
                                                if (giftWalls!=null&&giftWalls.size()>0) {
                                                    myGiftWallAdapter.setNewData(giftWalls);
                                                }

                                            }
                                        }
                                    }
                                } else {
                                    // A failure on page 1 replaces the content with the load view
                                    // and code 3; on a later page the list is kept.
                                    if (page == 1) {
                                        setLoadShow(bean.getMsg(), 3);
                                    } else {
                                        // Steps page back by one so page stays at the last page
                                        // that loaded.
                                        page--;
                                        ToastUtils.showToast(mInstance, bean.getMsg());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("SSSSS", e.toString());
                                // Any parse or binding exception shows the load view with an empty
                                // message and code 2.
                                setLoadShow("", 2);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        if (refresh) {
                            refresh = false;
                        }
                        if (more) {
                            more = false;
                        }
                        // Network errors follow the same split: full-screen state on page 1, a
                        // toast for later pages, and list is left untouched.
                        if (page == 1) {
                            setLoadShow(getString(R.string.request_server_fail), 3);
                        } else {
                            ToastUtils.showToast(mInstance, getString(R.string.request_server_fail));
                        }
                    }
                });
    }


    /**
     * 关注
     *
     * @param id
     */
    private void guanZhu(String id) {
        // Posts islike=1 for touid; on success isFocus becomes true, the label changes, and a type
        // 5 record with value "1" is queued. No server message is toasted here, unlike the like
        // and collect calls.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("https://api.example/api/Like/uplike")
                .params("id", userid)
                .params("touid", id)
                .params("islike", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                BaseBean basebean = gson.fromJson(s, BaseBean.class);
                                if ("true".equals(basebean.getSuccess())) {
                                    isFocus = true;
                                    tvFocus.setText(getString(R.string.has_fouce));
                                    changeStorages(null, 5, "1");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }
                });
    }

    /**
     * 取关
     *
     * @param id
     */
    private void qxGuanZhu(String id) {
        // Same request as guanZhu with islike=0; on success isFocus becomes false and a type 5
        // record with value "0" is queued.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("https://api.example/api/Like/uplike")
                .params("id", userid)
                .params("touid", id)
                .params("islike", 0)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                BaseBean basebean = gson.fromJson(s, BaseBean.class);
                                if ("true".equals(basebean.getSuccess())) {
                                    isFocus = false;
                                    tvFocus.setText(getString(R.string.to_fouce));
                                    changeStorages(null, 5, "0");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }
                });
    }

    /**
     * 点赞
     *
     * @param posi
     */
    private void dianZan(int posi) {
        // Marks the post liked only after the server confirms; the count string is parsed with
        // default 0 and incremented, e.g. "12" becomes "13", then a type 0 record is queued for
        // that zone_id.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("https://api.example/api/Zone/love")
                .params("id", userid)
                .params("zoneId", list.get(posi).getZone_id())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                BaseBean basebean = gson.fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, basebean.getMsg());
                                if ("true".equals(basebean.getSuccess())) {
                                    list.get(posi).setIsLike("1");
                                    int count = CommonUtil.getInt(list.get(posi).getLike_count(), 0);
                                    count++;
                                    list.get(posi).setLike_count(count + "");
                                    changeStorages(list.get(posi).getZone_id(), 0, "");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }
                });
    }

    /**
     * 取消点赞
     *
     * @param posi
     */
    private void qxDianZan(int posi) {
        // Reverses dianZan: on success isLike becomes "0" and the count is decremented, e.g. "12"
        // becomes "11", and a type 1 record is queued.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("https://api.example/api/Zone/cancelLove")
                .params("id", userid)
                .params("zoneId", list.get(posi).getZone_id())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                BaseBean basebean = gson.fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, basebean.getMsg());
                                if ("true".equals(basebean.getSuccess())) {
                                    list.get(posi).setIsLike("0");
                                    int count = CommonUtil.getInt(list.get(posi).getLike_count(), 0);
                                    count--;
                                    list.get(posi).setLike_count(count + "");
                                    changeStorages(list.get(posi).getZone_id(), 1, "");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }
                });
    }

    /**
     * 收藏
     *
     * @param posi
     */
    private void shouCang(int posi) {
        // On success sets isCollect to "1", increments collectcount ("4" becomes "5") and queues a
        // type 2 record for the post.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("https://api.example/api/Collect/add")
                .params("id", userid)
                .params("zone_id", list.get(posi).getZone_id())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                BaseBean basebean = gson.fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, basebean.getMsg());
                                if ("true".equals(basebean.getSuccess())) {
                                    list.get(posi).setIsCollect("1");
                                    int count = CommonUtil.getInt(list.get(posi).getCollectcount(), 0);
                                    count++;
                                    list.get(posi).setCollectcount(count + "");
                                    changeStorages(list.get(posi).getZone_id(), 2, "");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }
                });
    }

    /**
     * 取消收藏
     *
     * @param posi
     */
    private void qxShouCang(int posi) {
        // On success sets isCollect to "0", decrements collectcount ("5" becomes "4") and queues a
        // type 3 record for the post.
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.post("https://api.example/api/Collect/del")
                .params("id", userid)
                .params("zone_id", list.get(posi).getZone_id())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                BaseBean basebean = gson.fromJson(s, BaseBean.class);
                                ToastUtils.showToast(mInstance, basebean.getMsg());
                                if ("true".equals(basebean.getSuccess())) {
                                    list.get(posi).setIsCollect("0");
                                    int count = CommonUtil.getInt(list.get(posi).getCollectcount(), 0);
                                    count--;
                                    list.get(posi).setCollectcount(count + "");
                                    changeStorages(list.get(posi).getZone_id(), 3, "");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mInstance, getResources().getString(R.string.request_server_fail));
                    }
                });
    }

    /**
     * Needs a non-null member. fans and fots are refilled in place rather than replaced, because
     * huiAdapter and tagAdapter hold those same list objects; the notify calls at the end then
     * redraw them.
     */
    private void setHeaderData(DynamicBean2.MemberBean data) {
        fans.clear();
        fots.clear();
        fans.addAll(data.getFans());
        fots.addAll(data.getFoten());
        // Second ownership check, this time against the member id returned by the server rather
        // than the intent extra.
        if (UserInfoUtils.getUserId(mInstance).equals(data.getId())) {
            if (llBottom.getVisibility() == View.VISIBLE) {
                llBottom.setVisibility(View.GONE);
            }
        }
        // Follow state comes from the server as an int, where 1 means followed and any other value
        // means not.
        isFocus = 1 == data.getIsLove();
        llBottom.getVisibility();
        Log.i("AAAAA", "是否关注 ： " + isFocus);
        tvFocus.setText(getString(isFocus ? R.string.has_fouce : R.string.to_fouce));
        //图像
        String img = data.getPortrait();
        // With an empty portrait no load is started and the head view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(img)) {
            Glide.with(mInstance.getApplicationContext())
                    .load(CommonUtil.imageHttp(img, "https://api.example"))
                    .apply(OptionsUtils.defaultOptions())
                    .into(iv_head);
        }
        // VIP values 1 to 4 each pick their own badge and ring background; any other value hides
        // the badge and uses the transparent ring.
        int levelJue = data.getMember_vip();
        if (1 == levelJue) {
            iv_jue_levle.setVisibility(View.VISIBLE);
            fl_img_bg.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild(R.drawable.iv_gui_jian, iv_jue_levle);
            fl_img_bg.setBackground(getResources().getDrawable(R.drawable.bg_circle_jian));
        } else if (2 == levelJue) {
            fl_img_bg.setVisibility(View.VISIBLE);
            iv_jue_levle.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild(R.drawable.iv_gui_jue, iv_jue_levle);
            fl_img_bg.setBackground(getResources().getDrawable(R.drawable.bg_circle_blue));
        } else if (3 == levelJue) {
            fl_img_bg.setVisibility(View.VISIBLE);
            iv_jue_levle.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild(R.drawable.iv_gui_qi, iv_jue_levle);
            fl_img_bg.setBackground(getResources().getDrawable(R.drawable.bg_circle_purple));
        } else if (4 == levelJue) {
            fl_img_bg.setVisibility(View.VISIBLE);
            iv_jue_levle.setVisibility(View.VISIBLE);
            UiUtils.setImageUseGild(R.drawable.iv_gui_wang, iv_jue_levle);
            fl_img_bg.setBackground(getResources().getDrawable(R.drawable.bg_circle_wang));
        } else {//普通用户
            fl_img_bg.setBackground(getResources().getDrawable(R.drawable.bg_circle_tran));
            iv_jue_levle.setVisibility(View.GONE);
        }
        //level
        int level = data.getLevel();
        // Thresholds are checked from the top, so the first match wins: level 25 fails 40 and 30,
        // passes 20 and gets c5_user_level3; level 9 falls through to c5_user_level5.
        tv_user_level.setText("lv" + level);
        if (level >= 40) {
            tv_user_level.setBackground(getResources().getDrawable(R.drawable.c5_user_level1));
        } else if (level >= 30) {
            tv_user_level.setBackground(getResources().getDrawable(R.drawable.c5_user_level2));
        } else if (level >= 20) {
            tv_user_level.setBackground(getResources().getDrawable(R.drawable.c5_user_level3));
        } else if (level >= 10) {
            tv_user_level.setBackground(getResources().getDrawable(R.drawable.c5_user_level4));
        } else {//低于10级
            tv_user_level.setBackground(getResources().getDrawable(R.drawable.c5_user_level5));
        }

        //name
        tv_name.setText(data.getUsername());
        //签名
        tv_sign.setText(data.getSign());
        //关注数
        tv_atcount.setText("" + data.getMylove());
        //用户id
        tvId.setText("ID  " + data.getId());
        //粉丝数
        int funCount = data.getLoveme();
        // Strictly above 10000 the count is divided by 10000.0 and suffixed with the wan string,
        // e.g. 12345 shows as 1.2345 plus the suffix; exactly 10000 still shows "10000".
        if (funCount > 10000) {
            tv_funs_count.setText(funCount / 10000.0 + getString(R.string.wan));
        } else {
            tv_funs_count.setText("" + data.getLoveme());
        }
        // An empty country shows the wei_zhi string instead.
        if (TextUtils.isEmpty(data.getCountry())) {
            tv_location.setText(getString(R.string.wei_zhi));
        } else {
            tv_location.setText(data.getCountry());
        }

        // Age is shown as the number followed by the sui string.
        tv_age.setText(data.getAge() + getString(R.string.sui));
        // Sex value 1 gets the boy icon; every other value, including 0, gets the girl icon.
        if (1 == data.getSex()) {
            UiUtils.setImageUseGild(R.drawable.iv_sex_bog, iv_sex);
        } else {
            UiUtils.setImageUseGild(R.drawable.iv_sex_girl, iv_sex);
        }
        // Both level views are made read-only before their levels are set; levelView takes the
        // charm level and levelView2 the user level.
        levelView.setCanUp(false);
        levelView.setLevel(data.getLevel_charm() + "");

        levelView2.setCanUp(false);
        levelView2.setLevel1(data.getLevel() + "");
        // Needed because fans and fots were changed directly above without the adapters being
        // told.
        huiAdapter.notifyDataSetChanged();
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * Binds every header view, sets the header click handlers and builds the two horizontal lists;
     * it must run before any setHeaderData call, which writes to these fields.
     */
    private void addHeader() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fl_img_bg = (FrameLayout) findViewById(R.id.fl_img_bg);
        iv_head = (RadiusImageView) findViewById(R.id.iv_head);
        iv_jue_levle = (ImageView) findViewById(R.id.iv_jue_levle);
        iv_sex = (ImageView) findViewById(R.id.iv_sex);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_user_level = (TextView) findViewById(R.id.tv_user_level);
        tv_age = (TextView) findViewById(R.id.tv_age);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_sign = (TextView) findViewById(R.id.tv_sign);
        tv_atcount = (TextView) findViewById(R.id.tv_atcount);
        tv_funs_count = (TextView) findViewById(R.id.tv_funs_count);
        view_commit = findViewById(R.id.view_commit);
        ll_show = (LinearLayout) findViewById(R.id.ll_show);
        tvId = (TextView) findViewById(R.id.tv_uid);
        RecyclerView recycleviewHui = (RecyclerView) findViewById(R.id.recycleview_hui);
        RecyclerView recycleviewClasstify = (RecyclerView) findViewById(R.id.recycleview_classtify);
        LinearLayout llCommit = (LinearLayout) findViewById(R.id.ll_commit);
        LinearLayout llLike = (LinearLayout) findViewById(R.id.ll_like);

        // Opens the gift screen with no extras.
        llCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mInstance, GiftActivity.class));
            }
        });

        llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until getData has set info; then the member id is passed as a
                // string "id" extra.
                if (info == null) {
                    return;
                }
                Intent intent = new Intent(ContextUitls.getContext(),LoveLookLiverActivity.class);
                intent.putExtra("id",""+info.getId());
                startActivity(intent);
            }
        });

        LinearLayoutManager managerHui = new LinearLayoutManager(this);
        managerHui.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleviewHui.setLayoutManager(managerHui);

        LinearLayoutManager managerClass = new LinearLayoutManager(this);
        managerClass.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleviewClasstify.setLayoutManager(managerClass);

        // fans and fots are initialised at declaration, so they are non-null here; they must not
        // be reassigned later or the adapters would keep the old lists.
        huiAdapter = new HuiAdapter(this, fans);
        recycleviewHui.setAdapter(huiAdapter);

        tagAdapter = new TagAdapter(this, fots);
        recycleviewClasstify.setAdapter(tagAdapter);
        // Same owner check as in initView, here revealing ll_show.
        if (!TextUtils.isEmpty(userid)) {
            if (userid.equals(zone_imid)) {
                ll_show.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Refreshes userid from stored user info unless that value is "0", which keeps the previous
     * id. When a login redirect set isNeedRefresh, getData reloads at the current page without
     * resetting page.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!UserInfoUtils.getUserId(mInstance).equals("0")) {
            userid = UserInfoUtils.getUserId(mInstance);
        }
        if (isNeedRefresh) {
            getData();
        }
    }



    /**
     * Request code shared by the detail launch in onAdapterClick and the check in
     * onActivityResult.
     */
    private final int REFRESH = 10093;

    /**
     * Merges changes made on the detail screen into list and storages, only for request REFRESH
     * with result code 1001.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REFRESH && resultCode
                == 1001) {//动态详情里面返回的数据
            String zone_id = data.getStringExtra("zone_id");
            int posi = data.getIntExtra("position", -1);
            // Needs both a zone_id and a position; the position's default of -1 fails the check
            // when the extra is absent.
            if (!TextUtils.isEmpty(zone_id) && posi > -1) {
                // The entry at posi must still carry the same zone_id, so a list reloaded in the
                // meantime is not edited by mistake.
                if (zone_id.equals(list.get(posi).getZone_id())) {
                    // commentCount is a delta added to the current count; -1000 is the default
                    // that means the extra was not sent.
                    int newCount = data.getIntExtra("commentCount", -1000);
                    if (newCount != -1000) {
                        // Example: old count "7" with delta 2 gives 9 and is stored; delta -10
                        // gives -3, which fails the check below and leaves the count as it was.
                        int oldCount = Integer.parseInt(CommonUtil.formatNum(list.get(posi).getZone_commentcount()));
                        int count = oldCount + newCount;
                        if (count >= 0) {
                            list.get(posi).setZone_commentcount(count + "");
                            changeStorages(zone_id, 4, count + "");
                        }
                    }
                    // isLike is applied only when both it and the current value are non-empty and
                    // they differ, so an unchanged state never moves the count twice.
                    String isLike = data.getStringExtra("isLike");
                    if (!TextUtils.isEmpty(isLike)) {
                        String oldLike = list.get(posi).getIsLike();
                        if (!TextUtils.isEmpty(oldLike)) {
                            if (!oldLike.equals(isLike)) {
                                list.get(posi).setIsLike(isLike);
                                int like = CommonUtil.getInt(list.get(posi).getLike_count(), 0);
                                // "1" adds one like and "0" removes one; any other value changes
                                // the flag but leaves the count.
                                if ("1".equals(isLike)) {
                                    like++;
                                } else if ("0".equals(isLike)) {
                                    like--;
                                }
                                list.get(posi).setLike_count(like + "");
                                // Maps "1" to record type 0, "0" to type 1, and anything else to
                                // -1, which changeStorages stores with only the zone ids set.
                                changeStorages(zone_id, "1".equals(isLike) ? 0 : ("0".equals(isLike) ? 1 : -1), "");
                            }
                        }
                    }
                    // Follow state concerns the profile owner, so a change here updates isFocus
                    // and the page-wide label as well as the entry.
                    String isLove = data.getStringExtra("isLove");
                    if (!TextUtils.isEmpty(isLove)) {
                        String oldLove = list.get(posi).getIsLove();
                        if (!TextUtils.isEmpty(oldLove)) {
                            if (!oldLove.equals(isLove)) {
                                isFocus = "1".equals(isLove);
                                tvFocus.setText(getString(isFocus ? R.string.has_fouce : R.string.to_fouce));
                                list.get(posi).setIsLove(isLove);
                                changeStorages(zone_id, 5, isLove);
                            }
                        }
                    }
                    // Same rule as isLike: applied only when both values are non-empty and differ.
                    String isCollect = data.getStringExtra("isCollect");
                    if (!TextUtils.isEmpty(isCollect)) {
                        String oldCollect = list.get(posi).getIsCollect();
                        if (!TextUtils.isEmpty(oldCollect)) {
                            if (!oldCollect.equals(isCollect)) {
                                list.get(posi).setIsCollect(isCollect);
                                int collectCount = CommonUtil.getInt(list.get(posi).getCollectcount(), 0);
                                if ("1".equals(isCollect)) {
                                    collectCount++;
                                } else if ("0".equals(isCollect)) {
                                    collectCount--;
                                }
                                list.get(posi).setCollectcount(collectCount + "");
                                // Maps "1" to record type 2, "0" to type 3, and anything else to
                                // -1.
                                changeStorages(zone_id, "1".equals(isCollect) ? 2 : ("0".equals(isCollect) ? 3 : -1), "");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared with huiAdapter; only cleared and refilled, never reassigned.
     */
    private List<DynamicBean2.MemberBean.FansBean> fans = new ArrayList<>();
    /**
     * Shared with tagAdapter; only cleared and refilled, never reassigned.
     */
    private List<DynamicBean2.MemberBean.FotenBean> fots = new ArrayList<>();

    /**
     * Member from the latest successful getData; null until then, which the chat and like-list
     * handlers check.
     */
    private DynamicBean2.MemberBean info;

    /**
     * On back key down, any recorded changes are returned under result code 1002 before finishing;
     * with no records the activity finishes without setting a result. Returning false stops the
     * base handling from running as well.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (!(storages == null || storages.size() <= 0)) {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("storages", storages);
                    setResult(1002, intent);
                }

                finish();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Change records handed back to the caller; slot 0 is reserved for the follow record and
     * per-post records follow it. Stays null until the first change.
     */
    private ArrayList<DynamicRefreshStorage> storages;

    /**
     * Maps a zone_id to the slot of its record in storages; the key "-1" marks the follow slot at
     * 0.
     */
    private Map<String, Integer> indexs;

    /**
     * 改变对应数据
     *
     * @param zone_id
     * @param type    0 点赞, 1 取消点赞, 2 收藏, 3 取消收藏, 4 评论数, 5 关注状态
     * @param value
     */
    private void changeStorages(String zone_id, int type, String value) {
        // Builds or updates one change record and files it in storages. Example: with nothing
        // stored, a like on zone "A" inserts a blank follow record at 0, appends A's record at 1,
        // and sets indexs to {"-1": 0, "A": 1}.
        DynamicRefreshStorage storage;
//      存储
        if (storages == null) {
            storages = new ArrayList<>();
        }
//        关注赋值
        if (type == 5) {
            // The follow record is always kept at slot 0, so it is reused from there when present
            // instead of being looked up by zone_id.
            if (indexs == null) {
                indexs = new HashMap<>();
            }
            if (storages.isEmpty()) {
                storage = new DynamicRefreshStorage();
            } else {
                storage = storages.get(0);
            }
        } else {
            if (indexs == null) {
                indexs = new HashMap<>();
            }
            //        赋值对象
            if (indexs.get(zone_id) == null) {
                // A zone_id without an entry in indexs gets a fresh record; a known one reuses the
                // record at its stored slot.
                storage = new DynamicRefreshStorage();
            } else {
                storage = storages.get(indexs.get(zone_id));
            }
            storage.setZoneId(zone_id);
        }
//        更改数据
        storage.setZoneImid(zone_imid);
        // Types 0 to 3 write fixed "1"/"0" flags and ignore value; only types 4 and 5 use value,
        // and any other type sets nothing beyond the ids.
        switch (type) {
            case 0:
                storage.setIsLike("1");
                break;
            case 1:
                storage.setIsLike("0");
                break;
            case 2:
                storage.setIsCollect("1");
                break;
            case 3:
                storage.setIsCollect("0");
                break;
            case 4:
                storage.setCommentCount(value);
                break;
            case 5:
                storage.setIsLove(value);
                break;
            default:
                break;
        }
        //        放入
        if (type == 5) {
            // 第零个位置固定为关注数据，已存在时替换而不是插入
            if (storages.isEmpty()) {
                // On the first follow change the list is empty, so the record lands at slot 0;
                // afterwards slot 0 is overwritten.
                storages.add(storage);
            } else {
                storages.set(0, storage);
            }
            indexs.put("-1", 0);
        } else {
            // The blank record keeps slot 0 free for a later follow change, so the first post
            // record always lands at slot 1.
            if (storages.isEmpty()) {//第一次,第零个位置固定关注数据
                indexs.put("-1", 0);
                storages.add(0, new DynamicRefreshStorage());
                storages.add(storage);
            } else {
                storages.add(storage);
            }
            // Points zone_id at the slot just appended, the last index of storages.
            indexs.put(zone_id, storages.size() - 1);
        }
    }
}
