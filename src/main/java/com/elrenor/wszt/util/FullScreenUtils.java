/*
 * Detects navigation-bar and gesture state: one method asks the window manager service through
 * reflection on hidden platform classes, the other reads a secure setting. Both return false when
 * the information is unavailable, through a caught exception or the setting's default of 0.
 */
package com.elrenor.wszt.util;

import android.content.Context;
import android.provider.Settings;

import java.lang.reflect.Method;

public class FullScreenUtils {

    /**
     * 是否状态栏手势开关
     */
    private static final String NAVIGATION_GESTURE = "navigation_gesture_on";

    /**
     * 开关标记
     */
    private static final int NAVIGATION_GESTURE_OFF = 0;

    public static boolean deviceHasNavigationBar(){
        boolean hasNavigationBar = false;
        try {
            Class<?> windowManagerGlobalClazz = Class.forName("android.view.WindowManagerGlobal");
            Method getWindowManagerServiceMethod = windowManagerGlobalClazz
                    .getDeclaredMethod("getWindowManagerService");
            getWindowManagerServiceMethod.setAccessible(true);
            Object windowManagerServiceObject = getWindowManagerServiceMethod.invoke(null);
            Class<?> windowManagerServiceClazz = windowManagerServiceObject.getClass();
            Method hasNavigationBarMethod = windowManagerServiceClazz.getDeclaredMethod("hasNavigationBar");
            hasNavigationBarMethod.setAccessible(true);
            hasNavigationBar = (boolean) hasNavigationBarMethod.invoke(windowManagerServiceObject);
        } catch (Exception e) {
            // Any reflection failure, such as a missing class or method on this platform version,
            // lands here and leaves the result false.
            e.printStackTrace();
        }
        return hasNavigationBar;
    }

    /**
     * @param context 用于获取contentResolver
     * @return true:已开启, false:未开启
     */
    public static boolean vivoNavigationGestureEnabled(Context context) {
        // A missing setting reads as 0, so absent gives false, while a stored 1 gives true.
        int val = Settings.Secure.getInt(context.getContentResolver(), NAVIGATION_GESTURE, NAVIGATION_GESTURE_OFF);
        return val != NAVIGATION_GESTURE_OFF;
    }
}
