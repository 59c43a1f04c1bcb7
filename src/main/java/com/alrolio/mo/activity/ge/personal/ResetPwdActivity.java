/*
 * Changes the account password. The save button checks the fields in order (old password, new
 * password and repeated password each non-empty, then new equal to repeated) and shows the message
 * for the first failing check. Only when all checks pass does changePwd post the user id with the
 * new and old passwords. The isSave flag blocks a second post while one is pending; it is cleared
 * on any response or error, and the screen finishes only when the server reports success.
 */
package com.alrolio.mo.activity.ge.personal;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.databinding.ActivityResetPwdBinding;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ResetPwdActivity extends BaseActivity {

    private ActivityResetPwdBinding binding;
    private TextView tvSave;
    /**
     * True while a password post is pending; checked at the start of changePwd.
     */
    private boolean isSave = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    public void initView() {
        // The content of layout_2 is replaced by this screen's binding root, filling the parent.
        layout_2.removeAllViews();
        binding = ActivityResetPwdBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        // The third top-bar view serves as the save button and must be set here before
        // initListeners attaches the click handler.
        tvSave = (TextView) getTopView(2);
        setPageTitle(getString(R.string.chong_zhi_mi_ma));
        tvSave.setText(getString(R.string.only_save));
        tvSave.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        tvSave.setOnClickListener(save());
    }

    private View.OnClickListener save() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in this order, so with every field empty only the old-password
                // message appears.
                if (TextUtils.isEmpty(text(binding.etOldPwd))){
                    ToastUtils.showToast(getString(R.string.please_old_pad));
                    return;
                }
                if (TextUtils.isEmpty(text(binding.etNewPwd))){
                    ToastUtils.showToast(getString(R.string.please_new_paw));
                    return;
                }
                if (TextUtils.isEmpty(text(binding.etRepeat))){
                    ToastUtils.showToast(getString(R.string.please_intput_two_paw));
                    return;
                }
                // Example: new "abc1" and repeat "abC1" differ under String.equals, so the
                // mismatch toast shows and nothing is sent.
                if (!text(binding.etNewPwd).equals(text(binding.etRepeat))){
                    ToastUtils.showToast(getString(R.string.two_paw_no_same));
                    return;
                }
                changePwd();
            }
        };
    }

    private void changePwd() {
        // A tap while a post is pending shows the dialog again and returns without sending.
        if (isSave){
            ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
        HttpParams httpParams = new HttpParams();
        httpParams.put("id",userid,new boolean[0]);
        // The field values are read again at send time, not taken from the validation step.
        httpParams.put("newpwd",text(binding.etNewPwd),new boolean[0]);
        httpParams.put("oldpwd",text(binding.etOldPwd),new boolean[0]);
        OkGo.post("https://api.server.example/api/accountPerfect").params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                // The flag is cleared before parsing, so the user can retry after a refusal or an
                // unreadable reply.
                isSave = false;
                if (response != null){
                    try {
                        BaseBean baseBean = new Gson().fromJson(body,BaseBean.class);
                        // The server message is shown for both success and refusal; only success
                        // closes the screen.
                        ToastUtils.showToast(baseBean.getMsg());
                        if ("true".equals(baseBean.getSuccess())){
                            finish();
                        }
                    }catch (Exception e){ e.printStackTrace(); }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                ToastUtils.showToast(getString(R.string.request_server_fail));
            }
        });
    }
}
