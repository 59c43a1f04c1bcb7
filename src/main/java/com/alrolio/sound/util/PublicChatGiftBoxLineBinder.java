/*
 * Renders one public-chat line for an opened gift box into a TextView. The line shows the sender,
 * the recipients, the box icon with its name and count, and then each recipient's gifts with their
 * icons and counts. bind stores a GiftBoxLineRequest as the view's tag and builds the spannable
 * text at once, with transparent placeholders where icons go. It then starts one Glide bitmap load
 * per distinct icon URL. Each finished load adds its bitmap to the request's drawable map and
 * rebuilds the whole text, but only while that same request is still the view's tag, so a reused
 * view never shows icons from an earlier line.
 */
package com.alrolio.sound.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.SendGiftBoxPushBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.adapter.SeatAdapter;
import com.alrolio.sound.bean.SoundBoSeatBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公聊开出礼盒：发送者、接收者可点；礼盒名与礼物名不可点，图标内联展示。
 */
public final class PublicChatGiftBoxLineBinder {

    /** 昵称颜色 #8780F9 */
    private static final int NAME_COLOR = Color.parseColor("#8780F9");
    /** 白色正文 */
    private static final int BODY_COLOR = Color.WHITE;
    /**
     * Icon edge in dp, which bind converts to pixels for the screen density. For example, 18dp at
     * density 2.0 gives 36px, and that value sizes both the Glide target and the span bounds.
     */
    private static final int ICON_SIZE_DP = 18;

    /**
     * Each icon takes up exactly one of these object-replacement characters, and a one-character
     * image span is set over it.
     */
    private static final char ICON_PLACEHOLDER = '\uFFFC';

    private PublicChatGiftBoxLineBinder() {
    }

    /**
     * Drops the request tag, so a pending icon load for this view sees a different tag and
     * discards its result. It also turns off link handling. A null view is ignored.
     */
    public static void clear(TextView tv) {
        if (tv == null) {
            return;
        }
        tv.setTag(R.id.tag_public_chat_gift_box_line, null);
        tv.setMovementMethod(null);
        tv.setClickable(false);
        tv.setFocusable(false);
    }

    /**
     * Uses the default name and body colours with no listener, so every name is drawn as plain
     * coloured text.
     */
    public static void bind(TextView tv, SendGiftBoxPushBean.DataBean data, Context context) {
        bind(tv, data, context, NAME_COLOR, BODY_COLOR, null);
    }

    public static void bind(
            TextView tv,
            SendGiftBoxPushBean.DataBean data,
            Context context,
            OnPublicChatUserClickListener userClickListener) {
        bind(tv, data, context, NAME_COLOR, BODY_COLOR, userClickListener);
    }

