// Stand-in for blankj AndroidUtilCode (com.blankj.utilcode.util.ScreenUtils): the served 1.30.7
// is built on AndroidX. Only the members the app calls: the display's full size in pixels.
package com.blankj.utilcode.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        Point point = screenSize();
        return point == null ? -1 : point.x;
    }

    public static int getScreenHeight() {
        Point point = screenSize();
        return point == null ? -1 : point.y;
    }

    private static Point screenSize() {
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return null;
        }
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point;
    }
}
