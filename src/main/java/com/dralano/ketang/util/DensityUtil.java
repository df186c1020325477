/*
 * Converts dp and sp to whole pixels from the display metrics, adding 0.5 before truncating so
 * positive values round to the nearest pixel.
 */
package com.dralano.ketang.util;

import android.content.Context;

/**
 * dp、sp 与像素换算
 */
public class DensityUtil {

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, float dp) {
        // At density 1.5, 3 dp gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
