/*
 * Stateless singleton that forwards to ScreenUtils with the stored application context, so
 * ContextUitls.init must have run first.
 */
package com.alrolio.mo.utils;

/** Screen sizes of the application context, in pixels. */
public class ScreenDimenUtil {
    private static final ScreenDimenUtil INSTANCE = new ScreenDimenUtil();

    public static ScreenDimenUtil getInstance() {
        return INSTANCE;
    }

    public int getScreenHeight() {
        return ScreenUtils.getScreenHeight(ContextUitls.getContext());
    }

    public int getStatusBarHeight() {
        return ScreenUtils.getStatusBarHeight(ContextUitls.getContext());
    }
}
