/*
 * Replaces listed words in chat text with asterisks. At each position it checks the words, sorted
 * longest first, and masks the first one that matches.
 */
package com.alrolio.mo.utils;

import java.util.Arrays;
import java.util.Locale;

/**
 * Masks sensitive words in private chat text before it is sent: each occurrence becomes as many
 * '*' as it has characters. Latin letters match in any case; the longest word at a position wins.
 * The words are those that take a chat off the platform (outside contact handles) and common abuse.
 */
public class SensitiveWordFilter {
    private static final String[] WORDS = {
            "微信", "加微", "威信", "薇信", "vx", "wechat", "qq号", "加qq", "扣扣", "telegram", "whatsapp",
            "傻逼", "煞笔", "操你妈", "草泥马", "他妈的", "fuck",
    };

    static {
        // longest first, so that "qq号" is masked whole rather than a shorter word inside it
        Arrays.sort(WORDS, (a, b) -> b.length() - a.length());
    }

    public static String filter(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        // Lowercasing can change the length for some characters, and the indices would then not
        // line up with out. In that case the original text is matched instead, case-sensitively.
        if (lower.length() != text.length()) {
            lower = text;
        }
        char[] out = text.toCharArray();
        for (int i = 0; i < lower.length(); i++) {
            for (String w : WORDS) {
                // Example: "Add QQ号 now" lowercases to "add qq号 now". At index 4 "qq号" matches, so
                // indices 4 to 6 become '*' and scanning resumes at 7.
                if (lower.startsWith(w, i)) {
                    Arrays.fill(out, i, i + w.length(), '*');
                    // Skips past the match; together with the loop's i++, the next check starts
                    // right after it, so matches never overlap.
                    i += w.length() - 1;
                    break;
                }
            }
        }
        return new String(out);
    }
}
