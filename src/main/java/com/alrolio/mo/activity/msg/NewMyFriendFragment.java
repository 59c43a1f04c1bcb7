/*
 * Shows the IM friend list, with a header row that opens AddFriendMessageActivity and rows that
 * open a one-to-one chat. initView binds the views and calls getData, which asks the IM friendship
 * manager for the friend list. The first successful result creates the adapter, header, layout
 * manager and all click and refresh listeners; each later result only replaces the adapter data.
 * Pull-to-refresh calls getData again and also ends the refresh animation after 1500 ms, so it
 * stops even when onError only shows a toast.
 */
package com.alrolio.mo.activity.msg;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.NewMyFriendAdapter;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ToastUtils;

import java.util.List;

public class NewMyFriendFragment extends BaseFragment {
    RecyclerView recycler;
    SmartRefreshLayout refresh;
    /**
     * Null until the first successful load. getData uses this to choose between full setup and a
     * data swap.
     */
    NewMyFriendAdapter adapter;
    private String type;
    /**
     * Clickable area inside the inflated header layout; it opens AddFriendMessageActivity.
     */
    View vHead;

    @Override
    public int getLayout() {
        return R.layout.fragment_new_my_friend;
    }

    @Override
    public void initView(View view) {
        recycler = view.findViewById(R.id.recycler);
        refresh = view.findViewById(R.id.refresh);
        removeTopView();
        getData();
    }

    private void getData() {
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(List<V2TIMFriendInfo> timFriends) {
                // Ends any pull animation as soon as data arrives.
                refresh.finishRefresh();
                if (adapter == null) {
                    adapter = new NewMyFriendAdapter(R.layout.item_new_friend_im, timFriends);
                    recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // Inflated with a null parent because the adapter adds it as a header rather
                    // than this code attaching it to a view.
                    View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.friend_head_lay,null);
                    vHead = inflate.findViewById(R.id.v_friend_head_fl);
                    adapter.addHeaderView(inflate);
                    recycler.setAdapter(adapter);

                    refresh.setOnRefreshListener(new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshLayout) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refresh.finishRefresh();
                                }
                            }, 1500);
                            // Reloads through the same path; since adapter is no longer null, only
                            // the data is replaced.
                            getData();
                        }
                    });
                    vHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), AddFriendMessageActivity.class);
                            startActivity(intent);
                        }
                    });
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // 使用适配器当前数据，刷新后仍与列表一致
                            List friends = adapter.getData();
                            // Returns without opening a chat when the position falls outside the
                            // adapter's current data.
                            if (friends == null || friends.size() == 0 || position < 0 || position >= friends.size()) {
                                return;
                            }
                            V2TIMFriendInfo friend = (V2TIMFriendInfo) friends.get(position);
                            String headUrl = "";
                            String name = "";
                           // The profile may be null; then the avatar URL and name stay empty
                           // strings.
                           V2TIMUserFullInfo timUserFullInfo = friend.getUserProfile();
                           if (timUserFullInfo != null){
                               headUrl = timUserFullInfo.getFaceUrl();
                           }
                            if (timUserFullInfo != null){
                                name = timUserFullInfo.getNickName();
                            }
                            String userID = friend.getUserID();
                            // Passes the face URL through CommonUtil.getImgPath, then opens the
                            // chat with the user id and nickname.
                            ChatActivity.startC2CChat(getActivity(),userID, CommonUtil.getImgPath(headUrl),name);
                        }
                    });
                    return;
                }
                // Later loads only swap the data; the listeners set on the first load stay
                // attached.
                adapter.setNewData(timFriends);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {

    }
}