    public static void bind(
            TextView tv,
            SendGiftBoxPushBean.DataBean data,
            Context context,
            int nameColor,
            int bodyColor,
            OnPublicChatUserClickListener userClickListener) {
        // The view itself is used without a null check here, unlike in clear. With no data it is
        // emptied and reset.
        if (data == null) {
            tv.setText("");
            clear(tv);
            return;
        }
        int iconSizePx = Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                ICON_SIZE_DP,
                context.getResources().getDisplayMetrics()));
        // A new request is made for each bind. Late icon callbacks compare against this object's
        // identity, and its empty drawable map means every icon is loaded again.
        GiftBoxLineRequest request = new GiftBoxLineRequest(
                data, nameColor, bodyColor, iconSizePx, userClickListener);
        tv.setTag(R.id.tag_public_chat_gift_box_line, request);
        // Multi-line with no ellipsis, so long recipient and gift lists stay fully visible.
        tv.setSingleLine(false);
        tv.setMaxLines(Integer.MAX_VALUE);
        tv.setEllipsize(null);
        // The text appears at once, with placeholders bounded to the final icon size standing in
        // for icons not yet loaded.
        request.rebuild(tv);
        // The loads are tied to the view's screen, so their targets are cleared with it.
        loadIcons(tv, request, context.getApplicationContext());
    }

    /**
     * Requests each non-empty URL that is not yet in the map. Because the map is new for each
     * bind, every URL from uniqueIconUrls is requested.
     */
    private static void loadIcons(final TextView tv, final GiftBoxLineRequest request, final Context appContext) {
        for (final String url : request.uniqueIconUrls()) {
            if (TextUtils.isEmpty(url) || request.drawables.containsKey(url)) {
                continue;
            }
            Glide.with(tv)
                    .asBitmap()
                    .load(url)
                    .into(new CustomTarget<Bitmap>(request.iconSizePx, request.iconSizePx) {
                        @Override
                        public void onResourceReady(
                                Bitmap resource,
                                Transition<? super Bitmap> transition) {
                            // Ignore results for a view that has since been rebound to another line
                            Object tag = tv.getTag(R.id.tag_public_chat_gift_box_line);
                            if (!(tag instanceof GiftBoxLineRequest) || tag != request) {
                                return;
                            }
                            // Each loaded icon causes a full rebuild of the text, so three
                            // distinct icons mean three more rebuilds. Icons still missing stay as
                            // placeholders.
                            request.drawables.put(url, new BitmapDrawable(appContext.getResources(), resource));
                            request.rebuild(tv);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        }
    }

    /**
     * Null becomes an empty string and outer whitespace is removed, so a blank name ends up empty
     * and callers skip it.
     */
    private static String safeName(String s) {
        return s == null ? "" : s.trim();
    }

    /**
     * Returns empty for a null group, the hidden-user label for a hidden recipient, and the
     * trimmed name otherwise. An empty result removes the recipient from both the header and the
     * gift clauses.
     */
    private static String resolveReceiverDisplayName(SendGiftBoxPushBean.DataBean.RewardGroupBean item) {
        if (item == null) {
            return "";
        }
        if (isRewardGroupRecipientHidden(item)) {
            return "神秘人";
        }
        return safeName(item.getName());
    }

    /**
     * Checks run in order and stop at the first match: the group's hide flag equal to 1, any gift
     * whose per-gift hide flag is 1, a name that normalizes to the hidden-user label, and finally
     * a mysterious uid.
     */
    private static boolean isRewardGroupRecipientHidden(SendGiftBoxPushBean.DataBean.RewardGroupBean item) {
        if (item.getIs_hide() == 1) {
            return true;
        }
        List<SendGiftBoxPushBean.DataBean.RewardGiftBean> giftList = item.getList();
        if (giftList == null) {
            return false;
        }
        for (SendGiftBoxPushBean.DataBean.RewardGiftBean gift : giftList) {
            if (gift != null && gift.getP_is_hide() == 1) {
                return true;
            }
        }
        if ("神秘人".equals(
                SeatAdapter.normalizeSeatDisplayNameForPk(item.getName()))) {
            return true;
        }
        return SoundBoSeatBean.isMysteriousUid(String.valueOf(item.getUid()));
    }

    /**
     * The listener is not checked here; rebuild and appendPersonName check it separately.
     */
    private static boolean isReceiverClickable(SendGiftBoxPushBean.DataBean.RewardGroupBean item) {
        if (isRewardGroupRecipientHidden(item)) {
            return false;
        }
        String uid = String.valueOf(item.getUid());
        return !TextUtils.isEmpty(uid) && !"0".equals(uid) && !SoundBoSeatBean.isMysteriousUid(uid);
    }

    /**
     * Returns null for "no icon", in which case appendIcon adds no placeholder character at all.
     */
    private static String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String trimmed = url.trim();
        String full = CommonUtil.imageHttp(trimmed, "");
        return TextUtils.isEmpty(full) ? null : full;
    }

    /**
     * Holds everything one bind needs to rebuild the line, plus the icons loaded so far. The view
     * tag points to it while it is current.
     */
    private static final class GiftBoxLineRequest {
        final SendGiftBoxPushBean.DataBean data;
        final int nameColor;
        final int bodyColor;
        final int iconSizePx;
        final OnPublicChatUserClickListener userClickListener;
        /**
         * Keyed by the same normalized URL that appendIcon looks up, so one loaded bitmap fills
         * every placeholder for that URL, such as a box and a gift that share an image.
         */
        final Map<String, Drawable> drawables = new HashMap<>();

        GiftBoxLineRequest(
                SendGiftBoxPushBean.DataBean data,
                int nameColor,
                int bodyColor,
                int iconSizePx,
                OnPublicChatUserClickListener userClickListener) {
            this.data = data;
            this.nameColor = nameColor;
            this.bodyColor = bodyColor;
            this.iconSizePx = iconSizePx;
            this.userClickListener = userClickListener;
        }

        /**
         * Lists the box image first, then gift images in list order, with duplicates removed by
         * lookup in the list.
         */
        List<String> uniqueIconUrls() {
            List<String> urls = new ArrayList<>();
            String boxUrl = normalizeUrl(data.getBox_image());
            if (!TextUtils.isEmpty(boxUrl)) {
                urls.add(boxUrl);
            }
            List<SendGiftBoxPushBean.DataBean.RewardGroupBean> groups = data.getReward_list_new();
            if (groups == null) {
                return urls;
            }
            for (SendGiftBoxPushBean.DataBean.RewardGroupBean group : groups) {
                if (group == null || group.getList() == null) {
                    continue;
                }
                for (SendGiftBoxPushBean.DataBean.RewardGiftBean gift : group.getList()) {
                    if (gift == null) {
                        continue;
                    }
                    String url = normalizeUrl(gift.getGift_image());
                    if (!TextUtils.isEmpty(url) && !urls.contains(url)) {
                        urls.add(url);
                    }
                }
            }
            return urls;
        }

        /**
         * Replaces all of the text each time it runs. Link handling is enabled only when some name
         * is clickable and a listener exists, and the transparent highlight keeps a tapped name
         * from being tinted.
         */
        void rebuild(TextView tv) {
            tv.setText(buildText());
            if (hasAnyClickableName() && userClickListener != null) {
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setHighlightColor(Color.TRANSPARENT);
                tv.setClickable(true);
                tv.setFocusable(true);
                tv.setLongClickable(false);
            } else {
                tv.setMovementMethod(null);
                tv.setClickable(false);
                tv.setFocusable(false);
            }
        }

        private boolean hasAnyClickableName() {
            if (isSenderClickable()) {
                return true;
            }
            List<SendGiftBoxPushBean.DataBean.RewardGroupBean> groups = data.getReward_list_new();
            if (groups == null) {
                return false;
            }
            for (SendGiftBoxPushBean.DataBean.RewardGroupBean group : groups) {
                if (group != null && isReceiverClickable(group)) {
                    return true;
                }
            }
            return false;
        }

        private boolean isSenderClickable() {
            if (userClickListener == null || isSenderHidden()) {
                return false;
            }
            String uid = String.valueOf(data.getUid());
            return !TextUtils.isEmpty(uid) && !"0".equals(uid) && !SoundBoSeatBean.isMysteriousUid(uid);
        }

        /**
         * Uses the same tests as for recipients, except that there are no per-gift hide flags for
         * the sender.
         */
        private boolean isSenderHidden() {
            if (data.getIs_hide() == 1) {
                return true;
            }
            if ("神秘人".equals(
                    SeatAdapter.normalizeSeatDisplayNameForPk(data.getName()))) {
                return true;
            }
            return SoundBoSeatBean.isMysteriousUid(String.valueOf(data.getUid()));
        }

        /**
         * For example, sender A, recipients B and C, box X with num 0, and B getting gift G with
         * num 2 gives "A送给B、C[icon]X *1，B获得[icon]G *2".
         */
        private SpannableStringBuilder buildText() {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String senderName = isSenderHidden() ? "神秘人" : safeName(data.getName());
            List<SendGiftBoxPushBean.DataBean.RewardGroupBean> groups = data.getReward_list_new();

            appendPersonName(builder, senderName, String.valueOf(data.getUid()), isSenderClickable());
            appendBody(builder, "送给");
            if (groups != null && !groups.isEmpty()) {
                boolean first = true;
                for (SendGiftBoxPushBean.DataBean.RewardGroupBean group : groups) {
                    if (group == null) {
                        continue;
                    }
                    String receiverName = resolveReceiverDisplayName(group);
                    if (TextUtils.isEmpty(receiverName)) {
                        continue;
                    }
                    if (!first) {
                        appendBody(builder, "、");
                    }
                    first = false;
                    appendPersonName(builder, receiverName, String.valueOf(group.getUid()), isReceiverClickable(group));
                }
            }
            // The box icon comes straight after the last recipient name, with no separator.
            appendIcon(builder, normalizeUrl(data.getBox_image()));
            String boxName = data.getBox_name() == null ? "" : data.getBox_name().trim();
            if (!TextUtils.isEmpty(boxName)) {
                appendBody(builder, boxName);
            }
            // A count of zero or less is shown as 1, so num 0 gives " *1".
            appendBody(builder, " *" + (data.getNum() > 0 ? data.getNum() : 1));

            if (groups != null) {
                for (SendGiftBoxPushBean.DataBean.RewardGroupBean group : groups) {
                    if (group == null) {
                        continue;
                    }
                    String receiverName = resolveReceiverDisplayName(group);
                    List<SendGiftBoxPushBean.DataBean.RewardGiftBean> gifts = group.getList();
                    // A recipient with no gifts gets no clause here, though it may still appear in
                    // the header list.
                    if (TextUtils.isEmpty(receiverName) || gifts == null || gifts.isEmpty()) {
                        continue;
                    }
                    appendBody(builder, "，");
                    appendPersonName(builder, receiverName, String.valueOf(group.getUid()), isReceiverClickable(group));
                    appendBody(builder, "获得");
                    boolean firstGift = true;
                    for (SendGiftBoxPushBean.DataBean.RewardGiftBean gift : gifts) {
                        if (gift == null) {
                            continue;
                        }
                        if (!firstGift) {
                            appendBody(builder, "、");
                        }
                        firstGift = false;
                        appendIcon(builder, normalizeUrl(gift.getGift_image()));
                        String giftName = gift.getGift_name() == null ? "" : gift.getGift_name().trim();
                        if (!TextUtils.isEmpty(giftName)) {
                            appendBody(builder, giftName);
                        }
                        appendBody(builder, " *" + (gift.getNum() > 0 ? gift.getNum() : 1));
                    }
                }
            }
            return builder;
        }

        private void appendPersonName(SpannableStringBuilder builder, String name, String uid, boolean clickable) {
            if (TextUtils.isEmpty(name)) {
                return;
            }
            int start = builder.length();
            builder.append(name);
            int end = builder.length();
            // A click span needs the clickable flag, a listener and a trimmed uid that is neither
            // empty nor "0". Otherwise the name only gets the name colour.
            if (clickable && userClickListener != null && !TextUtils.isEmpty(uid) && !"0".equals(uid.trim())) {
                final String finalUid = uid.trim();
                builder.setSpan(
                        new GlobalNoticeProfileClickSpan(
                                finalUid,
                                nameColor,
                                clickedUid -> userClickListener.onUserClick(clickedUid, name)),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return;
            }
            builder.setSpan(new ForegroundColorSpan(nameColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        private void appendBody(SpannableStringBuilder builder, String text) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            int start = builder.length();
            builder.append(text);
            builder.setSpan(new ForegroundColorSpan(bodyColor), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        private void appendIcon(SpannableStringBuilder builder, String url) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            int start = builder.length();
            builder.append(ICON_PLACEHOLDER);
            Drawable drawable = drawables.get(url);
            // The placeholder is transparent but has full icon bounds, so the span takes the same
            // space before and after loading.
            if (drawable == null) {
                // Transparent placeholder until the icon has loaded
                drawable = new ColorDrawable(0);
                drawable.setBounds(0, 0, iconSizePx, iconSizePx);
            } else {
                drawable.setBounds(0, 0, iconSizePx, iconSizePx);
            }
            builder.setSpan(
                    new GlobalNoticeInlineImageSpan(drawable, iconSizePx),
                    start,
                    start + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
