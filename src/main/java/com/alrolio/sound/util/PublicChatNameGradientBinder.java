/*
 * Sets a public-chat name on a TextView and applies a horizontal text gradient from the bean's
 * start and end colors. Two overloads handle gift payloads and online-person beans with the same
 * logic, and the tag key lets TextGradientUtil track the gradient on that view.
 */
package com.alrolio.sound.util;

import android.text.TextUtils;
import android.widget.TextView;

import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.utils.TextGradientUtil;
import com.alrolio.sound.bean.RoomOnlineBean;

/**
 * 公聊名字渐变色的统一绑定入口（{@link LiWuBean.DataBean} 与 {@link RoomOnlineBean.PersonBean}）。
 */
public final class PublicChatNameGradientBinder {

    private PublicChatNameGradientBinder() {
    }

    public static void bind(
            TextView textView,
            LiWuBean.DataBean dataBean,
            String displayName,
            int gradientTagKey) {
        if (textView == null) {
            return;
        }
        // An empty displayName leaves the current text in place, and the gradient still goes on
        // that text.
        if (!TextUtils.isEmpty(displayName)) {
            textView.setText(displayName);
        }
        // A null bean calls TextGradientUtil.clear with the same tag key instead of applying
        // colors.
        if (dataBean == null) {
            TextGradientUtil.clear(textView, gradientTagKey);
            return;
        }
        // Colors are passed as they are, including null, and TextGradientUtil handles them.
        TextGradientUtil.applyHorizontal(textView, dataBean.getColor_css_s(), dataBean.getColor_css_e(), gradientTagKey);
    }

    public static void bind(
            TextView textView,
            RoomOnlineBean.PersonBean person,
            String displayName,
            int gradientTagKey) {
        if (textView == null) {
            return;
        }
        if (!TextUtils.isEmpty(displayName)) {
            textView.setText(displayName);
        }
        // Same null handling as the payload overload.
        if (person == null) {
            TextGradientUtil.clear(textView, gradientTagKey);
            return;
        }
        TextGradientUtil.applyHorizontal(textView, person.getColor_css_s(), person.getColor_css_e(), gradientTagKey);
    }
}
