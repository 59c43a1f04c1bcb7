/*
 * A clickable text span that draws in a fixed color without an underline and passes its uid to a
 * listener when tapped.
 */
package com.alrolio.sound.util;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

/** 昵称点击进资料卡。 */
public final class GlobalNoticeProfileClickSpan extends ClickableSpan {

    private final String uid;
    private final int color;
    private final OnGlobalNoticeProfileClickListener listener;

    public GlobalNoticeProfileClickSpan(String uid, int color, OnGlobalNoticeProfileClickListener listener) {
        this.uid = uid;
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // A null listener, an empty uid or the uid "0" makes a tap do nothing.
        if (listener == null || TextUtils.isEmpty(uid) || "0".equals(uid)) {
            return;
        }
        listener.onProfileClick(uid);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the default link color and underline with the given color and no underline.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
