/*
 * Maps marquee row data onto a LiWuBean.DataBean by delegating to GlobalNoticeRowContentUtil, and
 * reports whether a DataBean carries any public-chat rank, level or badge decoration.
 */
package com.alrolio.sound.util;

import android.text.TextUtils;

import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.bean.HistoryListBean;

/** 跑马灯行字段映射。 */
public final class GlobalNoticeProfileMapper {

    private GlobalNoticeProfileMapper() {
    }

    public static void applyRowProfile(LiWuBean.DataBean target, HistoryListBean.ObjBean source) {
        // Delegates all field copying to GlobalNoticeRowContentUtil.applyRowToDataBean.
        GlobalNoticeRowContentUtil.applyRowToDataBean(target, source);
    }

    /** 跑马灯是否含公屏爵位、等级、徽章等扩展字段。 */
    public static boolean hasPublicChatBadgeFields(LiWuBean.DataBean data) {
        // A null bean has no badge fields. Otherwise, any non-empty icon or title string, or a
        // badge level above 0, is enough.
        if (data == null) {
            return false;
        }
        return !TextUtils.isEmpty(data.getJw_icon())
                || !TextUtils.isEmpty(data.getLevel_icon())
                || !TextUtils.isEmpty(data.getLevel_charm_icon())
                || !TextUtils.isEmpty(data.getBadge_title())
                || !TextUtils.isEmpty(data.getBadge_icon())
                || !TextUtils.isEmpty(data.getBadge_img_url())
                || data.getBadge_level() > 0;
    }
}
