/*
 * Shows one special topic: a video player on top, three tab pages for details, the video list and
 * comments, and bottom bars for commenting, collecting, sharing and buying. initView reads the
 * topic and video ids from the Intent, requests the topic detail (which sets isBuy) and configures
 * the player, and initData builds the tab pages. A video is switched in through setGsyVideoInfo,
 * which gates playback on login, video type, VIP level and isBuy, then starts it, asking first on
 * mobile data. Purchase events refetch the detail and rebuild the pages. The fields videoId,
 * videoType, seeType, isBuy and isCollected are shared by the player, collect and comment actions.
 */
package com.elrenor.wszt.ui.topic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonObject;
import com.liverloop.baselibrary.dialog.MessageDialog;
import com.liverloop.baselibrary.image.ImageLoader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.bean.CourseDetailInfo;
import com.elrenor.wszt.bean.CourseVideolISTinfo;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.bean.SelfResponse;
import com.elrenor.wszt.event.BuyCourseEvent;
import com.elrenor.wszt.event.PayEvent;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.other.CommentDialogFragment;
import com.elrenor.wszt.ui.ShareBitmapDialog;
import com.elrenor.wszt.ui.activity.BuyVipActivity;
import com.elrenor.wszt.ui.activity.LoginActivity;
import com.elrenor.wszt.ui.adapter.PagerAdapter;
import com.elrenor.wszt.ui.ads.BubbleWordActivity;
import com.elrenor.wszt.util.SPUtils;
import com.elrenor.wszt.widget.tablayout.TabLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the comment dialog's data callback, so text typed into CommentDialogFragment comes
 * back here through setCommentText.
 */
public class SpecialTopicDetailActivity extends MyActivity implements CommentDialogFragment.DialogFragmentDataCallback {

    @BindView(R.id.gsy_video_player)
    NormalGSYVideoPlayer mGsyVideoPlayer;

    @BindView(R.id.empty_view)
    ImageView emptyView;

