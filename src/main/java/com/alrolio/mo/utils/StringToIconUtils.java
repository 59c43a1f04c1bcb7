/*
 * Builds a SpannableString that colours chosen substrings of a text. Pieces are matched left to
 * right, each searched for after the previous match, and their colours are parsed with
 * TextGradientUtil.parseCssColor.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.List;

public class StringToIconUtils {
    /** A piece of the content and its colour ("#RRGGBB"). */
    public static class SpanParams {
        final String text;
        final String color;

        public SpanParams(String text, String color) {
            this.text = text;
            this.color = color;
        }
    }

    /** Colours the pieces in order: each is looked for after the end of the one before. */
    public static SpannableString buildContent(Context context, String content, List<SpanParams> params) {
        SpannableString span = new SpannableString(content);
        int from = 0;
        for (SpanParams p : params) {
            // Null or empty pieces are skipped without moving the search position.
            if (p.text == null || p.text.isEmpty()) {
                continue;
            }
            // Example: content "ab ab" with the pieces "ab" and "ab" matches 0..2 and then 3..5. A
            // piece that is not found is skipped and the search position stays where it was.
            int at = content.indexOf(p.text, from);
            if (at < 0) {
                continue;
            }
            // The search position moves past a match even when its colour then fails to parse.
            // That text is left uncoloured, and later pieces cannot match it.
            from = at + p.text.length();
            Integer color = TextGradientUtil.parseCssColor(p.color);
            if (color != null) {
                span.setSpan(new ForegroundColorSpan(color), at, from, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
