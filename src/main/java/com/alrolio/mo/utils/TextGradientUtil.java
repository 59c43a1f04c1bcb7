/*
 * Parses CSS-style colour strings and paints a TextView's text with a horizontal LinearGradient
 * set on its paint. applyHorizontal resolves a start/end pair through
 * NicknameGradientColors.resolvePair. It then either falls back to clear or passes both colours to
 * applyResolved, which sets the text, a base colour and a shader sized from the first layout line.
 * clear removes the shader; without that call the shader stays on the paint through later setText
 * calls.
 */
package com.alrolio.mo.utils;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Layout;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/** Left-to-right gradient text on a TextView's paint. */
public class TextGradientUtil {

    /**
     * A CSS colour: #rgb, #rrggbb, #rrggbbaa, rgb(r, g, b), rgba(r, g, b, a) with a from 0 to 1,
     * or a colour name Android knows. Null when empty or not a colour.
     */
    public static Integer parseCssColor(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // Trimmed and lower-cased, so " #FFF " parses the same as "#fff" and "RGB(" the same as
        // "rgb(".
        String v = value.trim().toLowerCase(Locale.ROOT);
        try {
            if (v.startsWith("#")) {
                String hex = v.substring(1);
                // The short form doubles each digit: #f0a becomes ff00aa.
                if (hex.length() == 3) {
                    hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1)
                            + hex.charAt(2) + hex.charAt(2);
                }
                if (hex.length() == 6) {
                    // Six digits carry no alpha, so full opacity is or-ed in: #336699 gives
                    // 0xFF336699.
                    return 0xFF000000 | Integer.parseInt(hex, 16);
                }
                if (hex.length() == 8) {
                    // Parsed as a long because eight hex digits can exceed Integer.MAX_VALUE. CSS
                    // puts alpha last and Android puts it first, so the low byte moves to the top:
                    // #11223380 gives 0x80112233.
                    long rgba = Long.parseLong(hex, 16);
                    return (int) ((rgba & 0xFF) << 24 | rgba >>> 8);
                }
                // Any other digit count, such as #12345, is not a colour.
                return null;
            }
            if (v.startsWith("rgb")) {
                // Takes the text between the first ( and the last ). Input without the brackets
                // ends in an exception that the catch below turns into null.
                String[] p = v.substring(v.indexOf('(') + 1, v.lastIndexOf(')')).split(",");
                if (p.length < 3) {
                    return null;
                }
                // The alpha is a fraction scaled to 0..255: 0.5 gives 127.5, which rounds to 128.
                // Without a fourth part the colour is opaque, and parts after the fourth are
                // ignored.
                int a = p.length > 3 ? Math.round(Float.parseFloat(p[3].trim()) * 255) : 255;
                // Each part is clamped, so rgb(300, -5, 0) gives red 255, green 0, blue 0.
                return Color.argb(clamp(a), clamp(Integer.parseInt(p[0].trim())),
                        clamp(Integer.parseInt(p[1].trim())), clamp(Integer.parseInt(p[2].trim())));
            }
            // Anything else goes to Color.parseColor, which throws IllegalArgumentException for
            // unknown names. That error and any number-format error land in the catch and give
            // null.
            return Color.parseColor(v);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Keeps the text already set; otherwise it behaves like the five-argument form.
     */
    public static void applyHorizontal(TextView tv, String start, String end, int fallbackColorRes) {
        applyHorizontal(tv, start, end, fallbackColorRes, null);
    }

    /** Sets text when not null; a pair that does not parse clears to the fallback colour. */
    public static void applyHorizontal(TextView tv, String start, String end, int fallbackColorRes,
                                       String text) {
        int[] pair = NicknameGradientColors.resolvePair(start, end);
        // A null pair means the strings did not resolve to two colours. The text is still set, and
        // the view falls back to a solid colour with any old shader removed.
        if (pair == null) {
            if (text != null) {
                tv.setText(text);
            }
            clear(tv, fallbackColorRes);
            return;
        }
        applyResolved(tv, pair[0], pair[1], fallbackColorRes, text);
    }

    /** The gradient spans the first line of text; the fallback colour is the paint's base colour. */
    public static void applyResolved(TextView tv, int start, int end, int fallbackColorRes,
                                     CharSequence text) {
        if (text != null) {
            tv.setText(text);
        }
        // The base colour is made opaque because the paint's alpha also applies to what the shader
        // draws.
        tv.setTextColor(ContextCompat.getColor(tv.getContext(), fallbackColorRes) | 0xFF000000);
        float left = 0;
        float right;
        // getLayout is null before the first layout pass. The width is then measured over the
        // whole text starting at x 0.
        Layout layout = tv.getLayout();
        if (layout != null && layout.getLineCount() > 0) {
            left = layout.getLineLeft(0);
            right = layout.getLineRight(0);
        } else {
            right = tv.getPaint().measureText(tv.getText().toString());
        }
        // Math.max keeps the end at least one pixel right of the start, which avoids a zero-length
        // gradient for empty text. CLAMP extends the end colours past that span.
        tv.getPaint().setShader(new LinearGradient(left, 0, Math.max(right, left + 1), 0,
                start, end, Shader.TileMode.CLAMP));
        tv.invalidate();
    }

    /** Removes any gradient and sets the plain colour. */
    public static void clear(TextView tv, int colorRes) {
        tv.getPaint().setShader(null);
        // Set after the shader is removed. This colour keeps the resource's own alpha, unlike the
        // one set in applyResolved.
        tv.setTextColor(ContextCompat.getColor(tv.getContext(), colorRes));
        tv.invalidate();
    }

    private static int clamp(int c) {
        return Math.max(0, Math.min(255, c));
    }
}
