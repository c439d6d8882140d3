/*
 * Application entry point that publishes itself as a static instance and sets up toasts, the image
 * loader and activity-stack tracking at startup.
 */
package com.elrenor.wszt.base;

import android.app.Application;
import android.content.Context;

import com.elrenor.wszt.helper.ActivityStackManager;
import com.elrenor.wszt.util.MyGlideFactory;
import com.hjq.toast.ToastUtils;
import com.liverloop.baselibrary.image.ImageLoader;

/**
 * 应用入口，全局 Context
 */
public class MyApplication extends Application {

    private static MyApplication sInstance;

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set this early so static initialisers that read the instance work before onCreate.
        sInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned again here; attachBaseContext has already set it, so this is the same object.
        sInstance = this;
        ToastUtils.init(this);
        ImageLoader.init(this, new MyGlideFactory());
        // From here on, every activity's lifecycle callbacks reach ActivityStackManager.
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
    }
}
