/*
 * Static helpers that start Glide requests into an ImageView, each with an optional transform:
 * none, circle crop, or centre crop with rounded corners. Every load goes through into(), which
 * lays the extra options over base options holding the factory's placeholder and error drawables.
 * init() stores the application and factory that those base options read; without it, requests
 * carry no placeholder or error. clear() empties Glide's memory and disk caches.
 */
package com.liverloop.baselibrary.image;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading on Glide. After {@link #init} every request shows the factory's loading picture
 * while it runs and its error picture when it fails.
 */
public final class ImageLoader {

    private static Application sApplication;
    private static GlideFactory sFactory;

    private ImageLoader() {
    }

    public static void init(Application application, GlideFactory factory) {
        sApplication = application;
        sFactory = factory;
    }

    private static RequestOptions options(Context context) {
        RequestOptions options = new RequestOptions();
        if (sFactory != null) {
            // The factory is asked for drawables with the application from init() when there is
            // one, and otherwise with the target view's context.
            Context c = sApplication != null ? sApplication : context;
            options = options.placeholder(sFactory.getLoadingPic(c)).error(sFactory.getErrorPic(c));
        }
        return options;
    }

    private static void into(RequestBuilder<Drawable> request, ImageView imageView, RequestOptions extra) {
        // The extra options are applied on top of the base ones, so a caller's transform is added
        // while the placeholder and error stay.
        request.apply(options(imageView.getContext()).apply(extra)).into(imageView);
    }

    public static void loadImage(ImageView imageView, String url) {
        into(Glide.with(imageView).load(url), imageView, new RequestOptions());
    }

    public static void loadImage(ImageView imageView, int resId) {
        into(Glide.with(imageView).load(resId), imageView, new RequestOptions());
    }

    public static void loadCircleImage(ImageView imageView, String url) {
        into(Glide.with(imageView).load(url), imageView, RequestOptions.circleCropTransform());
    }

    public static void loadCircleImage(ImageView imageView, int resId) {
        into(Glide.with(imageView).load(resId), imageView, RequestOptions.circleCropTransform());
    }

    public static void loadCircleImage(Context context, ImageView imageView, String url) {
        // Glide.with(context) ties the request to that context's lifecycle rather than to the
        // view's.
        into(Glide.with(context).load(url), imageView, RequestOptions.circleCropTransform());
    }

    /**
     * Centre-cropped with rounded corners; radius is in dp.
     */
    public static void loadRoundImage(ImageView imageView, String url, int radius) {
        into(Glide.with(imageView).load(url), imageView, roundOptions(imageView.getContext(), radius));
    }

    public static void loadRoundImage(ImageView imageView, int resId, int radius) {
        into(Glide.with(imageView).load(resId), imageView, roundOptions(imageView.getContext(), radius));
    }

    private static RequestOptions roundOptions(Context context, int radiusDp) {
        // Converts dp to px by display density: 8 dp at density 2.0 gives 16 px. 0 dp gives 0,
        // which is raised to 1 because RoundedCorners needs a positive radius.
        int px = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp,
                context.getResources().getDisplayMetrics()));
        // Crop comes first, then rounding, so the corners are cut from the cropped image that
        // fills the view.
        return new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(px));
    }

    /**
     * Empties Glide's memory cache (on the main thread) and its disk cache (on a worker thread).
     */
    public static void clear(Context context) {
        final Context app = context.getApplicationContext();
        // Glide requires clearMemory on the main thread, so a call from another thread is posted
        // there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Glide.get(app).clearMemory();
                }
            });
        }
        // clearDiskCache must not run on the main thread, so it always gets its own thread, which
        // may finish after this method returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(app).clearDiskCache();
            }
        }, "ImageLoader-clear").start();
    }
}
