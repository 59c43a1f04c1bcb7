/*
 * Static holder for the application context; getContext returns null until init has run.
 */
package com.alrolio.mo.utils;

import android.content.Context;

/** Holds the application context, set once by MyApplication.onCreate. */
public class ContextUitls {
    private static Context sContext;

    public static void init(Context context) {
        // Stores the application context so that no activity is kept alive by this static field.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
