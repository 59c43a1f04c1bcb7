// Stand-in for com.scwang.smartrefresh.layout.api.RefreshFooter (SmartRefreshLayout 1.x): the view below the content;
// states are RefreshHeader's.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    void onState(int state);

    void setPrimaryColors(int... colors);
}
