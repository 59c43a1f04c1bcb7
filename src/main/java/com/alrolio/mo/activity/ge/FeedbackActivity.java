/*
 * Collects feedback text and posts it to the help endpoint. initView puts the bound layout in
 * place of layout_2's old content, sets the title and turns top-bar view 2 into a send button;
 * initListeners wires that button to a length check that calls getData. The reply's message is
 * always toasted, and the screen closes only when the reply's success field equals the string
 * "true".
 */
package com.alrolio.mo.activity.ge;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.databinding.ActivityFeedbackBinding;
import com.alrolio.mo.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

public class FeedbackActivity extends BaseActivity {
    private TextView tvSend;
    private ActivityFeedbackBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        layout_2.removeAllViews();
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setPageTitle(getString(R.string.help_fan_kui));
        // The top-bar view at index 2 is relabelled and made visible to serve as the send button.
        tvSend = (TextView) getTopView(2);
        tvSend.setText(getString(R.string.send_our));
        tvSend.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListeners() {
        tvSend.setOnClickListener(send());
    }

    @Override
    public void initData() {

    }

    private View.OnClickListener send() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text shorter than two characters is refused with a toast: "a" fails, "ok" is
                // sent.
                if(TextUtils.isEmpty(text(binding.etFeedback)) || text(binding.etFeedback).length()<2){
                    ToastUtils.showToast(getString(R.string.leng_can_not_more));
                }else {
                    getData();
                }
            }
        };
    }

    private void getData(){
        // userid comes from BaseActivity and is sent as the id form field next to the content.
        PostRequest dataPost = OkGo.post("https://api.example/api/help/index")
                .params("id", userid)
                .params("content",text(binding.etFeedback));
        dataPost.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A parse error is only logged, so the screen stays open without a message.
                if(response !=null){
                    try {
                        Gson gson = new Gson();
                        BaseBean collectBean = gson.fromJson(s, BaseBean.class);
                        ToastUtils.showToast(mInstance, collectBean.getMsg());
                        // A missing or non-"true" success value keeps the screen open after the
                        // message is shown.
                        if ("true".equals(collectBean.getSuccess())) {
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void refresh() {

    }
}
