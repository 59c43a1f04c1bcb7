/*
 * Shows the administrators of a live room in a list and lets the user remove them. initView
 * inflates the layout into the inherited container, wires a RecyclerView with RoomAdminListAdapter
 * and then calls getAdmin, whose response replaces the shared beans list and feeds the adapter.
 * Tapping an item's remove view calls removeAdmin with that row's position. removeAdmin posts the
 * player id and roomId and, when the reply carries a true success flag, drops the row from beans
 * and redraws the list. Both requests run asynchronously through OkGo, and parse failures are only
 * printed.
 */
package com.alrolio.sound.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.databinding.ActivityAdminListBinding;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.sound.adapter.RoomAdminListAdapter;
import com.alrolio.sound.bean.RoomAdminBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AdminListActivity extends BaseActivity {

    private ActivityAdminListBinding binding;
    /**
     * Backing rows for the list, indexed by adapter positions; getAdmin replaces the whole list
     * and removeAdmin shrinks it.
     */
    List<RoomAdminBean.ObjBean> beans = new ArrayList<>();
    RoomAdminListAdapter adminListAdapter;
    /**
     * Room id read from the launching intent; it is 0 when the roomid extra is absent.
     */
    int roomId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_admin_list;
    }

    /**
     * Closes the screen, the same as the back view wired in initListeners.
     */
    public void onClick() {
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Clears the inherited container and puts this screen's root at index 0, sized to fill it.
        layout_2.removeAllViews();
        binding = ActivityAdminListBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(),0,new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        removeTopView();
        roomId = getIntent().getIntExtra("roomid",0);
        binding.adminRv.setLayoutManager(new LinearLayoutManager(this));
        adminListAdapter = new RoomAdminListAdapter(R.layout.room_admin_item);
        binding.adminRv.setAdapter(adminListAdapter);
        // The empty view is attached before the request, so the list shows it until data arrives
        // or when the server returns no admins.
        adminListAdapter.setEmptyView(getEmptyView());
        getAdmin();
        adminListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the remove view reacts; other child clicks are ignored.
                if (view.getId() == R.id.room_admin_remove_tv){
                    removeAdmin(position);
                }
            }
        });
    }

    private View getEmptyView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.empty, null);
        return inflate;
    }

    private void removeAdmin(int index) {
        // Nothing can be removed before the list has loaded or once it is empty.
        if (beans==null||beans.size()<=0){
            return;
        }
        int playerId = beans.get(index).getId();
        OkGo.<String>post("https://api.backend.example/api/Live/clean_live_house_people")
                .params("user_play_id",playerId)
                .params("roomid",roomId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String res, Call call, Response response) {
                        if (response != null){
                            try {
                                BaseBean baseBean1 = new Gson().fromJson(res,BaseBean.class);
                                // Success is the string "true", not a boolean; on any other value
                                // or on a parse error the row stays.
                                if ("true".equals(baseBean1.getSuccess())){
                                    ToastUtils.showShort(baseBean1.getMsg());
                                    // The row is removed only after the server confirms, so the
                                    // local list follows the server.
                                    beans.remove(index);
                                    adminListAdapter.notifyDataSetChanged();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void getAdmin() {
        // Asks for the admin list using the inherited userid, not roomId.
        OkGo.<String>post("https://api.backend.example/api/Live/list_live_house_people")
                .params("id",userid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String res, Call call, Response response) {
                        if (response != null){
                            try {
                                RoomAdminBean roomAdminBean = new Gson().fromJson(res,RoomAdminBean.class);
                                if (roomAdminBean.isSuccess()){
                                    // The server list replaces beans, so later removeAdmin calls
                                    // index into this response.
                                    beans = roomAdminBean.getObj();
                                    if (beans!=null){
                                        adminListAdapter.setNewData(beans);
                                        adminListAdapter.notifyDataSetChanged();
                                        int size = beans.size();
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // 网络失败时没有 response
                        if (response != null) {
                            ToastUtils.showShort(response.message());
                        }
                    }
                });
    }

    @Override
    public void refresh() {

    }

    @Override
    public void initListeners() {
        binding.roomAdminBack.setOnClickListener(v->finish());
    }

}
