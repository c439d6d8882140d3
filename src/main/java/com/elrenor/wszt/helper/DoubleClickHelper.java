package com.elrenor.wszt.helper;

import android.os.SystemClock;

/**
 * 双击判断（如连按两次返回键退出）
 */
public final class DoubleClickHelper {

    private static final long TIME_INTERVAL = 1500;

    private static long sLastClickTime;

    private DoubleClickHelper() {
    }

    /**
     * True when this is the second call within 1.5 s of the previous one.
     */
    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean doubleClick = sLastClickTime != 0 && now - sLastClickTime < TIME_INTERVAL;
        sLastClickTime = doubleClick ? 0 : now;
        return doubleClick;
    }
}
