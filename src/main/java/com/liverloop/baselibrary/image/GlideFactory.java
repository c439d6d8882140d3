package com.liverloop.baselibrary.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Supplies the pictures {@link ImageLoader} shows while an image loads and when it fails.
 */
public abstract class GlideFactory {

    public abstract Drawable getLoadingPic(Context context);

    public abstract Drawable getErrorPic(Context context);
}
