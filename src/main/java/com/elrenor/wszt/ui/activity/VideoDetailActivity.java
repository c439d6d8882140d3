/*
 * Shows one video's detail screen: the player, a title and collapsible description header, a
 * collect toggle and a paged comment list. initView reads a NewVideoBean from the intent and
 * requests fresh details; that response sets up the player URL, triggers the network-type check
 * that starts playback, and sets the collect state. The header views come from initRecycleView, so
 * they must exist before getInfo fills them. Rotation stays off until the player reports prepared.
 * onBackPressed, the pause and destroy hooks, and onConfigurationChanged work on whichever player
 * is current, the fullscreen copy or the inline one. Comments typed in CommentDialogFragment come
 * back through setCommentText, are posted, and page 1 is reloaded.
 */
package com.elrenor.wszt.ui.activity;

import android.app.Dialog;
import android.content.res.Configuration;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.liverloop.baselibrary.dialog.MessageDialog;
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
import com.elrenor.wszt.bean.CommentBean;
import com.elrenor.wszt.bean.NewVideoBean;
import com.elrenor.wszt.bean.SelfResponse;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.other.CommentDialogFragment;
import com.elrenor.wszt.ui.adapter.CommentAdapter;
import com.elrenor.wszt.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the dialog callback so CommentDialogFragment can pull the starting text and hand back
 * what the user typed.
 */
public class VideoDetailActivity extends MyActivity implements CommentDialogFragment.DialogFragmentDataCallback {

    @BindView(R.id.gsy_video_player)
    NormalGSYVideoPlayer mGsyVideoPlayer;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    // 查看全部的按钮
    Button mBtnMore;
    /**
     * Not bound by ButterKnife; mTvTitle and mTvInfo are looked up in viewHeader1 inside
     * initRecycleView, so they stay null until that runs.
     */
    TextView mTvTitle;
    TextView mTvInfo;

    // 底部：评论弹窗
    @BindView(R.id.et_comment)
    TextView mEtComment;

    // 下拉刷新
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    // 评论列表的Adapter
    private CommentAdapter mCommentAdapter;
    /**
     * Added to the adapter as headers in the order viewHeader1, viewPlace, viewHeader2, with
     * viewBottom as the footer. The last three stay hidden until a refresh returns comments.
     */
    private View viewHeader1;
    private View viewHeader2;
    private View viewBottom;
    private View viewPlace;

    // 简要信息和完整信息
    private String textSuo = "";
    /**
     * Holds the part of the description past 65 characters. It stays empty for shorter
     * descriptions, and the expand click then does nothing.
     */
    private String textMore = "";

    /**
     * Shared with mCommentAdapter. A refresh replaces its contents through setNewData, and
     * load-more appends through addData.
     */
    private List<CommentBean> mDataList = new ArrayList<>();
    /**
     * 1-based page sent to the comment API. A refresh resets it to 1, load-more increments it
     * first, and a failed load-more decrements it again.
     */
    private int mPage = 1;

    /**
     * Starts as the intent extra and is replaced by the getVideoInfo response.
     */
    private NewVideoBean mVideoBean; // 视频信息的Bean
    private String videoTitle = "";
    /**
     * Stays empty when the intent bean has no videoId, and getVideoInfo then sends no request.
     */
    private String videoId = "";

    private OrientationUtils orientationUtils; // 横竖屏的工具类
    /**
     * Set only in onPrepared. It decides whether onDestroy releases the player and whether
     * configuration changes are forwarded.
     */
    private boolean isPlay;
    /**
     * True between onPause and onResume, so rotation changes are ignored while the screen is in
     * the background.
     */
    private boolean isPause;

    /**
     * Taken from collectFlag on load and flipped only after the server confirms a toggle. It picks
     * which flag collectVideo sends.
     */
    private boolean isCollected = false; // 是否收藏

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initView() {
        // Both the intent and the extra are checked, so an activity started without "video_bean"
        // keeps mVideoBean null and videoId empty.
        if (getIntent() != null && getIntent().getSerializableExtra("video_bean") != null) {
            mVideoBean = (NewVideoBean) getIntent().getSerializableExtra("video_bean");
            if (mVideoBean != null) {
                if (mVideoBean.videoId != null) {
                    videoId = mVideoBean.videoId;
                }
                videoTitle = mVideoBean.name;
            }
        }
        getVideoInfo(); // 获取视频详情
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, mGsyVideoPlayer);
        // Rotation stays off until onPrepared, so turning the device before the video is ready
        // does not switch to fullscreen.
        orientationUtils.setEnable(false); // 默认不自动横屏

