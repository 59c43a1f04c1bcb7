/*
 * Masks chat and gift senders whose identity is hidden by swapping their name and uid for the
 * mysterious-person placeholders and clearing their decoration fields. A sender counts as hidden
 * if its payload hidden flag is set, its uid is the placeholder uid, or its normalized name equals
 * the placeholder name. The seat-aware checks also count a sender who sits on a mic seat that is
 * itself mysterious. The apply and normalize methods rewrite LiWuBean.DataBean in place, while the
 * resolve methods only read a bean and fall back to raw values passed in. The banner methods chain
 * these steps and copy the result into a SendGiftBean.
 */
package com.alrolio.sound.util;

import android.text.TextUtils;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.activity.live.gift.SendGiftBean;
import com.alrolio.mo.bean.SendGiftBoxPushBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.adapter.SeatAdapter;
import com.alrolio.sound.bean.ChaKanMessageBean;
import com.alrolio.sound.bean.LivingChatMsg;
import com.alrolio.sound.bean.SoundBoSeatBean;

import java.util.List;

/**
 * 公屏隐藏发送者展示为“神秘人”：
 * - is_hide==1 且名字改为 神秘人，且清空身份框等装饰字段
 * - uid == -1 同样按上述规则处理
 */
public final class PublicChatMysteriousUtil {

    /**
     * Only static helpers, so no instances.
     */
    private PublicChatMysteriousUtil() {
    }

    public static final String MYSTERIOUS_DISPLAY_NAME = "神秘人";
    /**
     * Bean uids are strings here, while the gift-box path compares the numeric -1 directly.
     */
    public static final String MYSTERIOUS_UID = "-1";
    /** 神秘人使用的本地默认头像 */
    public static final int MYSTERIOUS_AVATAR_DRAWABLE_RES = R.mipmap.user_header;

    /** 麦位匿身、占位 uid 或展示名为神秘人时视为神秘麦位 */
    public static boolean isMysteriousMicSeat(SoundBoSeatBean bean) {
        if (bean == null) {
            return false;
        }
        // The three tests are OR-ed, so their order only decides which one short-circuits.
        if (bean.isSeatHidden()) {
            return true;
        }
        if (SoundBoSeatBean.isMysteriousUid(bean.getUid())) {
            return true;
        }
        // The name is compared after SeatAdapter normalization, so a seat with a real uid still
        // counts when its normalized name is the placeholder.
        return MYSTERIOUS_DISPLAY_NAME.equals(SeatAdapter.normalizeSeatDisplayNameForPk(bean.getName()));
    }

