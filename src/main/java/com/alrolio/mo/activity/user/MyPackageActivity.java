/*
 * Shows the signed-in user's wallet balance. On every resume or refresh it posts the user id to
 * the server, parses the reply into MyLeftBean and writes the gold value of its obj into tvMoney.
 * The isSave flag is shared by getData and both of its callbacks, so that only one balance request
 * runs at a time. getData and initListeners both depend on binding and tvMyShare, which initView
 * sets. The top-up button opens the wallet screen, and the earnings row opens ShouYiActivity.
 */
package com.alrolio.mo.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.MyLeftBean;
import com.alrolio.mo.databinding.ActivityMyPackageBinding;
import com.alrolio.mo.utils.GoActivityUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的零钱包
 */
public class MyPackageActivity extends BaseActivity {

    /**
     * Set in initView from the inflated layout, and every later method reaches the views through
     * it.
     */
    private ActivityMyPackageBinding binding;
    /**
     * True while a balance request is in flight. Both callbacks clear it, so a later resume or
     * refresh can send again.
     */
    private boolean isSave =false;

    private TextView tvMyShare;



    @Override
    public int getLayoutId() {
        return R.layout.activity_my_package;
    }

    @Override
    public void initView() {
        layout_2.removeAllViews();
        binding=ActivityMyPackageBinding.inflate(getLayoutInflater());
        // The bound root goes in at index 0 of the emptied container.
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setPageTitle(getString(R.string.my_money_package));
        // Header view taken from the base class, then made visible here and given a click listener
        // in initListeners.
        tvMyShare = (TextView) getTopView(2);
        tvMyShare.setText(getString(R.string.bill));
        tvMyShare.setText("");
        tvMyShare.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        tvMyShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        binding.tvChongzhi.setOnClickListener(view ->
                GoActivityUtils.openWallet(mInstance));

        binding.llZhuanzeng.setOnClickListener(view -> {
        });

        binding.llShouyi.setOnClickListener(view -> startActivity(new Intent(mInstance, ShouYiActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume means the balance is fetched again after coming back from the
        // wallet or earnings screens.
        getData();
    }

    @Override
    public void refresh() {
        getData();
    }

    private void getData() {
        // A call made while a request is pending only shows the loading dialog again and sends
        // nothing.
        if (isSave) {
            ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
            return;
        }
        isSave = true;
        ViewUtils.createLoadingDialog(mInstance,getString(R.string.loading));
        OkGo.post("https://backend.example/api/User/myMoney").params("id",userid).execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                setLoadShow(getString(R.string.request_server_fail),3);
            }

            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                ViewUtils.cancelLoadingDialog();
                isSave = false;
                // A null response changes nothing on screen, because the dialog and flag were
                // already reset above.
                if(response!=null){
                    try {
                        MyLeftBean baseBean= new Gson().fromJson(s,MyLeftBean.class);
                        if(baseBean.isSuccess()){
                            if(baseBean.getObj()!=null){
                                // The load-state view is hidden only if it is currently showing,
                                // and then the balance is filled in.
                                if(isLoadShow){
                                    setLoadGone();
                                }
                                refreshData(baseBean.getObj());
                            }else{
                                setLoadShow(baseBean.getMsg(),3);
                            }
                        }else{
                            setLoadShow(baseBean.getMsg(),3);
                        }
                    }catch (Exception e){
                        // A reply Gson cannot map, or one that maps to null and makes isSuccess
                        // throw, ends up here with an empty message.
                        e.printStackTrace();
                        setLoadShow("",2);
                    }


                }
            }
        });
        // This runs right after the request is queued, not in a callback, so the transfer row is
        // hidden on every load whatever the reply is.
        binding.llZhuanzeng.setVisibility(View.GONE);
    }

    
    private void refreshData(MyLeftBean.ObjBean objBean) {
     // Concatenating with an empty string prints gold as text, and a null gold shows as the word
     // null.
     binding.tvMoney.setText(objBean.gold+"");
    }

}
