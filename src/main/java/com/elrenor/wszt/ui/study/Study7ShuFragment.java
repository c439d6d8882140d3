/*
 * Runs the Schulte-grid exercise, where the user taps the numbers of a 4x4 or 5x5 grid before a
 * level-dependent time limit runs out. After an intro sound and a five-second delay the
 * instructions appear. Start builds the grid, and a three-second animated countdown then leads
 * into startTrain, which runs a chronometer and a millisecond countdown together. Each attempt
 * ends when the adapter reports that all numbers are found or when the countdown expires, and both
 * paths go through showPauseView, which offers either a retry or a finish. Finishing saves a pass
 * locally or uploads a failure, then posts "frag_learn_8".
 */
package com.elrenor.wszt.ui.study;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.bean.SelfResponse;
import com.elrenor.wszt.helper.ResourceHelper;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.other.EventBusMessage;
import com.elrenor.wszt.ui.adapter.TSchulteGridItemAdapter;
import com.elrenor.wszt.util.CommonUtils;
import com.elrenor.wszt.util.CoundDownUtils;
import com.elrenor.wszt.util.SPUtils;
import com.elrenor.wszt.util.SoundPoolUtil;
import com.elrenor.wszt.util.TrainUtils;
import com.elrenor.wszt.widget.CustomChronometer;
import com.elrenor.wszt.widget.RecyclerSpace;
import com.elrenor.wszt.widget.ResultView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 舒尔特方格練習頁面
 */
public class Study7ShuFragment extends MyLazyFragment implements StudyActivity.onLearnClassStatusInterface {

