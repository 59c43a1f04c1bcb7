/*
 * Lists record entries, each with a title, a formatted creation time, an optional count and a gift
 * icon. formatCreateTime turns ISO-8601 timestamps with an offset into a short month-day and time
 * string. It is package-private, so other classes in this package can call it.
 */
package com.alrolio.sound.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.DwhjMyRecordBean;
import com.alrolio.mo.utils.CommonUtil;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

public class DwhjRecordAdapter extends BaseQuickAdapter<DwhjMyRecordBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Month and day have no leading zeros, while hours, minutes and seconds are two digits on a
     * 24-hour clock. The year and the offset are dropped. The time shown is the local time in the
     * parsed offset, not in the device's zone.
     */
    private static final DateTimeFormatter RECORD_TIME_FORMAT =
            DateTimeFormatter.ofPattern("M-d HH:mm:ss");

    public DwhjRecordAdapter(List<DwhjMyRecordBean.DataBean.ListBean> data) {
        super(R.layout.item_dwhj_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DwhjMyRecordBean.DataBean.ListBean item) {
        ImageView giftIconIv = helper.getView(R.id.dwhj_gift_icon_iv);
        TextView numTv = helper.getView(R.id.dwhj_record_num_tv);
        TextView titleTv = helper.getView(R.id.dwhj_record_title_tv);
        TextView timeTv = helper.getView(R.id.dwhj_record_time_tv);

        String title = item.getTitle();
        titleTv.setText(TextUtils.isEmpty(title) ? "" : title);
        timeTv.setText(formatCreateTime(item.getCreate_time()));

        // A count above zero shows as "×" plus the number. Zero or less hides the label and
        // empties it, so a reused row loses its old count.
        int num = item.getNum();
        if (num > 0) {
            numTv.setVisibility(View.VISIBLE);
            numTv.setText("×" + num);
        } else {
            numTv.setVisibility(View.GONE);
            numTv.setText("");
        }

        String imgUrl = CommonUtil.imageHttp(item.getImage(), "");
        if (TextUtils.isEmpty(imgUrl)) {
            giftIconIv.setImageDrawable(null);
        } else {
            Glide.with(giftIconIv).load(imgUrl).into(giftIconIv);
        }
    }

    /**
     * Empty or null input returns "". Any string that OffsetDateTime.parse rejects, such as one
     * without an offset, is returned unchanged, so binding never fails on a bad time.
     */
    static String formatCreateTime(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return "";
        }
        try {
            return OffsetDateTime.parse(raw).format(RECORD_TIME_FORMAT);
        } catch (Exception e) {
            return raw;
        }
    }
}