        // 视频播放器
        initGsyVideoPlayer();
        // Must run before getInfo, because getInfo writes into mTvTitle, mTvInfo and mBtnMore,
        // which are created here.
        initRecycleView(); // 评论列表
        // Fills the header from the intent bean, not from the later getVideoInfo response.
        getInfo(); // 获取视频信息
        getCommentsList(true); // 获取评论列表
    }

    /**
     * 初始化视频播放器
     */
    private void initGsyVideoPlayer() {
        // 增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Uses the remote cover when the bean has an imageUrl, otherwise the bundled placeholder
        // drawable.
        if (mVideoBean != null && mVideoBean.imageUrl != null) {
            ImageLoader.loadImage(imageView, mVideoBean.imageUrl);
        } else {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.img_place_video));
        }
        // 设置播放器视图
        new GSYVideoOptionBuilder() // 初始化GSY视频工具类
                .setThumbImageView(imageView) // 视频默认显示的缩略图
                .setIsTouchWiget(true) // 是否可以拖动
                .setRotateViewAuto(false) // 自动切换全屏旋转角度
                .setLockLand(false) // 锁定切换横屏
                .setShowFullAnimation(false) // 全屏动画
                .setNeedLockFull(true) // 全屏时显示锁住屏幕
                .setNeedShowWifiTip(true) // 是否显示提示提供（流量提示）
                .setCacheWithPlay(false) // 缓存播放（在播放的同时对该视频进行缓存）
                .setVideoTitle(videoTitle) // 视频标题
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) { // 视频回调，播放准备就绪
                        super.onPrepared(url, objects);
                        //开启自动旋转
                        orientationUtils.setEnable(true);
                        isPlay = true; // 是否正在播放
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
                        //退出全屏时恢复竖屏
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener(new LockClickListener() { // 锁屏监听
                    @Override
                    public void onClick(View view, boolean isLocked) {
                        if (orientationUtils != null) {
                            //配合下方的onConfigurationChanged
                            orientationUtils.setEnable(!isLocked);
                        }
                    }
                })
                .setGSYVideoProgressListener(new GSYVideoProgressListener() { // 播放进度回调
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {

                    }
                })
                .build(mGsyVideoPlayer); // 绑定播放器视图
        // Replaces the default fullscreen action: resolveByClick rotates to landscape first, then
        // the window fullscreen player opens with action bar and status bar hidden.
        mGsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                mGsyVideoPlayer.startWindowFullscreen(VideoDetailActivity.this, true, true);
            }
        });

        // 视频标题的样式
        mGsyVideoPlayer.getTitleTextView().setTextSize(14);

        // 左上角返回按钮的回调
        mGsyVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the player's back arrow through onBackPressed, so it exits fullscreen
                // first in the same way.
                onBackPressed();
            }
        });
    }

    // 点击返回键的返回触发
    @Override
    public void onBackPressed() {
        // Portrait is restored first. If a fullscreen window was open, backFromWindowFull closes
        // it and consumes the back press, so the activity stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) { // 全屏时只退出全屏
            return;
        }
        if (mGsyVideoPlayer != null) {
            // Detaching the callback before finishing stops events such as onPrepared or
            // onQuitFullscreen from reaching a closing activity.
            mGsyVideoPlayer.setVideoAllCallBack(null);
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onPause() {
        // Pauses the fullscreen copy when one is showing, otherwise the inline player.
        if (getCurPlay() != null) {
            getCurPlay().onVideoPause();
        }
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release happens only if playback was ever prepared, so a screen closed before the video
        // loaded skips it.
        if (isPlay && getCurPlay() != null) {
            getCurPlay().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * Returns the fullscreen window player when it exists, else the inline view, so lifecycle
     * calls reach the player that is actually visible.
     */
    private GSYVideoPlayer getCurPlay() {
        if (mGsyVideoPlayer != null && mGsyVideoPlayer.getFullWindowPlayer() != null) {
            return mGsyVideoPlayer.getFullWindowPlayer();
        }
        return mGsyVideoPlayer;
    }

    // 全屏播放时，屏幕方向的监听
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded only while a prepared video is in the foreground; otherwise rotation does not
        // toggle fullscreen.
        if (isPlay && !isPause) {
            mGsyVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public boolean statusBarDarkFont() {
        // Inverts whatever the base activity chooses for the status bar font color.
        return !super.statusBarDarkFont();
    }

    private void initRecycleView() {
        // Inflated against the list's parent for layout params but not attached; the adapter
        // attaches them as headers and footer.
        viewHeader1 = getLayoutInflater().inflate(R.layout.header_video_comment, (ViewGroup) mRecyclerView.getParent(), false);
        viewHeader2 = getLayoutInflater().inflate(R.layout.header_video_comment_tag, (ViewGroup) mRecyclerView.getParent(), false);
        viewPlace = getLayoutInflater().inflate(R.layout.header_video_comment_place, (ViewGroup) mRecyclerView.getParent(), false);
        viewBottom = getLayoutInflater().inflate(R.layout.header_video_comment_bottom, (ViewGroup) mRecyclerView.getParent(), false);
        mBtnMore = viewHeader1.findViewById(R.id.btn_more);
        mBtnMore.setOnClickListener(new View.OnClickListener() { // 查看全部的点击事件
            @Override
            public void onClick(View v) {
                // The button's label doubles as the expand state. For a 100-character description,
                // the collapsed view shows 65 characters; "展开全部" shows all 100 and switches the
                // label to "收起". The full-width space prefix acts as a first-line indent.
                if (mBtnMore.getText().equals("展开全部")) { // 展开全部文字
                    if (!TextUtils.isEmpty(textMore)) {
                        mTvInfo.setText("　" + textSuo + textMore);
                        mBtnMore.setText("收起");
                    }
                } else { // 收起全部文字
                    mTvInfo.setText("　" + textSuo);
                    mBtnMore.setText("展开全部");
                }
            }
        });
        mTvTitle = viewHeader1.findViewById(R.id.tv_title); // 标题
        mTvInfo = viewHeader1.findViewById(R.id.tv_info); // 简介
        // 评论的适配器
        mCommentAdapter = new CommentAdapter(
                R.layout.item_video_comment,
                mDataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true); // 如果Item不会改变RecyclerView的大小，可以设置true
        // Nested scrolling is turned off so the list scrolls on its own inside the surrounding
        // layout.
        mRecyclerView.setNestedScrollingEnabled(false); // 必须加
        mCommentAdapter.addHeaderView(viewHeader1);
        mCommentAdapter.addHeaderView(viewPlace);
        mCommentAdapter.addHeaderView(viewHeader2);
        mCommentAdapter.addFooterView(viewBottom);

        // 默认隐藏评论相关的头部和尾部
        viewHeader2.setVisibility(View.GONE);
        viewBottom.setVisibility(View.GONE);
        viewPlace.setVisibility(View.GONE);

        mRecyclerView.setAdapter(mCommentAdapter);
        // Fires when the user scrolls near the end and requests the next page with isRefresh
        // false.
        mCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCommentsList(false);
            }
        }, mRecyclerView);
        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads from page 1 and replaces the list.
                getCommentsList(true);
            }
        });
    }

    // 获取评论列表
    private void getCommentsList(boolean isRefresh) {
        // Example: after a refresh mPage is 1, so the first load-more requests page 2; if that
        // fails, onDataError sets it back to 1 for the retry.
        if (!isRefresh) {
            mPage++;
        } else {
            mPage = 1;
        }
        JsonObject object = new JsonObject();
        object.addProperty("studentId", SPUtils.getUserId());
        if (mVideoBean != null) {
            // sourceId is left out when mVideoBean is null, so the request then carries only
            // studentId and page.
            object.addProperty("sourceId", mVideoBean.videoId); // 视频id
        }
        object.addProperty("page", mPage);
        RetrofitHelper.apiService()
                .getVideoCommentList(object)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .subscribe(new HttpObserver<List<CommentBean>>() {
                    @Override
                    public void onNext(List<CommentBean> dataList) {
                        super.onNext(dataList);
                        if (isRefresh) { // 下拉刷新
                            mRefreshLayout.setRefreshing(false);
                            // A non-empty first page reveals the header, divider, tag and footer
                            // views that were hidden at setup.
                            if (dataList.size() > 0) {

                                // 评论列表的style
                                viewHeader1.setVisibility(View.VISIBLE);
                                viewHeader2.setVisibility(View.VISIBLE);
                                viewBottom.setVisibility(View.VISIBLE);
                                viewPlace.setVisibility(View.VISIBLE);

                                // 刷新列表
                                mCommentAdapter.setNewData(dataList); // 刷新列表

                                // 如果加载的数据少于每页的条数，则显示没有更多
                                if (dataList.size() < 10) {
                                    mCommentAdapter.loadMoreComplete();
                                    mCommentAdapter.loadMoreEnd(true);
                                }
                            } else {
                                // An empty first page hides the comment-specific views but keeps
                                // the title/description header visible.
                                viewHeader2.setVisibility(View.GONE);
                                viewBottom.setVisibility(View.GONE);
                                viewPlace.setVisibility(View.GONE);
                            }
                        } else { // 上拉加载更多
                            mCommentAdapter.loadMoreComplete();
                            // A non-empty later page is appended; an empty one marks the end with
                            // no further load-more.
                            if (dataList.size() > 0) {
                                mCommentAdapter.addData(dataList);
                            } else {
                                mCommentAdapter.loadMoreEnd(true);
                            }
                        }
                    }

                    @Override
                    public void onDataError() {
                        super.onDataError();
                        if (isRefresh) { // 如果是下拉刷新
                            mRefreshLayout.setRefreshing(false);
                            // A failed refresh also hides viewHeader1, so the title and
                            // description disappear along with the comment views.
                            viewHeader1.setVisibility(View.GONE);
                            viewHeader2.setVisibility(View.GONE);
                            viewBottom.setVisibility(View.GONE);
                            viewPlace.setVisibility(View.GONE);
                        } else {
                            // Undoes the increment from getCommentsList so the failed page is
                            // requested again on retry.
                            mPage--;
                            mCommentAdapter.loadMoreComplete();
                            mCommentAdapter.loadMoreFail(); // 加载错误
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        super.onDataEmpty();
                        // An empty result on refresh hides the comment views. On load-more it ends
                        // paging without changing mPage.
                        if (isRefresh) { // 如果是下拉刷新
                            mRefreshLayout.setRefreshing(false);
                            viewHeader2.setVisibility(View.GONE);
                            viewBottom.setVisibility(View.GONE);
                            viewPlace.setVisibility(View.GONE);
                        } else {
                            mCommentAdapter.loadMoreComplete();
                            mCommentAdapter.loadMoreEnd(true);
                        }
                    }
                });
    }

    /**
     * 弹出评论弹窗
     */
    private void openCommentDialog() {
        new CommentDialogFragment()
                .show(getSupportFragmentManager(), "CommentDialogFragment");
    }

    @Override
    public String getCommentText() {
        // Hands the dialog an empty string through the callback interface.
        return "";
    }

    /**
     * 去评论
     *
     * @param text 评论内容
     */
    private void comment(String text) {
        // The loading state is cleared in both onNext and onError, so it does not stay up after
        // any response.
        showLoading();
        JsonObject object = new JsonObject();
        object.addProperty("sourceId", videoId);
        object.addProperty("comment", text);
        object.addProperty("studentId", SPUtils.getUserId());
        RetrofitHelper.apiService()
                .commentVideo(object)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .subscribe(new HttpObserver<SelfResponse>() {
                    @Override
                    public void onNext(SelfResponse selfResponse) {
                        super.onNext(selfResponse);
                        showComplete();
                        // Only a response with code "0" and success true counts. Anything else is
                        // ignored without a message.
                        if (selfResponse.code.equals("0") && selfResponse.success) {
                            toast("评论成功");
                            // Reloads from page 1 so the new comment appears.
                            getCommentsList(true);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        showComplete();
                    }
                });
    }

    // 接收评论弹窗回传的评论内容
    @Override
    public void setCommentText(String text) {
        // Empty text is dropped, so submitting a blank dialog sends no request.
        if (!TextUtils.isEmpty(text)) {
            comment(text);
        }
    }

    @OnClick({R.id.et_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_comment: // 评论
                openCommentDialog();
                break;
        }
    }

    /**
     * 设置视频信息
     */
    private void getInfo() {
        mTvTitle.setText(mVideoBean.title); // 设置视频名称

        // 设置视频简介
        String classInfo = mVideoBean.remarks;
        // Descriptions over 65 characters are split at index 65. For 80 characters, textSuo holds
        // characters 0 to 64, textMore holds 65 to 79, and the expand button is shown.
        if (classInfo.length() > 65) {
            textSuo = classInfo.substring(0, 65); // 截取部分文字
            textMore = classInfo.substring(65); // 截取后部分文字
            mTvInfo.setText("　" + textSuo); // 设置简要信息
            mBtnMore.setVisibility(View.VISIBLE);
        } else {
            mTvInfo.setText("　" + classInfo);
            mBtnMore.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.layout_collect})
    public void onCloickVI(View view) {
        switch (view.getId()) {
            case R.id.layout_collect: // 收藏
                collectVideo();
                break;
        }
    }

    /**
     * 收藏视频
     */
    private void collectVideo() {
        showLoading();
        JsonObject object = new JsonObject();
        object.addProperty("studentId", SPUtils.getUserId());
        object.addProperty("type", "1");
        // Sends the opposite of the current state: "1" collects an uncollected video and "0"
        // removes an existing collect.
        object.addProperty("flag", isCollected ? "0" : "1"); // 1代表收藏，0代表取消收藏
        object.addProperty("sourceId", videoId);
        RetrofitHelper.apiService()
                .collectVideo(object)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .subscribe(new HttpObserver<SelfResponse>() {
                    @Override
                    public void onNext(SelfResponse selfResponse) {
                        super.onNext(selfResponse);
                        showComplete();
                        if (selfResponse.code.equals("0") && selfResponse.success) {
                            // isCollected flips only after the server confirms, so a failed
                            // request leaves the icon and label as they were.
                            if (isCollected) { // 如果已收藏，则改为非收藏
                                toast("取消收藏成功");
                                isCollected = false;
                            } else  { // 反之
                                toast("收藏成功");
                               isCollected = true;
                            }

                            if (isCollected) { // 是否已收藏
                                mTvCollect.setText("已收藏");
                                mIvCollect.setImageDrawable(getResources().getDrawable(R.drawable.img_video_collected));
                            } else {
                                mTvCollect.setText("收藏");
                                mIvCollect.setImageDrawable(getResources().getDrawable(R.drawable.img_video_collect));
                            }

                            // Plays the R.anim.like scale animation on the icon after every
                            // successful toggle, in either direction.
                            ScaleAnimation animation = (ScaleAnimation) AnimationUtils.loadAnimation(VideoDetailActivity.this, R.anim.like);
                            mIvCollect.startAnimation(animation); // 添加点赞动画
                        } else {
                            toast("收藏失败，请重试");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The loading indicator is hidden before the base observer handles the
                        // error.
                        showComplete();
                        super.onError(throwable);
                    }
                });
    }

    /**
     * 获取视频详情
     */
    private void getVideoInfo() {
        // Without a videoId nothing is fetched, and the player never gets a URL.
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        JsonObject object = new JsonObject();
        object.addProperty("id", videoId);
        object.addProperty("studentId", SPUtils.getUserId()); // 我的 userId
        RetrofitHelper.apiService()
                .getVideoInfo(object)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .subscribe(new HttpObserver<NewVideoBean>() {
                    @Override
                    public void onNext(NewVideoBean videoBean) {
                        super.onNext(videoBean);
                        // Replaces the intent bean, so later comment requests send the videoId
                        // from this response as sourceId.
                        mVideoBean = videoBean;
                        if (mGsyVideoPlayer != null) {
                            // Caching is off for this URL, matching setCacheWithPlay(false) in the
                            // builder.
                            mGsyVideoPlayer.setUp(
                                    videoBean.playUrl, // 播放地址
                                    false, // 是否开启缓存
                                    videoBean.name); // 视频标题
                            // Playback begins only through showWifiHint, either at once or after
                            // the user confirms the data warning.
                            showWifiHint(); // WIFI的流量提示
                        }

                        // 是否已经被收藏
                        if (mVideoBean.collectFlag.equals("1")) {
                            isCollected = true;
                        } else {
                            isCollected = false;
                        }

                        if (isCollected) { // 是否已收藏
                            mTvCollect.setText("已收藏");
                            mIvCollect.setImageDrawable(getResources().getDrawable(R.drawable.img_video_collected));
                        } else {
                            mTvCollect.setText("收藏");
                            mIvCollect.setImageDrawable(getResources().getDrawable(R.drawable.img_video_collect));
                        }
                    }
                });
    }

    /**
     * WIFI提示
     */
    private void showWifiHint() {
        // Either mobile-data check shows the warning. The dialog does not dismiss itself, so each
        // listener branch dismisses it.
        if (NetworkUtils.isMobileData() || NetworkUtils.is4G()) { // 非WIFI环境
            new MessageDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("您当前正在使用移动网络,继续播放将消耗流量")
                    .setConfirm("继续播放")
                    .setCancel("停止播放")
                    .setAutoDismiss(false)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            mGsyVideoPlayer.startPlayLogic();
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            // Cancel closes the dialog without starting playback.
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else { // WIFI环境
            mGsyVideoPlayer.startPlayLogic();
        }
    }
}
