/*
 * Looks up colors, pixel sizes, drawables and strings by resource id through the application
 * instance, so callers need no Context of their own.
 */
package com.elrenor.wszt.helper;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.elrenor.wszt.base.MyApplication;

/**
 * 用应用 Context 取资源
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(MyApplication.getInstance(), id);
    }

    /**
     * Dimension in whole pixels.
     */
    public static int getDimension(int id) {
        // getDimensionPixelSize rounds the size to an int and keeps any non-zero size at least one
        // pixel.
        return MyApplication.getInstance().getResources().getDimensionPixelSize(id);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(MyApplication.getInstance(), id);
    }

    public static String getString(int id) {
        return MyApplication.getInstance().getString(id);
    }
}
