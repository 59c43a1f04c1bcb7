/*
 * Shows a pull-to-refresh list of voice rooms fetched from the live-list endpoint and opens a room
 * when a row is tapped. getListData runs on every resume, whenever the fragment becomes visible
 * again, and on pull-down. Its callback stops the refresh indicator and passes the response's
 * no_host list to setData, which feeds the adapter built in initView over mList. A tap checks
 * login, then either enters directly or asks for a password through RoomPawCenterDialog. Both
 * entry routes go through voiceRoomGate, whose permission results arrive via
 * onRequestPermissionsResult, and enterRoomHot packs the room into extras for
 * SoundLiveOnLineActivityNew and posts a RoomExitEvent.
 */
package com.alrolio.mo.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.home.LeaderboardAc;
import com.alrolio.mo.activity.home.SearchActivity;
import com.alrolio.mo.activity.user.LoginActivity;
import com.alrolio.mo.adapter.CommonRecyclerViewAdapter;
import com.alrolio.mo.adapter.CommonRecyclerViewHolder;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.permission.VoiceRoomPermissionGate;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.GlideImgManager;
import com.alrolio.mo.utils.ResultCallBack;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.activity.SoundLiveOnLineActivityNew;
import com.alrolio.sound.bean.OnLivingListBean;
import com.alrolio.sound.event.RoomExitEvent;
import com.alrolio.sound.myinterface.OnCenterPawTipClickListener;
import com.alrolio.sound.view.RoomPawCenterDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天室
 */
public class ChatroomFragment extends BaseFragment {
    /**
     * Reset to 1 on each pull-down refresh.
     */
    private int page = 1;
    RecyclerView rv_data;
    SmartRefreshLayout refreshLayout;
     /**
      * Decides whether the request callback calls finishRefresh or finishLoadMore, and whether
      * setData passes true or false to refreshDatas; each pull-down sets it to true.
      */
     boolean isRefresh = true;
    private CommonRecyclerViewAdapter<OnLivingListBean.ObjDTO> mAdapter;
    /**
     * Backing list handed to the adapter's constructor; the click listener indexes it by adapter
     * position to find the tapped room.
     */
    private List<OnLivingListBean.ObjDTO> mList = new ArrayList<>();
    LinearLayout sound_search_iv;
    LinearLayout ll_leaderboard;
    /**
     * Built with this fragment; room entry only happens inside its runWhenGranted, and its
     * permission results come back through onRequestPermissionsResult.
     */
    private final VoiceRoomPermissionGate voiceRoomGate = new VoiceRoomPermissionGate(this);
    @Override
    public int getLayout() {
        return R.layout.fragment_chatroom;
    }

