/*
 * Shrinks ViewPager pages vertically as they move away from the centre slot, down to 85% height.
 */
package com.dravara.android.tv.ui.view.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleYTransformer implements ViewPager.PageTransformer {
    /**
     * Lower bound on vertical scale, for pages one or more slots from centre.
     */
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) {
            // Height shrinks one-for-one with offset until the floor is hit; position 0.1 gives
            // 0.9, position 0.5 gives max(0.85, 0.5) = 0.85.
            page.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
        } else {
            page.setScaleY(MIN_SCALE);
        }
    }
}