    /** 送礼/收礼目标是否为神秘人（占位 uid 或对应麦位为神秘麦位） */
    public static boolean isMysteriousGiftTarget(List<SoundBoSeatBean> list, String toUid) {
        // A placeholder uid counts as mysterious even when the seat list is null.
        if (SoundBoSeatBean.isMysteriousUid(toUid)) {
            return true;
        }
        if (list == null || TextUtils.isEmpty(toUid)) {
            return false;
        }
        // Every seat with that uid is checked, so an earlier non-mysterious seat with the same uid
        // does not stop a later mysterious one from matching.
        for (SoundBoSeatBean bean : list) {
            if (bean != null && toUid.equals(bean.getUid()) && isMysteriousMicSeat(bean)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isProfileHidden(ChaKanMessageBean.DataBean dataBean) {
        return dataBean != null && dataBean.isProfileHidden();
    }

    /**
     * Uses the same three tests as isMysteriousMicSeat, but on the payload's sender-hidden flag
     * and with no seat lookup.
     */
    public static boolean isHiddenPayload(LiWuBean.DataBean dataBean) {
        if (dataBean == null) {
            return false;
        }
        if (dataBean.isSenderProfileHidden()) {
            return true;
        }
        if (SoundBoSeatBean.isMysteriousUid(dataBean.getUid())) {
            return true;
        }
        return MYSTERIOUS_DISPLAY_NAME.equals(SeatAdapter.normalizeSeatDisplayNameForPk(dataBean.getName()));
    }

    /**
     * 发送者隐藏、占位 uid、神秘麦位或展示名为神秘人时，将名字改为神秘人并清空装饰字段。
     */
    public static void applyMysteriousSenderMaskFromSeats(LiWuBean.DataBean dataBean,
            List<SoundBoSeatBean> seatList) {
        if (dataBean == null) {
            return;
        }
        // The seat test passes the sender uid to isMysteriousGiftTarget. A sender with uid "123"
        // on a seat whose isSeatHidden is true is masked even if the payload flag is off.
        boolean shouldMask = dataBean.isSenderProfileHidden()
                || SoundBoSeatBean.isMysteriousUid(dataBean.getUid())
                || isMysteriousGiftTarget(seatList, dataBean.getUid())
                || MYSTERIOUS_DISPLAY_NAME.equals(SeatAdapter.normalizeSeatDisplayNameForPk(dataBean.getName()));
        if (!shouldMask) {
            return;
        }
        // The uid is left unchanged here; normalizeIncomingMessage replaces it later.
        dataBean.setIs_hide(1);
        dataBean.setName(MYSTERIOUS_DISPLAY_NAME);
        clearBadgeAndDecorationFields(dataBean);
    }

    /**
     * Masks with no checks and also blanks the image, so the caller decides whether to hide.
     * dataBean must not be null.
     */
    public static void applyHiddenSenderPayload(LiWuBean.DataBean dataBean, ChaKanMessageBean.DataBean profileBean) {
        dataBean.setIs_hide(1);
        dataBean.setUid(MYSTERIOUS_UID);
        dataBean.setName(MYSTERIOUS_DISPLAY_NAME);
        if (profileBean != null && profileBean.getId() == -1) {
            dataBean.setUid(MYSTERIOUS_UID);
        }
        clearBadgeAndDecorationFields(dataBean);
        dataBean.setImg("");
    }

    /** 将隐藏发送者的消息统一归一化为神秘人 */
    public static void normalizeIncomingMessage(LiWuBean.DataBean dataBean, LivingChatMsg msg) {
        // Visible senders return early, and neither the bean nor msg is touched.
        if (!isHiddenPayload(dataBean)) {
            return;
        }
        dataBean.setIs_hide(1);
        dataBean.setName(MYSTERIOUS_DISPLAY_NAME);
        // Any uid that is not already the placeholder is overwritten, so a real uid never remains.
        if (TextUtils.isEmpty(dataBean.getUid()) || !SoundBoSeatBean.isMysteriousUid(dataBean.getUid())) {
            dataBean.setUid(MYSTERIOUS_UID);
        }
        clearBadgeAndDecorationFields(dataBean);
        dataBean.setImg("");
        // msg may be null, as in applyGiftBannerSenderMask. It gets the bean's uid, which is now
        // the placeholder.
        if (msg != null) {
            msg.setUserName(MYSTERIOUS_DISPLAY_NAME);
            msg.setUserid(dataBean.getUid());
        }
    }

    /** 公屏徽章消息：is_hide=1 时名字和 uid 改为神秘人占位 */
    public static void normalizeBadgePublicChatMysterious(LiWuBean.DataBean dataBean) {
        // Acts only when is_hide is exactly 1. Unlike the other maskers, it keeps the decoration
        // fields and image.
        if (dataBean == null || dataBean.getIs_hide() != 1) {
            return;
        }
        dataBean.setIs_hide(1);
        dataBean.setName(MYSTERIOUS_DISPLAY_NAME);
        dataBean.setUid(MYSTERIOUS_UID);
    }

    /** 平台公告用户名：不被神秘人覆盖展示名 */
    public static boolean isPlatformNoticeUserName(String fallbackRaw) {
        // Exact match with no trimming.
        return "公告".equals(fallbackRaw);
    }

    public static String resolveSenderDisplayName(LiWuBean.DataBean dataBean,
            String fallbackRaw) {
        // The notice check comes before the hidden check, so a notice name is never replaced by
        // the placeholder.
        if (isPlatformNoticeUserName(fallbackRaw)) {
            return "公告";
        }
        if (isHiddenPayload(dataBean)) {
            return MYSTERIOUS_DISPLAY_NAME;
        }
        // A name of "  Amy " gives "Amy". If the name is empty, the trimmed fallbackRaw is used,
        // and if both are empty the result is "".
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getName())) {
            return dataBean.getName().trim();
        }
        if (!TextUtils.isEmpty(fallbackRaw)) {
            return fallbackRaw.trim();
        }
        return "";
    }

    public static String resolveSenderDisplayNameWithColon(LiWuBean.DataBean dataBean,
            String fallbackRaw) {
        String name = resolveSenderDisplayName(dataBean, fallbackRaw);
        // An empty name gives "" rather than a lone full-width colon.
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name + "：";
    }

    /**
     * Same order as name resolution, but without the notice exception.
     */
    public static String resolveSenderUid(LiWuBean.DataBean dataBean, String fallbackUid) {
        if (isHiddenPayload(dataBean)) {
            return MYSTERIOUS_UID;
        }
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getUid())) {
            return dataBean.getUid().trim();
        }
        if (!TextUtils.isEmpty(fallbackUid)) {
            return fallbackUid.trim();
        }
        return "";
    }

    /**
     * dataBean must be non-null. level is set as a field directly, and badge level is numeric, so
     * it resets to 0.
     */
    public static void clearBadgeAndDecorationFields(LiWuBean.DataBean dataBean) {
        dataBean.setJw_icon(null);
        dataBean.setLevel_icon(null);
        dataBean.setLevel_charm_icon(null);
        dataBean.level = null;
        dataBean.setLevel_charm(null);
        dataBean.setColor_css_s(null);
        dataBean.setColor_css_e(null);
        dataBean.setBubble(null);
        dataBean.setBadge_icon(null);
        dataBean.setBadge_bg_start(null);
        dataBean.setBadge_bg_end(null);
        dataBean.setBadge_title(null);
        dataBean.setBadge_level(0);
        dataBean.setBadge_img_url(null);
    }

    /**
     * Returns the trimmed image of the first mysterious seat that has a usable image. Empty
     * strings and the literal text "null" are skipped, and null is returned if none is found.
     */
    public static String resolveSeatMysteriousPortrait(List<SoundBoSeatBean> seatList) {
        if (seatList == null || seatList.isEmpty()) {
            return null;
        }
        for (SoundBoSeatBean seat : seatList) {
            if (seat == null || !isMysteriousMicSeat(seat)) {
                continue;
            }
            String img = seat.getImg();
            if (!TextUtils.isEmpty(img) && !"null".equalsIgnoreCase(img.trim())) {
                return img.trim();
            }
        }
        return null;
    }

    /**
     * 礼物动画飘窗头像地址。
     * 隐藏发送者只取神秘麦位的头像，不用原头像。
     */
    public static String resolveGiftBannerAvatarUrl(LiWuBean.DataBean dataBean,
            List<SoundBoSeatBean> seatList) {
        if (!isHiddenPayload(dataBean)) {
            // A visible sender keeps its own image, and a null bean gives "".
            return dataBean != null ? CommonUtil.imageHttp(dataBean.getImg(), "") : "";
        }
        String seatImg = resolveSeatMysteriousPortrait(seatList);
        if (!TextUtils.isEmpty(seatImg)) {
            return CommonUtil.imageHttp(seatImg, "");
        }
        // "" means no URL, and shouldUseMysteriousAvatarDrawable then picks the local drawable.
        return "";
    }

    /** 隐藏发送者且无头像地址时使用本地神秘人头像 */
    public static boolean shouldUseMysteriousAvatarDrawable(LiWuBean.DataBean dataBean, String avatarUrl) {
        return isHiddenPayload(dataBean) && TextUtils.isEmpty(avatarUrl);
    }

    public static void applyGiftBannerSenderMask(SendGiftBean sendGiftBean, LiWuBean.DataBean dataBean,
            List<SoundBoSeatBean> seatList) {
        // The bean is mutated by the seat mask and then by normalization before any banner value
        // is read.
        applyMysteriousSenderMaskFromSeats(dataBean, seatList);
        normalizeIncomingMessage(dataBean, null);
        if (!isHiddenPayload(dataBean)) {
            return;
        }
        // The avatar comes from the seats, not from the bean image that normalization cleared.
        String bannerAvatar = resolveGiftBannerAvatarUrl(dataBean, seatList);
        // sendGiftBean must be non-null here. Its existing name and id are used only as fallbacks.
        sendGiftBean.setUserName(resolveSenderDisplayName(dataBean, sendGiftBean.getUserName()));
        sendGiftBean.setUserId(resolveSenderUid(dataBean, sendGiftBean.getUserId()));
        sendGiftBean.setUserImg(bannerAvatar);
        sendGiftBean.setMysteriousSender(true);
    }

    public static void applyGiftBoxBannerSenderMask(SendGiftBean sendGiftBean,
            SendGiftBoxPushBean.DataBean dataBean, List<SoundBoSeatBean> seatList) {
        if (dataBean == null) {
            return;
        }
        // The gift-box uid is numeric: it is compared with -1 and turned into a string for the
        // seat lookup. No payload hidden flag is checked.
        boolean hidden = dataBean.getUid() == -1
                || MYSTERIOUS_DISPLAY_NAME.equals(SeatAdapter.normalizeSeatDisplayNameForPk(dataBean.getName()))
                || isMysteriousGiftTarget(seatList, String.valueOf(dataBean.getUid()));
        if (!hidden) {
            return;
        }
        // Stays "" when no mysterious seat has an image.
        String bannerAvatar = "";
        String seatImg = resolveSeatMysteriousPortrait(seatList);
        if (!TextUtils.isEmpty(seatImg)) {
            bannerAvatar = CommonUtil.imageHttp(seatImg, "");
        }
        sendGiftBean.setUserName(MYSTERIOUS_DISPLAY_NAME);
        sendGiftBean.setUserId(MYSTERIOUS_UID);
        sendGiftBean.setUserImg(bannerAvatar);
        sendGiftBean.setMysteriousSender(true);
    }
}
