/*
 * Runs a timed reading test in the study flow: an intro sound and delay, a countdown animation, a
 * fetched test book split into pages, then multiple-choice questions and a score panel. During
 * reading, TrainHandler messages loop: 1 starts a broom sweep over the shown page, 3 ends the
 * sweep and either asks for the next page with 2 or switches to the questions, and 2 shows a page
 * and queues 1 again. Answers mark each question's answerStatus so the horizontal adapter can show
 * it. The continue button weighs completed attempts against passes at 70% or more to restart,
 * record a pass or report a failure. The layout uses whatever readSpeed setLearnClass left when
 * the book arrives.
 */
package com.elrenor.wszt.ui.study;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.bean.QuickReadTestBean;
import com.elrenor.wszt.bean.SelfResponse;
import com.elrenor.wszt.helper.ResourceHelper;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.other.EventBusMessage;
import com.elrenor.wszt.ui.adapter.NewQuestionAnswerAdapter;
import com.elrenor.wszt.util.CommonUtils;
import com.elrenor.wszt.util.CoundDownUtils;
import com.elrenor.wszt.util.SPUtils;
import com.elrenor.wszt.util.SoundPoolUtil;
import com.elrenor.wszt.util.TrainUtils;
import com.elrenor.wszt.widget.CustomTextView;
import com.elrenor.wszt.widget.CustomTranslateAnimation;
import com.elrenor.wszt.widget.TrialAnswerRagdioGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Study10TestFragment extends MyLazyFragment implements StudyActivity.onLearnClassStatusInterface{

    @BindView(R.id.iv_class_room_test)
    ImageView mIvClassRoomTest;
    @BindView(R.id.iv_continue)
    ImageView mIvContinue;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.train_qk_read)
    ConstraintLayout trainReadView;
    @BindView(R.id.train_sg_iv_countdown)
    ImageView trainSgIvCountdown;

    @BindView(R.id.tv_book_name)
    TextView bookNameTv;
    @BindView(R.id.book_content)
    FrameLayout bookContent;
    @BindView(R.id.read_tv_book_name)
    TextView readTvBookName;
    @BindView(R.id.read_tv_training_grade)
    TextView readTvTrainingGrade;
    @BindView(R.id.read_tv_text)
    CustomTextView readTvText;
    @BindView(R.id.read_iv_besom)
    FrameLayout readIvBesom;

    @BindView(R.id.cs_answer_content)
    ConstraintLayout csAnswerContent;
    @BindView(R.id.question_title_tv)
    TextView questionTitle;
    @BindView(R.id.question_answer_list)
    TrialAnswerRagdioGroup answerList;
    @BindView(R.id.layout_answer)
    ConstraintLayout layoutAnswer;
    @BindView(R.id.tv_show_right)
    TextView tvShowRight;
    @BindView(R.id.tv_show_error)
    TextView tvShowError;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.layout_result)
    ConstraintLayout layoutResult;
    @BindView(R.id.tv_numbers)
    TextView tvNumbers;
    @BindView(R.id.tv_rights)
    TextView tvRights;
    @BindView(R.id.tv_errors)
    TextView tvError;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_time)
    TextView tvTimes;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_serial)
    TextView tvSerial;

    /**
     * Null until requestDataToGetTestBook succeeds; its question list also holds the answerStatus
     * marks ("1" right, "2" wrong) that the adapter displays.
     */
    private QuickReadTestBean.DataBean readTestBean;

    /**
     * Created in startClassTest, so no reading-loop message can be queued before the class test
     * starts; cleared in onDestroy.
     */
    private TrainHandler trainHandler;

    private NewQuestionAnswerAdapter questionAnswerAdapter;

    /**
     * 课程编号
     */
    private String mClassNumber = "1";
    /**
     * 当前答题数
     */
    private int curAnswerPage = 0;

    /**
     * 回答正确个数
     */
    private int rightAnswer = 0;

    /**
     * 完成检测次数
     */
    private int doTimes = 0;

    /**
     * 回答正确率>=70%的检测次数
     */
    private int rightTimes = 0;

    /**
     * setLearnClass replaces this for course numbers "1" to "8"; any other number keeps the
     * previous speed.
     */
    private int readSpeed = 800;// 阅读速度，默认800字/分钟

    /**
     * Recomputed from readSpeed by TrainUtils once the book arrives, and drives both paging and
     * the sweep time per line.
     */
    private int lineTextNum = 5;//一行最大字数

    private int articleIndex = 0;//阅读文章的索引

    /**
     * Top margin of the text view, read once per book; with besomHeight it fixes where the broom
     * starts and how far it sweeps.
     */
    private int marginTop;

    /**
     * Broom start margin, e.g. screen height 1920, marginTop 100, line height 50 gives -1920 + 100
     * - 50 = -1870, so the broom's bottom edge sits at 50, one line above the text top at 100.
     */
    private int start;

    /**
     * Full screen height in pixels; stays 0 if there is no activity or window manager.
     */
    private int besomHeight = 0;

    private int maxLines = 12;//文章最大行数12行

    /**
     * Line count of the page on screen, set by setBookContent; clearText scales both sweep
     * distance and duration by it.
     */
    private int lineCount = 12;

    /**
     * Milliseconds to sweep one line, e.g. 800 chars per minute and 10 chars per line: 60000 / 800
     * = 75 ms per char, times 10 = 750 ms. The integer division runs first, so 2300 gives 26 ms
     * per char.
     */
    private int clearSpeed;//清空一行的时间

    /**
     * Cleared on the first tap of a question and set again only by setAnswerDetail, so taps during
     * the 2 to 3 second feedback are ignored.
     */
    private boolean enAnswered = true;

    /**
     * Sweep animation of the current page; message 3 cancels it before hiding the text.
     */
    Animation clear;

    /**
     * Main-thread handler for the intro delay and the answer feedback delays; onDestroy drops all
     * its pending callbacks.
     */
    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_10_test;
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

    private void init() {
        SoundPoolUtil.getInstance().play(SoundPoolUtil.startLearnClassTestId);

        // The test starts 6000 ms after the start sound, when the intro image is hidden.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIvClassRoomTest.setVisibility(View.GONE);
                startClassTest();
            }
        }, 3000 * 2);
    }

    private void startClassTest() {
        // Built here rather than in a field initializer so the reading loop only exists once the
        // test has begun.
        trainHandler = new TrainHandler(this);

        questionAnswerAdapter = new NewQuestionAnswerAdapter(getContext());
        mRecyclerView.setAdapter(questionAnswerAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // Horizontal list showing one marker per question.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);

        answerList.setOnCheckedListener(new TrialAnswerRagdioGroup.OnCheckedListener() {
            @Override
            public void onChecked() {

                if (!enAnswered) {
                    return;
                }
                enAnswered = false;

                // With 5 questions, pages 0 to 3 take this branch and move to the next question;
                // page 4 (4 + 1 == 5) takes the last-question branch and shows the result.
                if (curAnswerPage + 1 < readTestBean.getReadBookTests().size()) {
                    if (answerList.checkAnswer()) {
                        rightAnswer++;
                        readTestBean.getReadBookTests().get(curAnswerPage).answerStatus = "1";
                        tvShowRight.setVisibility(View.VISIBLE);
                        // Correct answers advance after 2000 ms; wrong ones after 3000 ms, while
                        // the correct answer text is shown.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The adapter is refreshed before moving on so the marker shows
                                // the status just set; setAnswerDetail then re-enables answering.
                                questionAnswerAdapter.notifyDataSetChanged();
                                curAnswerPage += 1;
                                tvShowRight.setVisibility(View.GONE);
                                setAnswerDetail(curAnswerPage);
                            }
                        }, 2000);
                    } else {
                        readTestBean.getReadBookTests().get(curAnswerPage).answerStatus = "2";
                        tvShowError.setVisibility(View.VISIBLE);
                        tvShowError.setText(String.format("很遗憾，回答错误\n 正确答案:%s",
                                readTestBean.getReadBookTests().get(curAnswerPage).getAnswerRightA()));
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                questionAnswerAdapter.notifyDataSetChanged();
                                curAnswerPage += 1;
                                tvShowError.setVisibility(View.GONE);
                                setAnswerDetail(curAnswerPage);
                            }
                        }, 3000);
                    }

                } else if (curAnswerPage + 1 == readTestBean.getReadBookTests().size()) {
                    if (answerList.checkAnswer()) {
                        rightAnswer++;
                        tvShowRight.setVisibility(View.VISIBLE);
                        readTestBean.getReadBookTests().get(curAnswerPage).answerStatus = "1";
                        // On the last question the result panel replaces the answer panel, and
                        // setAnswerResult counts the finished attempt.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                layoutAnswer.setVisibility(View.GONE);
                                layoutResult.setVisibility(View.VISIBLE);
                                setAnswerResult();
                            }
                        }, 2000);
                    } else {
                        readTestBean.getReadBookTests().get(curAnswerPage).answerStatus = "2";
                        tvShowError.setVisibility(View.VISIBLE);
                        tvShowError.setText(String.format("很遗憾，回答错误\n 正确答案:%s",
                                readTestBean.getReadBookTests().get(curAnswerPage).getAnswerRightA()));
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                layoutAnswer.setVisibility(View.GONE);
                                layoutResult.setVisibility(View.VISIBLE);
                                setAnswerResult();
                            }
                        }, 3000);
                    }
                }
            }
        });
        // The first countdown; later attempts come back through showCountDown from the continue
        // button.
        showCountDown();
    }

    /**
     * Also the restart point for a new attempt: hides every phase panel, plays the countdown for 3
     * s, then fetches a book again.
     */
    private void showCountDown() {
        trainReadView.setVisibility(View.GONE);
        csAnswerContent.setVisibility(View.GONE);
        layoutResult.setVisibility(View.GONE);
        mIvContinue.setVisibility(View.GONE);
        bookNameTv.setVisibility(View.GONE);
        trainSgIvCountdown.setVisibility(View.VISIBLE);
        // The countdown view's background must be an AnimationDrawable, otherwise this cast
        // throws.
        final AnimationDrawable animationDrawable = (AnimationDrawable) trainSgIvCountdown.getBackground();
        animationDrawable.start();
        CoundDownUtils.getInstance().countDown(3000, 1000, new CoundDownUtils.OnCountDown() {
            @Override
            public void onTick(long ms) {

            }

            @Override
            public void onFinish() {
                // The countdown helper is a singleton, so it is torn down here before the next
                // step uses anything else.
                CoundDownUtils.getInstance().destroy();
                animationDrawable.stop();
                trainSgIvCountdown.setVisibility(View.GONE);
                // 获取图书详情
                getTestBook();
            }
        });
    }

    @OnClick({R.id.iv_continue})
    public void onViewClicked(View view) {
        // doTimes counts finished attempts and rightTimes those at 70% or more. Checks run in
        // order: over 4 attempts fails; else 2 passes succeed; else a 4th attempt fails; else
        // restart. Example: doTimes 4 and rightTimes 2 records a pass, since the pass check comes
        // before the == 4 check; doTimes 2 and rightTimes 1 restarts.
        switch (view.getId()) {
            case R.id.iv_continue:

                if (doTimes > 4) {
                    //检测次数>4，上报检测未通过
                    uploadViewExtendFailed();

                    // The same event moves the study activity to "frag_learn_11" after a pass or a
                    // failure.
                    EventBus.getDefault().post(new EventBusMessage.updateStudyMessage("frag_learn_11"));
                } else if (rightTimes >= 2) {
                    //正确率>=70%的次数>=2次，记录检测通过
                    SPUtils.saveLearnClassTest(mClassNumber, true);
                    // A pass is only stored locally through SPUtils; nothing is uploaded for it.
                    EventBus.getDefault().post(new EventBusMessage.updateStudyMessage("frag_learn_11"));
                } else {
                    if (doTimes == 4) {
                        //检测次数=4，上报检测未通过
                        uploadViewExtendFailed();

                        EventBus.getDefault().post(new EventBusMessage.updateStudyMessage("frag_learn_11"));
                    } else {
                        //重新开始读训
                        showCountDown();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared countdown and sound, and drops pending messages on both handlers so no
        // queued step runs after destroy; the 2-second start delay uses its own Handler and relies
        // on its isAdded check.
        CoundDownUtils.getInstance().destroy();
        SoundPoolUtil.getInstance().stop();
        if (trainHandler != null) {
            trainHandler.removeCallbacksAndMessages(null);
            trainHandler = null;
        }
        contentList = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 获取检测用的书籍
     */
    private void getTestBook() {
        requestDataToGetTestBook();
    }

    /**
     * 获取阅读书籍信息
     *
     * @param readTestBean 书籍信息
     */
    public void onGetTestBookStudentId(QuickReadTestBean.DataBean readTestBean) {
        // Stored before any checks so the answer code reads the same bean.
        this.readTestBean = readTestBean;
        if (readTestBean != null) {
            String bookName = readTestBean.getBookName();

            // The display name is the text before the first "["; the name must contain "[" or
            // substring throws.
            bookNameTv.setText(bookName.substring(0, bookName.indexOf("[")));
            bookNameTv.setVisibility(View.VISIBLE);
            if (readTestBean.getBookContent() != null) {

                // Shows the trimmed name with the content length, e.g. a 1200-char book appears as
                // "Name[1200字]".
                readTvBookName.setText(bookName.substring(0, bookName.indexOf("[")) + "[" + readTestBean.getBookContent().length() + "字]");
                //请求图书成功以后，将所有的文章按照行最大字数和行数分页，保存为List<内容>
                readTvTrainingGrade.setText(readSpeed + "字/分钟");
                lineTextNum = TrainUtils.getLineTextNum(readSpeed);
                // Content is split into paragraphs on "\n" and TrainUtils pages them by chars per
                // line and at most maxLines (12) lines per page.
                contentList = TrainUtils.getBookPageList(lineTextNum, maxLines, Arrays.asList(readTestBean.getBookContent().split("\n")));
            } else {
                // Without content the activity is closed.
                toast("未获取到图书详情！");
                getActivity().finish();
            }

            //根据速度计算一行的字数
            lineTextNum = TrainUtils.getLineTextNum(readSpeed);
            readTvText.setMaxLength(lineTextNum, maxLines, 1);

            // Uses lineTextNum just recomputed, so sweep time matches the line width used for
            // paging.
            clearSpeed = (60  * 1000 / readSpeed) * lineTextNum;

            //根据显示文章的宽度，动态改变白色背景的宽度
            ViewGroup.LayoutParams layoutParams = bookContent.getLayoutParams();
            // The white background is the text width plus dp_80 on each side.
            layoutParams.width = readTvText.getTextWidth() + 2 * ResourceHelper.getDimension(R.dimen.dp_80);
            bookContent.setLayoutParams(layoutParams);

            //扫把高度取屏幕高度
            if (getActivity() != null) {
                DisplayMetrics dm = new DisplayMetrics();
                WindowManager ws = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                if (ws != null) {
                    ws.getDefaultDisplay().getMetrics(dm);
                    // The broom is as tall as the screen, so it can cover the whole page while it
                    // sweeps down.
                    besomHeight = dm.heightPixels;
                }
            }

            marginTop = ((FrameLayout.LayoutParams) readTvText.getLayoutParams()).topMargin;
            // Needs marginTop and besomHeight from just above, and must come before the broom
            // margins are set.
            start = -besomHeight + marginTop - readTvText.getLineHeight();


            FrameLayout.LayoutParams besomParam = (FrameLayout.LayoutParams) readIvBesom.getLayoutParams();
            besomParam.setMargins(0, start, 0, 0);
            besomParam.height = besomHeight;
            readIvBesom.setLayoutParams(besomParam);
            //开始读训
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have been detached during the delay; then nothing starts.
                    if (!isAdded()) return;
                    bookNameTv.setVisibility(View.GONE);
                    startTrain();
                }
            }, 2000);
        } else {
            toast("未获取到图书详情");
            getActivity().finish();
        }
    }


    /**
     * Static with a weak reference so queued messages do not keep the fragment alive; a message
     * arriving after the fragment is gone does nothing.
     */
    private static class TrainHandler extends Handler {
        private WeakReference<Study10TestFragment> mFragment;

        private TrainHandler(Study10TestFragment trainFragment) {
            mFragment = new WeakReference<>(trainFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Study10TestFragment trainFragment = mFragment.get();
            if (trainFragment == null || msg == null)
                return;
            switch (msg.what) {
                case 1:
                    //清空文字
                    trainFragment.clearText();
                    break;
                case 2:
                    //按页轮回播放
                    trainFragment.setBookContent(trainFragment.contentList.get(trainFragment.articleIndex));
                    // Each new page gets 500 ms on screen before its sweep starts.
                    trainFragment.trainHandler.sendEmptyMessageDelayed(1, 500);
                    break;
                case 3:
                    //扫把回归，清空文字
                    if (trainFragment.clear != null) {
                        trainFragment.clear.cancel();
                    }
                    trainFragment.readTvText.setVisibility(View.GONE);
                    trainFragment.articleIndex++;
                    // After the last page the counters are reset, so each attempt is scored from
                    // zero, and the question panel replaces the reading panel.
                    if (trainFragment.articleIndex >= trainFragment.contentList.size()) {
                        trainFragment.articleIndex = 0;
                        trainFragment.curAnswerPage = 0;
                        trainFragment.rightAnswer = 0;
                        trainFragment.trainReadView.setVisibility(View.GONE);
                        trainFragment.layoutResult.setVisibility(View.GONE);
                        trainFragment.csAnswerContent.setVisibility(View.VISIBLE);
                        trainFragment.layoutAnswer.setVisibility(View.VISIBLE);
                        trainFragment.setAnswerDetail(trainFragment.curAnswerPage);//设置答题题目
                    } else {
                        // More pages remain, so the next one is shown through message 2.
                        trainFragment.trainHandler.sendEmptyMessage(2);
                    }
                    break;
            }
        }
    }

    /**
     * 开始读训
     */
    private void startTrain() {
        trainReadView.setVisibility(View.VISIBLE);
        try {
            // An empty page list throws here and is only logged; the sweep message is still queued
            // below.
            setBookContent(contentList.get(articleIndex));//开始逐页读训
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // The first sweep starts 500 ms after the first page appears, the same gap message 2 uses
        // for later pages.
        trainHandler.sendEmptyMessageDelayed(1, 500);
    }

    /**
     * 设置阅读文本内容
     *
     * @param content 章节
     */
    private void setBookContent(String content) {
        readTvText.setVisibility(View.VISIBLE);
        readTvText.setText(content);

        String[] split = content.split("\n");

        // Counts lines by "\n", e.g. "a\nb\nc" gives 3; split drops trailing empty strings, so
        // "a\nb\n" gives 2.
        lineCount = split.length;
    }

    private void setAnswerResult() {
        // Counts this finished attempt for the continue-button decision.
        doTimes++;
        mIvContinue.setVisibility(View.VISIBLE);
        tvName.setText("你的成绩");
        tvNumbers.setText(String.format("文章字数： %s字", readTestBean.getBookContent().length()));
        tvRights.setText(String.format("回答正确： %s题", String.valueOf(rightAnswer)));
        tvError.setText(String.format("回答错误： %s题", String.valueOf(readTestBean.getReadBookTests().size() - rightAnswer)));
        tvSpeed.setText(String.format("阅读速度： %s字/分钟", String.valueOf(readSpeed)));
        // Reading time from length and speed, e.g. 2000 chars at 800: 2000 / 800 = 2 minutes, and
        // (2000 % 800) * 60 / 800 = 400 * 60 / 800 = 30 seconds, shown as 2分30秒.
        int minutes = readTestBean.getBookContent().length() / readSpeed;
        int second = readTestBean.getBookContent().length() % readSpeed * 60 / readSpeed;

        if (minutes > 0) {
            tvTimes.setText(String.format("阅读时间： %s分%s秒", String.valueOf(minutes), String.valueOf(second)));
        } else {
            tvTimes.setText(String.format("阅读时间： %s秒", String.valueOf(second)));
        }

        // The rate divides by the adapter's item count, which setAnswerDetail set to the question
        // list; e.g. 8 of 10 right gives 80 and formats as "80.00".
        float v = rightAnswer / (float) questionAnswerAdapter.getItemCount() * 100;
        String result = CommonUtils.formatFloat(v, "0.00");
        //正确率>=70%时计入一次
        float rightRate = (float) rightAnswer / questionAnswerAdapter.getItemCount() * 100;
        // Only attempts at 70% or more add to rightTimes, which the continue button needs to reach
        // 2.
        if (rightRate >= 70f) {
            rightTimes++;
        }
        tvScore.setText(String.format("正确率： %s%s", result, "%"));
    }

    /**
     * 设置检测的题目
     */
    private void setAnswerDetail(int position) {
        // Set first so answering is re-enabled even when the method returns early for an empty or
        // missing question list.
        enAnswered = true;
        if (readTestBean == null || readTestBean.getReadBookTests().size() == 0) {
            return;
        }
        // The first question of an attempt reloads the adapter data and hides any leftover right
        // or wrong label.
        if (position == 0) {
            questionAnswerAdapter.setData(readTestBean.getReadBookTests());
            tvShowRight.setVisibility(View.GONE);
            tvShowError.setVisibility(View.GONE);
        }
        QuickReadTestBean.DataBean.ReadBookTestsBean readBookTestsBean = readTestBean.getReadBookTests().get(position);
        questionTitle.setText(readBookTestsBean.getTitle());
        answerList.setAnswerItem(readBookTestsBean);
        // Progress label, e.g. the third of five questions shows "3/5".
        tvSerial.setText(String.format("%s/%s", String.valueOf(position + 1), readTestBean.getReadBookTests().size()));
        questionAnswerAdapter.setData(readTestBean.getReadBookTests());
    }

    /**
     * One string per page, rebuilt each time a book arrives; TrainHandler indexes it with
     * articleIndex.
     */
    private List<String> contentList = new ArrayList<>();//将所有的文章分页


    /**
     * 清空文字
     */
    private void clearText() {
        try {
            // Worked sweep with line height 50 and 12 lines: height 600; with marginTop 100 and
            // besomHeight 1920, translateHeight = 100 + 600 - 1920 = -1220, where the broom's
            // bottom edge is at 700, the bottom of the last text line.
            int height = readTvText.getLineHeight() * lineCount;
            int translateHeight = marginTop + height - besomHeight;

            clear = new CustomTranslateAnimation(readIvBesom, start, 0, translateHeight, 0);
            // Duration is clearSpeed times lines, minus 1000 ms when that stays positive, e.g. 750
            // * 12 = 9000 gives 8000 ms, while 750 * 1 = 750 keeps 750 ms.
            int i = clearSpeed * lineCount;
            int curV = i - 1000;
            if (curV <= 0) {
                clear.setDuration(i);
            } else {
                clear.setDuration(curV);
            }
            readIvBesom.startAnimation(clear);
            // Message 3 follows 30 ms after the sweep ends, hiding the page and moving on.
            trainHandler.sendEmptyMessageDelayed(3, clear.getDuration() + 30);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLearnClass(String number) {
        // The number is kept for the pass record and the failure report even when it matches no
        // speed case.
        mClassNumber = number;
        switch (number) {
            case "1":
                readSpeed = 800;
                break;
            case "2":
                readSpeed = 1000;
                break;
            case "3":
                readSpeed = 1300;
                break;
            case "4":
                readSpeed = 1500;
                break;
            case "5":
                readSpeed = 1800;
                break;
            case "6":
                readSpeed = 2000;
                break;
            case "7":
                readSpeed = 2300;
                break;
            case "8":
                readSpeed = 2500;
                break;
        }
    }

    /**
     * 上报检测状态
     */
    private void uploadViewExtendFailed() {
        // Reports a failed test (studyStatus "2") for this student and course; only the base
        // observer sees the response.
        JsonObject object = new JsonObject();
        object.addProperty("studentId", SPUtils.getUserId());
        object.addProperty("courseNo", mClassNumber);
        //检测失败
        object.addProperty("studyStatus", "2");
        object.addProperty("padbookFlag", "0");
        RetrofitHelper.apiService().uploadStudyProcess(object)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .subscribe(new HttpObserver<SelfResponse>() {
                    @Override
                    public void onNext(SelfResponse value) {
                        super.onNext(value);
                    }
                });
    }

    private void requestDataToGetTestBook() {
        JsonObject object = new JsonObject();
        object.addProperty("studentId", SPUtils.getUserId());
        // A response without data shows the server message and nothing further is scheduled, so no
        // page or question appears.
        RetrofitHelper.apiService().getTestBook(object)
                .compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<QuickReadTestBean>() {
                    @Override
                    public void onNext(QuickReadTestBean value) {
                        super.onNext(value);
                        if (value.getData() != null) {
                            onGetTestBookStudentId(value.getData());
                        } else {
                            toast(value.getMsg());
                        }
                    }
                });
    }
}
