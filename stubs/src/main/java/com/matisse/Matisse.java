// Stand-in for the Matisse picker fork (com.matisse.Matisse), which no registry serves. Picking is
// handed to the system picker (ACTION_GET_CONTENT); obtainPathResult turns its answer into file
// paths: each chosen image is copied into the app's cache and, when isCrop was asked for,
// centre-cropped and scaled to cropOutPutX x cropOutPutY.
package com.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.matisse.widget.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    public static final Companion Companion = new Companion();

    private static Context sAppContext;

    private final WeakReference<Activity> mContext;
    private final WeakReference<Fragment> mFragment;

    private Matisse(Activity activity, Fragment fragment) {
        mContext = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
        sAppContext = activity.getApplicationContext();
    }

    Activity getActivity() {
        return mContext.get();
    }

    Fragment getFragment() {
        return mFragment.get();
    }

    /** Starts a selection of the given MIME types (see MimeTypeManager). */
    public SelectionCreator choose(Set<String> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    public static final class Companion {

        private Companion() {
        }

        public Matisse from(Activity activity) {
            return new Matisse(activity, null);
        }

        public Matisse from(Fragment fragment) {
            return new Matisse(fragment.requireActivity(), fragment);
        }

        /** The Uris the picker returned. */
        public List<Uri> obtainResult(Intent data) {
            // The library reads the selection from a result extra that its own picker activity
            // sets; this stub reads the system picker's ClipData and falls back to getData() for a
            // single pick.
            List<Uri> uris = new ArrayList<>();
            if (data == null) {
                return uris;
            }
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) {
                        uris.add(uri);
                    }
                }
            }
            if (uris.isEmpty() && data.getData() != null) {
                uris.add(data.getData());
            }
            return uris;
        }

        /** Local file paths of the picked images (cropped when isCrop was set); unreadable picks are skipped. */
        public List<String> obtainPathResult(Intent data) {
            // Unlike the library, whose result already holds the paths, this stub does the work
            // here on the calling thread: each call copies content picks into the cache again
            // under new timestamped names, and crops them when isCrop is set.
            List<String> paths = new ArrayList<>();
            if (sAppContext == null) {
                return paths;
            }
            List<Uri> uris = obtainResult(data);
            for (int i = 0; i < uris.size(); i++) {
                File file = toLocalFile(sAppContext, uris.get(i), i);
                if (file == null) {
                    continue;
                }
                if (SelectionSpec.isCrop && SelectionSpec.cropOutPutX > 0 && SelectionSpec.cropOutPutY > 0) {
                    file = crop(sAppContext, file, i);
                    if (file == null) {
                        continue;
                    }
                }
                paths.add(file.getAbsolutePath());
            }
            return paths;
        }
    }

    private static File workDir(Context context) {
        File dir = new File(context.getCacheDir(), "matisse");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    private static File toLocalFile(Context context, Uri uri, int index) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            return file.isFile() ? file : null;
        }
        File dir = workDir(context);
        if (dir == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File out = new File(dir, "pick_" + System.currentTimeMillis() + "_" + index + "."
                + (extension == null ? "jpg" : extension));
        InputStream in = null;
        OutputStream os = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out;
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(os);
        }
    }

    private static File crop(Context context, File source, int index) {
        int outW = SelectionSpec.cropOutPutX;
        int outH = SelectionSpec.cropOutPutY;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        // The largest centred region with the output's aspect ratio.
        float aspect = (float) outW / outH;
        int regionW = bounds.outWidth;
        int regionH = Math.round(regionW / aspect);
        if (regionH > bounds.outHeight) {
            regionH = bounds.outHeight;
            regionW = Math.round(regionH * aspect);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (regionW / (options.inSampleSize * 2) >= outW && regionH / (options.inSampleSize * 2) >= outH) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (decoded == null) {
            return null;
        }
        int s = options.inSampleSize;
        int left = (bounds.outWidth - regionW) / 2 / s;
        int top = (bounds.outHeight - regionH) / 2 / s;
        Rect src = new Rect(left, top, Math.min(decoded.getWidth(), left + regionW / s),
                Math.min(decoded.getHeight(), top + regionH / s));
        boolean circle = SelectionSpec.cropStyle == CropImageView.Style.CIRCLE && !SelectionSpec.isCropSaveRectangle;
        Bitmap result = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        RectF dst = new RectF(0, 0, outW, outH);
        if (circle) {
            Bitmap square = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
            new Canvas(square).drawBitmap(decoded, src, dst, paint);
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawOval(dst, paint);
        } else {
            canvas.drawBitmap(decoded, src, dst, paint);
        }
        decoded.recycle();

        File dir = workDir(context);
        if (dir == null) {
            return null;
        }
        File out = new File(dir, "crop_" + System.currentTimeMillis() + "_" + index + (circle ? ".png" : ".jpg"));
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            result.compress(circle ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
            return out;
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(os);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
