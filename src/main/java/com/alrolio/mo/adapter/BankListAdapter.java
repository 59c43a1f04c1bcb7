/*
 * Renders a list of saved bank cards, each row showing the card name, number and a background
 * picked from the card's type text, with delete taps and row taps forwarded to an ItemClick
 * listener. The pay_type given at construction fixes how every row shows the number: masked with a
 * savings-card label when it is 3, and in full with the label hidden otherwise. Callers must
 * register the listener through setItemClick before rows are tapped, because both click handlers
 * call it directly.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.BankListBean;

import java.util.List;

public class BankListAdapter extends BaseQuickAdapter<BankListBean.ObjBean, BaseViewHolder> {

    private Context mCtx;
    /**
     * Fixed for the adapter's lifetime; only the value 3 selects the masked layout.
     */
    private final int pay_type;
    private ItemClick item;

    public BankListAdapter(Context context, int layoutId, List<BankListBean.ObjBean> data, int pay_type) {
        super(layoutId, data);
        mCtx = context;
        this.pay_type = pay_type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BankListBean.ObjBean bankBean) {

        // Keeps only the last four characters: 6222020200112233 becomes 2233 and is shown as ****
        // **** **** 2233, while a number of four or fewer characters is kept whole.
        String num = bankBean.getNumber();
        if (num.length() > 4) {
            num = num.substring(num.length() - 4, num.length());
        }

        final String finalNum = num;
        helper.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the card id is passed on, so the adapter itself does not remove the row
                // from its data.
                item.delItem(bankBean.getId());
            }
        });
        if (3 == pay_type) {
            helper.setText(R.id.tv_bank_name, bankBean.getType())
                    .setText(R.id.tv_bank_num, "**** **** **** " + finalNum);
            helper.setText(R.id.tv_bank_type, mCtx.getString(R.string.chu_cun_ka));
        } else {
            helper.setVisible(R.id.tv_bank_type, false);
            helper.setText(R.id.tv_bank_name, bankBean.getType())
                    .setText(R.id.tv_bank_num, bankBean.getNumber());
        }

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.clickItem(bankBean);
            }
        });
        String type = bankBean.getType();

        Log.i("AAAAA", "银行卡列表  ： 银行卡名 ：" + type);
        // Branches are tested in order and the first bank-name string the type contains wins; a
        // type matching none gets the default background.
        if ((type.contains(mCtx.getString(R.string.ka_nongye)))) {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_nongye);

        } else if ((type.contains(mCtx.getString(R.string.ka_jianshe)))) {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_jianshe);

        } else if ((type.contains(mCtx.getString(R.string.ka_gongshang)))) {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_gongshang);

        } else if ((type.contains(mCtx.getString(R.string.ka_zhongguo_bank)))) {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_zhogguo);

        } else if ((type.contains(mCtx.getString(R.string.ka_jiaotong)))) {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_jaotong);
        } else if ((type.contains(mCtx.getString(R.string.ka_pufa)))) {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_pufa);
        } else {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_normal);
        }
    }

    public void setItemClick(ItemClick item) {
        this.item = item;
    }

    public interface ItemClick {
        void delItem(String id);

        void clickItem(BankListBean.ObjBean bankBean);
    }
}
