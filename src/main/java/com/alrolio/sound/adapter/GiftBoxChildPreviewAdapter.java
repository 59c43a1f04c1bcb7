/*
 * Previews the child items of a gift box. Each row shows an image loaded by Glide with
 * OptionsUtils.BigOptions, a value label and a diamond icon. The label and the diamond both depend
 * on money, so a child with no positive money shows neither.
 */
package com.alrolio.sound.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.sound.bean.LiWuLieBiaoBean;

import java.util.List;

public class GiftBoxChildPreviewAdapter extends BaseQuickAdapter<LiWuLieBiaoBean.ObjBean.ListBean.GiftBoxChildBean, BaseViewHolder> {
    public GiftBoxChildPreviewAdapter(@Nullable List<LiWuLieBiaoBean.ObjBean.ListBean.GiftBoxChildBean> data) {
        super(R.layout.item_gift_box_child_preview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiWuLieBiaoBean.ObjBean.ListBean.GiftBoxChildBean item) {
        if (item == null) {
            return;
        }
        ImageView ivIcon = helper.getView(R.id.iv_gift_box_child);
        ImageView ivDiamond = helper.getView(R.id.iv_gift_box_child_diamond);
        TextView tvGl = helper.getView(R.id.tv_gift_box_child_gl);
        // Glide is bound to the application context, so the request follows the application
        // lifecycle rather than the hosting screen's.
        Glide.with(mContext.getApplicationContext())
                .load(CommonUtil.imageHttp(item.getImage(), ""))
                .apply(OptionsUtils.BigOptions())
                .into(ivIcon);
        tvGl.setText(formatGiftBoxChildValue(item));
        if (ivDiamond != null) {
            // The diamond view is null-checked, so a layout without it still binds.
            ivDiamond.setVisibility(item.getMoney() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the money as text only when it is above zero, and returns "" for zero, negatives or
     * a null item. For example, money 520 gives "520" and money 0 gives "".
     */
    private static String formatGiftBoxChildValue(LiWuLieBiaoBean.ObjBean.ListBean.GiftBoxChildBean item) {
        if (item == null) {
            return "";
        }
        if (item.getMoney() > 0) {
            return String.valueOf(item.getMoney());
        }
        return "";
    }
}
