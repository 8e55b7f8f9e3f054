/*
 * Converts dp to pixels and reads screen, status bar and action bar heights. dp conversion and
 * screen height use the system-wide display metrics, so they need no Context; the two bar heights
 * need an Activity to reach its resources and theme.
 */
package com.neusoft.base.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 屏幕尺寸工具，按系统的显示参数计算，不需要Context
 */
public class Utility {

    /**
     * dp 转为 px（四舍五入）
     */
    public static int dip2px(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds half up for non-negative values, e.g. 7dp at
        // density 1.5 gives 10.5 + 0.5 = 11.0, which is 11 px.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeightPixels() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度（px），取系统的 status_bar_height，没有时为0
     */
    public static int getStatusBarHeight(Activity activity) {
        Resources res = activity.getResources();
        // The platform dimen is looked up by name, and getIdentifier returns 0 when no such
        // resource exists, which the next line turns into a height of 0.
        int resId = res.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? res.getDimensionPixelSize(resId) : 0;
    }

    /**
     * 主题中 actionBarSize 的高度（px），主题没有时为0
     */
    public static int getActionBarHeight(Activity activity) {
        TypedValue tv = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            // With resolveRefs true, tv.data holds a packed complex dimension, which is converted
            // using this activity's own display metrics.
            return TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
        }
        return 0;
    }
}
