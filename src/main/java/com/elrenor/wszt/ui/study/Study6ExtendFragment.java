/*
 * Runs the extend-vision exercise screen. When the view is created it plays an intro sound, and
 * six seconds later a handler holding only a weak reference swaps the tag image for the
 * instructions panel. Tapping start hides the instructions and plays a three-second countdown
 * animation, then hands the root view and level to NewCircleMoveTrain and starts it. Results
 * arrive over EventBus: a pass is saved locally, a failure is uploaded to the server, and in both
 * cases the fragment posts "frag_learn_7". The level defaults to "1" unless setLearnClass changes
 * it before the trainer is first built.
 */
package com.elrenor.wszt.ui.study;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.bean.SelfResponse;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.other.EventBusMessage;
import com.elrenor.wszt.util.CoundDownUtils;
import com.elrenor.wszt.util.SPUtils;
import com.elrenor.wszt.util.SoundPoolUtil;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扩视练习
 */
public class Study6ExtendFragment extends MyLazyFragment implements StudyActivity.onLearnClassStatusInterface {


    @BindView(R.id.iv_tag)
    ImageView mIvTag;
    @BindView(R.id.layout_info)
    ConstraintLayout mLayoutInfo;
    @BindView(R.id.train_ve_iv_countdown)
    ImageView trainVeIvCountdown;
    @BindView(R.id.train_ve_ll_content)
    LinearLayout trainVeLlContent;
    /**
     * Holds the fragment only weakly, so a pending delayed message cannot keep a destroyed
     * fragment in memory.
     */
    private ViewExtendHandler viewExtendHandler;

    private View rootView;
    private String mClassNumber = "1";//训练级别
    private int timelimit = 30 * 1000;//限制时间

    //环形移动
    private NewCircleMoveTrain circleMoveTrain;
    /**
     * Set to true only in startTrain and never reset here; onStop and onDestroy pause background
     * music only when it is true.
     */
    private boolean isTraining = false;
    private Unbinder unbinder;
    private int curTypeIndex = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_6_extend;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        viewExtendHandler = new ViewExtendHandler(this);

        SoundPoolUtil.getInstance().play(SoundPoolUtil.startLearnExtendId);
        // What 2 is the only message code ViewExtendHandler acts on; after 6000 ms it hides the
        // tag and reveals the instructions.
        viewExtendHandler.sendEmptyMessageDelayed(2, 6 * 1000);

    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow inflation by the base class so the @BindView fields resolve against
        // this root; onDestroyView releases the unbinder.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    //延时隐藏标签并显示说明
    private static class ViewExtendHandler extends Handler {
        WeakReference<Study6ExtendFragment> weakViewExtend;

        public ViewExtendHandler(Study6ExtendFragment fragment) {
            weakViewExtend = new WeakReference<Study6ExtendFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // Returns null once the fragment has been collected, and the message is then dropped.
            Study6ExtendFragment trainView = weakViewExtend.get();
            if (trainView != null && msg != null) {
                if (msg.what == 2) {

                    // These checks cover a message that arrives after onDestroyView has unbound
                    // the views and set them to null.
                    if (trainView.mIvTag != null) {
                        trainView.mIvTag.setVisibility(View.GONE);
                    }
                    if (trainView.mLayoutInfo != null) {
                        trainView.mLayoutInfo.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExtendMessage(EventBusMessage.updateStudyMessage message) {

        // Each id is tested on its own; any other id, including the "frag_learn_7" that nextTest
        // posts, matches neither branch and is ignored.
        if (message.getId().equals(NewCircleMoveTrain.HCircleMoveTrainPassed)) {//通过

            // A pass is stored only locally, keyed by level.
            SPUtils.saveLearnExtend(mClassNumber, true);
            nextTest();
        }

        if (message.getId().equals(NewCircleMoveTrain.HCircleMoveTrainError)) {//不通过

            // A failure is only reported to the server; nothing false is saved locally.
            uploadViewExtendFailed();
            nextTest();


        }
    }


    @Override
    public void onStop() {
        super.onStop();

        if (isTraining) {
            SoundPoolUtil.getInstance().pauseBgMusic();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (isTraining) {
            SoundPoolUtil.getInstance().pauseBgMusic();
        }
    }

    //click listener
    @OnClick(R.id.iv_btn_start_learn)
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.iv_btn_start_learn:
                mLayoutInfo.setVisibility(View.GONE);
                showCountDown();
                break;
        }
    }

    private void showCountDown() {
        trainVeIvCountdown.setVisibility(View.VISIBLE);
        // The cast assumes the countdown image's background is an AnimationDrawable; any other
        // drawable throws ClassCastException.
        AnimationDrawable background = (AnimationDrawable) trainVeIvCountdown.getBackground();
        background.start();
        CoundDownUtils.getInstance().countDown(3000, 1000, new CoundDownUtils.OnCountDown() {
            @Override
            public void onFinish() {
                // Releases the shared countdown singleton before training begins.
                CoundDownUtils.getInstance().destroy();
                background.stop();
                trainVeIvCountdown.setVisibility(View.GONE);
                startTrain();

            }
            @Override
            public void onTick(long millisUntilFinished) {

            }
        });

    }

    private void startTrain() {
        // The countdown can finish after the fragment has been hidden or detached; training is
        // then skipped and isTraining stays false.
        if (!this.isVisible() || this.isDetached()) return;

        isTraining = true;

        trainVeLlContent.setVisibility(View.VISIBLE);

        // The trainer is built once and reused; onDestroyView destroys it and sets it back to
        // null.
        if (circleMoveTrain == null) {
            circleMoveTrain = new NewCircleMoveTrain(rootView, mClassNumber);
        }
        circleMoveTrain.startHTrain();

    }


    @Override
    public void setLearnClass(String learnClass) {
        this.mClassNumber = learnClass;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
        // Cancels a countdown that is still running, so its onFinish cannot reach views that have
        // been released.
        CoundDownUtils.getInstance().destroy();

        if (circleMoveTrain != null) {
            circleMoveTrain.destroy();
            circleMoveTrain = null;
        }
        rootView = null;
    }

    private void nextTest() {
        // Moves the lesson on to the next step after either outcome.
        EventBus.getDefault().post(new EventBusMessage.updateStudyMessage("frag_learn_7"));
    }

    //网络请求服务端
    private void uploadViewExtendFailed() {

        JsonObject object = new JsonObject();
        object.addProperty("studentId", SPUtils.getUserId());
        object.addProperty("courseNo", mClassNumber);
        object.addProperty("studyStatus", "1");
        // "0" in apparentExpansionFlag marks this exercise as not passed; the response is only
        // passed to the base observer.
        object.addProperty("apparentExpansionFlag", "0");//0未通过

        RetrofitHelper.apiService().uploadStudyProcess(object)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.<SelfResponse>selfMapper())
                .subscribe(new HttpObserver<SelfResponse>() {
                    @Override
                    public void onNext(SelfResponse response) {
                        super.onNext(response);
                    }
                });
    }
}