    /**
     * The three tab pages. initViewPager replaces all of them with new instances, so code must
     * reach them through these fields rather than keep older references.
     */
    private TopicVideoInfoFragment mVideoInfoFragment;
    private TopicVideoListFragment mVideoListFragment;
    private TopicVideoCommentListFragment mVideoCommentsFragment;
    private PagerAdapter mPageAdapter;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.tv_collect)
    TextView mTvCollect;

    @BindView(R.id.iv_collect)
    ImageView mIvCollect;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.et_comment)
    TextView etComment;

    @BindView(R.id.layout_collect)
    LinearLayout layoutCollect;

    @BindView(R.id.layout_edit)
    LinearLayout layoutEdit;

    @BindView(R.id.layout_content)
    RelativeLayout mLayoutContent;

    @BindView(R.id.tv_topic_info)
    TextView mTvTopicInfo;

    @BindView(R.id.layout_error)
    LinearLayout layoutError;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_topic_buy)
    TextView mTvTopicBuy;

    /**
     * Created in initView and used only to request storage permissions before the share dialog
     * opens.
     */
    RxPermissions rxPermissions;

    /**
     * Built by setTopicInfo; pagerBottomPopup is the custom content wrapped by mPopupView.
     */
    private BasePopupView mPopupView;
    private SpecialTopicInfoPopupView pagerBottomPopup;
    /**
     * Topic id from the Intent; sent to the detail request and as setCode when collecting.
     */
    private String topicCode;
    /**
     * Topic content text taken from the detail response; handed to the info popup and to
     * BubbleWordActivity.
     */
    private String mTopicInfo;
    /**
     * The whole detail response; stays null until getCourseDetail receives a code 200 reply.
     */
    private CourseDetailInfo mSpacialTopicModel;
    private String content;

    private OrientationUtils orientationUtils;
    private ShareBitmapDialog shareBitmapDialog;

    /**
     * True between onPause and onResume; onConfigurationChanged checks it.
     */
    private boolean isPause;
    /**
     * Set to true in onPrepared and never reset here, so once any video has prepared, rotation
     * forwarding and release in onDestroy stay on.
     */
    private boolean isPlay;

    /**
     * State of the currently selected video; setGsyVideoInfo replaces all of these together.
     */
    private String videoUri = "";
    /**
     * The default "0" is overwritten in initView, and getStringExtra yields null when the extra is
     * missing.
     */
    private String videoId = "0";
    private String videoTitle = "";
    /**
     * Type codes as handled here: "1" plays for any logged-in user, "2" needs a VIP level other
     * than "0" (or a purchase in setGsyVideoInfo), and "3" needs a purchase.
     */
    private String videoType = "1";
    /**
     * Kept so a collect or uncollect can write the new flag back into the list item.
     */
    private CourseVideolISTinfo.DataBean videoBean;

    /**
     * Mirrors paid == 1 from the latest detail response; false until that response arrives.
     */
    public boolean isBuy = false;
    private boolean isCollected = false;
    /**
     * Set to the same value as videoType; collectVideo gates on it.
     */
    private String seeType = "1";

    /**
     * Both ids travel as String extras under the keys read back in initView; the video id is later
     * handed to the list page in initViewPager.
     */
    public static void start(Context context, String topicId, String topicVideoId) {
        Intent intent = new Intent(context, SpecialTopicDetailActivity.class);
        intent.putExtra("special_topic_bean_id", topicId);
        intent.putExtra("special_topic_bean_video_id", topicVideoId);
        context.startActivity(intent);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public boolean statusBarDarkFont() {
        // Inverts whatever the base activity chooses for dark status bar text.
        return !super.statusBarDarkFont();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_topic_video;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        rxPermissions = new RxPermissions(this);
        if (getIntent() != null) {
            topicCode = getIntent().getStringExtra("special_topic_bean_id");
            // A missing extra yields null here, replacing the "0" default.
            videoId = getIntent().getStringExtra("special_topic_bean_video_id");
        }
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(true);
        orientationUtils = new OrientationUtils(SpecialTopicDetailActivity.this, mGsyVideoPlayer);
        // Auto-rotation stays off until a video has prepared; onPrepared enables it.
        orientationUtils.setEnable(false);
        // The request is asynchronous, so isBuy and mSpacialTopicModel keep their old values until
        // its reply arrives.
        getCourseDetail();
        setGsyVideoPlayer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyVipSuccess(PayEvent event) {
        // Buying VIP changes what may be watched, so the detail is fetched again to refresh isBuy,
        // and the pages are rebuilt with new fragment instances.
        getCourseDetail();
        initViewPager();
    }

    //购买课程成功后刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyCourseSuccess(BuyCourseEvent event) {
        // Same refresh as after a VIP purchase: new isBuy from the detail, new tab pages.
        getCourseDetail();
        initViewPager();
    }

    @Override
    protected void initData() {
        initViewPager();

    }

    /**
     * 设置专题信息
     */
    private void setTopicInfo() {
        // The popup is created here but only shown by a later call on mPopupView.
        pagerBottomPopup = new SpecialTopicInfoPopupView(this, mTopicInfo);
        mPopupView = new XPopup.Builder(this).hasShadowBg(false).hasStatusBarShadow(false).
                moveUpToKeyboard(false).setPopupCallback(new XPopupCallback() {
            @Override
            public void onShow() {
                // The info button's label follows the popup: it reads the catalog label while the
                // popup is showing and reverts to the picture-text intro label when dismissed.
                mTvTopicInfo.setText("目录");
            }

            @Override
            public void onDismiss() {
                mTvTopicInfo.setText("图文简介");

            }

            @Override
            public void beforeShow() {

            }

            @Override
            public boolean onBackPressed() {
                return false;
            }

            @Override
            public void onCreated() {

            }
        })
                .asCustom(pagerBottomPopup);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        mVideoInfoFragment = TopicVideoInfoFragment.newInstance(topicCode);
        mVideoListFragment = TopicVideoListFragment.newInstance(topicCode, videoId);
        mVideoCommentsFragment = TopicVideoCommentListFragment.newInstance();
        List<MyLazyFragment> fragments = new ArrayList<>();
        fragments.add(mVideoInfoFragment);
        fragments.add(mVideoListFragment);
        fragments.add(mVideoCommentsFragment);
        List<String> titles = new ArrayList<>();
        titles.add("详情");
        titles.add("目录");
        // Placeholder count; setTabComments rewrites this third tab's title once a count is known.
        titles.add("评论(0)");
        mPageAdapter = new PagerAdapter(getSupportFragmentManager(), titles, fragments);
        // Limit equals the page count (3), so no page is destroyed when off screen and the
        // comments page stays available to setVideoId and setTabComments from any tab.
        viewPager.setOffscreenPageLimit(mPageAdapter.getCount());
        viewPager.setAdapter(mPageAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Opens on the catalog tab (index 1); index 2 is the comments tab used elsewhere.
        viewPager.setCurrentItem(1);
    }

    @OnClick(R.id.lin_share)
    public void onClick(View view) {
        if (view.getId() == R.id.lin_share) {
            // Sharing needs both storage permissions; if either is denied, granted is false and
            // nothing happens.
            rxPermissions
                    .request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                // The dialog is created once and reused, but its data is reset on
                                // every share so it reflects the latest detail response.
                                if (shareBitmapDialog == null) {
                                    shareBitmapDialog = new ShareBitmapDialog(SpecialTopicDetailActivity.this, SpecialTopicDetailActivity.this);
                                }
                                shareBitmapDialog.setData(mSpacialTopicModel);
                                shareBitmapDialog.show();
                            }

                        }
                    });
        }
    }

    public void setGsyVideoInfo(CourseVideolISTinfo.DataBean dataBean) {
        // Both the current player and every video the manager holds are released before the new
        // source is set up.
        mGsyVideoPlayer.getCurrentPlayer().release();
        GSYVideoManager.releaseAllVideos();
        videoId = dataBean.getId();
        videoTitle = dataBean.getTitle();
        videoUri = dataBean.getPath();
        videoType = dataBean.getType();
        videoBean = dataBean;
        // collectFlag must be non-null; setCollectFlag calls equals on it.
        setCollectFlag(dataBean.collectFlag);
        TopicVideoInfoFragment mVideoInfoFragment = this.mVideoInfoFragment;
        TopicVideoCommentListFragment mVideoCommentsFragment = this.mVideoCommentsFragment;
        // The comments page follows the selected video.
        if (mVideoCommentsFragment != null) {
            mVideoCommentsFragment.setVideoId(videoId);
        }
        // The thumbnail changes only when the item has a cover; otherwise the previous thumb
        // stays.
        if (dataBean.getCover() != null) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadImage(imageView, dataBean.getCover());
            mGsyVideoPlayer.setThumbImageView(imageView);
        }
        // Kept apart from videoType but always assigned the same value here.
        seeType = dataBean.getType();
        // When logged out, nothing is set up for the new video, so the player stays in its
        // released state.
        if (SPUtils.getIsLogin()) {
            // Example: type "2", VIP level "0", isBuy false shows the VIP prompt and sets up an
            // empty URL, so only the title appears; the same type with isBuy true sets up and
            // starts the real path.
            if (dataBean.getType().equals("1")) {
                //普通视频
                mGsyVideoPlayer.setUp(videoUri, false, videoTitle);
                mGsyVideoPlayer.setNeedShowWifiTip(true);
                // Playback starts right away here, or after the mobile-data prompt.
                showWifiHint();
            } else if (dataBean.getType().equals("2")) {
                //vip视频
                if (!SPUtils.getVipLevel().equals("0")) {
                    //是会员可以进行观看
                    mGsyVideoPlayer.setUp(videoUri, false, videoTitle);
                    showWifiHint();
                } else {
                    //用户不是会员
                    if (isBuy) {
                        //已经付款 可进行观看
                        mGsyVideoPlayer.setUp(videoUri, false, videoTitle);
                        showWifiHint();
                    } else {
                        showBuyVip();
                        mGsyVideoPlayer.setUp("", false, videoTitle);

                    }
                }
            } else if (dataBean.getType().equals("3")) {
                if (isBuy) {
                    mGsyVideoPlayer.setUp(videoUri, false, videoTitle);
                    showWifiHint();
                } else {
                    // No prompt for an unpaid type "3" here; the purchase prompt appears when the
                    // start button is pressed.
                    mGsyVideoPlayer.setUp("", false, videoTitle);
                }
            }

        }
    }

    private void setGsyVideoPlayer() {
        // Placeholder thumbnail shown before any video is selected.
        final ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.img_place_video));
        // Rotation is handled by orientationUtils rather than the player (rotate-auto off), and
        // the lock button in fullscreen is enabled.
        new GSYVideoOptionBuilder().setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)//关闭全屏动画
                .setThumbPlay(false)
                .setNeedLockFull(true)//锁屏
                .setNeedShowWifiTip(true)
                .setCacheWithPlay(false)
                .setVideoTitle(videoTitle)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Rotation and the isPlay flag only start once a source has prepared, so
                        // an empty or unstarted player never rotates.
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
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
                            // Leaving fullscreen returns the activity to portrait.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    // While the screen lock is on, auto-rotation is disabled; unlocking turns it
                    // back on.
                    orientationUtils.setEnable(!lock);
                }
            }
        }).setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
            }
        }).build(mGsyVideoPlayer);
        // Rotates to landscape first, then opens the player's fullscreen window with both action
        // bar and status bar hidden.
        mGsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                mGsyVideoPlayer.startWindowFullscreen(SpecialTopicDetailActivity.this, true, true);
            }
        });
        mGsyVideoPlayer.getTitleTextView().setTextSize(14);
        mGsyVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Replaces the player's start handling: an unpaid type "3" opens the purchase prompt, type
        // "2" with VIP level "0" opens the VIP prompt regardless of isBuy, and any other case
        // falls through to normal playback.
        mGsyVideoPlayer.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoType.equals("3") && !isBuy) {
                    showBuyCourse();
                } else if (videoType.equals("2") && SPUtils.getVipLevel().equals("0")) {
                    showBuyVip();
                } else {
                    // Hands the click to the player's own click handling for its start button.
                    mGsyVideoPlayer.onClick(mGsyVideoPlayer.getStartButton());

                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            // Returns to portrait before anything else.
            orientationUtils.backToProtVideo();
        }
        // backFromWindowFull is true when it closed a fullscreen window, and then this press ends
        // here without leaving the activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        if (mGsyVideoPlayer != null) {
            // Clearing the callback means no further player events reach this activity once it
            // begins finishing.
            mGsyVideoPlayer.setVideoAllCallBack(null);
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        if (getCurPlay() != null) {
            // Pauses whichever player is visible: the fullscreen window player if open, else the
            // inline one.
            getCurPlay().onVideoPause();
        }
        super.onPause();
        // onResume clears isPause again. While paused, rotation changes are not forwarded to the
        // player.
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release runs only if some video prepared during this activity's life.
        if (isPlay && getCurPlay() != null) {
            getCurPlay().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Rotations reach the player only after a video has prepared and while the activity is
            // in the foreground.
            mGsyVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    /**
     * Returns the fullscreen window player when one exists; otherwise the inline player, which may
     * be null only before views are bound.
     */
    private GSYVideoPlayer getCurPlay() {
        if (mGsyVideoPlayer != null) {
            if (mGsyVideoPlayer.getFullWindowPlayer() != null) {
                return mGsyVideoPlayer.getFullWindowPlayer();
            }
        }
        return mGsyVideoPlayer;
    }

    private void openCommentDialog() {
        CommentDialogFragment dialog = new CommentDialogFragment();
        // The dialog reports its text back through setCommentText.
        dialog.show(getSupportFragmentManager(), "CommentDialogFragment");
    }

    @Override
    public void setCommentText(String text) {
        // TextUtils.isEmpty treats null and "" alike, so neither sends a request.
        if (!TextUtils.isEmpty(text)) {
            comment(text);
        }
    }

    /**
     * Comments on the current video; on success the comments tab reloads page 1.
     */
    private void comment(String text) {
        showLoading();
        JsonObject object = new JsonObject();
        // The comment is tied to the current videoId and the stored user id.
        object.addProperty("sourceId", videoId);
        object.addProperty("comment", text);
        object.addProperty("studentId", SPUtils.getUserId());
        RetrofitHelper.apiService().commentZTVideo(object).compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .subscribe(new HttpObserver<SelfResponse>() {
                    @Override
                    public void onNext(SelfResponse response) {
                        super.onNext(response);
                        // The loading indicator is hidden on every reply and on error.
                        showComplete();
                        // Success needs both code "0" and the success flag; any other reply is
                        // dropped without a message.
                        if (response.code.equals("0") && response.success) {
                            toast("评论成功");
                            mVideoCommentsFragment.setVideoId(videoId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showComplete();
                        super.onError(e);
                    }
                });
    }

    @Override
    public String getCommentText() {
        // Returns an empty string on every call.
        return "";
    }

    @OnClick({R.id.et_comment, R.id.tv_topic_buy, R.id.layout_collect})
    public void onClickComment(View v) {
        int id = v.getId();
        if (R.id.et_comment == id) {
            if (SPUtils.getIsLogin()) {
                // Moves to the comments tab (index 2) first, so that page is showing when the
                // dialog opens.
                if (viewPager.getCurrentItem() != 2) {
                    viewPager.setCurrentItem(2);
                }
                openCommentDialog();
            } else {
                // Logged-out users go to login instead and no dialog opens.
                startActivity(LoginActivity.class);
            }
        } else if (R.id.layout_collect == id) {
            //收藏视频
            collectVideo();
        } else if (R.id.tv_topic_buy == id) {
            // The action is chosen by the button's current label text; a label other than these
            // two does nothing.
            if (mTvTopicBuy.getText().toString().equals("购买课程")) {
                if (isBuy) {
                    // A completed purchase only shows a notice; the purchase screen is not opened
                    // again.
                    toast("您已购买过此课程，无需重复购买");
                } else {
                    SpecialTopicBuyActivity.start(SpecialTopicDetailActivity.this, mSpacialTopicModel);
                }
            } else if (mTvTopicBuy.getText().toString().equals("激活流程")) {
                BubbleWordActivity.start(SpecialTopicDetailActivity.this, mTopicInfo);
            }
        }
    }

    public void setTabComments(String count) {
        // Index 2 is the comments tab; for example, a count of "12" gives the title "评论(12)".
        TabLayout.Tab tab = tabLayout.getTabAt(2);
        tab.setText("评论(" + count + ")");
    }

    private void showBuyVip() {
        new MessageDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("该视频仅针对VIP用户免费，是否前往加入VIP？")
                .setConfirm("立即加入").setCancel("下次再说")
                .setAutoDismiss(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        startActivity(BuyVipActivity.class);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    // 获取课程详情
    private void getCourseDetail() {
        // Sends the topic id with the logged-in user's API token; the reply arrives asynchronously
        // on the scheduler set by RxJavaHelper.
        RetrofitHelper.apiService().getCourseDetail(topicCode, LoginUserBean.getInstance().getLoginInfo().getData().getApi_token())
                .compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<CourseDetailInfo>() {
                    @Override
                    public void onNext(CourseDetailInfo response) {
                        super.onNext(response);
                        // This endpoint signals success with code 200, unlike the comment and
                        // collect calls, which use code "0".
                        if (response.getCode() == 200) {
                            mSpacialTopicModel = response;
                            mTopicInfo = response.getData().getContent();
                            mTvName.setText(response.getData().getTitle());
                            // paid == 1 is the only value counted as bought; any other value
                            // clears isBuy.
                            if (response.getData().paid == 1) {
                                //已经支付
                                isBuy = true;
                            } else {
                                //未支付
                                isBuy = false;
                            }
                        } else {
                            // On a non-200 reply, previous state is kept and the server message is
                            // shown.
                            toast(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void showBuyCourse() {
        new MessageDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("该课程为付费课程，是否前往购买课程？")
                .setConfirm("立即购买").setCancel("下次再说")
                .setAutoDismiss(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // Opens the purchase screen with the current detail model.
                        SpecialTopicBuyActivity.start(SpecialTopicDetailActivity.this, mSpacialTopicModel);

                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    //收藏视频
    private void collectVideo() {
        // 先判断是不是vip
        if (seeType.equals("2") && SPUtils.getVipLevel().equals("0")) {
            toast("请先开通VIP会员");
            return;
        }
        // Paid type "3" items need a purchase; together with the VIP check above, this mirrors the
        // start button's gating, and type "1" passes both.
        if (seeType.equals("3") && !isBuy) {
            toast("请先购买专题");
            return;
        }
        JsonObject object = new JsonObject();
        object.addProperty("setCode", topicCode);
        object.addProperty("studentId", SPUtils.getUserId());
        // The flag requests the opposite of the current state: when isCollected is true it sends
        // "0" (uncollect); otherwise "1" (collect).
        object.addProperty("flag", isCollected ? "0" : "1");
        object.addProperty("sourceId", videoId);
        RetrofitHelper.apiService().collectZTVideo(object).compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .subscribe(new HttpObserver<SelfResponse>() {
                    @Override
                    public void onNext(SelfResponse response) {
                        super.onNext(response);
                        showComplete();
                        // Only a reply with code "0" and the success flag toggles isCollected;
                        // otherwise the state is unchanged and a retry message is shown.
                        if (response.code.equals("0") && response.success) {
                            if (isCollected) {
                                //取消收藏
                                toast("取消收藏成功");
                                isCollected = false;
                            } else {
                                //收藏
                                toast("收藏成功");
                                isCollected = true;
                            }
                            if (videoBean != null) {
                                // Writes the new state into the list item, so reselecting it
                                // through setGsyVideoInfo shows the same flag.
                                videoBean.collectFlag = isCollected ? "1" : "0";
                            }
                            // Same icon and label update as setCollectFlag, run after the toggle.
                            if (isCollected) {
                                mTvCollect.setText("已收藏");
                                mIvCollect.setImageDrawable(getResources().getDrawable(R.drawable.img_video_collected));

                            } else {
                                mTvCollect.setText("收藏");
                                mIvCollect.setImageDrawable(getResources().getDrawable(R.drawable.img_video_collect));

                            }
                            Animation mAnimation = AnimationUtils.loadAnimation(SpecialTopicDetailActivity.this, R.anim.like);
                            // The cast requires the like animation resource to be a scale
                            // animation; any other type throws ClassCastException.
                            ScaleAnimation mScaleAnimation = (ScaleAnimation) mAnimation;
                            mIvCollect.startAnimation(mScaleAnimation);
                        } else {
                            toast("收藏失败，请重试");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        showComplete();
                        super.onError(e);
                    }
                });

    }

    public void setCollectFlag(String string) {
        // Only "1" means collected; any other string means not collected, and null throws
        // NullPointerException.
        if (string.equals("1")) {
            isCollected = true;
        } else {
            isCollected = false;
        }
        if (isCollected) {
            mTvCollect.setText("已收藏");
            mIvCollect.setImageDrawable(getResources().getDrawable(R.drawable.img_video_collected));

        } else {
            mTvCollect.setText("收藏");
            mIvCollect.setImageDrawable(getResources().getDrawable(R.drawable.img_video_collect));
        }
    }

    private void showWifiHint() {
        // Either mobile-data check triggers the prompt; otherwise playback starts without asking.
        if (NetworkUtils.isMobileData() || NetworkUtils.is4G()) {
            //当前正在使用移动网络，是否继续播放？
            new MessageDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("您当前正在使用移动网络,继续播放将消耗流量")
                    .setConfirm("继续播放").setCancel("停止播放")
                    .setAutoDismiss(false)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            mGsyVideoPlayer.startPlayLogic();

                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            // Stopping only closes the dialog; the video stays set up and can be
                            // started with the start button.
                            dialog.dismiss();

                        }
                    }).show();

        } else {
            // Not on mobile data, so playback starts immediately.
            mGsyVideoPlayer.startPlayLogic();
        }

    }
}
