/*
 * Callback through which lists and dialogs report a click with its position and action code.
 */
package com.alrolio.mo.interfaces;

import android.view.View;

/** A click inside a list or dialog: the item position, the view (may be null) and an action code. */
public interface AdapterClickListener {
    void onAdapterClick(int position, View view, int type);
}
