package com.dravara.android.tv.util;

import android.content.Context;

public class SizeUtils {

    /**
     * Converts dp to pixels with the context's display density, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
