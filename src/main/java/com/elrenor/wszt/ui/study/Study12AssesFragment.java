/*
 * Runs a timed speed-reading test for a study class. A three-second countdown animation comes
 * first, then a test book is fetched from the server and split into two-page spreads that the
 * student turns by tapping the left or right page. Tapping finish stops the reading clock and
 * shows the book's questions one at a time; each answer is marked, and the next question or the
 * result panel appears after a short delay. An attempt passes with at least 70% correct and a
 * reading speed at or above the class threshold from setLearnClass, and the outcome is uploaded as
 * a study status.
 */
package com.elrenor.wszt.ui.study;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.bean.QuickReadTestBean;
import com.elrenor.wszt.bean.SelfResponse;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.ui.adapter.NewQuestionAnswerAdapter;
import com.elrenor.wszt.util.CommonUtils;
import com.elrenor.wszt.util.CoundDownUtils;
import com.elrenor.wszt.util.SPUtils;
import com.elrenor.wszt.util.TrainUtils;
import com.elrenor.wszt.widget.BookView;
import com.elrenor.wszt.widget.CustomChronometer;
import com.elrenor.wszt.widget.TrialAnswerRagdioGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 学习模块快速阅读测试
 */
public class Study12AssesFragment extends MyLazyFragment implements StudyActivity.onLearnClassStatusInterface {

    @BindView(R.id.trail_tv_time)
    CustomChronometer trainSgTvTime;

    @BindView(R.id.question_answer_list)
    TrialAnswerRagdioGroup answerList;

    /**
     * Test data from the server; it stays null until the book request returns, and setAnswerDetail
     * does nothing while it is null.
     */
    private QuickReadTestBean.DataBean readTestBean;

