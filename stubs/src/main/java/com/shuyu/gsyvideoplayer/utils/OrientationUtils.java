// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.utils.OrientationUtils), which no registry
// serves in a support-library build. Turns the activity to landscape / portrait: by a tap
// (resolveByClick), back to portrait (backToProtVideo), and, while enabled, following the
// device's rotation sensor.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {

    private static final int LAND_TYPE_NULL = 0;
    private static final int LAND_TYPE_NORMAL = 1;
    private static final int LAND_TYPE_REVERSE = 2;

    private final Activity mActivity;
    private final GSYVideoPlayer mVideoPlayer;
    private OrientationEventListener mOrientationEventListener;
    private int mIsLand = LAND_TYPE_NULL;
    private boolean mEnable = true;
    private boolean mClick;

    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
        mActivity = activity;
        mVideoPlayer = player;
        mOrientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == ORIENTATION_UNKNOWN || !mEnable) {
                    return;
                }
                if (rotation >= 0 && rotation <= 30 || rotation >= 330) {
                    // Upright: back to portrait unless the user chose landscape by a tap.
                    if (mClick) {
                        return;
                    }
                    if (mIsLand != LAND_TYPE_NULL) {
                        setRequested(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        mIsLand = LAND_TYPE_NULL;
                    }
                } else if (rotation >= 230 && rotation <= 310) {
                    if (mIsLand != LAND_TYPE_NORMAL) {
                        setRequested(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        mIsLand = LAND_TYPE_NORMAL;
                        mClick = false;
                    }
                } else if (rotation > 30 && rotation < 95) {
                    if (mIsLand != LAND_TYPE_REVERSE) {
                        setRequested(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        mIsLand = LAND_TYPE_REVERSE;
                        mClick = false;
                    }
                }
            }
        };
        mOrientationEventListener.enable();
    }

    private void setRequested(int orientation) {
        mActivity.setRequestedOrientation(orientation);
    }

    /** Whether the rotation sensor turns the screen. */
    public void setEnable(boolean enable) {
        mEnable = enable;
        if (mOrientationEventListener == null) {
            return;
        }
        if (enable) {
            mOrientationEventListener.enable();
        } else {
            mOrientationEventListener.disable();
        }
    }

    /** The full-screen button: portrait turns to landscape, landscape back to portrait. */
    public void resolveByClick() {
        mClick = true;
        if (mIsLand == LAND_TYPE_NULL) {
            setRequested(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mIsLand = LAND_TYPE_NORMAL;
        } else {
            setRequested(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = LAND_TYPE_NULL;
            mClick = false;
        }
    }

    /** Back to portrait; returns the delay (ms) to wait before leaving full screen, 0 if already portrait. */
    public int backToProtVideo() {
        if (mIsLand > LAND_TYPE_NULL) {
            mClick = false;
            setRequested(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = LAND_TYPE_NULL;
            return 500;
        }
        return 0;
    }

    public int getIsLand() {
        return mIsLand;
    }

    /** Stops listening to the sensor (call from onDestroy). */
    public void releaseListener() {
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
            mOrientationEventListener = null;
        }
    }
}
