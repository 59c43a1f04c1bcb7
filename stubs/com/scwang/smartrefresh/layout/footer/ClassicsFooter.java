// Stand-in for com.scwang.smartrefresh.layout.footer.ClassicsFooter (SmartRefreshLayout 1.x): a text footer whose
// texts are shared statics.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import static com.scwang.smartrefresh.layout.api.RefreshHeader.*;

public class ClassicsFooter extends InternalClassics implements RefreshFooter {
    public static String REFRESH_FOOTER_PULLING = "Pull up to load more";
    public static String REFRESH_FOOTER_RELEASE = "Release to load more";
    public static String REFRESH_FOOTER_REFRESHING = "Wait for refreshing...";
    public static String REFRESH_FOOTER_LOADING = "Loading...";
    public static String REFRESH_FOOTER_FINISH = "Load finished";
    public static String REFRESH_FOOTER_FAILED = "Load failed";
    public static String REFRESH_FOOTER_NOTHING = "No more data";

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        onState(PULL);
    }

    /** Size of the spinner, in dp. */
    public ClassicsFooter setDrawableSize(float size) {
        mProgress.getLayoutParams().width = mProgress.getLayoutParams().height = dp(size);
        mProgress.requestLayout();
        return this;
    }

    /**
     * The library's footer follows RefreshState changes through onStateChanged; here a plain int
     * state picks the text.
     */
    @Override
    public void onState(int state) {
        switch (state) {
            case RELEASE: show(REFRESH_FOOTER_RELEASE, false); break;
            case WORKING: show(REFRESH_FOOTER_LOADING, true); break;
            case DONE: show(REFRESH_FOOTER_FINISH, false); break;
            case FAILED: show(REFRESH_FOOTER_FAILED, false); break;
            case NOTHING: show(REFRESH_FOOTER_NOTHING, false); break;
            default: show(REFRESH_FOOTER_PULLING, false);
        }
    }
}