    /**
     * Wall-clock millis at which the text was revealed; readTime is the gap up to the finish tap
     * and is the divisor of the speed calculation.
     */
    private long readStartTime;
    private long readTime;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_book_content_left)
    BookView leftContentTv;

    @BindView(R.id.tv_book_content_right)
    BookView rightContentTv;

    @BindView(R.id.layout_book)
    LinearLayout bookLayout;

    @BindView(R.id.question_title_tv)
    TextView questionTitle;

    @BindView(R.id.layout_answer)
    ConstraintLayout layoutAnswer;

    @BindView(R.id.cs_answer_content)
    ConstraintLayout csAnswerContent;

    @BindView(R.id.cs_book_content)
    ConstraintLayout csBookContent;

    @BindView(R.id.iv_finish)
    ImageView mIvFinish;

    @BindView(R.id.iv_continue)
    ImageView mIvContinue;

    @BindView(R.id.layout_result)
    ConstraintLayout layoutResult;

    @BindView(R.id.tv_serial)
    TextView tvSerial;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_score)
    TextView tvScore;

    @BindView(R.id.tv_numbers)
    TextView tvNumbers;

    @BindView(R.id.tv_speed)
    TextView tvSpeed;

    @BindView(R.id.tv_time)
    TextView tvTimes;

    @BindView(R.id.tv_rights)
    TextView tvRights;

    @BindView(R.id.tv_errors)
    TextView tvError;

    @BindView(R.id.tv_book_name)
    TextView bookNameTv;

    @BindView(R.id.tv_show_right)
    TextView tvShowRight;

    @BindView(R.id.tv_show_error)
    TextView tvShowError;

    @BindView(R.id.train_sg_iv_countdown)
    ImageView trainSgIvCountdown;

    /**
     * Shows the status of each question in a horizontal row; its item count is also the
     * denominator of the accuracy score.
     */
    private NewQuestionAnswerAdapter questionAnswerAdapter;
    /**
     * Index into pageDataList of the spread on screen; setBookContent resets it to 0 for each new
     * book.
     */
    private int curPage = 0;
    private int curAnswerPage = 0;

    /**
     * Correct answers in the current attempt; the finish tap resets it before the questions start.
     */
    private int rightAnswer = 0;
    /**
     * doTimes counts finished attempts and rightTimes counts passed ones; together they decide
     * whether continue ends the activity or starts another attempt.
     */
    private int doTimes = 0;
    private int rightTimes = 0;
    /**
     * Lets only the first check of a question count: the listener clears it at once, and only
     * setAnswerDetail sets it again once the next question is shown, so taps during the feedback
     * delay are ignored.
     */
    private boolean enAnswered = true;

    /**
     * One entry per spread, each holding the text of one or two pages for the left and right book
     * views.
     */
    List<PageData> pageDataList = new ArrayList<>();

    private int totalPage;

    /**
     * Runs the delayed advances between questions; onDestroy clears its queue so no runnable
     * touches views after the fragment is gone.
     */
    private Handler mHandler = new Handler();
    /**
     * Minimum words per minute for a pass; 800 matches class "1", which is also the default class
     * number.
     */
    private int readSpeed = 800;
    private String mClassNumber = "1";

    @Override
    protected int getTitleId() {
        return 0;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_12_assess;
    }

    /**
     * Sets up the horizontal status list and the answer listener, then starts the first countdown;
     * everything else follows from the countdown's finish.
     */
    @Override
    protected void initView() {
        questionAnswerAdapter = new NewQuestionAnswerAdapter(getContext());
        mRecyclerView.setAdapter(questionAnswerAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        answerList.setOnCheckedListener(new TrialAnswerRagdioGroup.OnCheckedListener() {
            @Override
            public void onChecked() {
                if (!enAnswered) return;
                enAnswered = false;
                // Chooses between moving on and ending the attempt: with 5 questions, index 3
                // gives 4 < 5 and advances, while index 4 gives 5 == 5 and leads to the result
                // panel.
                if (curAnswerPage + 1 < readTestBean.getReadBookTests().size()) {
                    if (answerList.checkAnswer()) {
                        rightAnswer++;
                        // Status "1" marks a right answer and "2" a wrong one; the adapter is
                        // refreshed only when the delayed runnable fires.
                        readTestBean.getReadBookTests().get(curAnswerPage).answerStatus = "1";
                        tvShowRight.setVisibility(View.VISIBLE);
                        // A right answer is shown for 2 seconds, a wrong one for 3 seconds
                        // together with the correct answer, before curAnswerPage moves on.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                questionAnswerAdapter.notifyDataSetChanged();
                                curAnswerPage++;
                                tvShowRight.setVisibility(View.GONE);
                                setAnswerDetail(curAnswerPage);
                            }
                        }, 2000);
                    } else {
                        readTestBean.getReadBookTests().get(curAnswerPage).answerStatus = "2";
                        tvShowError.setVisibility(View.VISIBLE);
                        tvShowError.setText(String.format("很遗憾，回答错误\n 正确答案:%s", readTestBean.getReadBookTests().get(curAnswerPage).getAnswerRightA()));
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                questionAnswerAdapter.notifyDataSetChanged();
                                curAnswerPage++;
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
                        // On the last question the delayed runnable swaps the answer panel for the
                        // result panel and fills it, instead of loading another question.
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
                        tvShowError.setText(String.format("很遗憾，回答错误\n 正确答案:%s", readTestBean.getReadBookTests().get(curAnswerPage).getAnswerRightA()));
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
        showCountDown();
    }

    /**
     * Hides the book and question panels and plays the countdown drawable for 3 seconds, then
     * requests a test book; continue calls it again to start a retry.
     */
    private void showCountDown() {
        mIvContinue.setVisibility(View.GONE);
        csBookContent.setVisibility(View.GONE);
        csAnswerContent.setVisibility(View.GONE);
        bookNameTv.setVisibility(View.GONE);
        trainSgIvCountdown.setVisibility(View.VISIBLE);
        // The countdown view's background must be an AnimationDrawable, or this cast throws.
        final AnimationDrawable animationDrawable = (AnimationDrawable) trainSgIvCountdown.getBackground();
        animationDrawable.start();
        CoundDownUtils.getInstance().countDown(3000L, 1000L, new CoundDownUtils.OnCountDown() {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Skips loading when the activity is already gone by the time the countdown ends.
                if (getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                   CoundDownUtils.getInstance().destroy();
                animationDrawable.stop();
                trainSgIvCountdown.setVisibility(View.GONE);
                getTestBook();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_book_content_left, R.id.tv_book_content_right, R.id.iv_finish, R.id.iv_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the left page goes back one spread and tapping the right page goes forward,
            // each with a toast at the first or last spread.
            case R.id.tv_book_content_left:
                if (curPage > 0) {
                    changePage("pre");
                } else {
                    toast("已经是第一页了");
                }
                break;
            case R.id.tv_book_content_right:
                if (curPage < totalPage - 1) {
                    changePage("next");
                } else {
                    toast("已经是最后一页了");
                    // With a single spread, forward paging can never reach the last spread, so the
                    // finish button is revealed here instead.
                    if (totalPage == 1) {
                        mIvFinish.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.iv_finish:
                // Ends reading: stops the clock, records readTime, switches to the question panel
                // and starts again from question 0 with no right answers.
                trainSgTvTime.stop();
                readTime = System.currentTimeMillis() - readStartTime;
                csBookContent.setVisibility(View.GONE);
                layoutResult.setVisibility(View.GONE);
                csAnswerContent.setVisibility(View.VISIBLE);
                layoutAnswer.setVisibility(View.VISIBLE);
                curAnswerPage = 0;
                rightAnswer = 0;
                setAnswerDetail(curAnswerPage);
                break;
            case R.id.iv_continue:
                // After a pass, or after two attempts without one, continue closes the activity;
                // otherwise it starts a new attempt through the countdown.
                if (rightTimes > 0) {
                    getActivity().finish();
                } else {
                    if (doTimes >= 2) {
                        getActivity().finish();
                    } else {
                        showCountDown();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only this handler is cleared; the runnable posted in onGetTestBookStudentId uses its own
        // Handler and relies on its isAdded check instead.
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * "pre" and "next" move one spread; any other code, such as the empty string used at load,
     * just redraws the current spread.
     */
    private void changePage(String code) {
        if (code.equals("pre")) {
            curPage--;
        } else if (code.equals("next")) {
            curPage++;
        }
        List<String> dataContent = pageDataList.get(curPage).getDataContent();
        leftContentTv.setText(dataContent.get(0));
        // A spread with one page, which happens for the last spread of an odd page count, leaves
        // the right view empty.
        if (dataContent.size() == 1) {
            rightContentTv.setText("");
        } else {
            rightContentTv.setText(dataContent.get(1));
        }
        if (curPage == totalPage - 1) {
            mIvFinish.setVisibility(View.VISIBLE);
        }
    }

    private void getTestBook() {
        requestDataToGetTestBook();
    }

    /**
     * Fills the book views from the fetched data and shows the book name for 2 seconds before the
     * text and the reading clock appear.
     */
    public void onGetTestBookStudentId(QuickReadTestBean.DataBean data) {
        readTestBean = data;
        if (data != null) {
            String bookName = data.getBookName();
            // Shows only the part of the book name before its first "["; the name needs that
            // bracket, because indexOf gives -1 without it and substring does not accept a
            // negative end.
            bookNameTv.setText(bookName.substring(0, bookName.indexOf("[")));
            setBookContent(data.getBookContent());
            leftContentTv.setMaxLength(20, 1);
            rightContentTv.setMaxLength(20, 1);
            // Draws spread 0, since setBookContent has just reset curPage.
            changePage("");
            csBookContent.setVisibility(View.GONE);
            csAnswerContent.setVisibility(View.GONE);
            bookNameTv.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        bookNameTv.setVisibility(View.GONE);
                        csBookContent.setVisibility(View.VISIBLE);
                        mIvFinish.setVisibility(View.INVISIBLE);
                        trainSgTvTime.setBase(SystemClock.elapsedRealtime());
                        // The base was set to now on the line above, so this works out to 0 and
                        // the format becomes "00:%s".
                        int hour = (int) ((SystemClock.elapsedRealtime() - trainSgTvTime.getBase()) / 1000 / 60);
                        trainSgTvTime.setFormat("0" + String.valueOf(hour) + ":%s");
                        trainSgTvTime.start();
                        // Reading time starts here, after the 2-second name display, so that
                        // display is not counted in the speed.
                        readStartTime = System.currentTimeMillis();
                    }

                }
            }, 2000);
        } else {
            toast("未知错误");
        }
    }

    /**
     * Splits the text on newlines, lets TrainUtils lay it out into pages, and groups the pages in
     * pairs: 5 pages give totalPage 3, with spreads [0,1], [2,3] and [4].
     */
    private void setBookContent(String bookContent) {
        List<String> serverList = Arrays.asList(bookContent.split("\n"));
        List<String> bookPageList = TrainUtils.getBookPageList(18, 12, serverList);
        totalPage = bookPageList.size() % 2 == 0 ? bookPageList.size() / 2 : (bookPageList.size() / 2) + 1;
        pageDataList.clear();
        curPage = 0;
        for (int i = 0; i < totalPage; i++) {
            if (i == totalPage - 1) {
                // The last spread runs to the end of the list, so it can hold one page or two; the
                // spreads are subList views of bookPageList.
                pageDataList.add(new PageData(bookPageList.subList(i * 2, bookPageList.size())));
            } else {
                pageDataList.add(new PageData(bookPageList.subList(i * 2, (i + 1) * 2)));
            }
        }
    }

    /**
     * Counts the attempt, fills the result panel and decides whether the attempt passed, then
     * reports the class status.
     */
    private void setAnswerResult() {
        ++doTimes;
        mIvContinue.setVisibility(View.VISIBLE);
        tvName.setText(readTestBean.getBookName());
        tvNumbers.setText(String.format("文章字数:%s字", readTestBean.wordnums));
        tvRights.setText(String.format("回答正确:%s题", String.valueOf(rightAnswer)));
        String time = trainSgTvTime.getText().toString();
        // Reads minutes and seconds back from the clock's text, split on ":", to show the reading
        // time in words.
        String[] split = time.split(":");
        int min = Integer.parseInt(split[0]);
        int sec = Integer.parseInt(split[1]);
        String timeText = String.format("%s%s%s%s", String.valueOf(min), "分", String.valueOf(sec), "秒");
        tvTimes.setText(String.format("阅读时间:%s", timeText));
        tvError.setText(String.format("回答错误:%s题", String.valueOf(readTestBean.getReadBookTests().size() - rightAnswer)));

        int reSpeed = 0;
        if (readTestBean != null && !TextUtils.isEmpty(readTestBean.wordnums)) {
            // Words per minute from the word count and readTime in millis: 3000 words read in
            // 180000 ms gives 3000 / 180000 * 60000 = 1000.
            reSpeed = (int) ((float) Integer.valueOf(readTestBean.wordnums) / readTime * 60000.0F);
        }
        tvSpeed.setText(String.format("阅读速度:%s字/分钟", String.valueOf(reSpeed)));
        // Accuracy as a percentage with two decimals: 7 right out of 10 questions shows 70.00%.
        String format = CommonUtils.formatFloat((float) rightAnswer / questionAnswerAdapter.getItemCount() * 100, "0.00");
        tvScore.setText(String.format("正确率:%s%s", format, "%"));

        // A pass needs both at least 70% correct and a speed of at least readSpeed; 70% at 790
        // words per minute against a threshold of 800 does not pass.
        if (((float) rightAnswer) / ((float) questionAnswerAdapter.getItemCount()) * 100 >= 70 && reSpeed >= readSpeed) {
            ++rightTimes;
        }
        // Status "5" is sent once any attempt has passed, and "4" after the second or a later
        // failed attempt; a first failed attempt uploads nothing.
        if (rightTimes > 0) {
            uploadLearnClassStatus("5");
        } else {
            if (doTimes >= 2) {
                uploadLearnClassStatus("4");
            }
        }

    }

    /**
     * Shows question page and re-enables answering; page 0 also loads the full list into the
     * adapter and hides any leftover feedback from an earlier attempt.
     */
    private void setAnswerDetail(int page) {
        enAnswered = true;
        if (readTestBean == null || readTestBean.getReadBookTests().size() == 0) return;
        if (page == 0) {
            questionAnswerAdapter.setData(readTestBean.getReadBookTests());
            tvShowRight.setVisibility(View.GONE);
            tvShowError.setVisibility(View.GONE);
        }

        QuickReadTestBean.DataBean.ReadBookTestsBean traissQuestionBean = readTestBean.getReadBookTests().get(page);
        questionTitle.setText(traissQuestionBean.getTitle());
        answerList.setAnswerItem(traissQuestionBean);
        // Progress as current over total, for example "3/10" on the third of ten questions.
        tvSerial.setText(String.format("%s/%s", String.valueOf(page + 1), readTestBean.getReadBookTests().size()));
        questionAnswerAdapter.setData(readTestBean.getReadBookTests());
    }

    /**
     * Holds the page texts of one spread: the first for the left view and, if there is one, the
     * second for the right view.
     */
    static class PageData {
        public PageData(List<String> dataContent) {
            this.dataContent = dataContent;
        }

        List<String> dataContent;

        public List<String> getDataContent() {
            return dataContent;
        }

        public void setDataContent(List<String> dataContent) {
            this.dataContent = dataContent;
        }
    }

    @Override
    public void setLearnClass(String learnClassNumber) {
        mClassNumber = learnClassNumber;
        switch (learnClassNumber) {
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
     * Posts the student id, the class number and the status code; the reply gets only the base
     * observer's handling.
     */
    private void uploadLearnClassStatus(String type) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("studentId", SPUtils.getUserId());
        jsonObject.addProperty("courseNo", mClassNumber);
        jsonObject.addProperty("studyStatus", type);
        RetrofitHelper.apiService().uploadStudyProcess(jsonObject).compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper()).subscribe(new HttpObserver<SelfResponse>() {
            @Override
            public void onNext(SelfResponse publicResponse) {
                super.onNext(publicResponse);
            }
        });
    }

    /**
     * Asks for a test book for the current student; a reply without data only shows the server's
     * message, so the book panel stays hidden.
     */
    private void requestDataToGetTestBook() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("studentId", SPUtils.getUserId());
        RetrofitHelper.apiService().getTestBook(jsonObject).compose(RxJavaHelper.scheduler()).
                subscribe(new HttpObserver<QuickReadTestBean>() {
                    @Override
                    public void onNext(QuickReadTestBean publicResponse) {
                        super.onNext(publicResponse);
                        if (publicResponse.getData() != null) {
                            readTestBean = publicResponse.getData();
                            onGetTestBookStudentId(readTestBean);
                        } else {
                            toast(publicResponse.getMsg());
                        }
                    }
                });
    }
}
