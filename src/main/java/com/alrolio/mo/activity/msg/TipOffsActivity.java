/*
 * Report screen: loads a list of report reasons from the server, shows them as a single-choice
 * list, and on commit sends the chosen reason's title. The report names userid as reporter and the
 * "uid" extra as the reported user. The adapter, its item-click handler and the commit handler all
 * share the beans list and its check flags, so a selection made in the list is what commit finds.
 * A successful report closes the screen.
 */
package com.alrolio.mo.activity.msg;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.TipOffItemListAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.CommonInfoBean;
import com.alrolio.mo.bean.ReortReasonBean;
import com.alrolio.mo.databinding.ActivityTipOffsBinding;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TipOffsActivity extends BaseActivity {
    /**
     * Created in the fetch callback; it stays null until the reasons arrive.
     */
    TipOffItemListAdapter adapter;

    private ActivityTipOffsBinding binding;
    /**
     * Reasons from the server, shared by the adapter, the item-click handler and the commit
     * handler; null until loaded.
     */
    List<ReortReasonBean.ObjBean> beans;

    /**
     * s holds the title of the selected reason, found on commit; id is the user being reported.
     */
    String s,id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tip_offs;
    }

    @Override
    public void initView() {
        layout_2.removeAllViews();
        binding = ActivityTipOffsBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setPageTitle(getResources().getString(R.string.tip_off_user));
        // The fetch starts before id is read; id is only needed later, by the commit handler.
        getJuBaoList();
        Intent intent = getIntent();
        id = intent.getStringExtra("uid");
    }

    private void getJuBaoList() {
        ViewUtils.createLoadingDialog(this,getString(R.string.loading));
        OkGo.<String>get("https://api.example/api/disclose_list")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        if (response == null) {
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            ReortReasonBean reortReasonBean = gson.fromJson(s, ReortReasonBean.class);
                            // A failed reply or null list leaves beans null and no adapter set, so
                            // a later commit finds no selection.
                            if (reortReasonBean.isSuccess() && reortReasonBean.getObj() != null) {
                                beans = reortReasonBean.getObj();
                                // Every reason starts unchecked, whatever the server sent.
                                for (ReortReasonBean.ObjBean bean : beans) {
                                    bean.setCheck(false);
                                }
                                adapter=new TipOffItemListAdapter(
                                        R.layout.item_tip_off_lay,
                                        beans
                                );
                                binding.tipOffRv.setLayoutManager(new LinearLayoutManager(TipOffsActivity.this));
                                binding.tipOffRv.setAdapter(adapter);
                                if (adapter!=null){
                                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // Single choice: clear all flags, set the tapped item,
                                            // then redraw the whole list. Tapping item 2 after
                                            // item 0 leaves only item 2 checked.
                                            for (ReortReasonBean.ObjBean bean : beans) {
                                                bean.setCheck(false);
                                            }
                                            beans.get(position).setCheck(true);
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                    }
                });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        binding.setTipOffCommitTv.setOnClickListener(v-> {
            // Takes the first checked reason; the beans null check in the loop condition covers a
            // commit before the list has loaded.
            for (int i=0;beans!=null && i<beans.size();i++) {
                ReortReasonBean.ObjBean bean = beans.get(i);
                if (bean.isCheck()){
                    s=bean.getTitle();
                    break;
                }
            }
            // s stays null until some reason is checked, so a commit before any choice stops here
            // with a toast.
            if (TextUtils.isEmpty(s)){
                ToastUtils.showToast(getString(R.string.no_item_select));
                return;
            }
            ViewUtils.createLoadingDialog(this,getString(R.string.loading));
            // The report is sent as a GET: userid as id, the reported user as dis_id and the
            // reason title as type.
            OkGo.<String>get("https://api.example/api/disclose")
                    .params("id",userid)
                    .params("dis_id",id)
                    .params("type",s)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            ViewUtils.cancelLoadingDialog();
                            if (response == null) {
                                return;
                            }

                            try {
                                Gson gson = new Gson();
                                CommonInfoBean commonInfoBean = gson.fromJson(s, CommonInfoBean.class);
                                // Only a success with a non-null obj shows the message and closes
                                // the screen; any other reply leaves it open with no message.
                                if (commonInfoBean.isSuccess() && commonInfoBean.getObj()!=null){
                                    ToastUtils.showToast(commonInfoBean.getMsg());
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // A network error only dismisses the dialog; the selection stays, so
                            // the user can commit again.
                            super.onError(call, response, e);
                            ViewUtils.cancelLoadingDialog();
                        }
                    });
        });
    }

    @Override
    public void refresh() {

    }
}
