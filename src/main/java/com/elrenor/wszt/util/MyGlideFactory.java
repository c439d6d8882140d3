/*
 * Supplies the same app placeholder drawable for both the loading and the error image of the
 * GlideFactory base, read from the given context's resources.
 */
package com.elrenor.wszt.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.liverloop.baselibrary.image.GlideFactory;
import com.elrenor.wszt.R;

public class MyGlideFactory extends GlideFactory {
    @Override
    public Drawable getLoadingPic(Context mActivity) {
        return mActivity.getResources().getDrawable(R.drawable.img_place_live);
    }

    @Override
    public Drawable getErrorPic(Context mActivity) {
        return mActivity.getResources().getDrawable(R.drawable.img_place_live);
    }
}
