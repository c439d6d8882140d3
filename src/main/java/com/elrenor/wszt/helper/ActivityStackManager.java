/*
 * Tracks live activities by receiving Application lifecycle callbacks: each created activity is
 * added to a list and removed when destroyed, and finishAllActivities finishes every tracked one.
 * The single shared instance only sees activities once it has been registered with the
 * Application.
 */
package com.elrenor.wszt.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理：记录存活的 Activity，可一次全部关闭
 */
public final class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile ActivityStackManager sInstance;

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityStackManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityStackManager();
                }
            }
        }
        return sInstance;
    }

    public void finishAllActivities() {
        // Iterate over a copy so the loop is unaffected if callbacks change the list while finish
        // is being called.
        List<Activity> activities = new ArrayList<>(mActivities);
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clears at once rather than waiting for destroy callbacks; later removals of these
        // activities then find nothing and do nothing.
        mActivities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }
}
