/*
 * Paints a span's text with a vertical linear gradient from startColor to endColor. The gradient
 * is rebuilt from the paint's font metrics each time the text is drawn.
 */
package com.alrolio.mo.utils;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/** Top-to-bottom gradient for a nickname on the first line of a text. */
public class NicknameVerticalGradientSpan extends CharacterStyle implements UpdateAppearance {
    private final int startColor;
    private final int endColor;

    public NicknameVerticalGradientSpan(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        Paint.FontMetrics fm = tp.getFontMetrics();
        // Opaque white keeps the paint's alpha at full, since the alpha of the paint colour also
        // applies to what the shader draws.
        tp.setColor(0xFFFFFFFF);
        // The height is descent minus ascent, e.g. an ascent of -30 and a descent of 8 give 38. It
        // is at least 1 so the gradient never has zero length, and CLAMP holds the end colour
        // below that height.
        tp.setShader(new LinearGradient(0, 0, 0, Math.max(1f, fm.descent - fm.ascent),
                startColor, endColor, Shader.TileMode.CLAMP));
    }
}
