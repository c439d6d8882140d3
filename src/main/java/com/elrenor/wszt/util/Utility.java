/*
 * Static helper with no instances that returns the screen height in pixels from the application's
 * display metrics.
 */
package com.elrenor.wszt.util;

import com.elrenor.wszt.base.MyApplication;

/**
 * 屏幕尺寸
 */
public final class Utility {

    private Utility() {
    }

    /**
     * Screen height in px.
     */
    public static int getScreenHeight() {
        return MyApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    }
}
