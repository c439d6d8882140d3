/*
 * Shows one live room: a video player for the room's pull stream and an HTML view with the room's
 * description. The room data comes from the "live_bean" intent extra, and it sets the stream URL,
 * title, cover image and start-button visibility. Rotation and fullscreen stay off until the
 * player reports it is prepared, which also sets isPlay. The lifecycle methods and back handling
 * all act on whichever player is current, the fullscreen one if present, and release it on destroy
 * only after playback had started.
 */
package com.elrenor.wszt.ui.activity;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.liverloop.baselibrary.image.ImageLoader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.bean.DirectListInfo;
import com.elrenor.wszt.widget.HtmlView;

import java.util.List;

/**
 * 直播
 */
public class LiveDetailActivity extends MyActivity {
    @BindView(R.id.gsy_video_player)
    NormalGSYVideoPlayer mGsyVideoPlayer;
    /**
     * Becomes true in onPrepared and is never reset; onDestroy and onConfigurationChanged both
     * check it.
     */
    private boolean isPlay;
    /**
     * Set in onPause and cleared in onResume. onConfigurationChanged checks it.
     */
    private boolean isPause;
    private OrientationUtils orientationUtils;
    /**
     * Stays empty when the bean is missing or has no pull URL, and the player is still built with
     * that URL.
     */
    private String videoUri = "";
    private String videoTitle = "";
    private DirectListInfo mVideoBean;

    @BindView(R.id.tv_html)
    HtmlView mHtmlView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_detail;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        if (getIntent() == null || getIntent().getSerializableExtra("live_bean") == null) {
        } else {
            // The extra is turned into JSON and parsed back, so any serializable object whose
            // field names match DirectListInfo can be passed in.
            mVideoBean = new Gson().fromJson(new Gson().toJson(getIntent().getSerializableExtra("live_bean")), DirectListInfo.class); // a LiveBean, same fields
            if (mVideoBean != null) {
                if (mVideoBean.getRtmpPullUrl() != null) {
                    videoUri = mVideoBean.getRtmpPullUrl();
                }
                videoTitle = mVideoBean.getRoomName();
                getInfo();
            }
        }
        orientationUtils = new OrientationUtils(this, mGsyVideoPlayer);
        // Rotation is disabled until playback is prepared, so the user cannot rotate or go
        // fullscreen on a stream that has not loaded.
        orientationUtils.setEnable(false);
        initGsyVideoPlayer();
    }


    private void initGsyVideoPlayer() {
        ImageView thumbImg = new ImageView(this);
        thumbImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Uses the room photo as the cover when there is one, otherwise a bundled placeholder
        // image.
        if (mVideoBean != null && mVideoBean.getPhoto() != null) {
            ImageLoader.loadImage(thumbImg, mVideoBean.getPhoto());
        } else {
            thumbImg.setImageDrawable(getResources().getDrawable(R.drawable.img_place_video));
        }
        // Touch gestures and automatic rotation are off, a Wi-Fi warning appears before playback,
        // and the stream is played without caching.
        new GSYVideoOptionBuilder().setThumbImageView(thumbImg).setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setNeedShowWifiTip(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(videoUri)
                .setCacheWithPlay(false)
                .setVideoTitle(videoTitle)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);

                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);

                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // When fullscreen ends, the orientation is returned to portrait,
                            // matching the portrait-only layout outside fullscreen.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {

            }
        }).build(mGsyVideoPlayer);
        // The fullscreen button first rotates to landscape, then opens the fullscreen window. It
        // hides both the action bar and the status bar.
        mGsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                mGsyVideoPlayer.startWindowFullscreen(LiveDetailActivity.this, true, true);

            }
        });
        mGsyVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only a display status of exactly "1" shows the start button; any other value hides it
        // and toasts the teacher's name, so playback cannot be started.
        if(!mVideoBean.getDisplayStatus().equals("1")){
            toast(mVideoBean.getTeacher()+"还未开播~");
            mGsyVideoPlayer.getStartButton().setVisibility(View.GONE);
        }else{
            mGsyVideoPlayer.getStartButton().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            // The orientation is reset first. If a fullscreen window was open, backFromWindowFull
            // closes it and the back press stops there.
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        //移除播放回调
        if (mGsyVideoPlayer != null) {
            // The callback is removed before leaving so that player events arriving during
            // teardown do not touch orientationUtils or isPlay.
            mGsyVideoPlayer.setVideoAllCallBack(null);
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        if (getCurPlay() != null) {
            // Resume and pause go through getCurPlay so they reach the fullscreen player when it
            // is showing.
            getCurPlay().onVideoResume();
        }
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onPause() {
        if (getCurPlay() != null) {
            getCurPlay().onVideoPause();
        }
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only if playback was ever prepared. A room that never started
        // skips the release.
        if (isPlay && getCurPlay() != null) {
            getCurPlay().release();
        }

        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    private GSYVideoPlayer getCurPlay() {
        // Prefers the fullscreen player when one exists, otherwise returns the inline player,
        // which may be null before binding.
        if (mGsyVideoPlayer != null && mGsyVideoPlayer.getFullWindowPlayer() != null) {
            return mGsyVideoPlayer.getFullWindowPlayer();
        }
        return mGsyVideoPlayer;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Rotation is forwarded to the player only while playing and not paused, so turning
            // the device before playback or while paused does not switch to fullscreen.
            mGsyVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean statusBarDarkFont() {
        // Inverts whatever the base class chooses, so this screen uses the opposite status-bar
        // font colour.
        return !super.statusBarDarkFont();
    }

    private void getInfo() {
        // Text is zoomed to 300 percent of normal size in the description view.
        mHtmlView.getSettings().setTextZoom(300);
        mHtmlView.imageClick(new HtmlView.OnImageClickListener() {

            @Override
            public void imageClicked(List<String> imageUrl, int position) {
            }
        });
        //设置链接监听器
        mHtmlView.urlClick(new HtmlView.OnUrlClickListener() {
            @Override
            public boolean urlClicked(String url) {
                return false;
            }
        });
        // The description is prefixed with two full-width spaces before rendering, and a null
        // content would be shown as the text "null".
        String html = "　　" + mVideoBean.getContent();
        mHtmlView.setHtml(html);
    }
}
