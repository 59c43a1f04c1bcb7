/*
 * Searches rooms by keyword and shows the paged results, opening a chosen room after a permission
 * gate allows it. Nothing loads until getRoomData is called with a keyword. Refresh and load-more
 * then reuse that keyword with page reset to 1 or raised by one. isNet lets only one request run
 * at a time, and isRefresh and more record which indicator the response must finish. Results build
 * up in lineBeans, which also maps tapped positions to rooms, and launching a room packs the
 * chosen entry's fields into Intent extras for SoundLiveOnLineActivityNew.
 */
package com.alrolio.sound.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.permission.VoiceRoomPermissionGate;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.sound.activity.SoundLiveOnLineActivityNew;
import com.alrolio.sound.adapter.SearchRoomAdapter;
import com.alrolio.sound.bean.SearchRoomBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SearchRoomFragment extends BaseFragment {
    SmartRefreshLayout refreshLayout;
    RecyclerView rv;
    SearchRoomAdapter adapter;
    int page = 1;
    /**
     * The most recent keyword, reused by pull-to-refresh, load-more and refresh().
     */
    String search = "";
    /**
     * isNet is true while a request is in flight. isRefresh and more mark whether a
     * pull-to-refresh or a load-more started that request, so the callbacks finish only the
     * matching indicator.
     */
    private boolean isNet = false, isRefresh = false,more =false;
    /**
     * Accumulated results across pages, shared with the adapter. Click positions are indexes into
     * this list.
     */
    List<SearchRoomBean.ObjBean.RoomLineBean> lineBeans = new ArrayList<>();
    /**
     * The gate is bound to this fragment, and its permission results come back through
     * onRequestPermissionsResult below.
     */
    private final VoiceRoomPermissionGate voiceRoomGate = new VoiceRoomPermissionGate(this);

    @Override
    public int getLayout() {
        return R.layout.fragment_search_room;
    }

    @Override
    public void initView(View view) {
        rv = view.findViewById(R.id.search_room_rv);
        refreshLayout = view.findViewById(R.id.search_smart);
        removeTopView();
        adapter = new SearchRoomAdapter(R.layout.item_search_room_lay);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A uid of 0 is treated as an invalid room and only shows an error toast.
                if (lineBeans.size() == 0 || lineBeans.get(i).getUid() == 0) {
                    ToastUtils.showToast("房间信息有误");
                } else {
                    // The position is checked again when the gate allows the launch, since a
                    // reload may change the list while the permission prompt is open.
                    voiceRoomGate.runWhenGranted(() -> startVoiceRoomFromSearchResult(i));
                }
            }
        });

    }

    private void startVoiceRoomFromSearchResult(int i) {
        // Re-validates the index because lineBeans can be cleared or refilled by a page-1 reload
        // between the tap and the grant.
        if (lineBeans.size() == 0 || i < 0 || i >= lineBeans.size() || lineBeans.get(i).getUid() == 0) {
            ToastUtils.showToast("房间信息有误");
            return;
        }
        SearchRoomBean.ObjBean.RoomLineBean hotBean = lineBeans.get(i);
        final Intent intent = new Intent(getActivity(), SoundLiveOnLineActivityNew.class);
        final String sig = UserInfoUtils.getUserInfo(mInstance, "UserSig");
        // TRTC SDK app id (placeholder)
        intent.putExtra("sdk_app_id", 0);
        // The signature comes from stored user info under the key "UserSig".
        intent.putExtra("user_sig", sig);
        intent.putExtra("app_scene", 3);
        intent.putExtra("role", 21);
        // user_id is filled from the entry's id as a string, while room_id is filled from its uid.
        intent.putExtra("user_id", String.valueOf(hotBean.getId()));
        intent.putExtra("room_id", hotBean.getUid());
        intent.putExtra("room_name", hotBean.getTitle());
        intent.putExtra("first",false);
        // A pwd of 0 means the room has no password; any other value sends isPwd true.
        if (hotBean.getPwd()==0){
            intent.putExtra("isPwd",false);
            Log.i("YYYY","hotBean.getPwd()==0    false");
        }else {
            intent.putExtra("isPwd",true);
            Log.i("YYYY","hotBean.getPwd()==0    true");
        }
        startActivity(intent);

    }

    @Override
    public void initData() {
    }


    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        // The gate consumes its own request codes, and every other code goes to the base class.
        if (voiceRoomGate.handleFragmentResult(requestCode, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * The keyword is stored even when a request is already running. In that case only the loading
     * dialog is shown, and the running request's callback later dismisses it, so a later refresh
     * uses the new keyword.
     */
    public void getRoomData(String search) {
        this.search = search;
        if (isNet) {
            ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
            return;
        }

        isNet = true;
        ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
        OkGo.<String>post("https://apix.app.example/api/SearchLive").
                params("search", search).
                params("page", page).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        isNet = false;
                        // The dialog, the flags and the indicators are reset before the isAdded
                        // check, so none of them stays stuck if the fragment has been detached.
                        ViewUtils.cancelLoadingDialog();
                        if (isRefresh) {
                            isRefresh = false;
                            refreshLayout.finishRefresh();
                        }
                        if (more) {
                            more = false;
                            refreshLayout.finishLoadMore();
                        }
                        // After detaching, the response is dropped without touching views or
                        // resources.
                        if (!isAdded()) return;
                        try {
                            SearchRoomBean roomBean = new Gson().fromJson(s, SearchRoomBean.class);
                            if (roomBean.isSuccess()) {
                                // This local list shadows the field, so the field is reached
                                // through SearchRoomFragment.this below.
                                List<SearchRoomBean.ObjBean.RoomLineBean> lineBeans = roomBean.getObj().getData();
                                // No rows on page 1 shows the empty state (setLoadShow with code
                                // 1). No rows on a later page shows a toast and turns load-more
                                // off until the next page-1 load.
                                if (lineBeans.size() == 0) {
                                    if (page == 1) {
                                        setLoadShow(roomBean.getMsg(), 1, 0);
                                    } else {
                                        ToastUtils.showToast(mInstance, roomBean.getMsg());
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    return;
                                }

                                if (isLoadShow) {
                                    setLoadGone();
                                }
                                // A page-1 load turns load-more back on and replaces the old
                                // results instead of appending to them.
                                if (page == 1) {
                                    refreshLayout.setEnableLoadMore(true);
                                    SearchRoomFragment.this.lineBeans.clear();

                                }
                                SearchRoomFragment.this.lineBeans.addAll(lineBeans);
                                adapter.setNewData(SearchRoomFragment.this.lineBeans);
                                adapter.notifyDataSetChanged();
                            } else {
                                // When the server reports failure, page 1 shows state 3. A later
                                // page rolls page back, so, for example, a failed page 3 leaves
                                // page at 2 and the next load-more asks for 3 again.
                                if (page == 1) {
                                    setLoadShow(roomBean.getMsg(), 3, 0);
                                } else {
                                    page--;
                                    ToastUtils.showToast(mInstance, roomBean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A response that cannot be parsed shows state 2.
                            setLoadShow("", 2, 0);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        isNet = false;
                        ViewUtils.cancelLoadingDialog();
                        if (isRefresh) {
                            isRefresh = false;
                            refreshLayout.finishRefresh();
                        }
                        if (more) {
                            more = false;
                            refreshLayout.finishLoadMore();
                        }
                        if (!isAdded()) return;
                        // A network failure follows the same rule as a server failure: state 3 on
                        // page 1, otherwise the page is rolled back and a toast is shown.
                        if (page == 1) {
                            setLoadShow(getString(R.string.request_server_fail), 3, 0);
                        }else {
                            page--;
                            ToastUtils.showToast(mInstance,getString(R.string.request_server_fail));
                        }
                    }
                });

    }


    @Override
    public void initListeners() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // While busy, the gesture is finished at once and page is left alone, so the
                // counter only moves for requests that are actually sent.
                if (isNet) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                more = true;
                page += 1;
                getRoomData(search);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (isNet) {
                    refreshLayout.finishRefresh();
                    return;
                }
                isRefresh = true;
                page = 1;
                getRoomData(search);
            }
        });


    }

    @Override
    public void refresh() {
        // Restarts from page 1 with the stored keyword. isRefresh stays false here, so the pull
        // indicator is not touched.
        page = 1;
        ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
        getRoomData(search);
    }
}
