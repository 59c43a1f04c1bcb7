/*
 * Subclass that only forwards the two standard constructors to the shared wheel class, giving it a
 * name in this package.
 */
package com.alrolio.mo.view.bottomdialog;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bottom picker's wheel (view_bottom_dialog); the wheel itself is the room's slot wheel.
 */
public class WheelView extends com.alrolio.sound.wheel.WheelView {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
