/*
 * Reads and writes one string preference, the chosen language tag, in the private "store"
 * preferences file.
 */
package com.alrolio.mo.utils;

import android.content.Context;

/** The language the user chose (a tag such as zh_CN, zh_TW or en), kept in SharedPreferences. */
public class Store {
    private static final String PREFS = "store";
    private static final String LANGUAGE = "language_local";

    /** "" when none was chosen. */
    public static String getLanguageLocal(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(LANGUAGE, "");
    }

    public static void setLanguageLocal(Context context, String language) {
        // commit writes synchronously before returning, unlike apply, so the new tag is stored
        // before the caller goes on.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(LANGUAGE, language).commit();
    }
}
