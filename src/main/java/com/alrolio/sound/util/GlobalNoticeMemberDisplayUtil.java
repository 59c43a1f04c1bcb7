/*
 * Chooses the number shown in a member's marquee parentheses: ids when positive, otherwise id,
 * with a caller fallback in one overload. For either member bean type, a null member yields 0.
 * formatNameWithDisplayId returns only the trimmed name.
 */
package com.alrolio.sound.util;

import android.text.TextUtils;

import com.alrolio.mo.bean.HistoryNoticeContent2Bean;
import com.alrolio.sound.bean.CustomFullNoticeBean;

/**
 * 跑马灯括号号码：{@code ids > 0 ? ids : id}。
 */
public final class GlobalNoticeMemberDisplayUtil {

    private GlobalNoticeMemberDisplayUtil() {
    }

    /**
     * Returns "" for a null or empty name, otherwise the trimmed name; displayId and
     * fallbackUserId do not change the result.
     */
    public static String formatNameWithDisplayId(String name, int displayId, int fallbackUserId) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name.trim();
    }

    public static int resolveDisplayId(HistoryNoticeContent2Bean.MemberBean member) {
        if (member == null) {
            return 0;
        }
        return resolveParentheticalDisplayNumber(member.getId(), member.getIds());
    }

    public static int resolveDisplayId(CustomFullNoticeBean.MemberBean member) {
        if (member == null) {
            return 0;
        }
        return resolveParentheticalDisplayNumber(member.getId(), member.getIds());
    }

    public static int resolveDisplayId(HistoryNoticeContent2Bean.MemberBean member, int fallbackId) {
        int resolved = resolveDisplayId(member);
        // Example: id 0 and ids 0 resolve to 0, so fallbackId is returned; id 5 and ids 0 return
        // 5.
        return resolved > 0 ? resolved : fallbackId;
    }

    /** 优先 ids 作括号号码，否则用 id。 */
    public static int resolveParentheticalDisplayNumber(int id, int ids) {
        // Example: id 12 and ids 800 give 800; id 12 and ids 0 give 12; a negative ids also falls
        // back to id.
        return ids > 0 ? ids : id;
    }
}
