/*
 * Shows the payment card for one level. The first argument is the level code, and it picks the
 * logo, the title and the card label. A request tagged with this fragment then sends the user id
 * and that level code, and the response fills in the prices and sets the pay button's state.
 * initView must run before getData, because getData's callback writes into the binding and reads
 * the title that initView sets. Tapping the pay button opens PayJueActivity with the level code
 * and the last fetched data.
 */
package com.alrolio.mo.activity.ge;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.Constants;
import com.alrolio.mo.activity.PayJueActivity;
import com.alrolio.mo.bean.BaseObjBean;
import com.alrolio.mo.bean.JueBean;
import com.alrolio.mo.databinding.FragmentJueLayoutBinding;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.ResultCallBack;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.utils.UserInfoUtils;

public class JueLayout extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Holds the last server response and stays null until getData's callback runs. It is passed
     * as-is to the pay screen as the "info" extra.
     */
    private JueBean.ObjBean data;

    private FragmentJueLayoutBinding binding;
    /**
     * Holds the level name chosen in initView. It stays empty when the level code is not 1 to 4,
     * so the name line then shows only the text around it.
     */
    String title = "";
    public JueLayout() {
    }


    /**
     * Stores both strings in the argument bundle so that onCreate can read them back, including
     * after recreation. param1 is the level code, which is compared against "1" to "4".
     */
    public static JueLayout newInstance(String param1, String param2) {
        JueLayout fragment = new JueLayout();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initView must come first, because it creates the binding and sets title, and getData's
        // response uses both.
        initView();
        getData();
        // The binding holds the views that initView and getData fill in
        return binding.getRoot();
    }

    private void getData(){
        // The request is tagged with this fragment so that onDestroyView can cancel it. The level
        // is sent as the raw argument string.
        OkGo.<BaseObjBean<JueBean.ObjBean>>get(Constants.JUEWEI)
                .params("id", UserInfoUtils.getUserId(getActivity()))
                .params("level",mParam1)
                .tag(this)
                .execute(new ResultCallBack<BaseObjBean<JueBean.ObjBean>>() {
                    @Override
                    protected void onResultData(BaseObjBean<JueBean.ObjBean> bean) {
                        // The response can arrive after the fragment is detached, when getString
                        // and getResources cannot be used, so in that case it is dropped.
                        if (!isAdded()) return;
                        data = bean.obj;
                        binding.tvAddmoney.setText(getString(R.string.wang_hou_xu_fei) + data.getRenewal() + getString(R.string.yuan));
                        binding.tvMoney.setText(data.getPrint() + getString(R.string.yuan));
                        binding.tvName.setText(getString(R.string.kai_tong) + title + getString(R.string.shou_yue));
                        // is_pay picks the button text. With 0 or 1 the button stays clickable;
                        // with 2 it is also disabled and given a grey background. Any other value
                        // leaves the layout's default text.
                        int pay = data.getIs_pay();
                        if (pay == 0){
                            binding.tvPay.setText(getString(R.string.liji_chong_zhi));
                        }else if (1 == pay){
                            binding.tvPay.setText(getString(R.string.liji_jiao_fei));
                        }else if (2 == pay){
                            binding.tvPay.setText(getString(R.string.liji_xu_fei));
                            binding.tvPay.setEnabled(false);
                            binding.tvPay.setBackground(getResources().getDrawable(R.drawable.c20_gray));
                        }
                    }
                });
    }
    private void initView(){
        // The binding is inflated with the fragment's own inflater and no parent. Its root is
        // returned from onCreateView and attached by the framework.
        binding = FragmentJueLayoutBinding.inflate(getLayoutInflater());
        if(isAdded()){
            // Each known level code picks a logo, a title and a card label. An unknown or null
            // code leaves these at their layout defaults and leaves title empty.
            if ("1".equals(mParam1)){
                UiUtils.setImageUseGild(R.drawable.iv_gui_jian,binding.ivLogo);
                title = getString(R.string.jue_level1);
                binding.huiZhangCardTv.setText(getString(R.string.jiashixuzhangka));
            }else if ("2".equals(mParam1)){
                UiUtils.setImageUseGild(R.drawable.iv_gui_qi,binding.ivLogo);
                title = getString(R.string.jue_level2);
                binding.huiZhangCardTv.setText(getString(R.string.qishixuzhangka));
            }else if ("3".equals(mParam1)){
                UiUtils.setImageUseGild(R.drawable.iv_gui_jue,binding.ivLogo);
                title = getString(R.string.jue_level3);
                binding.huiZhangCardTv.setText(getString(R.string.gongjuexuzhangka));
            }else if ("4".equals(mParam1)){
                UiUtils.setImageUseGild(R.drawable.iv_gui_wang,binding.ivLogo);
                title = getString(R.string.jue_level4);
                binding.huiZhangCardTv.setText(getString(R.string.wangzhexuzhangka));
            }
        }
        // data is read at tap time, so the pay screen gets the latest response, or null if none
        // has arrived yet.
        binding.tvPay.setOnClickListener(view -> {
            Intent intent = new Intent(ContextUitls.getContext(), PayJueActivity.class);
            intent.putExtra("type", mParam1);
            intent.putExtra("info", data);
            startActivity(intent);
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending getData request so its callback does not run after the view is gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
