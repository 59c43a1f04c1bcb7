// Stand-in for TUIKit's EmojiIndicatorView: one dot per face page, the current page's darker.
package com.tencent.qcloud.tim.uikit.component.face;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Each dot is a plain coloured view, and playBy simply recolours the two given dots at once, where
 * TUIKit's indicator animates the change.
 */
public class EmojiIndicatorView extends LinearLayout {
    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void init(int count) {
        removeAllViews();
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
            paint(i, i == 0);
        }
    }

    public void playBy(int startPosition, int nextPosition) {
        paint(startPosition, false);
        paint(nextPosition, true);
    }

    private void paint(int index, boolean selected) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(selected ? Color.DKGRAY : Color.LTGRAY);
        getChildAt(index).setBackground(d);
    }
}
