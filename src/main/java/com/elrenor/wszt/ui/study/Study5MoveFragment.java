/*
 * Runs a timed eye-movement drill: an image hops between fixed points laid out as a Z or figure-8
 * path across the screen, and the learner then counts how often a target image appeared and
 * answers on a keypad. A round goes showCountDown (reset state, pick level timing, path and
 * target), then startTrain, then alternating TestHandler messages 1 and 2 that step the position
 * and swap the image, then showAnswerView, the keypad, message 3 and checkAnswer. checkAnswer
 * either repeats the round, shows a pass screen that switches to the vertical variant, or moves to
 * the next phase. The Z phase (vm_hz then vm_vz) comes before the 8 phase (vm_h8 then vm_v8), and
 * each phase keeps one attempt counter and one correct counter across both orientations. Round
 * state lives in fields that both the fragment and TestHandler read and write on the main thread,
 * so showCountDown must reset them before each animation starts.
 */
package com.elrenor.wszt.ui.study;

import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.JsonObject;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.bean.SelfResponse;
import com.elrenor.wszt.helper.ResourceHelper;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.other.EventBusMessage;
import com.elrenor.wszt.util.CommonUtils;
import com.elrenor.wszt.util.CoundDownUtils;
import com.elrenor.wszt.util.SPUtils;
import com.elrenor.wszt.util.SoundPoolUtil;
import com.elrenor.wszt.widget.AnswerKeyboard;
import com.elrenor.wszt.widget.H8View;
import com.elrenor.wszt.widget.HzView;
import com.elrenor.wszt.widget.ResultView;
import com.elrenor.wszt.widget.Z8View;
import com.elrenor.wszt.widget.ZzView;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class Study5MoveFragment extends MyLazyFragment implements StudyActivity.onLearnClassStatusInterface {
    @BindView(R.id.test_vm_answerview)
    AnswerKeyboard testVmAnswerview;
    @BindView(R.id.test_vm_ll_finish)
    ResultView resultView;
    @BindView(R.id.test_vm_ll_countdown)
    ConstraintLayout testVmCountdownView;
    @BindView(R.id.stagetest_countdown_iv)
    ImageView testTargetImg;
    @BindView(R.id.stagetest_countdown_text)
    TextView testCountDownText;
    @BindView(R.id.train_vm_ll_content)
    FrameLayout trainVmLlContent;
    @BindView(R.id.train_vm_hz_iv_01)
    ImageView trainVmIv01;
    @BindView(R.id.train_vm_layout_hz)
    RelativeLayout trainVmLayoutHz;
    @BindView(R.id.iv_yanji)
    ImageView mIvYanJi;
    @BindView(R.id.iv_yanji_continue)
    ImageView mIvYanJiContinue;
    @BindView(R.id.layout_info_z)
    ConstraintLayout mLayoutInfoZ;
    @BindView(R.id.layout_info_8)
    ConstraintLayout mLayoutInfo8;
    @BindView(R.id.zz_view)
    ZzView mZzView;
    @BindView(R.id.hz_view)
    HzView mHzView;
    @BindView(R.id.z8_view)
    Z8View mZ8View;
    @BindView(R.id.h8_view)
    H8View mH8View;
    /**
     * Drives the animation and the answer check through message codes 1, 2 and 3. It is created in
     * initView, and onDestroyView clears and nulls it.
     */
    private TestHandler testHandler;
    /**
     * Drawable id of the image the learner must count, shown during the countdown; getRandomImg
     * compares every pick against it.
     */
    private int targetImg;
    /**
     * Keypad value of the last answer, set by checkAnswer from message 3's payload.
     */
    public String myAnswer;
    /**
     * Correct count as a string, copied from targetImgShowTime just before checkAnswer runs.
     */
    public String answer;
    private String testType = "vm_hz";  // 当前训练类型  横z,横8,竖z,竖8
    private String mClassNumber = "1";    // 当前选择等级
    private int doZTimes = 0;       // z视点移动做题次数
    private int rightZTimes = 0;    // z视点移动答对次数
    private int do8Times = 0;       // 8视点移动做题次数
    private int right8Times = 0;    // 8视点移动答对次数
    private boolean isZFailed = false;  // z视点移动是否失败
    private boolean is8Failed = false;  // 8视点移动是否失败
    /**
     * Posts the delayed switches from the intro images to the Z and 8 info layouts; onDestroyView
     * removes its pending posts.
     */
    private Handler mHandler = new Handler();

    // 动画相关
    private int baseSpaceHeight; // 屏幕高 - 2 * dp_20
    private int baseSpaceWidth; // 屏幕宽 - 2 * dp_50
    private int curTime = 0; // 当前位置下标
    private int curTotalTime = 0;// 已显示次数
    private int totalTime = 24; // 总显示次数
    private int showTime = 500; // 单个图片显示时间
    private boolean reverse = false; // 反向
    private Integer[] curImgList; // 图片集
    /**
     * The eight drawables every level draws from; setViewMoveParams derives curImgList from them
     * on each round.
     */
    private Integer[] imgList = new Integer[]{
            R.drawable.img_vm_01,
            R.drawable.img_vm_02,
            R.drawable.img_vm_03,
            R.drawable.img_vm_04,
            R.drawable.img_vm_05,
            R.drawable.img_vm_06,
            R.drawable.img_vm_07,
            R.drawable.img_vm_08
    };
    /**
     * How many times targetImg has been displayed in the current round. The keypad compares the
     * pressed value against it, getRandomImg caps it at 9, and the last display forces it to at
     * least 1.
     */
    private int targetImgShowTime = 0;
    /**
     * Each row is {left margin, top margin, anchor}, where anchor 0 pins the image to the parent's
     * left and 1 to its right (see setImgPos). Alternating anchors on rising top margins trace a
     * horizontal zigzag. init replaces these dp-based rows with screen-derived ones before any
     * round uses them.
     */
    private int[][] hzPoint = new int[][]{
            {0, 0, 0}, {0, 0, 1},
            {0, ResourceHelper.getDimension(R.dimen.dp_90), 0}, {0, ResourceHelper.getDimension(R.dimen.dp_90), 1},
            {0, ResourceHelper.getDimension(R.dimen.dp_150), 0}, {0, ResourceHelper.getDimension(R.dimen.dp_150), 1},
            {0, ResourceHelper.getDimension(R.dimen.dp_360), 0}, {0, ResourceHelper.getDimension(R.dimen.dp_360), 1}
    };
    /**
     * Same row format. Anchor 3 pins to the parent's bottom and 2 to its top, so alternating
     * anchors at growing left margins trace a vertical zigzag across the width. init replaces
     * these rows.
     */
    private int[][] vzPoint = new int[][]{
            {0, 0, 3}, {0, 0, 2},
            {ResourceHelper.getDimension(R.dimen.dp_180), 0, 3}, {ResourceHelper.getDimension(R.dimen.dp_180), 0, 2},
            {ResourceHelper.getDimension(R.dimen.dp_360), 0, 3}, {ResourceHelper.getDimension(R.dimen.dp_360), 0, 2},
            {ResourceHelper.getDimension(R.dimen.dp_540), 0, 3}, {ResourceHelper.getDimension(R.dimen.dp_540), 0, 2},
            {ResourceHelper.getDimension(R.dimen.dp_720), 0, 3}, {ResourceHelper.getDimension(R.dimen.dp_720), 0, 2}
    };
    /**
     * Four points visited in a loop: lower-left, top-left, lower-right, top-right (top margins,
     * with anchor 0 for left and 1 for right). init replaces these rows.
     */
    private int[][] h8Point = new int[][]{
            {0, ResourceHelper.getDimension(R.dimen.dp_270), 0}, {0, 0, 0},
            {0, ResourceHelper.getDimension(R.dimen.dp_270), 1}, {0, 0, 1},
    };
    /**
     * Four points visited in a loop: top-left, top-right, bottom-left, bottom-right (left margins,
     * with anchor 2 for top and 3 for bottom). init replaces these rows.
     */
    private int[][] v8Point = new int[][]{
            {0, 0, 2}, {ResourceHelper.getDimension(R.dimen.dp_330), 0, 2},
            {0, 0, 3}, {ResourceHelper.getDimension(R.dimen.dp_330), 0, 3},
    };

    /**
     * Path table for the current round, chosen by setContentList and indexed by curTime. It stays
     * empty until the first round is set up.
     */
    private int[][] curPoint = new int[][]{};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_5_move;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Must exist before the keypad listener below can fire, because the listener posts message
        // 3 to it.
        testHandler = new TestHandler(this);
        testVmAnswerview.setOnKeyDownListener(new AnswerKeyboard.OnKeyDownListener() {
            @Override
            public void onKeyDown(Button view, int value) {
                // A pending message 3 means an answer is already being judged. Ignoring further
                // presses during its 2000 ms delay keeps checkAnswer from running twice for one
                // round.
                if (testHandler.hasMessages(3)) {
                    return;
                }
                // The key's value is compared directly with the live appearance count. For
                // example, if the target was shown 3 times and key 3 is pressed, the key turns
                // green and the right sound plays.
                boolean isRight = (value == targetImgShowTime);
                view.setBackgroundResource(isRight ? R.drawable.btn_bg_key_right : R.drawable.btn_bg_key_wrong);
                view.setText("");
                if (!isRight) {
                    // On a wrong press the correct key is also marked, so the learner sees both
                    // their choice and the answer.
                    testVmAnswerview.setAnswerkeyBg(targetImgShowTime, R.drawable.btn_bg_key_right, "");
                    SoundPoolUtil.getInstance().play(SoundPoolUtil.wrongId);
                } else {
                    SoundPoolUtil.getInstance().play(SoundPoolUtil.rightId);
                }
                Message msg = Message.obtain();
                msg.what = 3;
                // The pressed value travels as a String in msg.obj; message 3 casts it back and
                // compares it with the count converted to a String.
                msg.obj = value + "";
                // The 2000 ms delay leaves the colored keys on screen before checkAnswer hides the
                // keypad or starts the next countdown.
                testHandler.sendMessageDelayed(msg, 2000);
            }
        });
        init();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_start_train_z, R.id.iv_start_train_8})
    public void onClickView2(View view) {
        // Starts the first round of a phase from its info layout with the horizontal variant. The
        // vertical variant follows only through the result screen's second button.
        switch (view.getId()) {
            case R.id.iv_start_train_z:
                mLayoutInfoZ.setVisibility(View.GONE);
                testType = "vm_hz";
                showCountDown();
                break;
            case R.id.iv_start_train_8:
                mLayoutInfo8.setVisibility(View.GONE);
                testType = "vm_h8";
                showCountDown();
                break;
        }
    }

    private void init() {
        int screenHeight = ScreenUtils.getScreenHeight();
        int screenWidth = ScreenUtils.getScreenWidth();
        // Usable area is the screen height minus 20 dp at top and bottom, and the width minus 50
        // dp at each side. For example, a 1920 px tall screen where dp_20 resolves to 40 px gives
        // 1840.
        baseSpaceHeight = screenHeight - ResourceHelper.getDimension(R.dimen.dp_20) * 2;
        baseSpaceWidth = screenWidth - ResourceHelper.getDimension(R.dimen.dp_50) * 2;

        // Four rows at 0, 1/4, 1/2 and 3/4 of the usable height, each visited at the left edge and
        // then the right. With a height of 1840, the rows sit at 0, 460, 920 and 1380.
        hzPoint = new int[][]{
                {0, 0, 0}, {0, 0, 1},
                {0, baseSpaceHeight / 4, 0}, {0, baseSpaceHeight / 4, 1},
                {0, baseSpaceHeight / 2, 0}, {0, baseSpaceHeight / 2, 1},
                {0, baseSpaceHeight * 3 / 4, 0}, {0, baseSpaceHeight * 3 / 4, 1},
        };
        // Five columns at 0, then 1/4, 1/2 and 3/4 of the width less 100 px, then the full width
        // less 180 px. Each column is visited at the bottom and then the top.
        vzPoint = new int[][]{
                {0, 0, 3}, {0, 0, 2},
                {baseSpaceWidth / 4 - 100, 0, 3}, {baseSpaceWidth / 4 - 100, 0, 2},
                {baseSpaceWidth / 2 - 100, 0, 3}, {baseSpaceWidth / 2 - 100, 0, 2},
                {baseSpaceWidth * 3 / 4 - 100, 0, 3}, {baseSpaceWidth * 3 / 4 - 100, 0, 2},
                {baseSpaceWidth - 180, 0, 3}, {baseSpaceWidth - 180, 0, 2}
        };

        // The lower points use the full usable height less 160 px as their top margin; the upper
        // points use 0.
        h8Point = new int[][]{
                {0, baseSpaceHeight - 160, 0}, {0, 0, 0},
                {0, baseSpaceHeight - 160, 1}, {0, 0, 1},
        };
        v8Point = new int[][]{
                {0, 0, 2}, {baseSpaceWidth - 160, 0, 2},
                {0, 0, 3}, {baseSpaceWidth - 160, 0, 3},
        };
        // Starts the intro audio. The 8000 ms post below then swaps the intro image for the Z info
        // layout and its start button.
        SoundPoolUtil.getInstance().play(SoundPoolUtil.startLearnZId);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The post can outlive the screen, so it does nothing once the activity is gone or
                // destroyed.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                mIvYanJi.setVisibility(View.GONE);
                mLayoutInfoZ.setVisibility(View.VISIBLE);
            }
        }, 8000);
        resultView.setOnClickListener(new ResultView.OnClickListener() {
            @Override
            public void onClickBtnOne(int action) {
            }

            @Override
            public void onClickBtnTwo(int action) {
                // Action 5 is what showSuccessState sets on button two, so this continues from a
                // horizontal pass to the vertical variant of the same phase. For any other
                // testType the view is hidden and nothing starts.
                if (action == 5) {
                    resultView.setVisibility(View.GONE);
                    if (testType.equals("vm_hz")) {
                        testType = "vm_vz";
                        showCountDown();
                    } else if (testType.equals("vm_h8")) {
                        testType = "vm_v8";
                        showCountDown();
                    }
                }
            }

            @Override
            public void onClickBtnThree() {
            }
        });
    }

    /**
     * 训练开始前倒计时
     */
    private void showCountDown() {
        // Position, display count, direction and target count must start from zero, because the
        // handler and getRandomImg read them on every step.
        curTime = 0;
        curTotalTime = 0;
        reverse = false;
        targetImgShowTime = 0;
        // Passes the current fields back in so showTime, totalTime and curImgList are set for the
        // level.
        setViewMoveParams(testType, mClassNumber);
        setContentList();
        // Picking the target goes through getRandomImg, which may count a match against the
        // previous round's target, so the count is reset again right after.
        targetImg = getRandomImg();
        // 选取目标图时不计入目标图出现次数
        targetImgShowTime = 0;
        testVmAnswerview.setVisibility(View.GONE);
        testVmCountdownView.setVisibility(View.VISIBLE);
        testTargetImg.setImageResource(targetImg);
        testCountDownText.setText("3");
        // Counts 4000 ms in 1000 ms ticks, and each tick shows value / 1000 as whole seconds. When
        // it finishes, the overlay is hidden and the animation starts.
        CoundDownUtils.getInstance().countDown(4000, 1000, new CoundDownUtils.OnCountDown() {
            @Override
            public void onTick(long value) {
                testCountDownText.setText((int) (value / 1000) + "");
            }

            @Override
            public void onFinish() {
                CoundDownUtils.getInstance().destroy();
                testVmCountdownView.setVisibility(View.GONE);
                startTrain();
            }
        });
    }

    /**
     * 开始训练
     */
    private void startTrain() {
        // Only the path view for this testType becomes visible. setContentList already sized it
        // while leaving it INVISIBLE.
        switch (testType) {
            case "vm_h8":
                mH8View.setVisibility(View.VISIBLE);
                mZzView.setVisibility(View.GONE);
                mHzView.setVisibility(View.GONE);
                mZ8View.setVisibility(View.GONE);
                break;
            case "vm_v8":
                mZ8View.setVisibility(View.VISIBLE);
                mZzView.setVisibility(View.GONE);
                mHzView.setVisibility(View.GONE);
                mH8View.setVisibility(View.GONE);
                break;
            case "vm_hz":
                mHzView.setVisibility(View.VISIBLE);
                mH8View.setVisibility(View.GONE);
                mZzView.setVisibility(View.GONE);
                mZ8View.setVisibility(View.GONE);
                break;
            case "vm_vz":
                mZzView.setVisibility(View.VISIBLE);
                mH8View.setVisibility(View.GONE);
                mHzView.setVisibility(View.GONE);
                mZ8View.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        trainVmLlContent.setVisibility(View.VISIBLE);
        trainVmIv01.setVisibility(View.VISIBLE);
        // The first image appears at point 0 with curTotalTime 0 and counts as one of the
        // totalTime displays; message 1 follows after showTime ms.
        trainVmIv01.setImageResource(getRandomImg());
        setImgPos();
        testHandler.sendEmptyMessageDelayed(1, showTime);
    }

    /**
     * 显示选择答案页面
     */
    private void showAnswerView() {
        trainVmLlContent.setVisibility(View.GONE);
        testVmAnswerview.setVisibility(View.VISIBLE);
        testVmAnswerview.setTitle(targetImg, "出现了几次？");
        Log.d("checkAnswer", String.valueOf(targetImgShowTime));
    }

    /**
     * 显示视点移动过关界面
     */
    private void showSuccessState() {
        // Button two carries action 5, which the listener in init turns into the vertical variant
        // of the current phase.
        testVmAnswerview.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        SoundPoolUtil.getInstance().play(SoundPoolUtil.passId);
        resultView.setTitle(R.string.test_success);
        resultView.setBtnOneVisibility(View.GONE);
        resultView.setBtnTwoVisibility(View.VISIBLE);
        resultView.setBtnTwoAction(5);
        resultView.setBtnThreeVisibility(View.GONE);
    }

    @Override
    public void setLearnClass(String classNumber) {
        // Only stored here; it takes effect at the next showCountDown, which passes it to
        // setViewMoveParams.
        this.mClassNumber = classNumber;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping pending messages 1 to 3 stops any step or answer check from running against a
        // destroyed view.
        if (testHandler != null) {
            testHandler.removeCallbacksAndMessages(null);
            testHandler = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        SoundPoolUtil.getInstance().stop();
        CoundDownUtils.getInstance().destroy();
    }

    /**
     * Holds the fragment weakly so queued messages don't keep it alive, and ignores messages once
     * it is gone.
     */
    private static class TestHandler extends Handler {
        // 对外部类的弱引用
        private WeakReference<Study5MoveFragment> mFragment;

        private TestHandler(Study5MoveFragment fragment) {
            mFragment = new WeakReference<Study5MoveFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Study5MoveFragment fragment5 = mFragment.get();
            if (fragment5 == null || msg == null) {
                return;
            }
            switch (msg.what) {
                // Message 1 ends one display and counts it. Once totalTime displays have been
                // shown, it opens the answer view instead of moving on.
                case 1:
                    fragment5.curTotalTime++;
                    if (fragment5.curTotalTime == fragment5.totalTime) {
                        fragment5.showAnswerView();
                    } else {
                        // Z paths bounce: reverse turns on at the last point and off at point 0.
                        // For example, hzPoint's 8 points run 0..7 then 6..0, which is 15 displays
                        // and matches totalTime 15 for levels 1 to 4; vzPoint gives 10 + 9 = 19.
                        if (fragment5.curTime == fragment5.curPoint.length - 1) { // 如果是到达最后一个点
                            if ("vm_h8".equals(fragment5.testType) || "vm_v8".equals(fragment5.testType)) {
                                // 8 paths loop instead: -1 becomes 0 after the increment below, so
                                // the four points repeat 0,1,2,3,0 and so on. 12 displays make
                                // three laps.
                                fragment5.curTime = -1; // 重置
                            } else {
                                fragment5.reverse = true; // 反向移动
                            }
                        } else if (fragment5.curTime == 0) {
                            if (!("vm_h8".equals(fragment5.testType) || "vm_v8".equals(fragment5.testType))) {
                                fragment5.reverse = false;
                            }
                        }
                        if (fragment5.reverse) { // 移动
                            fragment5.curTime--;
                        } else {
                            fragment5.curTime++;
                        }
                        // Message 2 comes 100 ms after this step, so each display lasts showTime
                        // plus 100 ms in total.
                        fragment5.testHandler.sendEmptyMessageDelayed(2, 100);
                    }
                    break;
                // Message 2 picks and places the next image at the new curTime, then schedules
                // message 1 for showTime ms later.
                case 2:
                    fragment5.trainVmIv01.setImageResource(fragment5.getRandomImg());
                    fragment5.setImgPos();
                    fragment5.testHandler.sendEmptyMessageDelayed(1, fragment5.showTime);
                    break;
                // Message 3 carries the pressed key value; the expected answer is read from the
                // count now that the animation has ended.
                case 3:
                    fragment5.answer = String.valueOf(fragment5.targetImgShowTime);
                    fragment5.checkAnswer((String) msg.obj);
                    break;
            }
        }
    }

    // 动画相关方法
    public void setViewMoveParams(String testType, String classNumber) {
        // Levels "1" to "8" set showTime to 800, 800, 750, 700, 650, 600, 550 and 500 ms.
        // totalTime depends on the path: levels 1 to 4 use 15 for vm_hz, 19 for vm_vz and 12 for
        // the 8 paths; levels 5 and 6 use 30, 38 and 16; levels 7 and 8 use 30, 38 and 20. Any
        // other class number leaves showTime, totalTime and curImgList unchanged.
        this.testType = testType;
        this.mClassNumber = classNumber;
        switch (mClassNumber) {
            case "1":
                showTime = 800;
                if (this.testType.equals("vm_hz")) {
                    totalTime = 15;
                } else if (testType.equals("vm_vz")) {
                    totalTime = 19;
                } else {
                    totalTime = 12;
                }
                // curImgList is rebuilt on every round by CommonUtils.getRandomArray from all
                // eight drawables with a count of 8.
                curImgList = CommonUtils.getRandomArray(imgList, 8);
                break;
            case "2":
                showTime = 800;
                if (this.testType.equals("vm_hz")) {
                    totalTime = 15;
                } else if (testType.equals("vm_vz")) {
                    totalTime = 19;
                } else {
                    totalTime = 12;
                }
                curImgList = CommonUtils.getRandomArray(imgList, 8);
                break;
            case "3":
                curImgList = CommonUtils.getRandomArray(imgList, 8);
                showTime = 750;
                if (this.testType.equals("vm_hz")) {
                    totalTime = 15;
                } else if (testType.equals("vm_vz")) {
                    totalTime = 19;
                } else {
                    totalTime = 12;
                }
                break;
            case "4":
                showTime = 700;
                if (this.testType.equals("vm_hz")) {
                    totalTime = 15;
                } else if (testType.equals("vm_vz")) {
                    totalTime = 19;
                } else {
                    totalTime = 12;
                }
                curImgList = CommonUtils.getRandomArray(imgList, 8);
                break;
            case "5":
                showTime = 650;
                if (this.testType.equals("vm_hz")) {
                    totalTime = 30;
                } else if (testType.equals("vm_vz")) {
                    totalTime = 38;
                } else {
                    totalTime = 16;
                }
                curImgList = CommonUtils.getRandomArray(imgList, 8);
                break;
            case "6":
                showTime = 600;
                if (this.testType.equals("vm_hz")) {
                    totalTime = 30;
                } else if (testType.equals("vm_vz")) {
                    totalTime = 38;
                } else {
                    totalTime = 16;
                }
                curImgList = CommonUtils.getRandomArray(imgList, 8);
                break;
            case "7":
                showTime = 550;
                if (this.testType.equals("vm_hz")) {
                    totalTime = 30;
                } else if (testType.equals("vm_vz")) {
                    totalTime = 38;
                } else {
                    totalTime = 20;
                }
                curImgList = CommonUtils.getRandomArray(imgList, 8);
                break;
            case "8":
                curImgList = CommonUtils.getRandomArray(imgList, 8);
                showTime = 500;
                if (this.testType.equals("vm_hz")) {
                    totalTime = 30;
                } else if (testType.equals("vm_vz")) {
                    totalTime = 38;
                } else {
                    totalTime = 20;
                }
                break;
        }
    }

    /**
     * 设置显示内容样式
     */
    private void setContentList() {
        LinearLayout.LayoutParams p;
        ViewGroup.LayoutParams p2;
        // Sets curPoint for the testType and sizes both the container and the matching path view
        // to the usable area. The path view is set INVISIBLE, so it takes part in layout but isn't
        // drawn until startTrain shows it. An unknown testType leaves curPoint unchanged.
        switch (testType) {
            case "vm_hz":
                curPoint = hzPoint;
                // The cast requires trainVmLayoutHz's parent to supply LinearLayout params; any
                // other type throws ClassCastException.
                p = (LinearLayout.LayoutParams) trainVmLayoutHz.getLayoutParams();
                p.width = (int) (baseSpaceWidth * 1f);
                p.height = (int) (baseSpaceHeight * 1f);
                trainVmLayoutHz.setLayoutParams(p);
                mHzView.setVisibility(View.INVISIBLE);
                mH8View.setVisibility(View.GONE);
                mZzView.setVisibility(View.GONE);
                mZ8View.setVisibility(View.GONE);
                p2 = mHzView.getLayoutParams();
                p2.width = (int) (baseSpaceWidth * 1f);
                p2.height = (int) (baseSpaceHeight * 1f);
                mHzView.setLayoutParams(p2);
                break;
            case "vm_h8":
                curPoint = h8Point;
                p = (LinearLayout.LayoutParams) trainVmLayoutHz.getLayoutParams();
                p.width = (int) (baseSpaceWidth * 1f);
                p.height = (int) (baseSpaceHeight * 1f);
                trainVmLayoutHz.setLayoutParams(p);

                mH8View.setVisibility(View.INVISIBLE);
                mZzView.setVisibility(View.GONE);
                mHzView.setVisibility(View.GONE);
                mZ8View.setVisibility(View.GONE);
                p2 = mH8View.getLayoutParams();
                p2.width = (int) (baseSpaceWidth * 1f);
                p2.height = (int) (baseSpaceHeight * 1f);
                mH8View.setLayoutParams(p2);
                break;
            case "vm_vz":
                curPoint = vzPoint;
                p = (LinearLayout.LayoutParams) trainVmLayoutHz.getLayoutParams();
                p.width = (int) (baseSpaceWidth * 1f);
                p.height = (int) (baseSpaceHeight * 1f);
                trainVmLayoutHz.setLayoutParams(p);

                mZzView.setVisibility(View.INVISIBLE);
                mH8View.setVisibility(View.GONE);
                mHzView.setVisibility(View.GONE);
                mZ8View.setVisibility(View.GONE);
                p2 = mZzView.getLayoutParams();
                p2.width = (int) (baseSpaceWidth * 1f);
                p2.height = (int) (baseSpaceHeight * 1f);
                mZzView.setLayoutParams(p2);
                break;
            case "vm_v8":
                curPoint = v8Point;
                p = (LinearLayout.LayoutParams) trainVmLayoutHz.getLayoutParams();
                p.width = (int) (baseSpaceWidth * 1f);
                p.height = (int) (baseSpaceHeight * 1f);
                trainVmLayoutHz.setLayoutParams(p);

                mZ8View.setVisibility(View.INVISIBLE);
                mZzView.setVisibility(View.GONE);
                mHzView.setVisibility(View.GONE);
                mH8View.setVisibility(View.GONE);
                p2 = mZ8View.getLayoutParams();
                p2.width = (int) (baseSpaceWidth * 1f);
                p2.height = (int) (baseSpaceHeight * 1f);
                mZ8View.setLayoutParams(p2);
                break;
        }
    }

    /**
     * 从图片集中随机取一张图，并统计目标图出现次数
     */
    private Integer getRandomImg() {
        Integer integer = CommonUtils.getRandom(curImgList);
        // An empty pick yields 0 rather than a drawable id.
        if (integer == null) {
            return 0;
        }
        // A repeat of the target counts only while it has appeared fewer than 9 times. After that,
        // up to three rerolls and then a recursive call replace it, so the count never passes 9.
        if (integer == targetImg) {
            if (targetImgShowTime >= 9) {
                integer = CommonUtils.getRandom(curImgList);
                if (integer == targetImg) {
                    integer = CommonUtils.getRandom(curImgList);
                    if (integer == targetImg) {
                        integer = CommonUtils.getRandom(curImgList);
                        if (integer == targetImg) {
                            integer = getRandomImg();
                        }
                    }
                }
            } else {
                targetImgShowTime++;
            }
        }
        // 最后一次显示时，若目标图还未出现，则强制显示目标图
        if (curTotalTime == (totalTime - 1) && targetImgShowTime == 0) {
            integer = targetImg;
            targetImgShowTime = 1;
        }
        return integer;
    }

    /**
     * 设置动画位置
     */
    private void setImgPos() {
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) trainVmIv01.getLayoutParams();
        // At a round's first display all four alignment rules are cleared, because the layout
        // params persist from an earlier round that may have used the other pair of anchors.
        if (curTotalTime == 0) {
            p.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            p.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            p.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            p.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        // The row's first two values always become the left and top margins. The anchor picks
        // which parent edge the image is pinned to and removes only the opposite rule of that
        // pair.
        int[] integers = curPoint[curTime];
        switch (integers[2]) {
            case 0:
                p.setMargins(integers[0], integers[1], 0, 0);
                p.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                p.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case 1:
                p.setMargins(integers[0], integers[1], 0, 0);
                p.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case 2:
                p.setMargins(integers[0], integers[1], 0, 0);
                p.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                p.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case 3:
                p.setMargins(integers[0], integers[1], 0, 0);
                p.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
        }
        trainVmIv01.setLayoutParams(p);
        SoundPoolUtil.getInstance().play(SoundPoolUtil.moveId);
    }

    /**
     * 判断回答是否正确
     *
     * @param mAnswer 我方回答的答案
     */
    public void checkAnswer(String mAnswer) {
        myAnswer = mAnswer;
        // Matches either exactly or after stripping punctuation and whitespace from the expected
        // string; for example, expected "3" and pressed "3" gives true.
        boolean result = (answer.equals(myAnswer) || answer.replaceAll("[\\p{Punct}\\p{Space}]+", "").equals(myAnswer));
        // doZTimes and rightZTimes are shared by vm_hz and vm_vz, so the vertical variant
        // continues the phase's budget of 8 attempts and its correct tally.
        if (testType.equals("vm_hz") || testType.equals("vm_vz")) {//Z视点移动
            doZTimes++;
            if (result) {
                rightZTimes++;
            }
            if (doZTimes < 8) {// Z视点移动进行中
                if (testType.equals("vm_hz")) {//做横向Z视点移动
                    // Two correct horizontal answers within the first seven attempts end the
                    // horizontal part with the pass screen; otherwise the same round type repeats.
                    if (rightZTimes == 2) {
                        showSuccessState();
                    } else {
                        showCountDown();
                    }
                } else {//做竖向Z视点移动
                    // The tally carries over from the horizontal part, so 4 means two more correct
                    // answers. For example, right and right on vm_hz, then wrong, right and right
                    // on vm_vz, reaches 4 at attempt 5 and moves to the 8 phase intro.
                    if (rightZTimes == 4) {
                        // testType is set ahead of the 8 info layout, and that layout's start
                        // button sets it again.
                        testType = "vm_h8";
                        testVmAnswerview.setVisibility(View.GONE);
                        mIvYanJiContinue.setVisibility(View.VISIBLE);
                        SoundPoolUtil.getInstance().play(SoundPoolUtil.startLearn8Id);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mIvYanJiContinue.setVisibility(View.GONE);
                                mLayoutInfo8.setVisibility(View.VISIBLE);
                            }
                        }, 5000);
                    } else {
                        showCountDown();
                    }
                }
            } else {//Z视点移动最后一题
                if (testType.equals("vm_hz")) {//做完整个横向Z视点移动
                    // A horizontal round reaches the eighth attempt only if fewer than 2 earlier
                    // answers were right, so passing here means the eighth answer was the second
                    // correct one.
                    if (rightZTimes == 2 && doZTimes == 8) {
                        showSuccessState();
                    } else {//横向Z视点移动失败
                        // A failed horizontal Z is reported to the server. The learner skips the
                        // vertical variant and goes straight to the 8 phase intro after 7000 ms.
                        uploadFailedViewMove();
                        testType = "vm_h8";
                        testVmAnswerview.setVisibility(View.GONE);
                        mIvYanJiContinue.setVisibility(View.VISIBLE);
                        SoundPoolUtil.getInstance().play(SoundPoolUtil.startLearn8Id);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null || getActivity().isDestroyed()) {
                                    return;
                                }
                                mIvYanJiContinue.setVisibility(View.GONE);
                                mLayoutInfo8.setVisibility(View.VISIBLE);
                            }
                        }, 7000);
                    }
                } else {//做完竖向Z视点移动
                    if (rightZTimes == 4 && doZTimes == 8) {//成功
                        // A pass records the level with SPUtils.saveLearnViewMove; either way the
                        // flow continues to the 8 phase intro.
                        SPUtils.saveLearnViewMove(mClassNumber, true);
                    } else {//竖向Z视点移动失败
                        uploadFailedViewMove();
                    }
                    testType = "vm_h8";
                    testVmAnswerview.setVisibility(View.GONE);
                    mIvYanJiContinue.setVisibility(View.VISIBLE);
                    SoundPoolUtil.getInstance().play(SoundPoolUtil.startLearn8Id);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null || getActivity().isDestroyed()) {
                                return;
                            }
                            mIvYanJiContinue.setVisibility(View.GONE);
                            mLayoutInfo8.setVisibility(View.VISIBLE);
                        }
                    }, 7000);
                }
            }
        } else if (testType.equals("vm_v8") || testType.equals("vm_h8")) {//8视点移动
            // do8Times and right8Times mirror the Z counters for vm_h8 and vm_v8, with the same
            // budget of 8 attempts and targets of 2 and then 4.
            do8Times++;
            if (result) {
                right8Times++;
            }
            if (do8Times < 8) {//8视点移动进行中
                if (testType.equals("vm_h8")) {//做横向8视点移动
                    if (right8Times == 2) {
                        showSuccessState();
                    } else {
                        showCountDown();
                    }
                } else {//做竖向8视点移动
                    if (right8Times == 4) {
                        // Four cumulative correct answers finish the whole drill as a pass.
                        nextLearnTest(true);
                    } else {
                        showCountDown();
                    }
                }
            } else {//8视点移动最后一题
                if (testType.equals("vm_h8")) {//做完整个横向8视点移动
                    // For vm_h8 both outcomes call nextLearnTest(false), so the vertical 8 variant
                    // is not reached from here.
                    if (right8Times == 2 && do8Times == 8) {//成功
                        nextLearnTest(false);
                    } else {//横向8视点移动失败
                        nextLearnTest(false);
                    }
                } else {//做完竖向8视点移动
                    if (right8Times == 4 && do8Times == 8) {//成功
                        nextLearnTest(true);
                    } else {
                        nextLearnTest(false);
                    }
                }
            }
        }
    }

    /**
     * 完成训练 进入下一个训练
     */
    private void nextLearnTest(boolean isSuccess) {
        // Hides the keypad, then records a pass locally or reports a failure, and posts an
        // updateStudyMessage naming "frag_learn_6" to any EventBus subscriber.
        testVmAnswerview.setVisibility(View.GONE);
        if (isSuccess) {
            SPUtils.saveLearnViewMove(mClassNumber, true);
        } else {
            uploadFailedViewMove();
        }
        EventBus.getDefault().post(new EventBusMessage.updateStudyMessage("frag_learn_6"));
    }

    /**
     * 学习 视点移动 未通过，上传失败接口
     */
    private void uploadFailedViewMove() {
        // Builds the request body from the user id in SPUtils, the current class number,
        // studyStatus "1" and viewpointMovemenFlag "0". It sends the body through the Retrofit
        // service with the two RxJavaHelper transformers, and the observer only hands the response
        // to HttpObserver's own onNext.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("studentId", SPUtils.getUserId());
        jsonObject.addProperty("courseNo", mClassNumber);
        jsonObject.addProperty("studyStatus", "1");
        jsonObject.addProperty("viewpointMovemenFlag", "0");
        RetrofitHelper.apiService()
                .uploadStudyProcess(jsonObject)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .subscribe(new HttpObserver<SelfResponse>() {
                    @Override
                    public void onNext(SelfResponse response) {
                        super.onNext(response);
                    }
                });
    }

}
