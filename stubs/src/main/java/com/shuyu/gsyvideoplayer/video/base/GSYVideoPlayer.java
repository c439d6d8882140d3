// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer), which no
// registry serves in a support-library build. No decoder or renderer is rebuilt: this is a
// FrameLayout that keeps the player's state (url, title, normal/preparing/playing/paused/error),
// shows the thumb, the title, a back, a start and a full-screen button, and calls the app's
// VideoAllCallBack in the player's order (onClickStartThumb, onStartPrepared, onPrepared, ...).
// With no decoder there is no progress and no end of playback: GSYVideoProgressListener and
// onAutoComplete are kept for the app but never called.
// Full screen puts a second player of the same class over the activity's content.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class GSYVideoPlayer extends FrameLayout implements View.OnClickListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** Id of the full-screen player in the activity's content (never an aapt id). */
    public static final int FULLSCREEN_ID = View.generateViewId();

    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected int mCurrentState = CURRENT_STATE_NORMAL;

    protected VideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    protected GSYVideoProgressListener mGSYVideoProgressListener;

    protected boolean mNeedShowWifiTip;
    protected boolean mNeedLockFull;
    protected boolean mIsTouchWiget = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mShowFullAnimation = true;
    protected boolean mThumbPlay;
    protected boolean mLockCurScreen;

    protected boolean mIfCurrentIsFullscreen;
    private GSYVideoPlayer mFullPlayer;
    private GSYVideoPlayer mOriginPlayer;
    private int mSystemUiBeforeFull;
    private boolean mActionBarShownBeforeFull;

    private final FrameLayout mThumbContainer;
    private final ImageView mBackButton;
    private final TextView mTitleTextView;
    private final ImageView mStartButton;
    private final ImageView mFullscreenButton;
    private final ImageView mLockScreen;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);

        mThumbContainer = new FrameLayout(context);
        addView(mThumbContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(0x66000000);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        int pad = dp(8);
        mBackButton.setPadding(pad, pad, pad, pad);
        top.addView(mBackButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleTextView.setSingleLine(true);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        top.addView(mTitleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        LayoutParams topLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topLp.gravity = Gravity.TOP;
        addView(top, topLp);

        mStartButton = new ImageView(context);
        LayoutParams startLp = new LayoutParams(dp(56), dp(56));
        startLp.gravity = Gravity.CENTER;
        addView(mStartButton, startLp);

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullscreenButton.setPadding(pad, pad, pad, pad);
        LayoutParams fullLp = new LayoutParams(dp(40), dp(40));
        fullLp.gravity = Gravity.BOTTOM | Gravity.END;
        addView(mFullscreenButton, fullLp);

        mLockScreen = new ImageView(context);
        mLockScreen.setPadding(pad, pad, pad, pad);
        mLockScreen.setVisibility(GONE);
        LayoutParams lockLp = new LayoutParams(dp(40), dp(40));
        lockLp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        lockLp.leftMargin = dp(16);
        addView(mLockScreen, lockLp);

        mStartButton.setOnClickListener(this);
        mFullscreenButton.setOnClickListener(this);
        mBackButton.setOnClickListener(this);
        mLockScreen.setOnClickListener(this);
        updateUi();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---------------------------------------------------------------- source and options

    /** Sets the source and title and returns to the normal state. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        // Kept and copied to the full-screen player, but nothing here downloads or caches the
        // source. In the library, this flag makes the source play through a local caching proxy.
        mCache = cacheWithPlay;
        mTitle = title;
        mCurrentState = CURRENT_STATE_NORMAL;
        mTitleTextView.setText(title);
        updateUi();
        return true;
    }

    public void setThumbImageView(View view) {
        mThumbContainer.removeAllViews();
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            mThumbContainer.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        updateUi();
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    /** Ask before playing when not on Wi-Fi. */
    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    /** Show a lock button in full screen. */
    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        // Kept and copied to the full-screen player, but this stub handles no gesture on the
        // video. In the library, this flag lets swipes on the video seek and change the volume or
        // brightness.
        mIsTouchWiget = isTouchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        // Stored only; this stub never reads it. In the library, it lets the player follow the
        // device's rotation on its own.
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        // Stored only; this stub never reads it. In the library, it locks full screen to landscape
        // as soon as full screen is entered.
        mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        // Stored only; this stub enters and leaves full screen at once, with no animation. In the
        // library, this flag animates that change.
        mShowFullAnimation = showFullAnimation;
    }

    /** Whether a tap on the thumb starts playing. */
    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
        mThumbContainer.setOnClickListener(thumbPlay ? this : null);
        mThumbContainer.setClickable(thumbPlay);
    }

    // ---------------------------------------------------------------- views

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    // ---------------------------------------------------------------- playing

    /** Plays the source from the start. */
    public void startPlayLogic() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickStartThumb(mUrl, mTitle, this);
        }
        prepareVideo();
    }

    protected void prepareVideo() {
        GSYVideoManager.instance().setCurrentPlayer(this);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        setState(CURRENT_STATE_PREPAREING);
        // With no media player, onPrepared follows on the next turn of the main message loop
        // rather than after the source has really been opened. If a pause or release changes the
        // state first, the check below drops the posted step, so neither onPrepared nor
        // onPlayError is called.
        post(new Runnable() {
            @Override
            public void run() {
                if (mCurrentState != CURRENT_STATE_PREPAREING) {
                    return;
                }
                if (!isPlayableSource(mUrl)) {
                    setState(CURRENT_STATE_ERROR);
                    if (mVideoAllCallBack != null) {
                        mVideoAllCallBack.onPlayError(mUrl, mTitle, GSYVideoPlayer.this);
                    }
                    return;
                }
                setState(CURRENT_STATE_PLAYING);
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onPrepared(mUrl, mTitle, GSYVideoPlayer.this);
                }
            }
        });
    }

    private static boolean isPlayableSource(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Any non-empty string that parses with a scheme counts as playable, so a missing or
        // unreachable file that has a scheme still reaches onPrepared. In the library, success or
        // error comes from the media player trying to open the source.
        Uri uri = Uri.parse(url);
        return uri.getScheme() != null;
    }

    public void onVideoPause() {
        // Only the state and the start icon change here; nothing is paused. In the library, this
        // call also pauses the media player at its current position.
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setState(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops playing and returns to the normal state. */
    public void release() {
        if (GSYVideoManager.instance().getCurrentPlayer() == this) {
            GSYVideoManager.instance().setCurrentPlayer(null);
        }
        onCompletion();
    }

    /** The media was stopped: back to the normal state. */
    public void onCompletion() {
        boolean wasActive = mCurrentState != CURRENT_STATE_NORMAL;
        setState(CURRENT_STATE_NORMAL);
        if (wasActive && mVideoAllCallBack != null) {
            mVideoAllCallBack.onComplete(mUrl, mTitle, this);
        }
    }

    protected void setState(int state) {
        mCurrentState = state;
        updateUi();
    }

    private void updateUi() {
        mStartButton.setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PREPAREING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        boolean showThumb = mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE;
        mThumbContainer.setVisibility(showThumb ? VISIBLE : INVISIBLE);
        mLockScreen.setVisibility(mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
        mLockScreen.setImageResource(mLockCurScreen ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
    }

    // ---------------------------------------------------------------- clicks

    @Override
    public void onClick(View v) {
        if (v == mLockScreen) {
            mLockCurScreen = !mLockCurScreen;
            updateUi();
            if (mLockClickListener != null) {
                mLockClickListener.onClick(v, mLockCurScreen);
            }
            return;
        }
        if (mLockCurScreen) {
            // Locked in full screen: the other controls do nothing.
            return;
        }
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mThumbContainer) {
            if (mThumbPlay && mCurrentState == CURRENT_STATE_NORMAL && !TextUtils.isEmpty(mUrl)) {
                startPlayLogic();
            }
        } else if (v == mFullscreenButton || v == mBackButton) {
            if (mIfCurrentIsFullscreen && mOriginPlayer != null) {
                mOriginPlayer.clearFullscreenLayout();
            } else if (v == mFullscreenButton) {
                startWindowFullscreen(getContext(), true, true);
            }
        }
    }

    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            if (mNeedShowWifiTip && !isWifiConnected() && !mUrl.startsWith("file")) {
                showWifiDialog();
                return;
            }
            startButtonLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
            }
            onVideoResume();
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButtonLogic();
        }
    }

    private void startButtonLogic() {
        if (mVideoAllCallBack != null) {
            if (mCurrentState == CURRENT_STATE_NORMAL) {
                mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
            }
        }
        prepareVideo();
    }

    private boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void showWifiDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage("您当前正在使用移动网络，继续播放将消耗流量")
                .setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startButtonLogic();
                    }
                })
                .setNegativeButton("停止播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    // ---------------------------------------------------------------- full screen

    /** The player shown while in full screen, or this one. */
    public GSYVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    /** The full-screen player, or null when not in full screen. */
    public GSYVideoPlayer getFullWindowPlayer() {
        return mFullPlayer;
    }

    /**
     * Puts a copy of this player over the activity's content. actionBar / statusBar: hide the
     * action bar / the status bar meanwhile.
     */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = scanForActivity(context);
        if (activity == null || mIfCurrentIsFullscreen) {
            return null;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View old = content.findViewById(FULLSCREEN_ID);
        if (old instanceof GSYVideoPlayer) {
            content.removeView(old);
        }
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class).newInstance(activity);
        } catch (Exception e) {
            full = new GSYVideoPlayer(activity);
        }
        full.setId(FULLSCREEN_ID);
        full.mIfCurrentIsFullscreen = true;
        full.mOriginPlayer = this;
        full.mUrl = mUrl;
        full.mTitle = mTitle;
        full.mCache = mCache;
        full.mTitleTextView.setText(mTitle);
        full.mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextView.getTextSize());
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.mLockClickListener = mLockClickListener;
        full.mGSYVideoProgressListener = mGSYVideoProgressListener;
        full.mNeedShowWifiTip = mNeedShowWifiTip;
        full.mNeedLockFull = mNeedLockFull;
        full.mIsTouchWiget = mIsTouchWiget;
        full.mCurrentState = mCurrentState;
        full.updateUi();
        content.addView(full, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFullPlayer = full;
        if (GSYVideoManager.instance().getCurrentPlayer() == this) {
            GSYVideoManager.instance().setCurrentPlayer(full);
        }

        mSystemUiBeforeFull = activity.getWindow().getDecorView().getSystemUiVisibility();
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mActionBarShownBeforeFull = false;
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.isShowing()) {
                mActionBarShownBeforeFull = true;
                bar.hide();
            }
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** Leaves full screen: the state goes back to this player. */
    public void clearFullscreenLayout() {
        GSYVideoPlayer full = mFullPlayer;
        if (full == null) {
            return;
        }
        mFullPlayer = null;
        ViewParent parent = full.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(full);
        }
        mCurrentState = full.mCurrentState;
        updateUi();
        if (GSYVideoManager.instance().getCurrentPlayer() == full) {
            GSYVideoManager.instance().setCurrentPlayer(this);
        }
        Activity activity = scanForActivity(getContext());
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().getDecorView().setSystemUiVisibility(mSystemUiBeforeFull);
            if (mActionBarShownBeforeFull && activity instanceof AppCompatActivity) {
                ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
                if (bar != null) {
                    bar.show();
                }
            }
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    /** Turned to landscape: full screen; back to portrait: leave it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen && mFullPlayer == null) {
                startWindowFullscreen(activity, true, true);
            }
        } else if (mFullPlayer != null) {
            clearFullscreenLayout();
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }
    }

    /** The player that owns this full-screen copy (null for a normal player). */
    public GSYVideoPlayer getOriginPlayer() {
        return mOriginPlayer;
    }

    public static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
