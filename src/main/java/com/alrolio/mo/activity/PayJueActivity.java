/*
 * Confirms the purchase of a "jue" tier. It shows the user's profile and member level beside the
 * chosen tier and lets the user pick a payment method. initView loads member info from the server,
 * caches interests and profile locally, and renders the name, avatar and level badge. initData
 * reads the tier type and the JueBean item from the intent to set the tier icon and title. From
 * the pay button, only the bank path opens another screen: PayBankActivity, given the item's id
 * and is_pay values.
 */
package com.alrolio.mo.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.personal.PayBankActivity;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseObjBean;
import com.alrolio.mo.bean.JueBean;
import com.alrolio.mo.bean.LunPayBean;
import com.alrolio.mo.bean.VipInfoBean;
import com.alrolio.mo.utils.ResultCallBack;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;
import com.alrolio.mo.view.RadiusImageView;
import com.alrolio.sound.paybean.WechatBean;

import java.util.Iterator;

public class PayJueActivity extends BaseActivity {

    RadiusImageView riv;
    TextView tvName;
    ImageView ivNewlevel;
    TextView tvNewlevel;
    LinearLayout llNewUserlevel;
    ImageView ivType;
    TextView tvType;
    CheckBox cbBank;
    LinearLayout llBank;
    CheckBox cbAlipay;
    LinearLayout llAlipay;
    CheckBox cbWechat;
    LinearLayout llWechat;
    Button btnPay;
    /**
     * Values "1" to "4" select the tier icon and title; any other value leaves the icon unset and
     * the title empty.
     */
    private String type;
    private String title = "";
    private JueBean.ObjBean data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_jue;
    }

    @Override
    public void initView() {
        riv = (RadiusImageView) findViewById(R.id.riv);
        tvName = (TextView) findViewById(R.id.tv_name);
        ivNewlevel = (ImageView) findViewById(R.id.iv_newlevel);
        tvNewlevel = (TextView) findViewById(R.id.tv_newlevel);
        llNewUserlevel = (LinearLayout) findViewById(R.id.ll_new_userlevel);
        ivType = (ImageView) findViewById(R.id.iv_type);
        tvType = (TextView) findViewById(R.id.tv_type);
        cbBank = (CheckBox) findViewById(R.id.cb_bank);
        llBank = (LinearLayout) findViewById(R.id.ll_bank);
        cbAlipay = (CheckBox) findViewById(R.id.cb_alipay);
        llAlipay = (LinearLayout) findViewById(R.id.ll_alipay);
        cbWechat = (CheckBox) findViewById(R.id.cb_wechat);
        llWechat = (LinearLayout) findViewById(R.id.ll_wechat);
        btnPay = (Button) findViewById(R.id.btn_pay);
        setPageTitle(getString(R.string.pay_chong));
        getData();
    }

    private void getData() {
        PostRequest infos = OkGo.post("https://api.app.example/api/memberInfo")
                .params("id", UserInfoUtils.getUserId(mInstance), new boolean[0]);
        infos.execute(new ResultCallBack<BaseObjBean<VipInfoBean.ObjDTO>>() {
            @Override
            protected void onResultData(BaseObjBean<VipInfoBean.ObjDTO> jsonObject) {
                VipInfoBean.ObjDTO obj = jsonObject.obj;
                if (obj != null) {
                    // Joins the interests with commas. For example, ["music","travel"] builds
                    // "music,travel," and the substring drops the trailing comma. The size check
                    // ensures str is never empty when it is cut.
                    if (obj.getInterest().size() > 0) {
                        String str = "";
                        Iterator<String> iterator = obj.getInterest().iterator();
                        while (iterator.hasNext()) {
                            String like = iterator.next();
                            str = str + like + ",";
                        }
                        String sub = str.substring(0, str.length() - 1);
                        UserInfoUtils.setUserInfo(mInstance, sub, 6);
                    }
                    UserInfoUtils.saveUserInfo(mInstance, obj);
                    // The screen is updated only after both the interests and the profile have
                    // been saved.
                    refreshObj(obj);
                }
            }
        });
    }

    private void refreshObj(VipInfoBean.ObjDTO jsonObject) {
        String portrait = jsonObject.getPortrait();
        tvName.setText((TextUtils.isEmpty(jsonObject.getName()) ? getString(R.string.you_ke) : jsonObject.getName()));
        String level = jsonObject.getLevel();
        // Drops the first two characters whenever the text contains "lv", so "lv23" becomes "23".
        // Integer.valueOf then needs plain digits and throws NumberFormatException on anything
        // else.
        if (level.contains("lv")) {
            level = level.substring(2);
        }
        UiUtils.setImageUseGild(portrait, riv);
        Integer valueOf = Integer.valueOf(level);
        // Picks the badge in bands of ten: 50 and up, 40–49, 30–39, 20–29, 10–19, and below 10.
        // For example, level 37 gets xingguangwangzhe.
        if (valueOf >= 50) {
            llNewUserlevel.setBackground(getResources().getDrawable(R.drawable.zhizunxingdi));
        } else if (valueOf >= 40) {
            llNewUserlevel.setBackground(getResources().getDrawable(R.drawable.wangquanxingshen));
        } else if (valueOf >= 30) {
            llNewUserlevel.setBackground(getResources().getDrawable(R.drawable.xingguangwangzhe));
        } else if (valueOf >= 20) {
            llNewUserlevel.setBackground(getResources().getDrawable(R.drawable.shanliangzhixing));
        } else if (valueOf >= 10) {
            llNewUserlevel.setBackground(getResources().getDrawable(R.drawable.shanliangdaren));
        } else {
            llNewUserlevel.setBackground(getResources().getDrawable(R.drawable.xiniudaren));
        }
        // Builds a label such as "LV37 . <upgrade text> >" from the parsed number.
        tvNewlevel.setText("LV" + valueOf + " . " + getString(R.string.sheng_ji) + " >");
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        data = (JueBean.ObjBean) getIntent().getSerializableExtra("info");
        // The "info" extra has to be present, because its id is read straight away for this log
        // line.
        Log.i("AAAAA", "payjue里的 ：" + data.getId());
        if ("1".equals(type)) {
            UiUtils.setImageUseGild(R.drawable.iv_gui_jian, ivType);
            title = getString(R.string.jue_level1);
        } else if ("2".equals(type)) {
            UiUtils.setImageUseGild(R.drawable.iv_gui_qi, ivType);
            title = getString(R.string.jue_level2);
        } else if ("3".equals(type)) {
            UiUtils.setImageUseGild(R.drawable.iv_gui_jue, ivType);
            title = getString(R.string.jue_level3);
        } else if ("4".equals(type)) {
            UiUtils.setImageUseGild(R.drawable.iv_gui_wang, ivType);
            title = getString(R.string.jue_level4);
        }
        tvType.setText(title);
    }

    @Override
    public void initListeners() {
        // Disabling these two boxes blocks direct taps on them, but their rows still call
        // setChecked. The bank box stays enabled and can be toggled on its own.
        cbAlipay.setEnabled(false);
        cbWechat.setEnabled(false);
        // All five views share onViewClicked, which branches on the view id.
        for (View v : new View[]{llNewUserlevel, llBank, llAlipay, llWechat, btnPay}) v.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_new_userlevel) {
            // nothing to do
        } else if (id == R.id.ll_bank) {
            // Each row click checks its own box and clears the other two, so at most one method
            // stays selected.
            cbAlipay.setChecked(false);
            cbBank.setChecked(true);
            cbWechat.setChecked(false);
        } else if (id == R.id.ll_alipay) {
            cbAlipay.setChecked(true);
            cbBank.setChecked(false);
            cbWechat.setChecked(false);
        } else if (id == R.id.ll_wechat) {
            cbAlipay.setChecked(false);
            cbBank.setChecked(false);
            cbWechat.setChecked(true);
        } else if (id == R.id.btn_pay) {
            // Only bank payment is handled here
            if (!cbWechat.isChecked() && !cbAlipay.isChecked()) {
                // Because the test only excludes WeChat and Alipay, this branch also runs when no
                // box is checked at all, including the initial state.
                Intent intent = new Intent(mInstance, PayBankActivity.class);
                // The "money" extra carries the item's id, and both extras are sent as strings by
                // prefixing "".
                intent.putExtra("money", "" + data.getId());
                intent.putExtra("effect", "" + data.getIs_pay());
                startActivity(intent);
            }
        }
    }

    private void postWxpay() {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        PostRequest obj = OkGo.post("https://api.app.example/api/pay")
                .params("type", 1, new boolean[0])
                .params("gold_id", data.getId(), new boolean[0])
                .params("id", userid, new boolean[0]);
        obj.execute(new ResultCallBack<BaseObjBean<WechatBean.ObjBean>>() {
            @Override
            protected void onResultData(BaseObjBean<WechatBean.ObjBean> jsonObject) {
            }
        });
    }

    private void pay(int index) {
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // Sends the user id, the method index and the item id as "money", then opens the returned
        // pay_url in WebViewActivity titled with the payment-page string.
        PostRequest obj = OkGo.post("https://api.app.example/api/lun_pay")
                .params("id", userid, new boolean[0])
                .params("type", index, new boolean[0])
                .params("money", data.getId(), new boolean[0]);
        obj.execute(new ResultCallBack<BaseObjBean<LunPayBean.ObjBean>>() {
            @Override
            protected void onResultData(BaseObjBean<LunPayBean.ObjBean> jsonObject) {
                String url = jsonObject.obj.getPay_url();
                Intent intent = new Intent(mInstance, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.pay_ye_mian));
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    @Override
    public void refresh() {
    }
}
