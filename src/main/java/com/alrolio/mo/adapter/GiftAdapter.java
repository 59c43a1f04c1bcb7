/*
 * Lists gift records, one per row. Each row shows either the shou_gift or the song_gift string,
 * the gift name, the diamond amount and the time. The choice of string depends on whether the
 * record's uid equals the userId given through setUserId. convert calls equals on userId, so
 * setUserId is to be called before the first bind.
 */
package com.alrolio.mo.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.GiftBean;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<GiftBean.ObjBean, BaseViewHolder> {

    private String userId;

    public GiftAdapter(int layoutResId, @Nullable List<GiftBean.ObjBean> data) {
        super(layoutResId, data);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBean.ObjBean item) {
        TextUtils.isEmpty(userId);
        String item1;
        // The match is an exact string compare. For example, userId "7" and uid "7" give
        // shou_gift, while uid "8" or a null uid gives song_gift.
        if (userId.equals(item.getUid())) {
            item1 = mContext.getString(R.string.shou_gift);
        } else {
            item1 = mContext.getString(R.string.song_gift);
        }
        helper.setText(R.id.tv_item1, item1)
                .setText(R.id.tv_item2, item.getGift_name())
                .setText(R.id.tv_item3, item.getDiamond())
                .setText(R.id.tv_item4, item.getGift_time());

    }


}
