// Stand-in for com.youth.banner.transformer.DepthPageTransformer (banner 1.4.x): the leaving page fades and shrinks
// in place while the next one slides over it.
package com.youth.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        boolean below = position > 0 && position < 1;
        float scale = below ? 0.75f + 0.25f * (1 - position) : 1;
        page.setAlpha(position <= -1 || position >= 1 ? 0 : below ? 1 - position : 1);
        page.setTranslationX(below ? page.getWidth() * -position : 0);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
