// Stand-in for com.scwang.smartrefresh.layout.header.ClassicsHeader (SmartRefreshLayout 1.x): a text header whose
// texts are shared statics.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics implements RefreshHeader {
    public static String REFRESH_HEADER_PULLING = "Pull down to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing...";
    public static String REFRESH_HEADER_LOADING = "Loading...";
    public static String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static String REFRESH_HEADER_FINISH = "Refresh finished";
    public static String REFRESH_HEADER_FAILED = "Refresh failed";
    public static String REFRESH_HEADER_SECONDARY = "Release to open";
    /**
     * Never read in this stub; the library's ClassicsHeader formats this pattern into a
     * last-update time line shown under the title.
     */
    public static String REFRESH_HEADER_UPDATE = "'Last update' M-d HH:mm";

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        onState(PULL);
    }

    @Override
    public void onState(int state) {
        switch (state) {
            case RELEASE: show(REFRESH_HEADER_RELEASE, false); break;
            case WORKING: show(REFRESH_HEADER_REFRESHING, true); break;
            case DONE: show(REFRESH_HEADER_FINISH, false); break;
            case FAILED: show(REFRESH_HEADER_FAILED, false); break;
            default: show(REFRESH_HEADER_PULLING, false);
        }
    }
}
