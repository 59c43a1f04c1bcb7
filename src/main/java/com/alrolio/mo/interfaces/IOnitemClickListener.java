/*
 * Callback for a click on an item, giving the clicked view and its position.
 */
package com.alrolio.mo.interfaces;

import android.view.View;

public interface IOnitemClickListener {
    void onClick(View view, int position);
}
