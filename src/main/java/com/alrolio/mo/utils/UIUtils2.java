/*
 * One static method that returns whatever ContextUitls.getContext returns.
 */
package com.alrolio.mo.utils;

import android.content.Context;

public class UIUtils2 {
    public static Context getContext() {
        return ContextUitls.getContext();
    }
}
