/*
 * Shows the user's earnings. It posts the user id to the same money request the wallet screen
 * uses, stores the score of the returned obj in MyScore and shows it in tvMoney. Loading starts in
 * initData and repeats on every resume or refresh, and isSave keeps these requests from
 * overlapping. The exchange row passes the last loaded MyScore to ExcahngeActivity as the "Score"
 * extra, and the withdraw button opens MyLeftActivity.
 */
package com.alrolio.mo.activity.user;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.mylive.MyLeftActivity;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.MyLeftBean;
import com.alrolio.mo.databinding.ActivityShouYiBinding;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ShouYiActivity extends BaseActivity {
    private ActivityShouYiBinding binding;
    /**
     * MyScore starts empty, so opening the exchange screen before any successful load passes an
     * empty Score extra.
     */
    private boolean isSave =false;private String MyScore ="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_shou_yi;
    }

    @Override
    public void initView() {
        layout_2.removeAllViews();
        binding=ActivityShouYiBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setPageTitle(getString(R.string.my_shouyi));
    }

    @Override
    public void initData() {
        // onResume and refresh also call getData. The isSave check there makes a call that arrives
        // while a request is pending only show the loading dialog.
        getData();

    }
    private void getData() {
        // A call made while a request is pending sends nothing; the pending request's callbacks
        // will clear the flag.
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
                // A null response leaves the screen unchanged, with the dialog and flag already
                // reset.
                if(response!=null){
                    try {
                        // Uses the same MyLeftBean shape as the wallet screen, but this screen
                        // reads score instead of gold.
                        MyLeftBean baseBean= new Gson().fromJson(s,MyLeftBean.class);
                        if(baseBean.isSuccess()){
                            if(baseBean.getObj()!=null){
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
                        // Unparseable or null replies land here and show the load-state view with
                        // an empty message.
                        e.printStackTrace();
                        setLoadShow("",2);
                    }


                }
            }
        });
    }

    private void refreshData(MyLeftBean.ObjBean objBean) {
        binding.tvMoney.setText(objBean.score+
                "");
        // Keeps the raw score for the exchange screen, so a missing score is stored as null while
        // the label shows the text null.
        MyScore =objBean.score;
    }

    @Override
    public void initListeners() {
    binding.tvTixian.setOnClickListener(view -> startActivity(new Intent(this, MyLeftActivity.class)));
      binding.llHuan.setOnClickListener(view -> {
          Intent intent = new Intent(mInstance, ExcahngeActivity.class);
          // Passes whatever score the most recent successful load stored.
          intent.putExtra("Score",MyScore);
          startActivity(intent);
      });


    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void refresh() {
        getData();
    }
}
