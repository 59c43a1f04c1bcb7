/*
 * WheelView sizes every row from item 0 and calls getItem with a null parent. It also caches one
 * returned view per index and offers it back as cachedView.
 */
package com.alrolio.sound.wheel;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the item views of a {@link WheelView}. getItem may reuse cachedView, a view it
 * returned before.
 */
public abstract class AbstractWheelAdapter {

    public abstract int getItemsCount();

    public abstract View getItem(int index, View cachedView, ViewGroup parent);
}
