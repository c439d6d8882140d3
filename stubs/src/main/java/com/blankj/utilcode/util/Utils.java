// Stand-in for blankj AndroidUtilCode (com.blankj.utilcode.util.Utils): the served 1.30.7 is built
// on AndroidX. Finds the running Application for the other stand-in utils.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application sApplication;

    private Utils() {
    }

    public static void init(Application app) {
        sApplication = app;
    }

    /** The application given to init, else the one the process's ActivityThread runs. */
    public static Application getApp() {
        if (sApplication != null) {
            return sApplication;
        }
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object app = activityThread.getMethod("currentApplication").invoke(null);
            if (app instanceof Application) {
                sApplication = (Application) app;
                return sApplication;
            }
        } catch (Exception e) {
            throw new IllegalStateException("no Application found; call Utils.init(Application) first", e);
        }
        throw new IllegalStateException("no Application found; call Utils.init(Application) first");
    }
}
