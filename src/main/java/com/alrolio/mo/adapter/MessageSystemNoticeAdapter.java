/*
 * Shows system notices in two row layouts, chosen by the view type each bean reports: a peerage
 * row whose body text highlights a nickname, and an image row with a title, a description and an
 * optional banner. Every row gets a formatted creation time and the same logo before the
 * type-specific binder runs. Taps on a row go to one handler, which opens either the native
 * details screen or a web page whose URL carries the login token and the language.
 */
package com.alrolio.mo.adapter;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.msg.MessageSystemNotcieListDetailsActivity;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.bean.MessageSystemNoticeListBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.H5UrlHelper;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.fragment.SoundHomeTuiJianFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MessageSystemNoticeAdapter extends BaseMultiItemQuickAdapter<MessageSystemNoticeListBean.DataBean, BaseViewHolder> {

    /**
     * View types mapped to layouts in the constructor; convert binds every type other than
     * TYPE_PEERAGE as an image row.
     */
    public static final int TYPE_PEERAGE = 0;
    public static final int TYPE_IMAGE = 1;
    /**
     * Opaque ARGB colour, applied only to the nickname span in peerage bodies.
     */
    private static final int NICKNAME_COLOR = 0xFFF7955F;

    public MessageSystemNoticeAdapter(List<MessageSystemNoticeListBean.DataBean> data) {
        super(data);
        addItemType(TYPE_PEERAGE, R.layout.item_sys_notice_type0);
        addItemType(TYPE_IMAGE, R.layout.item_sys_notice_type_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageSystemNoticeListBean.DataBean item) {
        helper.setText(R.id.tv_create_time, formatCreateTime(item.getCreateTime()));
        // Glide is bound to the application context, so the load is not cancelled with the hosting
        // screen's lifecycle.
        Glide.with(mContext.getApplicationContext())
                .load(R.mipmap.system_img)
                .apply(OptionsUtils.defaultOptions())
                .into((ImageView) helper.getView(R.id.iv_logo));

        if (helper.getItemViewType() == TYPE_PEERAGE) {
            bindPeerageItem(helper, item);
        } else {
            bindImageItem(helper, item);
        }
    }

    private void bindPeerageItem(BaseViewHolder helper, MessageSystemNoticeListBean.DataBean item) {
        helper.setText(R.id.tv_title, safeText(item.getTitle()));

        TextView tvBody = helper.getView(R.id.tv_body);
        tvBody.setText(buildPeerageBody(item));

        View llContentCard = helper.getView(R.id.ll_content_card);
        llContentCard.setOnClickListener(v -> handleItemClick(item));
        llContentCard.setClickable(true);
    }

    private void bindImageItem(BaseViewHolder helper, MessageSystemNoticeListBean.DataBean item) {
        helper.setText(R.id.tv_title, safeText(item.getTitle()));
        helper.setText(R.id.tv_desc, safeText(item.getDesc()));

        ImageView ivBanner = helper.getView(R.id.iv_banner);
        // A null or empty image hides the banner; the VISIBLE branch is needed because a recycled
        // row may have been hidden before.
        if (!TextUtils.isEmpty(item.getImage())) {
            ivBanner.setVisibility(View.VISIBLE);
            Glide.with(mContext.getApplicationContext())
                    .load(CommonUtil.imageHttp(item.getImage(), "https://api.example"))
                    .apply(OptionsUtils.defaultOptions())
                    .into(ivBanner);
        } else {
            ivBanner.setVisibility(View.GONE);
        }

        View llViewDetail = helper.getView(R.id.ll_view_detail);
        // The view-detail link shows only for type "1" or "2"; it and the card share one click
        // handler, so both lead to the same page.
        llViewDetail.setVisibility(("1".equals(item.getType()) || "2".equals(item.getType())) ? View.VISIBLE : View.GONE);

        View llContentCard = helper.getView(R.id.ll_content_card);
        llContentCard.setOnClickListener(v -> handleItemClick(item));
        llContentCard.setClickable(true);

        llViewDetail.setOnClickListener(v -> handleItemClick(item));
        llViewDetail.setClickable(true);
    }

    private void handleItemClick(MessageSystemNoticeListBean.DataBean item) {
        // Type "2" opens the in-app details screen; every other type, including null, takes the
        // web URL path.
        if ("2".equals(item.getType())) {
            openDetailsPage(item);
        } else {
            openWebUrl(item);
        }
    }

    private void openDetailsPage(MessageSystemNoticeListBean.DataBean item) {
        // Ids of zero or below are ignored, so the tap does nothing instead of opening details.
        if (item.getId() <= 0) {
            return;
        }
        Intent intent = new Intent(mContext, MessageSystemNotcieListDetailsActivity.class);
        intent.putExtra("notice_id", item.getId());
        intent.putExtra("notice_title", safeText(item.getTitle()));
        mContext.startActivity(intent);
    }

    private void openWebUrl(MessageSystemNoticeListBean.DataBean item) {
        // A notice with no web URL turns the tap into a no-op, even though the card stays
        // clickable.
        if (TextUtils.isEmpty(item.getWebUrl())) {
            return;
        }
        String url = appendTokenToWebUrl(item.getWebUrl());
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("title", safeText(item.getTitle()));
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    private String appendTokenToWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // The token goes in first as query parameter "t", only for the app's own web hosts, then
        // the language is appended to that result.
        String withToken = SoundHomeTuiJianFragment.isAppWebHost(url)
                ? H5UrlHelper.appendQueryParam(url, "t", UserInfoUtils.getToken_New()) : url;
        return H5UrlHelper.appendLanguage(mContext, withToken);
    }

    private CharSequence buildPeerageBody(MessageSystemNoticeListBean.DataBean item) {
        String desc = safeText(item.getDesc());
        String nickname = safeText(item.getNickname());
        // A uid of zero or less adds no ID suffix at all.
        String uid = item.getUid() > 0 ? "(ID:" + item.getUid() + ")" : "";
        String desc1 = safeText(item.getDesc1());

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(desc);
        // start and end mark the nickname's range in the builder, or stay -1 when there is no
        // nickname; e.g. desc "abc", nickname "xy" and uid 7 build "abcxy(ID:7)" plus desc1, with
        // the colour span on 3..5, so the ID is not coloured.
        int start = TextUtils.isEmpty(nickname) ? -1 : builder.length();
        if (start >= 0) {
            builder.append(nickname);
        }
        int end = start >= 0 ? builder.length() : -1;
        builder.append(uid);
        builder.append(desc1);

        if (start >= 0 && end > start) {
            builder.setSpan(new ForegroundColorSpan(NICKNAME_COLOR), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private static String safeText(String value) {
        return value == null ? "" : value;
    }

    static String formatCreateTime(String createTime) {
        if (TextUtils.isEmpty(createTime)) {
            return "";
        }

        try {
            // Turns a trailing "+08:00"-style offset into "+0800", the form the Z pattern parses;
            // strings without such an offset pass through unchanged.
            String normalized = createTime.trim().replaceAll("([+-]\\d{2}):(\\d{2})$", "$1$2");
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            Date date = input.parse(normalized);
            if (date != null) {
                // Output uses the device's default locale and time zone, so the time shown is
                // local to the device, not to the offset in the input.
                SimpleDateFormat output = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
                return output.format(date);
            }
        } catch (ParseException ignored) {
        }

        // Fallback when parsing fails: it only swaps the T for a space and drops a trailing
        // +hh:mm, so a negative offset stays in the text.
        return createTime.replace('T', ' ').replaceAll("\\+\\d{2}:\\d{2}$", "");
    }
}
