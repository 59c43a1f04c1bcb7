/*
 * Binds each comment of a dynamic's detail page into a list row with name, time, content, a
 * reply-count label and a circular avatar loaded through Glide. A host registers a CommentListener
 * with setCommentListener, and tapping any row passes that comment's zoco id and uid to it. The
 * count label is hidden when the count string is exactly "0".
 */
package com.alrolio.mo.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.DynamicDetailBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;

import java.util.List;

public class DynamicDetailAdapter extends BaseQuickAdapter<DynamicDetailBean.ObjBean.CommentBean, BaseViewHolder> {
    private CommentListener listener;

    public DynamicDetailAdapter(int layoutResId, @Nullable List<DynamicDetailBean.ObjBean.CommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicDetailBean.ObjBean.CommentBean item) {
        // The count label joins the gong_only string, the raw count, the tiao_pin_lun string and
        // ">", so a count of "3" shows as prefix + "3" + suffix + ">".
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_comment_count, mContext.getString(R.string.gong_only) + item.getCom_count() + mContext.getString(R.string.tiao_pin_lun) + ">")
                .setText(R.id.tv_comment_content, item.getContent());

        String portrait = item.getPortrait();
        // With an empty portrait no load starts, so the view is cleared of any image a recycled
        // row last showed.
        if (!TextUtils.isEmpty(portrait)) {
            Glide.with(mContext.getApplicationContext()).load(CommonUtil.imageHttp(portrait, "https://api.example"))
                    .apply(OptionsUtils.circleHeadCrop())
                    .into((ImageView) helper.getView(R.id.iv_comment_header));
        } else {
            ImageView header = (ImageView) helper.getView(R.id.iv_comment_header);
            // Clearing cancels any request still pending for this view, so a load started for the
            // row's previous item cannot arrive after the image is set to null.
            Glide.with(mContext.getApplicationContext()).clear(header);
            header.setImageDrawable(null);
        }
        // Only the literal "0" hides the label; "", "00" or any other value keep it visible. Both
        // branches set visibility, so a recycled row that was hidden becomes visible again.
        if ("0".equals(item.getCom_count())) {
            helper.getView(R.id.tv_comment_count).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_comment_count).setVisibility(View.VISIBLE);
        }
        // The click reads the listener field at tap time, so a listener set after the rows were
        // bound still receives the taps.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clickComment(item.getZoco_id(), item.getUid());
            }
        });
    }

    public void setCommentListener(CommentListener listener) {
        this.listener = listener;
    }

    public interface CommentListener {
        void clickComment(String zocoId, String uid);
    }
}
