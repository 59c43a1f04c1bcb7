/*
 * Lists the signed-in user's pending friend applications from the Tencent IM friendship manager.
 * Each row has two buttons, one to refuse and one to accept. After an accept or a refusal
 * succeeds, the whole list is fetched again. initView puts this screen's view-binding root into
 * the base activity's layout_2 container and starts the first fetch. The adapter and its backing
 * list are created on the first non-empty result and reused after that.
 */
package com.alrolio.mo.activity.msg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.NewFriendListAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.databinding.ActivityAddFriendMessageBinding;
import com.alrolio.mo.utils.ToastUtils;

import java.util.List;

public class AddFriendMessageActivity extends BaseActivity {
    /**
     * Inflated in initView; the callbacks below reach the RecyclerView and the empty-state text
     * through it.
     */
    private ActivityAddFriendMessageBinding binding;
    NewFriendListAdapter adapter;
    /**
     * Null until the first non-empty fetch; that null check decides whether the adapter is built
     * or refreshed.
     */
    List<V2TIMFriendApplication> list;

    @Override
    public void initView() {
        // Clears whatever the base layout put in layout_2, then adds this screen's root first so
        // that it fills the container.
        layout_2.removeAllViews();
        binding = ActivityAddFriendMessageBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setPageTitle(getResources().getString(R.string.new_friend));
        initPendency();
    }

    /**
     * @param item  好友申请
     * @param agree 是否同意
     */
    private void deResponse(V2TIMFriendApplication item, boolean agree) {
        // A null row is ignored, so nothing is sent to the SDK.
        if (item == null) {
            return;
        }
        if(agree){
            V2TIMManager.getFriendshipManager().acceptFriendApplication(item, 1,
                    new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                        @Override
                        public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                            // The list is fetched again only on a non-null success result. onError
                            // does nothing, so the row stays on screen after a failed accept.
                            if(v2TIMFriendOperationResult!=null){
                                initPendency();
                            }
                        }
                        @Override
                        public void onError(int code, String desc) {
                        }
                    });
        }else{
            // Refusal takes the same path: on success the list is fetched again, and on error
            // nothing happens.
            V2TIMManager.getFriendshipManager().refuseFriendApplication(item, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                @Override
                public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                    if(v2TIMFriendOperationResult!=null){
                        initPendency();
                    }
                }
                @Override
                public void onError(int code, String desc) {
                }
            });
        }
    }

    private void initPendency() {
        V2TIMManager.getFriendshipManager().getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
            @Override
            public void onSuccess(V2TIMFriendApplicationResult v2TIMFriendApplicationResult) {
                if (v2TIMFriendApplicationResult != null) {
                    List<V2TIMFriendApplication> v2TIMFriendApplicationList = v2TIMFriendApplicationResult.getFriendApplicationList();
                    // Both a null list and an empty list fall through to the empty-state branch.
                    if (v2TIMFriendApplicationList != null && v2TIMFriendApplicationList.size() != 0) {
                        binding.addFriendRv.setVisibility(View.VISIBLE);
                        // The first non-empty result builds the adapter and layout manager around
                        // the SDK's list. Later results reuse the adapter and give it the new list
                        // through setNewData.
                        if (list == null) {
                            list = v2TIMFriendApplicationList;
                            adapter = new NewFriendListAdapter(R.layout.item_add_new_friend_msg, list);
                            binding.addFriendRv.setLayoutManager(new LinearLayoutManager(AddFriendMessageActivity.this));
                            binding.addFriendRv.setAdapter(adapter);
                        } else {
                            // clear() empties the list object the adapter held until now, and list
                            // then points at the newly returned one.
                            list.clear();
                            list = v2TIMFriendApplicationList;
                            adapter.setNewData(list);
                            adapter.notifyDataSetChanged();
                        }
                        //添加事件监听
                        if (adapter != null) {
                            // The listener is set again after every successful fetch, replacing
                            // the earlier one on the same adapter.
                            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // item_add_state_tv1 refuses and item_add_state_tv2 accepts.
                                    // The row is looked up by position in the adapter's current
                                    // data.
                                    if (view.getId() == R.id.item_add_state_tv1) {
                                        V2TIMFriendApplication v2TIMFriendApplication = (V2TIMFriendApplication) adapter.getData().get(position);
                                        deResponse(v2TIMFriendApplication, false);
                                    } else if (view.getId() == R.id.item_add_state_tv2) {
                                        V2TIMFriendApplication v2TIMFriendApplication = (V2TIMFriendApplication) adapter.getData().get(position);
                                        deResponse(v2TIMFriendApplication, true);
                                    }
                                }
                            });
                        }
                    } else {
                        // No pending applications: the placeholder text is shown and the list is
                        // hidden.
                        binding.tvNoOne.setVisibility(View.VISIBLE);
                        binding.addFriendRv.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onError(int i, String s) {
                // On a fetch failure the SDK's error description is shown as-is.
                ToastUtils.showToast(s);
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_friend_message;
    }
}
