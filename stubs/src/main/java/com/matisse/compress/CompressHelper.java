// Stand-in for the Matisse picker fork (com.matisse.compress.CompressHelper), which no registry
// serves. Scales an image file down to fit 720x960 (keeping its aspect), turns it upright from
// its EXIF orientation and writes it as a JPEG (quality 80) into the app's cache.
package com.matisse.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CompressHelper {

    public static final Companion Companion = new Companion();

    private static volatile CompressHelper sDefault;

    private final File destinationDirectory;
    /**
     * These limits and the quality below are fixed in this stub, while the library's
     * CompressHelper lets a caller set them through its Builder.
     */
    private final float maxWidth = 720f;
    private final float maxHeight = 960f;
    private final int quality = 80;

    private CompressHelper(Context context) {
        destinationDirectory = new File(context.getCacheDir(), "compress");
    }

    public static final class Companion {

        private Companion() {
        }

        public CompressHelper getDefault(Context context) {
            if (sDefault == null) {
                synchronized (CompressHelper.class) {
                    if (sDefault == null) {
                        sDefault = new CompressHelper(context.getApplicationContext());
                    }
                }
            }
            return sDefault;
        }
    }

    /** The compressed copy of the image, or null if the file is missing or not an image. */
    public File compressToFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int rotation = exifRotation(file);
        int width = rotation % 180 == 0 ? bounds.outWidth : bounds.outHeight;
        int height = rotation % 180 == 0 ? bounds.outHeight : bounds.outWidth;
        float scale = Math.min(1f, Math.min(maxWidth / width, maxHeight / height));

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (width / (options.inSampleSize * 2) >= width * scale
                && height / (options.inSampleSize * 2) >= height * scale) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (decoded == null) {
            return null;
        }
        int targetW = Math.max(1, Math.round(width * scale));
        int targetH = Math.max(1, Math.round(height * scale));
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        int rotatedW = rotation % 180 == 0 ? decoded.getWidth() : decoded.getHeight();
        int rotatedH = rotation % 180 == 0 ? decoded.getHeight() : decoded.getWidth();
        matrix.postScale((float) targetW / rotatedW, (float) targetH / rotatedH);
        Bitmap result = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);

        if (!destinationDirectory.exists() && !destinationDirectory.mkdirs()) {
            return null;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(destinationDirectory, (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            result.compress(Bitmap.CompressFormat.JPEG, quality, os);
            return out;
        } catch (IOException e) {
            return null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
            if (result != decoded) {
                decoded.recycle();
            }
        }
    }

    private static int exifRotation(File file) {
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
