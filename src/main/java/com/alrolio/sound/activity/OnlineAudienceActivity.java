/*
 * Shows the users currently online in one room. `initView` puts this screen's own binding into the
 * base layout's container and starts a request that posts the room id. It then sets up a vertical
 * list with an adapter, and the request's success callback later fills that adapter with the
 * parsed person list. The callback writes straight into `audienceAdapter`, so that field must
 * already exist before any response arrives.
 */
package com.alrolio.sound.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.databinding.ActivityOnlineAudienceBinding;
import com.alrolio.sound.adapter.MyRoomOnlineAudienceAdapter;
import com.alrolio.sound.bean.RoomOnlineBean;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OnlineAudienceActivity extends BaseActivity {

    MyRoomOnlineAudienceAdapter audienceAdapter;
    List<RoomOnlineBean.PersonBean> beans;

    String roomid;

    private ActivityOnlineAudienceBinding binding;


    @Override
    public int getLayoutId() {
        return R.layout.activity_online_audience;
    }

    @Override
    public void initView() {
        // Clears whatever the base layout put in `layout_2`, so the bound root added below at
        // index 0 is the container's only child and fills it in both directions.
        layout_2.removeAllViews();
        binding = ActivityOnlineAudienceBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();

        RelativeLayout.LayoutParams roomlayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        layout_2.addView(root, 0, roomlayout);


        removeTopView();
        // The request is asynchronous: its callback uses `audienceAdapter`, which is created a few
        // lines further down.
        getData();

        audienceAdapter = new MyRoomOnlineAudienceAdapter(R.layout.room_online_item_lay2);
        binding.rvAudience.setLayoutManager(new LinearLayoutManager(this));
        binding.rvAudience.setAdapter(audienceAdapter);
    }

    private void getData() {
        OkGo.<String>post("https://api.example/api/Live/roomidpeo")
                .params("roomid", roomid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response != null) {
                            try {
                                // Gson parse errors are caught below and only printed, so a
                                // malformed body leaves the list as it was.
                                RoomOnlineBean bean = new Gson().fromJson(s, RoomOnlineBean.class);
                                if (bean != null) {
                                    // `beans` keeps the resolved list, and `setNewData` replaces
                                    // the adapter's whole data set rather than appending to it.
                                    beans = RoomOnlineBean.resolvePersonList(bean);
                                    audienceAdapter.setNewData(beans);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed request only runs the base callback, so the list stays empty
                        // and the screen stays open.
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // The back arrow closes the activity.
        binding.onlineBackIv.setOnClickListener(v -> finish());
    }

    @Override
    public void refresh() {

    }

}
