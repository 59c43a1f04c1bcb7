/*
 * Loads the cached nickname into the edit field and lets the title bar's save button send it to
 * the server with the current user id. The isSave flag is set before the request is sent, so a
 * repeated tap only shows the loading dialog again instead of sending a second request.
 */
package com.alrolio.mo.activity.ge.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.databinding.ActivityChangeNickBinding;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Edits the nickname. Once the server accepts it, it pushes the same name to the Tencent IM profile
 * and to the locally cached user info, then closes.
 */
public class ChangeNickActivity extends BaseActivity {

    EditText etNick;
    private ActivityChangeNickBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_nick;
    }

    @Override
    public void initView() {
        layout_2.removeAllViews();
        binding = ActivityChangeNickBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Slot 2 of the base title bar becomes the save button; the cast expects that view to be a
        // TextView.
        tvSave = (TextView) getTopView(2);
        setPageTitle(getString(R.string.xiu_gai_nick_name));
        tvSave.setText(getString(R.string.only_save));
        tvSave.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        LoginBean.ObjBean objBean = UserInfoUtils.getUserInfo(mInstance);
        // The field is prefilled from the cached profile, so saving without edits resends the
        // current name.
        binding.etNick.setText(objBean.getName());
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
                // Only an empty field is refused here; TextUtils.isEmpty passes any non-empty
                // text, including text made only of spaces.
                if (TextUtils.isEmpty(text(binding.etNick))) {
                    ToastUtils.showToast(getString(R.string.tip_input_nick_name));
                    return;
                }
                changeNick();
            }
        };
    }

    private void changeNick() {
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Posts the user id and the field text as name; the signature screen posts to the same
        // endpoint with a sign parameter instead.
        OkGo.<String>post("https://api.app.example/api/InformationPerfect")
                .params("id", userid)
                .params("name", binding.etNick.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        // Only a body whose success is "true" counts as saved; a refusal shows
                        // the server message and the screen stays.
                        if (response != null) {
                            try {
                                // isSave is cleared before parsing, so a refused reply still lets
                                // the user tap save again.
                                isSave = false;
                                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                                // A null success value also counts as a refusal, because the
                                // literal sits on the left of equals.
                                if (!"true".equals(baseBean.getSuccess())) {
                                    ToastUtils.showToast(baseBean.getMsg());
                                    return;
                                }
                                V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                                info.setNickname(text(binding.etNick));
                                // The IM update runs asynchronously and both callbacks are empty,
                                // so its outcome affects neither the cache update nor closing the
                                // screen.
                                V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError(int code, String desc) {

                                    }
                                });
                                // The cached profile is updated before finish, so later reads
                                // through UserInfoUtils see the new name; it passes 1 where the
                                // signature screen passes 4.
                                UserInfoUtils.setUserInfo(mInstance, text(binding.etNick), 1);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        // On a network failure the flag is cleared and a generic message is shown;
                        // the screen stays open with the typed text intact.
                        isSave = false;
                        ToastUtils.showToast(getString(R.string.request_server_fail));
                    }
                });
    }
}
