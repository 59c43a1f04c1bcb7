/*
 * Edits the user's signature. The cached value prefills the field, and the title bar's save button
 * posts the text with the user id to the profile endpoint. isSave marks a request in flight, so
 * repeated taps only show the loading dialog again.
 */
package com.alrolio.mo.activity.ge.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.databinding.ActivityChangeSignBinding;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ChangeSignActivity extends BaseActivity {

    private ActivityChangeSignBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_sign;
    }

    @Override
    public void initView() {
        layout_2.removeAllViews();
        binding = ActivityChangeSignBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // As on the nickname screen, slot 2 of the base title bar becomes the save button.
        tvSave = (TextView) getTopView(2);
        setPageTitle(getString(R.string.ge_xing_qian_min));
        tvSave.setText(getString(R.string.only_save));
        tvSave.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        LoginBean.ObjBean objBean = UserInfoUtils.getUserInfo(mInstance);
        // The field is prefilled from the cached profile, so saving without edits resends the
        // current signature.
        binding.etSign.setText(objBean.getSign());
    }

    @Override
    public void initListeners() {
        tvSave.setOnClickListener(save());

    }

    @Override
    public void refresh() {

    }

    private TextView tvSave;
    private boolean isSave = false;

    private View.OnClickListener save() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is refused locally; text made only of spaces passes this check
                // and is sent.
                if (TextUtils.isEmpty(text(binding.etSign))) {
                    ToastUtils.showToast(getString(R.string.tip_change_ge_xing_qian));
                    return;
                }
                changeSign();
            }
        };
    }

    private void changeSign() {
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // The params are built in an HttpParams object. The field text is read once here and read
        // again after success for the cache.
        HttpParams params = new HttpParams();
        params.put("id", userid);
        params.put("sign", text(binding.etSign));
        OkGo.<String>post("https://api.app.example/api/InformationPerfect")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        // isSave is cleared before the reply is checked, so a refused save can be
                        // retried at once.
                        isSave = false;
                        // Only a body whose success is "true" counts as saved: field 4 of the
                        // cached user info gets the new signature, then the screen closes. A
                        // refusal shows the server message and the screen stays.
                        if (response != null) {
                            try {
                                // A body Gson cannot map, or a null result, throws inside the try
                                // and is only logged; the screen stays open with no message.
                                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                if ("true".equals(baseBean.getSuccess())) {
                                    UserInfoUtils.setUserInfo(mInstance, text(binding.etSign), 4);
                                    finish();
                                } else {
                                    ToastUtils.showToast(baseBean.getMsg());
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
                        // A network failure clears the flag and shows a generic message; the typed
                        // signature stays in the field.
                        isSave = false;
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }
                });
    }
}
