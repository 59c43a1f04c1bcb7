/*
 * Shows the user's balance, the total already withdrawn and the minimum withdrawal amount, all
 * from one request posted with the user id. The balance and minimum are kept in fields so the
 * withdraw button can compare them before opening WithdrawActivity with the balance as the "money"
 * extra. When that screen returns, onActivityResult requests the figures again, so a completed
 * withdrawal shows up here.
 */
package com.alrolio.mo.activity.ge.mylive;

import android.content.Intent;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.MyLeftBean;
import com.alrolio.mo.databinding.ActivityMyLeftBinding;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class MyLeftActivity extends BaseActivity {
    private ActivityMyLeftBinding binding;

    /**
     * Balance and minimum withdrawal amount as strings from the last successful response; both
     * stay null until one arrives.
     */
    private String left;
    private String quota;
    /**
     * Set while the balance request is in flight, so only one runs at a time.
     */
    private boolean isSave = false;
    /**
     * Request code for WithdrawActivity, matched in onActivityResult.
     */
    private final int REFRESH = 10090;
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_left;
    }
    @Override
    public void initView() {
        setPageTitle(getString(R.string.only_yu_e));
        layout_2.removeAllViews();
        binding = ActivityMyLeftBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(),0,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }
    @Override
    public void initData() {
        getData();
    }
    @Override
    public void initListeners() {
        binding.btnWithdraw.setOnClickListener(view->{
            double ll = Double.parseDouble(CommonUtil.formatNum(left));
            double qu = Double.parseDouble(CommonUtil.formatNum(quota));
            // The withdraw screen opens only when a positive minimum is set and the balance
            // reaches it; for example a balance of 50 with a minimum of 100 gives the tip toast,
            // as does any minimum of 0.
            if (qu > 0) {
               if (ll >= qu) {
                   Intent intent = new Intent(mInstance, WithdrawActivity.class);
                   intent.putExtra("money",left);
                   startActivityForResult(intent,REFRESH);
               } else {
                   ToastUtils.showToast(getString(R.string.tixian_tip_toast));
               }
            } else {
                ToastUtils.showToast(getString(R.string.tixian_tip_toast));
            }
        });
    }
    @Override
    public void refresh() {
        // Hides the load-state view if it is showing, then reloads the figures.
        if (isLoadShow) {
            setLoadGone();
        }
        getData();
    }
    private void getData() {
        // While a request is running the loading dialog is shown again and nothing new is posted.
        if(isSave){
            ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
            return;
        }
        isSave =true;
        ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
        PostRequest req =    OkGo.post("https://api.service.example/api/User/myMoney").params("id",userid);
        req.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                isSave =false;
                setLoadShow(getString(R.string.request_server_fail),3);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                isSave =false;
                if(response!=null){
                    try {
                        MyLeftBean bean = new Gson().fromJson(s,MyLeftBean.class);
                        if(bean.isSuccess()){
                            // A success response without obj is treated like a failure and shown
                            // in the load-state view with the server message.
                            if(bean.getObj()!=null){
                                if (isLoadShow) {
                                    setLoadGone();
                                }
                                refreshData(bean.getObj());
                            } else {
                                setLoadShow(bean.getMsg(),3);
                            }
                        }else {
                            setLoadShow(bean.getMsg(),3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Text that cannot be parsed shows the load-state view with an empty
                        // message.
                        setLoadShow("",2);
                    }
                }
            }
        });
    }

    private void refreshData (MyLeftBean.ObjBean bean) {
        left = bean.getMoney();
        quota = bean.getLeast_money();
        // Also passes the balance on to UserInfoUtils.setUserInfo with the argument 7.
        UserInfoUtils.setUserInfo(mInstance,left,7);
        binding.tvLeft.setText("￥"+left);
        binding.tvHasWithdraw.setText(getString(R.string.yi_lei_ji_ti_xian)+" "+bean.getRefund()+" "+getString(R.string.yuan));
        binding.tvQuota.setText(getString(R.string.zui_di_ti_xian_e) + " " + quota + " " + getString(R.string.yuan));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any result code for REFRESH, so the figures are fetched again whether or not
        // a withdrawal was made.
        if (requestCode == REFRESH) {
            getData();
        }
    }
}
