/*
 * A clickable text span that draws in a fixed color without an underline and passes a room id and
 * name to a listener when tapped.
 */
package com.alrolio.sound.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** 房间名点击进房。 */
final class GlobalNoticeRoomClickSpan extends ClickableSpan {

    private final int roomId;
    private final String roomName;
    private final int color;
    private final OnGlobalNoticeRoomClickListener listener;

    GlobalNoticeRoomClickSpan(int roomId, String roomName, int color,
            OnGlobalNoticeRoomClickListener listener) {
        this.roomId = roomId;
        this.roomName = roomName;
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // Only a positive room id with a listener present triggers the callback; 0 or a negative
        // id is ignored.
        if (listener != null && roomId > 0) {
            listener.onRoomClick(roomId, roomName);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Uses the given color with no underline instead of the default link style.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
