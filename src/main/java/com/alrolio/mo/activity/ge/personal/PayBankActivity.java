/*
 * Shows the bank-transfer details for a chosen recharge, so the user can pay by bank and then
 * confirm the payment. initData reads the chosen item and an effect value from the intent, maps
 * the effect to a code and calls getData. getData's reply fills the order number, amounts, remark
 * and payee fields, and stores orderId. The copy buttons put those fields on the clipboard, and
 * the paid button asks for confirmation before confirm posts orderId. Both requests share the
 * isNet flag, so only one runs at a time.
 */
package com.alrolio.mo.activity.ge.personal;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.bean.PayBankBean;
import com.alrolio.mo.databinding.ActivityPayBankBinding;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.utils.DialogUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

public class PayBankActivity extends BaseActivity {

    private ActivityPayBankBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_bank;
    }

    @Override
    public void initView() {
        layout_2.removeAllViews();
        binding = ActivityPayBankBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setPageTitle(getString(R.string.bank_pay));
    }

    @Override
    public void initData() {
        // The chosen item id arrives under the "money" extra and is sent to the server as gold_id.
        choseId = getIntent().getStringExtra("money");
        effect = getIntent().getStringExtra("effect");
        // The effect extra is mapped to a code: "0" gives "3", "1" gives "4", and anything else,
        // including a missing extra, gives "5". This always overwrites the field's initial "3".
        if ("0".equals(effect)) {
            leixing = "3";
        } else if ("1".equals(effect)) {
            leixing = "4";
        } else {
            leixing = "5";
        }

        Log.i("AAAAA", "dadsasd :  choseId   " + choseId);
        Log.i("AAAAA", "dadsasd : effect     " + effect);
        Log.i("AAAAA", "dadsasd : leixing     " + leixing);

        // Without a chosen item no request is sent and the fields stay empty; the screen stays
        // open after the toast.
        if (TextUtils.isEmpty(choseId)) {
            ToastUtils.showToast(getString(R.string.bank_chong_error));
            return;
        }
        getData();
    }

    @Override
    public void initListeners() {
        binding.tvCopy1.setOnClickListener(v -> {
            // The first three copy buttons copy the bank name, account name and account number as
            // currently displayed, without checking for empty text.
            ClipboardManager cm = (ClipboardManager) mInstance.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(text(binding.tvBankName));
            ToastUtils.showToast(getString(R.string.has_copy_jian_ban));
        });
        binding.tvCopy2.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) mInstance.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(text(binding.tvAccountName));
            ToastUtils.showToast(getString(R.string.has_copy_jian_ban));
        });
        binding.tvCopy3.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) mInstance.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(text(binding.tvAccountNum));
            ToastUtils.showToast(getString(R.string.has_copy_jian_ban));
        });
        binding.tvCopy4.setOnClickListener(v -> {
            // The remark is the one editable field, so it is checked for empty before copying;
            // setInfo prefills it with the order number.
            if (TextUtils.isEmpty(text(binding.etRemark))) {
                ToastUtils.showToast(getString(R.string.tip_bei_zhu_empty));
            } else {
                ClipboardManager cm = (ClipboardManager) mInstance.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(text(binding.etRemark));
                ToastUtils.showToast(getString(R.string.has_copy_jian_ban));
            }
        });

        binding.tvHasPay.setOnClickListener(v -> {
            DialogUtils.createDialog(mInstance,
                    getString(R.string.tip),
                    getString(R.string.que_ren_have_pay),
                    getString(R.string.tip_cacel),
                    getString(R.string.ok),
                    new DialogClickListener() {
                        @Override
                        public void click(int which) {
                            // Only a click reported as 1 sends the confirmation; any other value
                            // does nothing here.
                            if (which == 1) {
                                confirm();
                            }
                        }
                    }).show();
        });
    }

    @Override
    public void refresh() {
        // Refreshing refetches the order and payee details with the same chosen item and effect
        // code.
        getData();
    }

    private String choseId;
    private String effect;
    /**
     * Stays empty until setInfo stores the order id from getData's reply; confirm refuses to send
     * while it is empty.
     */
    private String orderId = "";
    /**
     * Shared by getData and confirm: it is set when either one sends and cleared in both
     * callbacks, so a tap during a pending request only shows the loading dialog again.
     */
    private boolean isNet = false;

    private void confirm() {
        // The order check comes before the in-flight check, so with no order the user gets the
        // order error rather than a loading dialog.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.showToast(getString(R.string.dingdan_error));
            return;
        }
        if (isNet) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isNet = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        OkGo.<String>post("https://api.app.example/api/sure_pay_Back")
                .params("id", userid)
                .params("order_id", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isNet = false;
                        if (response != null) {
                            try {
                                BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                                // An accepted confirmation sets the status text to awaiting
                                // confirmation and calls resetView(true) to hide the payment
                                // controls and lock the remark.
                                if ("true".equals(bean.getSuccess())) {
                                    binding.tvPayStatus.setText(getString(R.string.state_dai_queren));
                                    resetView(true);
                                } else {
                                    ToastUtils.showToast(bean.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network failure only clears the flag and the dialog; no message is
                        // shown.
                        super.onError(call, response, e);
                        isNet = false;
                        ViewUtils.cancelLoadingDialog();
                    }
                });
    }

    /**
     * With isEmpty true, the copy buttons become INVISIBLE and keep their space, while the tip and
     * paid row become GONE and collapse. With false all become visible again, but the remark is
     * not re-enabled.
     */
    private void resetView(boolean isEmpty) {
        binding.tvCopy1.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        binding.tvCopy2.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        binding.tvCopy3.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        binding.tvCopy4.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        binding.tvTip.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        binding.llHasPay.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (isEmpty) {
            binding.etRemark.setEnabled(false);
            binding.etRemark.setFocusable(false);
            binding.etRemark.setFocusableInTouchMode(false);
        }
    }

    private String leixing = "3";

    private void getData() {
        if (isNet) {
            ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
            return;
        }
        isNet = true;
        ViewUtils.createLoadingDialog(mInstance, getString(R.string.loading));
        // type is always 3, and effect carries the mapped code rather than the raw extra.
        OkGo.<String>post("https://api.app.example/api/pay_Back")
                .params("id", userid)
                .params("type", 3)
                .params("gold_id", choseId)
                .params("effect", leixing)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ViewUtils.cancelLoadingDialog();
                        isNet = false;
                        if (response != null) {
                            try {
                                PayBankBean bean = new Gson().fromJson(s, PayBankBean.class);
                                // A refusal or a null obj reopens the loading dialog with the
                                // load-error text instead of filling the fields.
                                if (bean.isSuccess() && bean.getObj() != null) {
                                    setInfo(bean.getObj());
                                } else {
                                    ViewUtils.createLoadingDialog(mInstance, getString(R.string.str_load_error));
                                }
                            } catch (Exception e) {
                                // A body Gson cannot map is only logged; the fields keep whatever
                                // they showed before.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        isNet = false;
                        ViewUtils.cancelLoadingDialog();
                    }
                });
    }

    private void setInfo(PayBankBean.ObjBean objBean) {
        // The order and payee parts are applied independently, so a reply carrying only one of
        // them fills only that one's fields.
        PayBankBean.ObjBean.OrderBean orderBean = objBean.getOrder();
        PayBankBean.ObjBean.InfoBean infoBean = objBean.getInfo();
        if (orderBean != null) {
            // confirm uses order_id, while the number shown to the user and put in the remark is
            // the separate no field.
            orderId = orderBean.getOrder_id();
            binding.tvOrderNum.setText(getString(R.string.ding_dan_hao) + "：" + orderBean.getNo());
            binding.tvOrderDiamond.setText(getString(R.string.only_zhuanshi_chongzhi) + "：" + orderBean.getGold());
            binding.tvOrderPay.setText(orderBean.getMoney() + getString(R.string.yuan));
            // The remark is prefilled with the order number and the cursor moves to its end, so
            // the user can copy it or add to it.
            binding.etRemark.setText(orderBean.getNo());
            binding.etRemark.setSelection(text(binding.etRemark).length());
        }
        if (infoBean != null) {
            // The payee fields map bank_address to the bank-name view, bank_name to the
            // account-name view and bank_num to the account-number view.
            binding.tvBankName.setText(infoBean.getBank_address());
            binding.tvAccountName.setText(infoBean.getBank_name());
            binding.tvAccountNum.setText(infoBean.getBank_num());
        }
    }
}