    @Override
    public void initView(View view) {
        rv_data = view.findViewById(R.id.rv_data);
        refreshLayout = view.findViewById(R.id.sound_smart);
        sound_search_iv = view.findViewById(R.id.sound_search_iv);
        ll_leaderboard = view.findViewById(R.id.ll_leaderboard);
        removeTitleView();
        removeTopView();
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(getResources().getColor(R.color.rank_yellow)));
        rv_data.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CommonRecyclerViewAdapter<OnLivingListBean.ObjDTO>(getContext(),mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, OnLivingListBean.ObjDTO dto, int position) {
                // The stored image path goes through CommonUtil.imageHttp with an empty second
                // argument before Glide loads it into iv_head.
                GlideImgManager.glideLoader(ChatroomFragment.this.getContext(), CommonUtil.imageHttp(dto.getImgurl(),""),(ImageView) holder.getView(R.id.iv_head),0);
                holder.setText(R.id.tv_name,dto.getTitle());
                // Shows the owner uid, so uid 1001 renders as ID:1001.
                holder.setText(R.id.tv_id,"ID:"+dto.getUid());
                holder.setText(R.id.tv_label,dto.getClassName());
                RecyclerView recyclerview =(RecyclerView) holder.getView(R.id.rv_data);
                // Each bind gives the row's nested list a new horizontal layout manager.
                recyclerview.setLayoutManager(new LinearLayoutManager(ChatroomFragment.this.getContext(),LinearLayoutManager.HORIZONTAL,false));
            }
            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_live_home;
            }
        };
        rv_data.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Rows whose title is null or empty ignore taps.
                if (!StringUtils.isEmpty(mList.get(position).getTitle())) {
                    if (! UserInfoUtils.isLogin(getActivity())){
                        //登录页面
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }else {
                        OnLivingListBean.ObjDTO hotBean = mList.get(position);
                        int isPwd = hotBean.getPwd();
                        int uid = hotBean.getUid();
//用户id相同表示房主，房主或没有密码的房间直接进入
                        if (isPwd == 0 || String.valueOf(uid).equals(UserInfoUtils.getUserId(getActivity()))) {
                            // Direct entry passes flag false and no password.
                            voiceRoomGate.runWhenGranted(() -> enterRoomHot(hotBean, false, null));
                        } else {
                            //弹窗输入房间密码
                            showPawDialogHot(hotBean, true);
                        }
                    }
                }
            }

        });
        // Pull-down marks the request as a refresh, so the callback closes the refresh header
        // rather than the load-more footer.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page =1;
                isRefresh =true;
                getListData();

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from a room or the login screen refetches the
        // list.
        getListData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Fragment 从隐藏状态变为显示状态时调用
            getListData();
        }
    }

    private void getListData() {
        // Sends is_home 0, type 7 and the current user id as form parameters.
        PostRequest request = OkGo.post("https://api.chatroom.example/api/Live/list")
                .params("is_home","0")
                .params("type", "7")
                .params("id",UserInfoUtils.getUserId(getActivity()));
        request.execute(new ResultCallBack<OnLivingListBean>(true) {
            @Override
            protected void onResultData(OnLivingListBean hotBean) {
                // Both callbacks stop whichever indicator matches isRefresh, so the spinner is
                // closed after a result and after an error alike.
                if (isRefresh){
                    refreshLayout. finishRefresh();
                }else {
                    refreshLayout. finishLoadMore();
                }
                // A null obj leaves the list as it is; otherwise only the no_host rows are shown.
                if ( hotBean.getObj() !=null) {
                    setData(hotBean.getObj().getNo_host());
                }

            }

            @Override
            protected void onResultError(int code, String message) {
                super.onResultError(code, message);
                if (isRefresh){
                    refreshLayout. finishRefresh();
                }else {
                    refreshLayout. finishLoadMore();
                }
            }
        });
    }

    private void setData(List<OnLivingListBean.ObjDTO> objlist) {
        if (objlist != null){
            // Copies the rows into a new list before handing it to the adapter, with true as
            // refreshDatas's second argument for a refresh and false otherwise.
            List<OnLivingListBean.ObjDTO> objDTOS =new ArrayList<>();
            objDTOS.addAll(objlist);
            if (isRefresh){
                mAdapter.refreshDatas(objDTOS, true);
            }else {
                mAdapter.refreshDatas(objDTOS, false);
            }
        }
    }

    @Override
    public void initListeners() {
        sound_search_iv.setOnClickListener(view -> startActivity(new Intent(getActivity(), SearchActivity.class)));
        ll_leaderboard.setOnClickListener(view -> startActivity(new Intent(getActivity(), LeaderboardAc.class)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When the gate claims the request code it consumes the result and the base handler is
        // skipped; other codes fall through to super.
        if (voiceRoomGate.handleFragmentResult(requestCode, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void refresh() {

    }
    /**
     * user_id and room_id come from the tapped row, user_sig from stored user info, flag carries
     * isclick, and paw carries the typed password or null.
     */
    private void enterRoomHot(OnLivingListBean.ObjDTO hotBean, boolean isclick, String paw) {
        int roomid = hotBean.getRoomid();
        Intent intent = new Intent(getActivity(), SoundLiveOnLineActivityNew.class);
        String userSig = UserInfoUtils.getUserInfo(mInstance, "UserSig");
        intent.putExtra("sdk_app_id", 0);
        intent.putExtra("user_sig", userSig);
        intent.putExtra("app_scene", 3);
        intent.putExtra("role", 21);
        intent.putExtra("user_id",String.valueOf(hotBean.getUid()));
        intent.putExtra("room_id", roomid);
        intent.putExtra("flag", isclick);
        intent.putExtra("room_name", hotBean.getTitle());
        intent.putExtra("first", false);
        intent.putExtra("paw", paw);
        // isPwd mirrors the row: pwd 0 gives false, any other value gives true.
        if (hotBean.getPwd()==0) {
            intent.putExtra("isPwd", false);
            Log.i( "YYYY", "hotBean.getPwd()==0    false");
        }else{
            intent.putExtra("isPwd", true);
            Log.i( "YYYY", "hotBean.getPwd()==0    true");
        }
        startActivity(intent);

        // After the room activity starts, posts the room id, image, title, owner uid as text and
        // the isclick flag on the default EventBus.
        RoomExitEvent msg = new RoomExitEvent(hotBean.getRoomid(), hotBean.getImgurl(), hotBean.getTitle(),hotBean.getUid()+"", isclick);
        EventBus.getDefault().post(msg);
    }
    /**
     * flag is forwarded to enterRoomHot as isclick, so entry through the dialog passes true.
     */
    private void showPawDialogHot(OnLivingListBean.ObjDTO hotBean, boolean flag) {
        RoomPawCenterDialog dialog = new RoomPawCenterDialog();
        dialog.setBean(hotBean);
        dialog.setClickListener(new OnCenterPawTipClickListener() {
            @Override
            public void onPawTip(boolean isUp, String paw) {
                // isUp true only closes the dialog; otherwise the typed password is used to enter
                // through the permission gate, then the dialog closes.
                if (isUp) {
                    dialog.dismiss();
                } else {
                    voiceRoomGate.runWhenGranted(() -> enterRoomHot(hotBean, flag, paw));
                    dialog.dismiss();
                }
            }
        });
        // Shown through getFragmentManager under the tag paw.
        dialog.show(getFragmentManager(), "paw");
    }
}
