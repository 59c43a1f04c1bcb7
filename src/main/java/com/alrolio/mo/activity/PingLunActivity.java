/*
 * Lets a user post a comment on a dynamic whose id arrives in the "dynamicId" extra. initView
 * replaces the base layout's content with the view-bound layout. The save button then sends the
 * comment text as a GET request to the publish endpoint with type "0". The screen closes only when
 * the reply's message matches the server's fixed success text.
 */
package com.alrolio.mo.activity;

import android.util.Log;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.FaBuPingLunBean;
import com.alrolio.mo.databinding.ActivityPingLunBinding;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class PingLunActivity extends BaseActivity {

    private String dynamicId;
    private ActivityPingLunBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ping_lun;
    }

    @Override
    public void initView() {
        removeTitleView();
        removeTopView();
        // layout_2 is emptied, and the binding root is inserted at index 0 to fill it.
        // initListeners dereferences binding, so it depends on this method having run first.
        layout_2.removeAllViews();
        binding = ActivityPingLunBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initData() {
        dynamicId = getIntent().getStringExtra("dynamicId");
        Log.e("rsult", dynamicId + "+++++++++++++");
    }

    @Override
    public void initListeners() {
        binding.roomSetBack.setOnClickListener(v -> {
            finish();
        });
        binding.tvBc.setOnClickListener(v -> {
            Push_PingLun();
        });
    }

    private void Push_PingLun() {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));

        Log.e("result", dynamicId + "+++++");
        // The text is sent exactly as typed; empty or blank comments are not blocked on the
        // device.
        GetRequest postRequest = OkGo.get("https://api.app.example/api/topicCom/publish")
                .params("pid", dynamicId, new boolean[0])
                .params("cont", binding.etFeedback.getText().toString(), new boolean[0])
                .params("type", "0", new boolean[0]);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                ToastUtils.showToast(getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String str, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        FaBuPingLunBean bean = gson.fromJson(str, FaBuPingLunBean.class);
                        // Success is judged only by exact message text. Any other message
                        // dismisses the dialog and leaves the screen open with no toast.
                        if (bean.getMsg().equals("操作成功")) {
                            ToastUtils.showToast("添加评论成功");
                            finish();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void refresh() {

    }
}
