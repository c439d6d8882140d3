/*
 * Runs a counting exercise: two paired circle views animate in turn a random number of laps, and
 * the user then types how many laps they saw. The constructor binds the views, takes the lap speed
 * and first lap count from the level, and wires the keyboard and result-view callbacks.
 * startHTrain or startZTrain begins a round. In that round the two circle animations trigger each
 * other through their end listeners until turnNumbers laps have played, and then the answer
 * keyboard appears. Answers are compared with turnNumbers, tallied in doTimes and rightTimes, and
 * shown on the result view, whose buttons restart a round, move from the h_8 phase to z_8, or post
 * a pass or error tag on the default EventBus.
 */
package com.elrenor.wszt.ui.study;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrenor.wszt.R;
import com.elrenor.wszt.helper.ResourceHelper;
import com.elrenor.wszt.other.EventBusMessage;
import com.elrenor.wszt.util.SoundPoolUtil;
import com.elrenor.wszt.widget.AnswerKeyboard;
import com.elrenor.wszt.widget.BottomCircleView;
import com.elrenor.wszt.widget.LeftCircleView;
import com.elrenor.wszt.widget.ResultView;
import com.elrenor.wszt.widget.RightCircleView;
import com.elrenor.wszt.widget.TopCircleView;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class NewCircleMoveTrain {
    /**
     * Tags sent inside updateStudyMessage by nextTest: the pass tag when z_8 is passed, the error
     * tag after a wrong answer once eight or more answers have been given.
     */
    public static String HCircleMoveTrainPassed = "h_circle_move_passed";
    public static String HCircleMoveTrainError = "h_circle_move_error";

    @BindView(R.id.h_circle_left)
    LeftCircleView leftHCircleView;
    @BindView(R.id.h_circle_right)
    RightCircleView rightHCircleView;
    @BindView(R.id.layout_h8)
    ConstraintLayout mLayoutH8;
    @BindView(R.id.layout_z8)
    ConstraintLayout mLayoutZ8;
    @BindView(R.id.z_circle_top)
    TopCircleView topCircleView;
    @BindView(R.id.z_circle_bottom)
    BottomCircleView bottomCircleView;
    @BindView(R.id.learn_answer_view)
    AnswerKeyboard mAnswerKeyboard;
    @BindView(R.id.train_ve_resultview)
    ResultView trainVeResultView;

    /**
     * Phase currently running, "h_8" or "z_8"; it decides which layout showAnswerView hides and
     * what the result-view buttons restart or advance to.
     */
    private String trainType = "h_8";
    private String trainLevel = "1";
    /**
     * Length of one full lap, split evenly between the two circle views of a phase;
     * setAnimDuration overwrites it for levels "1" to "8", and any other level keeps 3000 with
     * turnNumbers left at 1.
     */
    private int animDuration = 3000;
    private int ringRadius = ResourceHelper.getDimension(R.dimen.dp_200);
    private String answerNumbers;
    private boolean isDestroyed = false;
    /**
     * turnNumbers is the lap count the user must give; rotateNumbers is the lap now playing,
     * counting from 1.
     */
    private int turnNumbers = 1;
    private int rotateNumbers = 1;
    /**
     * doTimes counts every non-empty answer and rightTimes every correct one; a wrong answer
     * resets neither, and only rightTimes is cleared when moving to z_8, so doTimes keeps counting
     * across both phases.
     */
    private int doTimes = 0;
    private int rightTimes = 0;


    public NewCircleMoveTrain(View view, String trainLevel) {
        // Fills the @BindView fields from view; the listeners below depend on them being set.
        ButterKnife.bind(this, view);
        this.trainLevel = trainLevel;
        // Must come after trainLevel is stored, since both the lap speed and the first lap count
        // are read from it.
        setAnimDuration();

        mAnswerKeyboard.setOnConfirmListener(new AnswerKeyboard.OnConfirmListener() {
            @Override
            public void onConfirm(String mTxt) {
                // checkAnswer returns early on empty text, so an empty confirm just closes the
                // keyboard with no result shown.
                mAnswerKeyboard.setVisibility(View.GONE);
                checkAnswer(mTxt);
            }
        });

        trainVeResultView.setOnClickListener(new ResultView.OnClickListener() {
            @Override
            public void onClickBtnOne(int action) {
                // Action 1 comes from the wrong-answer screen; with eight or more answers given it
                // ends the exercise with the error tag. Any other action, including 2 from a right
                // answer, restarts the current phase with a new lap count.
                if (action == 1) {
                    if (doTimes >= 8) {
                        nextTest(1);
                        return;
                    }
                }
                if (trainType.equals("h_8")){
                    startHTrain();
                }else {
                    startZTrain();
                }
            }

            @Override
            public void onClickBtnTwo(int action) {
                // Action 5 comes only from the pass screen: in h_8 it clears rightTimes and starts
                // z_8, in z_8 it posts the pass tag.
                if (action == 5) {
                    if (trainType.equals("h_8")) {
                        rightTimes = 0;
                        startZTrain();
                    } else {
                        nextTest(0);
                    }
                }
            }

            @Override
            public void onClickBtnThree() {

            }
        });
    }

    /**
     * Higher levels shorten the lap by 200 per step, from 3600 at level 1 to 2200 at level 8, and
     * widen the count range: levels 1-2 give 5 to 10, levels 3-4 give 6 to 12, and levels 5-8 give
     * 6 to 14. Example: at level 3, nextInt(7) returning 4 gives turnNumbers 10 and animDuration
     * 3200.
     */
    private void setAnimDuration() {
        Random rand = new Random();
        switch (trainLevel) {
            case "1":
                turnNumbers = rand.nextInt(6) + 5;
                animDuration = 3600;
                break;
            case "2":
                turnNumbers = rand.nextInt(6) + 5;
                animDuration = 3400;
                break;
            case "3":
                turnNumbers = rand.nextInt(7) + 6;
                animDuration = 3200;
                break;
            case "4":
                turnNumbers = rand.nextInt(7) + 6;
                animDuration = 3000;
                break;
            case "5":
                turnNumbers = rand.nextInt(9) + 6;
                animDuration = 2800;
                break;
            case "6":
                turnNumbers = rand.nextInt(9) + 6;
                animDuration = 2600;
                break;
            case "7":
                turnNumbers = rand.nextInt(9) + 6;
                animDuration = 2400;
                break;
            case "8":
                turnNumbers = rand.nextInt(9) + 6;
                animDuration = 2200;
                break;
        }
    }

    /**
     * Redraws only the lap count, with the same ranges as setAnimDuration, so each round asks for
     * a fresh number while the speed stays fixed for the level; an unknown level keeps the
     * previous count.
     */
    private void setTurnNumbers() {
        Random rand = new Random();
        switch (trainLevel) {
            case "1":
                turnNumbers = rand.nextInt(6) + 5;
                break;
            case "2":
                turnNumbers = rand.nextInt(6) + 5;
                break;
            case "3":
                turnNumbers = rand.nextInt(7) + 6;
                break;
            case "4":
                turnNumbers = rand.nextInt(7) + 6;
                break;
            case "5":
                turnNumbers = rand.nextInt(9) + 6;
                break;
            case "6":
                turnNumbers = rand.nextInt(9) + 6;
                break;
            case "7":
                turnNumbers = rand.nextInt(9) + 6;
                break;
            case "8":
                turnNumbers = rand.nextInt(9) + 6;
                break;
        }
    }

    private void showAnswerView() {
        // Pauses the music that the round started.
        SoundPoolUtil.getInstance().pauseBgMusic();
        if (trainType.equals("h_8")) {
            mLayoutH8.setVisibility(View.GONE);
        } else if (trainType.equals("z_8")) {
            mLayoutZ8.setVisibility(View.GONE);
        }
        // The keyboard's confirm listener from the constructor takes over from here.
        mAnswerKeyboard.setVisibility(View.VISIBLE);
        mAnswerKeyboard.setTitle(R.string.learn_input_title);
    }

    /**
     * A wrong answer leaves rightTimes unchanged, so the second correct answer in total, not in a
     * row, brings the pass screen (type 3) instead of type 1. Example: right, wrong, right gives
     * rightTimes 2 and doTimes 3, so the pass screen shows.
     */
    private void checkAnswer(String answerTxt) {
        if (TextUtils.isEmpty(answerTxt)) {
            return;
        }
        // Kept so showResultView can echo the entered number.
        answerNumbers = answerTxt;
        doTimes += 1;
        //答对
        if (Integer.valueOf(answerTxt) == turnNumbers) {
            rightTimes += 1;
            showResultView(rightTimes >= 2 ? 3 : 1);
        }
        //答错
        else {
            showResultView(2);
        }
    }

    /**
     * Type 1 is right, 2 wrong and 3 passed; each case sets the visible buttons and the action
     * code that the constructor's result-view listener acts on. Any other type only makes the view
     * visible.
     */
    public void showResultView(int type) {
        trainVeResultView.setVisibility(View.VISIBLE);
        switch (type) {
            //回答正确
            case 1:
                SoundPoolUtil.getInstance().play(SoundPoolUtil.rightId);
                trainVeResultView.setTitle(R.string.test_answer_right);
                trainVeResultView.setDesc(answerNumbers);
                trainVeResultView.setDescTvVisibility(TextUtils.isEmpty(answerNumbers) ? View.GONE : View.VISIBLE);
                trainVeResultView.setBtnOneVisibility(View.VISIBLE);
                // onClickBtnOne has no branch for action 2, so this button just starts another
                // round of the same phase.
                trainVeResultView.setBtnOneAction(2);
                trainVeResultView.setBtnTwoVisibility(View.GONE);
                trainVeResultView.setBtnThreeVisibility(View.GONE);
                break;
            //回答错误
            case 2:
                SoundPoolUtil.getInstance().play(SoundPoolUtil.wrongId);
                trainVeResultView.setTitle(R.string.test_answer_wrong);
                trainVeResultView.setDesc(answerNumbers);
                trainVeResultView.setDescTvVisibility(TextUtils.isEmpty(answerNumbers) ? View.GONE : View.VISIBLE);
                trainVeResultView.setBtnOneVisibility(View.VISIBLE);
                trainVeResultView.setBtnTwoVisibility(View.GONE);
                trainVeResultView.setBtnThreeVisibility(View.GONE);
                // Lets onClickBtnOne end the exercise once doTimes has reached 8.
                trainVeResultView.setBtnOneAction(1);
                break;
            //练习通过
            case 3:
                SoundPoolUtil.getInstance().play(SoundPoolUtil.passId);
                trainVeResultView.setTitle(R.string.test_success);
                trainVeResultView.setDescTvVisibility(View.GONE);
                trainVeResultView.setBtnOneVisibility(View.GONE);
                trainVeResultView.setBtnTwoVisibility(View.VISIBLE);
                // Only this screen shows button two, and action 5 advances the phase or finishes.
                trainVeResultView.setBtnTwoAction(5);
                trainVeResultView.setBtnThreeVisibility(View.GONE);
                break;
        }
    }

    /**
     * Resets the lap counter, draws a new count and chains the h_8 pair. When the left circle
     * ends, the right one plays. When the right one ends, either the count is reached and the
     * keyboard opens, or rotateNumbers grows and the left plays again. Example: turnNumbers 5 and
     * animDuration 3600 give five left-right laps, each half set to 1800.
     */
    public void startHTrain() {
        mAnswerKeyboard.setVisibility(View.GONE);
        trainVeResultView.setVisibility(View.GONE);
        mLayoutH8.setVisibility(View.VISIBLE);
        trainType = "h_8";

        rotateNumbers = 1;
        setTurnNumbers();
        leftHCircleView.setDuration(animDuration / 2);
        leftHCircleView.setIPlayStatusListener(new LeftCircleView.IPlayStatusListener() {
            @Override
            public void start() {

            }

            @Override
            public void end() {
                // rotateNumbers only grows while below turnNumbers, so this check holds on every
                // lap and the right half always follows.
                if (rotateNumbers <= turnNumbers) {
                    rightHCircleView.play();
                }
            }
        });
        rightHCircleView.setDuration(animDuration / 2);
        rightHCircleView.setPlayListener(new RightCircleView.PlayListener() {
            @Override
            public void start() {
            }

            @Override
            public void end() {
                if (rotateNumbers == turnNumbers) {
                    showAnswerView();
                } else if (rotateNumbers < turnNumbers) {
                    rotateNumbers += 1;
                    leftHCircleView.play();
                }
            }
        });
        leftHCircleView.play();
        SoundPoolUtil.getInstance().playBgMusic();
    }

    /**
     * Same lap chain as startHTrain, run on the z_8 pair with top first and bottom second.
     */
    public void startZTrain() {
        mAnswerKeyboard.setVisibility(View.GONE);
        trainVeResultView.setVisibility(View.GONE);
        mLayoutZ8.setVisibility(View.VISIBLE);
        trainType = "z_8";

        rotateNumbers = 1;
        setTurnNumbers();
        topCircleView.setDuration(animDuration / 2);
        topCircleView.setIPlayStatusListener(new TopCircleView.IPlayStatusListener() {
            @Override
            public void start() {

            }

            @Override
            public void end() {
                if (rotateNumbers <= turnNumbers) {
                    bottomCircleView.play();
                }
            }
        });
        bottomCircleView.setDuration(animDuration / 2);
        bottomCircleView.setPlayListener(new BottomCircleView.PlayListener() {
            @Override
            public void start() {
            }

            @Override
            public void end() {
                if (rotateNumbers == turnNumbers) {
                    showAnswerView();
                } else if (rotateNumbers < turnNumbers) {
                    rotateNumbers += 1;
                    topCircleView.play();
                }
            }
        });
        // Plays the first lap only; every later lap is started from the bottom view's end
        // listener.
        topCircleView.play();

        SoundPoolUtil.getInstance().playBgMusic();
    }

    /**
     * isDestroyed makes repeated calls do nothing; only the four circle views are stopped and
     * cleared, and the keyboard, layouts and result view stay set.
     */
    public void destroy() {
        if (!isDestroyed) {
            isDestroyed = true;
            leftHCircleView.stop();
            rightHCircleView.stop();
            topCircleView.stop();
            bottomCircleView.stop();

            leftHCircleView = null;
            rightHCircleView = null;
            topCircleView = null;
            bottomCircleView = null;
        }
    }


    /**
     * 0 posts the pass tag and 1 the error tag; any other value posts nothing.
     */
    private void nextTest(int isOk) {
        if (isOk == 0) {
            EventBus.getDefault().post(new EventBusMessage.updateStudyMessage(HCircleMoveTrainPassed));
        } else if (isOk == 1) {
            EventBus.getDefault().post(new EventBusMessage.updateStudyMessage(HCircleMoveTrainError));
        }
    }
}
