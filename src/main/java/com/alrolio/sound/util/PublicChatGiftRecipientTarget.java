/*
 * A gift recipient with a name, a uid and a hidden-profile flag; clicks are allowed only when the
 * profile is not hidden and the uid is non-empty and not mysterious.
 */
package com.alrolio.sound.util;

import android.text.TextUtils;

import com.alrolio.sound.adapter.SeatAdapter;
import com.alrolio.sound.bean.SoundBoSeatBean;

/**
 * 公屏礼物行中的接收者。
 */
public final class PublicChatGiftRecipientTarget {

    private final String name;
    private final String uid;
    private final boolean profileHidden;

    public PublicChatGiftRecipientTarget(String name, String uid) {
        this(name, uid, false);
    }

    public PublicChatGiftRecipientTarget(String name, String uid, boolean profileHidden) {
        this.name = name;
        this.uid = uid;
        // The profile is hidden when the caller asks for it, the uid is mysterious, or the
        // normalized seat name equals the fixed literal.
        this.profileHidden = profileHidden
                || SoundBoSeatBean.isMysteriousUid(uid)
                || "神秘人".equals(SeatAdapter.normalizeSeatDisplayNameForPk(name));
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public boolean isProfileHidden() {
        return profileHidden;
    }

    public boolean isClickable() {
        return !profileHidden && !TextUtils.isEmpty(uid) && !SoundBoSeatBean.isMysteriousUid(uid);
    }
}
