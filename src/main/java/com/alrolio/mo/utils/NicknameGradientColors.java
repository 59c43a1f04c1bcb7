/*
 * Turns the nickname colour data from server JSON into a start and end colour. colors flattens any
 * supported form into a list of colour strings, and pickStart and pickEnd take its first and last
 * entry. resolvePair parses those strings into colour ints through TextGradientUtil, preferring
 * the explicit start and end fields over the css value.
 */
package com.alrolio.mo.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Nickname gradient colours. The server sends them as color_css_s / color_css_e, or inside
 * color_css as an object {s, e} (or {start, end}), an array of colours, or a CSS string such as
 * "linear-gradient(90deg, #ff0000, #0000ff)", whose first and last colours are taken.
 */
public class NicknameGradientColors {
    /**
     * Matches a '#' followed by 3 to 8 hex digits, or rgb( or rgba( up to the first ')'. This
     * skips "90deg" and any other text around the colours.
     */
    private static final Pattern COLOR = Pattern.compile("#[0-9a-fA-F]{3,8}|rgba?\\([^)]*\\)");

    public static String pickStart(JsonElement css) {
        List<String> colors = colors(css, true);
        return colors.isEmpty() ? null : colors.get(0);
    }

    public static String pickEnd(JsonElement css) {
        List<String> colors = colors(css, false);
        // With a single colour, start and end come out the same.
        return colors.isEmpty() ? null : colors.get(colors.size() - 1);
    }

    /** Both colours parsed as {start, end}, or null unless both parse. */
    public static int[] resolvePair(String start, String end) {
        Integer s = TextGradientUtil.parseCssColor(start);
        Integer e = TextGradientUtil.parseCssColor(end);
        // If either side fails to parse, the whole pair is null, never half a pair.
        return s != null && e != null ? new int[]{s, e} : null;
    }

    /** The explicit pair when it parses, else the pair found in css. */
    public static int[] resolvePair(String start, String end, JsonElement css) {
        int[] pair = resolvePair(start, end);
        // Example: a start of "#ff0000" with a null end fails, so the css value decides instead.
        return pair != null ? pair : resolvePair(pickStart(css), pickEnd(css));
    }

    private static List<String> colors(JsonElement css, boolean start) {
        List<String> out = new ArrayList<>();
        if (css == null || css.isJsonNull()) {
            return out;
        }
        if (css.isJsonObject()) {
            JsonObject o = css.getAsJsonObject();
            // The short key is tried first, and start or end is read only when the short key is
            // missing or blank. For an object the list has at most one entry.
            String v = string(o.get(start ? "s" : "e"));
            if (v == null) {
                v = string(o.get(start ? "start" : "end"));
            }
            if (v != null) {
                out.add(v);
            }
        } else if (css.isJsonArray()) {
            JsonArray a = css.getAsJsonArray();
            // Blank and non-primitive entries are dropped. For example, ["#fff", "", {}, "#000"]
            // gives a start of #fff and an end of #000.
            for (JsonElement el : a) {
                String v = string(el);
                if (v != null) {
                    out.add(v);
                }
            }
        } else {
            // A number primitive also reads as a string here, but the pattern finds no colour in
            // it, so the list stays empty.
            String v = string(css);
            if (v != null) {
                Matcher m = COLOR.matcher(v);
                while (m.find()) {
                    out.add(m.group());
                }
            }
        }
        return out;
    }

    private static String string(JsonElement el) {
        if (el == null || !el.isJsonPrimitive()) {
            return null;
        }
        // Values are trimmed, and blank ones count as absent.
        String v = el.getAsString().trim();
        return v.isEmpty() ? null : v;
    }
}
