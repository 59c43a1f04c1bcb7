// Stand-in for com.scwang.smartrefresh.layout.api.RefreshHeader (SmartRefreshLayout 1.x): the view above the content.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    /** States the layout reports to its header and footer. */
    int PULL = 0, RELEASE = 1, WORKING = 2, DONE = 3, FAILED = 4, NOTHING = 5;

    View getView();

    /**
     * The library passes RefreshState enum values to onStateChanged; this stub passes the int
     * constants above instead.
     */
    void onState(int state);

    void setPrimaryColors(int... colors);
}
