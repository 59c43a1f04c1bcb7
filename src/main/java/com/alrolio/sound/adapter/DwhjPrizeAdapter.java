/*
 * Renders prize entries two ways: through convert inside a RecyclerView, or through the static
 * bindPrizeView on any view that has the same child ids. Both paths therefore look the same. A
 * null prize hides the view with INVISIBLE, which keeps its space. A non-null prize shows its
 * money, an optional count label and a Glide-loaded image.
 */
package com.alrolio.sound.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.PlayHuaGameBean;
import com.alrolio.mo.utils.CommonUtil;

import java.util.List;

public class DwhjPrizeAdapter extends BaseQuickAdapter<PlayHuaGameBean.DataBean.PrizesBean, BaseViewHolder> {

    public DwhjPrizeAdapter(List<PlayHuaGameBean.DataBean.PrizesBean> data) {
        super(R.layout.item_dwhj_prize, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayHuaGameBean.DataBean.PrizesBean item) {
        bindPrizeView(helper.itemView, item);
    }

    /**
     * 静态方法，可在 Adapter 之外直接绑定奖品视图
     */
    public static void bindPrizeView(@NonNull View itemView, PlayHuaGameBean.DataBean.PrizesBean item) {
        // The background is reset on every call, before the null check, so even a hidden slot ends
        // up transparent.
        itemView.setBackgroundColor(Color.TRANSPARENT);

        // 使用普通方法查找控件
        TextView moneyTv = itemView.findViewById(R.id.dwhj_prize_money_tv);
        TextView numTv = itemView.findViewById(R.id.dwhj_prize_num_tv);
        ImageView iv = itemView.findViewById(R.id.dwhj_prize_image_iv);

        if (item == null) {
            itemView.setVisibility(View.INVISIBLE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);

        moneyTv.setText(String.valueOf(item.getMoney()));
        int num = item.getNum();
        // numTv is null-checked because the passed view may lack a count label, but moneyTv and iv
        // are used unchecked, so they must exist. For example, num 3 shows "×3", while num 0 or a
        // negative hides and blanks the label.
        if (numTv != null) {
            if (num > 0) {
                numTv.setVisibility(View.VISIBLE);
                numTv.setText("×" + num);
            } else {
                numTv.setVisibility(View.GONE);
                numTv.setText("");
            }
        }
        String imgUrl = CommonUtil.imageHttp(item.getImage(), "");
        if (TextUtils.isEmpty(imgUrl)) {
            iv.setImageDrawable(null);
        } else {
            Glide.with(iv).load(imgUrl).into(iv);
        }
    }
}
