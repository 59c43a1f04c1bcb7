// Stand-in for TUIKit's UserIconView: a sender's avatar in a message row.
package com.tencent.qcloud.tim.uikit.component.gatherimage;

import android.content.Context;
import android.util.AttributeSet;

public class UserIconView extends SynthesizedImageView {
    public UserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