    @BindView(R.id.iv_shuer)
    ImageView mIvShuer;
    @BindView(R.id.layout_info)
    ConstraintLayout mLayoutInfo;
    @BindView(R.id.trail_constraint_error_hint)
    ConstraintLayout mRootShowError;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_trail_error_number)
    TextView mtvShowNumber;
    @BindView(R.id.train_sg_tv_time)
    CustomChronometer trainSgTvTime;
    @BindView(R.id.train_sg_tv_countdown)
    TextView testCountDownTv;
    @BindView(R.id.train_sg_iv_countdown)
    ImageView trainSgIvCountdown;
    @BindView(R.id.train_sg_numberlist)
    RecyclerView trainSgNumberlist;
    @BindView(R.id.train_sg_resultview)
    ResultView trainSgResultView;
    @BindView(R.id.train_sg_ll_content)
    ConstraintLayout trainSgLlContent;

    /**
     * Runs the delayed reveal of the instructions; onDestroy clears its pending work.
     */
    private Handler mHandler = new Handler();

    private TSchulteGridItemAdapter itemAdapter;
    private List<Integer> numberSet;

    private String trainType = "5X5";//方格规格
    private String mClassNumber = "1";//训练级别
    /**
     * Cell count of the grid; its square root gives the column count (16 → 4, 25 → 5).
     */
    private int maxNumber = 25;//最大显示的数字
    /**
     * Stays 0 unless setLearnClass receives a level from "1" to "8".
     */
    private int timelimit;//限制时间
    /**
     * Only when rightTimes equals this value does a completion play passId instead of newRightId.
     */
    private int trainNums = 3;
    /**
     * Counts grids finished within the time limit; 3 or more ends the session as passed.
     */
    public int rightTimes = 0;//完成次数
    /**
     * Counts every attempt, finished or timed out; reaching 6 ends the session.
     */
    private int doTimes = 0;//已做次数



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_7_shu;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        init();
    }

    @Override
    protected void initData() {

    }

    //click listener
    @OnClick(R.id.iv_btn_start_learn)
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.iv_btn_start_learn:
                mLayoutInfo.setVisibility(View.GONE);
                start();
                break;

        }
    }

    private void init() {


        SoundPoolUtil.getInstance().play(SoundPoolUtil.startLearnShuId);

        // The text is chosen from maxNumber as it is when initView runs, so setLearnClass must
        // have run first for the text to match the grid.
        if (maxNumber == 25) {
            mTvInfo.setText(ResourceHelper.getString(R.string.learn_shuerte_info_5));
        } else {
            mTvInfo.setText(ResourceHelper.getString(R.string.learn_shuerte_info_4));
        }

        // 延时5秒后显示说明
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    mIvShuer.setVisibility(View.GONE);
                    mLayoutInfo.setVisibility(View.VISIBLE);
                }
            }, 5 * 1000);
        }

        trainSgResultView.setOnClickListener(new ResultView.OnClickListener() {
            @Override
            public void onClickBtnOne(int i) {
                trainSgResultView.setVisibility(View.GONE);
                reStart();

            }

            @Override
            public void onClickBtnTwo(int i) {


                // Action code 5 is set on button two only when the session is over, so this branch
                // finishes the exercise.
                if (i == 5) {

                    // The session fails only when six attempts are used with fewer than three
                    // successes. Example: doTimes 6 and rightTimes 2 uploads a failure, while
                    // doTimes 4 and rightTimes 3 saves a pass.
                    if (doTimes >= 6 && rightTimes < 3) {
                        uploadViewExtendFailed();


                    } else {
                        SPUtils.saveLearnShuerte(mClassNumber, true);
                    }
                    // The learning time is recorded on both the pass path and the fail path.
                    SPUtils.saveOnlineLearnTime(mClassNumber, System.currentTimeMillis());
                    EventBus.getDefault().post(new EventBusMessage.updateStudyMessage("frag_learn_8"));


                }

            }

            @Override
            public void onClickBtnThree() {//此按钮不会被使用

            }
        });
    }


    private void start() {

        numberSet = CommonUtils.getRandomList(1, maxNumber, maxNumber);
        itemAdapter = new TSchulteGridItemAdapter(Study7ShuFragment.this.getContext(), R.layout.layout_schultegrid_item, numberSet, (int) Math.sqrt(maxNumber), trainType.equals("5X5"), true, true);
        // Column count comes from the square root of maxNumber, matching the value given to the
        // adapter, so the grid is square.
        trainSgNumberlist.setLayoutManager(new GridLayoutManager(getContext(), (int) Math.sqrt(maxNumber)));
        trainSgNumberlist.setHasFixedSize(true);
        trainSgNumberlist.addItemDecoration(new RecyclerSpace(3, ResourceHelper.getColor(R.color.white_60), 1));
        trainSgNumberlist.setAdapter(itemAdapter);
        itemAdapter.setOnFindAllListener(new TSchulteGridItemAdapter.OnFindAllListener() {
            @Override
            public void onFindAll() {

                //计时结束
                trainSgTvTime.stop();
                CoundDownUtils.getInstance().destroy();

                // Incremented before showPauseView so that the dialog sees the updated count.
                rightTimes++;

                //是否完成全部训练
                if (rightTimes == trainNums) {

                    //音效
                    SoundPoolUtil.getInstance().play(SoundPoolUtil.passId);

                } else {

                    //音效
                    SoundPoolUtil.getInstance().play(SoundPoolUtil.newRightId);
                }

                // Passes true, so showPauseView can show the elapsed time when the session is not
                // yet over.
                showPauseView(true);
            }

            @Override
            public void onShowError(int number) {

                if (mRootShowError != null) {
                    mRootShowError.setVisibility(View.VISIBLE);
                }

                //显示错误提示
                if (mtvShowNumber != null) {
                    // Numbers 1 to 9 are zero-padded to two digits; every other value is shown as
                    // is. Example: 7 → "07", 12 → "12".
                    if (number == 1) {
                        mtvShowNumber.setText("01");
                    } else if (number == 2) {
                        mtvShowNumber.setText("02");
                    } else if (number == 3) {
                        mtvShowNumber.setText("03");
                    } else if (number == 4) {
                        mtvShowNumber.setText("04");
                    } else if (number == 5) {
                        mtvShowNumber.setText("05");
                    } else if (number == 6) {
                        mtvShowNumber.setText("06");
                    } else if (number == 7) {
                        mtvShowNumber.setText("07");
                    } else if (number == 8) {
                        mtvShowNumber.setText("08");
                    } else if (number == 9) {
                        mtvShowNumber.setText("09");
                    } else {
                        mtvShowNumber.setText(String.valueOf(number));
                    }
                }

            }

            @Override
            public void onHideError() {

                if (mRootShowError != null) {
                    // INVISIBLE keeps the hint's space in the layout, so the grid does not shift
                    // when it is hidden.
                    mRootShowError.setVisibility(View.INVISIBLE);
                }
            }
        });

        //开始倒计时
        showCountDown();
    }


    private void showCountDown() {

        trainSgResultView.setVisibility(View.GONE);
        trainSgIvCountdown.setVisibility(View.VISIBLE);
        // The cast assumes the countdown image's background is an AnimationDrawable.
        AnimationDrawable background = (AnimationDrawable) trainSgIvCountdown.getBackground();
        background.start();
        CoundDownUtils.getInstance().countDown(3000, 1000, new CoundDownUtils.OnCountDown() {
            @Override
            public void onFinish() {
                // The singleton countdown is released here because startTrain immediately reuses
                // it for the time limit.
                CoundDownUtils.getInstance().destroy();
                background.stop();
                trainSgIvCountdown.setVisibility(View.GONE);

                startTrain();
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        });
    }


    private void startTrain() {

        trainSgResultView.setVisibility(View.GONE);
        trainSgLlContent.setVisibility(View.VISIBLE);
        mRootShowError.setVisibility(View.INVISIBLE);

        //计时器
        trainSgTvTime.setBase(SystemClock.elapsedRealtime());//清除计时器
        // Because this is measured right after setBase, the elapsed time is under a minute, the
        // value is 0, and the format prefix becomes "00:".
        int hour = (int) ((SystemClock.elapsedRealtime() - trainSgTvTime.getBase()) / 1000 / 60);
        trainSgTvTime.setFormat("0" + String.valueOf(hour) + ":%s");
        trainSgTvTime.start();

        testCountDownTv.setVisibility(View.VISIBLE);
        // Ticks every 10 ms for timelimit milliseconds; the same singleton is destroyed by
        // onFindAll when the grid is finished in time.
        CoundDownUtils.getInstance().countDown(timelimit, 10, new CoundDownUtils.OnCountDown() {
            @Override
            public void onTick(long millisUntilFinished) {
                String time = CommonUtils.formatTime(millisUntilFinished, "mm:ss:SSS");
                // Removes the last millisecond digit to show hundredths, for example "00:09:870" →
                // "00:09:87".
                testCountDownTv.setText(time.substring(0, time.length() - 1));
            }

            @Override
            public void onFinish() {

                // Set explicitly because the last tick may not show zero.
                testCountDownTv.setText("00:00:00");
                trainSgTvTime.stop();
                SoundPoolUtil.getInstance().play(SoundPoolUtil.wrongId);
                // A timeout counts as an attempt without a success.
                showPauseView(false);
            }
        });
    }


    /**
     * Reuses the adapter with a new random list instead of building a new one; the chronometer is
     * reset later in startTrain.
     */
    private void reStart() {

        numberSet = CommonUtils.getRandomList(1, maxNumber, maxNumber);
        itemAdapter.setData(numberSet);

        trainSgLlContent.setVisibility(View.GONE);
        mRootShowError.setVisibility(View.INVISIBLE);

        //开始倒计时
        showCountDown();
    }


    /**
     * 弹窗状态
     *
     * @param success 本次是否成功
     */
    private void showPauseView(boolean success) {

        //总次数
        doTimes++;

        // doTimes has already been incremented for this attempt, whether it was finished or timed
        // out.
        trainSgLlContent.setVisibility(View.GONE);
        mRootShowError.setVisibility(View.INVISIBLE);
        trainSgResultView.setVisibility(View.VISIBLE);

        trainSgResultView.setDescTvVisibility(View.GONE);

        // The sixth attempt always ends the session; only the title depends on rightTimes, and
        // both branches offer button two with action 5.
        if (doTimes >= 6) {
            //最后一次机会

            if (rightTimes >= 3) {

                trainSgResultView.setTitle("过关成功");
                trainSgResultView.setDescTvVisibility(View.GONE);
                trainSgResultView.setBtnOneVisibility(View.GONE);
                trainSgResultView.setBtnTwoVisibility(View.VISIBLE);
                trainSgResultView.setBtnThreeVisibility(View.GONE);
                trainSgResultView.setBtnTwoAction(5);
            } else {

                trainSgResultView.setTitle("过关失败");
                trainSgResultView.setDescTvVisibility(View.GONE);
                trainSgResultView.setBtnOneVisibility(View.GONE);
                trainSgResultView.setBtnThreeVisibility(View.GONE);
                trainSgResultView.setBtnTwoVisibility(View.VISIBLE);
                trainSgResultView.setBtnTwoAction(5);
            }
        } else {

            //未满6次
            if (rightTimes >= 3) {//完成3次 或 超过3次

                // Reaching three successes before the sixth attempt ends the session early.
                // Example: successes on attempts 1, 2 and 4 give doTimes 4 and rightTimes 3, which
                // is a pass.
                trainSgResultView.setTitle("过关成功");
                trainSgResultView.setBtnOneVisibility(View.GONE);
                trainSgResultView.setBtnThreeVisibility(View.GONE);
                trainSgResultView.setBtnTwoVisibility(View.VISIBLE);
                trainSgResultView.setDescTvVisibility(View.GONE);
                trainSgResultView.setBtnTwoAction(5);
            } else {

                if (success) {
                    // The elapsed time is read from the stopped chronometer's displayed text.
                    String myScore = TrainUtils.formatUseTime(trainSgTvTime.getText().toString());
                    String desc = "用时: " + myScore + "秒";
                    trainSgResultView.setTitle("挑战成功");
                    trainSgResultView.setDesc(desc);
                    trainSgResultView.setDescTvVisibility(View.VISIBLE);
                } else {

                    trainSgResultView.setTitle("已超时");
                    trainSgResultView.setDescTvVisibility(View.GONE);
                }
                trainSgResultView.setBtnOneVisibility(View.VISIBLE);
                trainSgResultView.setBtnTwoVisibility(View.GONE);
                trainSgResultView.setBtnThreeVisibility(View.GONE);
                // Action 1 on button one leads to onClickBtnOne, which hides this view and calls
                // reStart.
                trainSgResultView.setBtnOneAction(1);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // 取消延时任务
        if (mHandler != null) {
            // A null token removes every pending callback and message, including the delayed
            // reveal of the instructions.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the sounds and any running countdown so their callbacks cannot update views after
        // the view is destroyed.
        SoundPoolUtil.getInstance().stop();
        CoundDownUtils.getInstance().destroy();
    }


    @Override
    public void setLearnClass(String learnClass) {

        this.mClassNumber = learnClass;
        // Levels "1" to "4" use a 4x4 grid with 12 down to 9 seconds, and levels "5" to "8" use a
        // 5x5 grid with 28 down to 22 seconds. Any other value leaves the earlier settings
        // unchanged, which on a first call means timelimit 0 and a 5x5 grid.
        switch (mClassNumber) {
            case "1":
                timelimit = 12 * 1000;
                maxNumber = 16;
                trainType = "4X4";
                break;
            case "2":
                timelimit = 11 * 1000;
                maxNumber = 16;
                trainType = "4X4";
                break;
            case "3":
                timelimit = 10 * 1000;
                maxNumber = 16;
                trainType = "4X4";
                break;
            case "4":
                timelimit = 9 * 1000;
                maxNumber = 16;
                trainType = "4X4";
                break;

            case "5":
                timelimit = 28 * 1000;
                maxNumber = 25;
                trainType = "5X5";
                break;
            case "6":
                timelimit = 26 * 1000;
                maxNumber = 25;
                trainType = "5X5";
                break;
            case "7":
                timelimit = 24 * 1000;
                maxNumber = 25;
                trainType = "5X5";
                break;
            case "8":
                timelimit = 22 * 1000;
                maxNumber = 25;
                trainType = "5X5";
                break;

        }


    }


    //网络请求服务端
    private void uploadViewExtendFailed() {

        JsonObject object = new JsonObject();
        object.addProperty("studentId", SPUtils.getUserId());
        object.addProperty("courseNo", mClassNumber);
        object.addProperty("studyStatus", "1");
        // "0" in schulteGridFlag marks this exercise as not passed; the response is only passed to
        // the base observer.
        object.addProperty("schulteGridFlag", "0");//0未通过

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
