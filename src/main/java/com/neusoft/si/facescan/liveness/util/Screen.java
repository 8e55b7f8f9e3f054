/*
 * Caches the display's pixel width, pixel height and density in static fields; they read as zero
 * until initialize is called with a context.
 */
package com.neusoft.si.facescan.liveness.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸(像素)
 */
public class Screen {

    public static int mWidth;

    public static int mHeight;

    public static float density;

    public static void initialize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        density = metrics.density;
    }
}
