/*
 * Renders a View into an ARGB_8888 bitmap on a white background, and writes a bitmap to disk as a
 * PNG.
 */
package com.elrenor.wszt.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把 View 画成图片并保存
 */
public class ScreenShot {

    private final Context mContext;

    public ScreenShot(Context context) {
        mContext = context;
    }

    /**
     * Draws the view as it is laid out now (white background) into a new bitmap.
     */
    public Bitmap createBitmap2(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // A view that has not been laid out yet has zero size, so it is measured with no size
        // limits and laid out at the size it asks for; Math.max keeps the bitmap at least 1x1,
        // because createBitmap rejects zero sizes.
        if (width <= 0 || height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = Math.max(1, view.getMeasuredWidth());
            height = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled before drawing, so transparent parts of the view come out white instead of
        // transparent.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap as PNG to path; returns false when it cannot be written.
     */
    public boolean savePic(Activity activity, Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; if the folder is still missing, FileOutputStream
            // throws and the method returns false.
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 is ignored; compress returns false if
            // encoding fails.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
