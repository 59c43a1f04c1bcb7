/*
 * Renders global lucky-box records as rows with the user name, a type label, a short date and
 * time, and three images: user avatar, box and prize. Each image loads through Glide with the same
 * default placeholder and error image. Timestamps arrive in epoch seconds and are formatted by one
 * SimpleDateFormat held by the adapter.
 */
package com.alrolio.sound.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.BoxDetailsQuanFuRecordBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LuckyGiftBoxGlobalRecordAdapter extends BaseQuickAdapter<BoxDetailsQuanFuRecordBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * SimpleDateFormat is not thread-safe. Here it is used only by formatTime during binding, and
     * it renders values such as "03-07 14:05" in the device's default locale and time zone.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    public LuckyGiftBoxGlobalRecordAdapter(List<BoxDetailsQuanFuRecordBean.DataBean.ListBean> list) {
        super(R.layout.item_lucky_gift_box_global_record, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxDetailsQuanFuRecordBean.DataBean.ListBean item) {
        if (item == null) {
            return;
        }
        ImageView avatar = helper.getView(R.id.iv_global_record_avatar);
        ImageView boxImg = helper.getView(R.id.iv_global_record_box);
        ImageView giftImg = helper.getView(R.id.iv_global_record_prize);

        // A null or empty name becomes "", so setText never receives null.
        String userName = TextUtils.isEmpty(item.getUser_name()) ? "" : item.getUser_name();
        helper.setText(R.id.tv_global_record_name, userName);
        helper.setText(R.id.tv_global_record_type, resolveTypeLabel(item.getType()));
        helper.setText(R.id.tv_global_record_time, formatTime(item.getCreate_time()));

        // Glide requests bound to the application context are not paused or cancelled with the
        // hosting screen's lifecycle.
        Glide.with(mContext.getApplicationContext())
                .load(CommonUtil.imageHttp(item.getUser_image(), ""))
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .into(avatar);
        Glide.with(mContext.getApplicationContext())
                .load(CommonUtil.imageHttp(item.getBox_image(), ""))
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .into(boxImg);
        Glide.with(mContext.getApplicationContext())
                .load(CommonUtil.imageHttp(item.getGift_img(), ""))
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .into(giftImg);
    }

    /**
     * Type 1 gets the first label. Every other value, including 0 and unknown codes, falls through
     * to the second label.
     */
    private static String resolveTypeLabel(int type) {
        if (type == 1) {
            return "送礼";
        }
        return "包裹";
    }

    /**
     * The input is in seconds, and zero or negative values give an empty string.
     */
    private String formatTime(int createTime) {
        if (createTime <= 0) {
            return "";
        }
        // Multiplying by 1000L makes the product a long, so a value like 1700000000 becomes
        // milliseconds without int overflow.
        return timeFormat.format(new Date(createTime * 1000L));
    }
}
