/*
 * Renders saved bank cards in one fixed layout: every row shows the card type, the masked number
 * and a constant savings-card label. Delete taps send the card id and row taps send the whole card
 * to the ItemClick listener, which must be set through setItemClick before any tap. The row
 * background comes from substring matches on the card name, while the visible name comes from the
 * type field.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.BankListBean;

import java.util.List;

public class BankListAdapter2 extends BaseQuickAdapter<BankListBean.ObjBean, BaseViewHolder> {

    private Context mCtx;
    private ItemClick item;

    public BankListAdapter2(Context context, int layoutId, List<BankListBean.ObjBean> data) {
        super(layoutId, data);
        mCtx = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BankListBean.ObjBean bankBean) {

        // Same masking as BankListAdapter: 6222020200112233 yields 2233, and numbers of four
        // characters or fewer appear whole after the mask prefix.
        String num = bankBean.getNumber();
        if (num.length() > 4) {
            num = num.substring(num.length() - 4, num.length());
        }

        final String finalNum = num;
        helper.setText(R.id.tv_bank_name, bankBean.getType())
                .setText(R.id.tv_bank_num, "**** **** **** " + finalNum);


        helper.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.delItem(bankBean.getId());
            }
        });
        helper.setText(R.id.tv_bank_type, "储蓄卡");
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.clickItem(bankBean);
            }
        });
        // Matches against getCard_name rather than the getType text shown above; tests run in
        // order, the first contained bank name picks the drawable, and no match falls back to the
        // default background.
        String type = bankBean.getCard_name();
        if ((type.contains("农业"))) {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_nongye);

        } else if ((type.contains("建设"))) {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_jianshe);

        } else if ((type.contains("工商"))) {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_gongshang);

        } else if ((type.contains("中国银行"))) {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_zhogguo);

        } else if ((type.contains("交通"))) {
            helper.setBackgroundRes(R.id.rl_bank_bg, R.drawable.iv_bank_jaotong);
        } else if ((type.contains("浦发"))) {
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
