/*
 * Draws a drawable as an inline square icon of sizePx by sizePx. It reports the paint's own font
 * metrics, so the icon does not change the line's height.
 */
package com.alrolio.sound.util;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.alrolio.mo.activity.live.span.CenterAlignImageSpan;

/** 飘屏行内方形图标，宽高固定为 widthPx */
final class GlobalNoticeInlineImageSpan extends CenterAlignImageSpan {

    private final int widthPx;

    GlobalNoticeInlineImageSpan(Drawable drawable, int sizePx) {
        super(drawable, ImageSpan.ALIGN_BASELINE);
        this.widthPx = sizePx;
        // Bounds are set once here, so the drawable is drawn at this size regardless of its
        // intrinsic size.
        drawable.setBounds(0, 0, sizePx, sizePx);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Copying the paint metrics keeps the line box unchanged; the returned widthPx is the
        // horizontal space the icon takes.
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        return widthPx;
    }
}
