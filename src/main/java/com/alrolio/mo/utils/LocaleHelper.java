/*
 * Converts language tags between the stored preference, Java Locales and the strings sent to H5
 * pages and APIs, and applies the stored choice to a Context. Tags are trimmed, '-' is turned into
 * '_', and they are matched case-insensitively. Anything starting with "en" is English; zh_TW,
 * zh_HK and zh_Hant are Traditional Chinese; the mappers send the rest to Simplified Chinese,
 * while toLocale builds a Locale from unknown tags. wrap returns a new configured Context, and
 * applyToResources changes the existing Resources in place. Both also set the JVM default Locale
 * and do nothing when no language is stored.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 客户端 UI 语言：{@code zh_CN}（简中）、{@code zh_TW}（繁中）、{@code en}（英文）。
 */
public final class LocaleHelper {

    public static final String LANG_ZH_CN = "zh_CN";
    public static final String LANG_ZH_TW = "zh_TW";
    public static final String LANG_EN = "en";

    private LocaleHelper() {
    }

    /**
     * 返回带已保存语言 Locale 的 Context；未保存语言时返回原 Context。
     */
    public static Context wrap(Context base) {
        String tag = Store.getLanguageLocal(base);
        if (TextUtils.isEmpty(tag)) {
            return base;
        }
        Locale target = toLocale(tag);
        // The default Locale is process-wide, so this also changes Locale-dependent formatting
        // outside this Context.
        Locale.setDefault(target);
        Resources res = base.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(target);
        // The returned Context carries the new locale; base and its Resources are left unchanged.
        return base.createConfigurationContext(config);
    }

    public static void applyToResources(Context context) {
        String tag = Store.getLanguageLocal(context);
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        Locale target = toLocale(tag);
        Locale.setDefault(target);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(target);
        // Changes this Resources object in place, so later lookups through it use the target
        // locale.
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    public static Locale toLocale(String language) {
        if (language == null) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        String normalized = language.trim().replace('-', '_');
        // Example: "en-US" becomes "en_US", starts with "en" and yields ENGLISH; any tag beginning
        // with those letters takes this branch.
        if (LANG_EN.equalsIgnoreCase(normalized) || normalized.toLowerCase(Locale.ROOT).startsWith("en")) {
            return Locale.ENGLISH;
        }
        if ("zh_TW".equalsIgnoreCase(normalized)
                || "zh_HK".equalsIgnoreCase(normalized)
                || "zh_Hant".equalsIgnoreCase(normalized)) {
            return Locale.TRADITIONAL_CHINESE;
        }
        if ("zh_CN".equalsIgnoreCase(normalized) || "zh".equalsIgnoreCase(normalized) || "zh_Hans".equalsIgnoreCase(normalized)) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        // Example: "zh_SG" splits into "zh" and "SG". The limit of 2 puts everything after the
        // first underscore in the country part, so "sr_Latn_RS" gives country "Latn_RS".
        String[] parts = normalized.contains("_") ? normalized.split("_", 2) : new String[]{normalized};
        if (parts.length == 2) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(normalized);
    }

    /** Map display/stored locale tag to API language field: {@code zh} / {@code zh-tw} / {@code en}. */
    public static String toApiLanguage(String locale) {
        if (locale == null) {
            return "zh";
        }
        String normalized = locale.trim().replace('-', '_');
        if (LANG_EN.equalsIgnoreCase(normalized) || normalized.toLowerCase(Locale.ROOT).startsWith("en")) {
            return "en";
        }
        if ("zh_TW".equalsIgnoreCase(normalized) || "zh_HK".equalsIgnoreCase(normalized)
                || "zh_Hant".equalsIgnoreCase(normalized) || "zh_tw".equalsIgnoreCase(normalized)) {
            return "zh-tw";
        }
        // Any other tag, including unknown languages such as "fr", maps to "zh".
        return "zh";
    }

    /**
     * 语言选择接口的 {@code language} 字段：{@code zh-CN} / {@code zh-TW} / {@code en}。
     */
    public static String toLanguageSelectApi(String locale) {
        if (locale == null) {
            return "zh-CN";
        }
        String normalized = locale.trim().replace('-', '_');
        if (LANG_EN.equalsIgnoreCase(normalized) || normalized.toLowerCase(Locale.ROOT).startsWith("en")) {
            return "en";
        }
        if ("zh_TW".equalsIgnoreCase(normalized) || "zh_HK".equalsIgnoreCase(normalized)
                || "zh_Hant".equalsIgnoreCase(normalized) || "zh_tw".equalsIgnoreCase(normalized)) {
            return "zh-TW";
        }
        // As in toApiLanguage, unknown tags fall back to Simplified Chinese, here spelled "zh-CN".
        return "zh-CN";
    }

    public static String resolveStoredOrDefault(Context context) {
        String stored = Store.getLanguageLocal(context);
        if (TextUtils.isEmpty(stored)) {
            return LANG_ZH_CN;
        }
        // The stored string is returned as saved, without passing through normalizeToStoreTag.
        return stored;
    }

    /** Normalize H5/API locale to stored tag {@code zh_CN} / {@code zh_TW} / {@code en}. */
    public static String normalizeToStoreTag(String locale) {
        if (TextUtils.isEmpty(locale)) {
            return LANG_ZH_CN;
        }
        String normalized = locale.trim().replace('-', '_');
        if (LANG_EN.equalsIgnoreCase(normalized) || normalized.toLowerCase(Locale.ROOT).startsWith("en")) {
            return LANG_EN;
        }
        if ("zh_TW".equalsIgnoreCase(normalized) || "zh_HK".equalsIgnoreCase(normalized)
                || "zh_Hant".equalsIgnoreCase(normalized) || "zh_tw".equalsIgnoreCase(normalized)) {
            return LANG_ZH_TW;
        }
        // Always one of the three store tags, so an unknown language is saved as Simplified
        // Chinese.
        return LANG_ZH_CN;
    }

    /**
     * 持久化 H5 同步的语言并立即应用到当前进程（native 展示用）。
     *
     * @return 已写入的 store tag（zh_CN / zh_TW / en），未写入返回 null
     */
    public static String persistFromH5(Context context, String h5Language) {
        if (context == null || TextUtils.isEmpty(h5Language)) {
            return null;
        }
        // Example: "zh-HK" is stored as zh_TW and "en-GB" as en, whatever exact form H5 sent.
        String safe = normalizeToStoreTag(h5Language);
        Store.setLanguageLocal(context, safe);
        // applyToResources reads the language back from Store, so it must run after the write
        // above.
        applyToResources(context);
        return safe;
    }
}
