/*
 * Runs a timed reading test. getData loads a JSON asset picked by grade and parses it into
 * readTestBean. setBookContent cuts its text into spreads of up to two columns, and after a 2 s
 * title screen the text appears and the chronometer starts. The finish button stops the timer and
 * shows eight questions one at a time; the answer listener marks each one and moves on after a
 * delay. After the eighth, setAnswerResult shows time, speed and accuracy and uploads them. The
 * methods share curPage, curAnswerPage, rightAnswer, enAnswered and readTestBean.
 */
package com.elrenor.wszt.ui.activity;

import android.os.Handler;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.barlibrary.BarHide;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.bean.QuickReadTestBean;
import com.elrenor.wszt.bean.SelfResponse;
import com.elrenor.wszt.helper.ResourceHelper;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.util.CommonUtils;
import com.elrenor.wszt.util.SPUtils;
import com.elrenor.wszt.util.TrainUtils;
import com.elrenor.wszt.widget.BookView;
import com.elrenor.wszt.widget.CustomChronometer;
import com.elrenor.wszt.widget.TrialAnswerRagdioGroup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuickReadTestActivity extends MyActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_book_name)
    TextView bookNameTv;
    @BindView(R.id.trail_tv_time)
    CustomChronometer trainSgTvTime;
    @BindView(R.id.iv_finish)
    ImageView mIvFinish;
    @BindView(R.id.cs_book_content)
    ConstraintLayout csBookContent;
    @BindView(R.id.layout_book)
    LinearLayout bookLayout;
    @BindView(R.id.tv_book_content_left)
    BookView leftContentTv;
    @BindView(R.id.tv_book_content_right)
    BookView rightContentTv;
    @BindView(R.id.tv_serial)
    TextView tvSerial;
    @BindView(R.id.iv_answer_back)
    ImageView mIvABack;
    @BindView(R.id.question_title_tv)
    TextView questionTitle;
    @BindView(R.id.question_answer_list)
    TrialAnswerRagdioGroup answerList;
    @BindView(R.id.iv_1)
    ImageView iV1;
    @BindView(R.id.iv_2)
    ImageView iV2;
    @BindView(R.id.iv_3)
    ImageView iV3;
    @BindView(R.id.iv_4)
    ImageView iV4;
    @BindView(R.id.iv_5)
    ImageView iV5;
    @BindView(R.id.iv_6)
    ImageView iV6;
    @BindView(R.id.iv_7)
    ImageView iV7;
    @BindView(R.id.iv_8)
    ImageView iV8;
    @BindView(R.id.tv_show_right)
    TextView tvShowRight;
    @BindView(R.id.tv_show_error)
    TextView tvShowError;
    @BindView(R.id.cs_answer_content)
    ConstraintLayout csAnswerContent;
    @BindView(R.id.layout_answer)
    ConstraintLayout layoutAnswer;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_numbers)
    TextView tvNumbers;
    @BindView(R.id.tv_rights)
    TextView tvRights;
    @BindView(R.id.tv_time)
    TextView tvTimes;
    @BindView(R.id.tv_errors)
    TextView tvError;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;

    @BindView(R.id.layout_result)
    ConstraintLayout layoutResult;

    /**
     * Grade key that getData uses to choose the asset: "3" to "6" each map to their own file and
     * any other value falls back to readbook.json. It starts as "3" and is replaced by the intent
     * extra in initView.
     */
    private String mGradeType = "3";


    /**
     * Number of two-column spreads made by setBookContent, found by rounding the column count up
     * after halving; 5 columns give 3 spreads.
     */
    private int totalPage;

    /**
     * Index of the spread on screen in pageDataList, kept between 0 and totalPage - 1 by the
     * bounds checks in onViewClicked.
     */
    private int curPage = 0;

    /**
     * Index of the question on screen, 0 to 7. Only the delayed runnables in the answer listener
     * move it forward, after the feedback for the current question has been shown.
     */
    private int curAnswerPage = 0;

    /**
     * Count of correct answers, reset in getTestBook. setAnswerResult uses it for the correct
     * count, for the wrong count 8 - rightAnswer and for the accuracy.
     */
    private int rightAnswer = 0;

    // 每页返回的数据
    List<PageData> pageDataList = new ArrayList<>();

    //一个题目只能做一次
    private boolean enAnswered = true;

    /**
     * Posts the delayed question advances and the switch to results; onDestroy clears it so none
     * of these runs after the activity is gone.
     */
    private Handler mHandler = new Handler();

    /**
     * Wall-clock milliseconds between readStartTime, set when the text appears, and the tap on the
     * finish button.
     */
    private long readTime; //阅读花费时间
    private long readStartTime;

    /**
     * Parsed test data: book name, content, word count and the question list that curAnswerPage
     * indexes.
     */
    private QuickReadTestBean.DataBean readTestBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick_read_test;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Hides the system bars so the reading screen fills the display.
        getStatusBarConfig().hideBar(BarHide.FLAG_HIDE_BAR).init();

        if (getIntent() != null) {
            // The grade comes from the "test_read_grade" extra and replaces the default "3".
            mGradeType = getIntent().getStringExtra("test_read_grade");
        }

        // Reads and parses the asset on this thread, then fills the pages before the listener is
        // attached.
        getTestBook();

        // Called for each answer tap. enAnswered lets only the first tap per question through
        // until setAnswerData1 turns it back on for the next one.
        answerList.setOnCheckedListener(new TrialAnswerRagdioGroup.OnCheckedListener() {
            @Override
            public void onChecked() {
                if (!enAnswered) {
                    return;
                }
                enAnswered = false;
                // Questions 0 to 6 get a right or wrong mark on their own progress icon here; the
                // eighth icon is handled in the curAnswerPage == 7 branch below.
                if (curAnswerPage==0){
                    if (answerList.checkAnswer()){
                        iV1.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_trail_right));
                    }else {
                        iV1.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_trail_error));
                    }
                }

                if (curAnswerPage==1){
                    if (answerList.checkAnswer()){
                        iV2.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_trail_right));
                    }else {
                        iV2.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_trail_error));
                    }
                }

                if (curAnswerPage==2){
                    if (answerList.checkAnswer()){
                        iV3.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_trail_right));
                    }else {
                        iV3.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_trail_error));
                    }
                }

                if (curAnswerPage==3){
                    if (answerList.checkAnswer()){
                        iV4.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_trail_right));
                    }else {
                        iV4.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_trail_error));
                    }
                }

                if (curAnswerPage==4){
                    if (answerList.checkAnswer()){
                        iV5.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_trail_right));
                    }else {
                        iV5.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_trail_error));
                    }
                }

                if (curAnswerPage==5){
                    if (answerList.checkAnswer()){
                        iV6.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_trail_right));
                    }else {
                        iV6.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_trail_error));
                    }
                }

                if (curAnswerPage==6){
                    if (answerList.checkAnswer()){
                        iV7.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_trail_right));
                    }else {
                        iV7.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_trail_error));
                    }
                }

                // Last question: rightAnswer is updated and the result panel replaces the answer
                // panel after 2 s if right or 3 s if wrong. curAnswerPage is not advanced here.
                if (curAnswerPage==7){
                    if (answerList.checkAnswer()){
                        rightAnswer++;
                        tvShowRight.setVisibility(View.VISIBLE);
                        iV8.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_trail_right));

                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //交卷 显示结果
                                layoutAnswer.setVisibility(View.GONE);
                                layoutResult.setVisibility(View.VISIBLE);
                                setAnswerResult();
                            }
                        },2000);
                    }else {
                        tvShowError.setVisibility(View.VISIBLE);
                        // Shows the right answer text of the question just answered, read with
                        // curAnswerPage before any advance.
                        tvShowError.setText(String.format("很遗憾，回答错误\n 正确答案:%s", readTestBean.getReadBookTests().get(curAnswerPage).getAnswerRightA()));
                        iV8.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_trail_error));

                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //交卷 显示结果
                                layoutAnswer.setVisibility(View.GONE);
                                layoutResult.setVisibility(View.VISIBLE);
                                setAnswerResult();
                            }
                        },3000);
                    }

                }else {
                    // Questions 0 to 6: a right answer adds to rightAnswer. The next question
                    // loads after 2 s if right or 3 s if wrong, which gives extra time to read the
                    // shown answer.
                    if (answerList.checkAnswer()){
                        rightAnswer++;
                        tvShowRight.setVisibility(View.VISIBLE);

                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The increment sits inside the runnable, so curAnswerPage still
                                // points at the answered question while the feedback is on screen.
                                curAnswerPage++;
                                tvShowRight.setVisibility(View.GONE);
                                setAnswerData1(curAnswerPage);
                            }
                        },2000);

                    }else {
                        tvShowError.setVisibility(View.VISIBLE);
                        tvShowError.setText(String.format("很遗憾，回答错误\n 正确答案:%s", readTestBean.getReadBookTests().get(curAnswerPage).getAnswerRightA()));

                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                curAnswerPage++;
                                tvShowError.setVisibility(View.GONE);
                                setAnswerData1(curAnswerPage);
                            }
                        },3000);
                    }
                }


            }
        });


    }


    @Override
    protected void initData() {}


    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // A null token removes every pending callback and message posted to this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Time of the last back tap, used to ask for a second tap within 2000 ms before leaving.
     */
    private long exitTime = 0;

    @OnClick({R.id.tv_book_content_left, R.id.tv_book_content_right, R.id.iv_finish, R.id.iv_back, R.id.iv_answer_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_book_content_left:
                // A tap on the left column goes back one spread and a tap on the right column goes
                // forward, each within the spread bounds.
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
                }
                break;
            case R.id.iv_finish:
                // Ends reading: stops the timer, stores the elapsed time, hides the text and shows
                // the question panel at curAnswerPage, which is 0 on the first pass.
                trainSgTvTime.stop();
                readTime = System.currentTimeMillis() - readStartTime;
                csBookContent.setVisibility(View.GONE);

                layoutResult.setVisibility(View.GONE);

                csAnswerContent.setVisibility(View.VISIBLE);
                layoutAnswer.setVisibility(View.VISIBLE);
                setAnswerData1(curAnswerPage);
                break;
            case R.id.iv_back:
            case R.id.iv_answer_back:
                // The first tap, or a tap more than 2 s after the last one, only shows a toast and
                // stores the time; a second tap within 2 s calls onBackPressed.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    toast("再按一次退出测试");
                    exitTime = System.currentTimeMillis();
                } else {
                    onBackPressed();
                }
                break;
        }
    }


    /**
     * 设置出题数据
     */
    private void setAnswerData1(int page) {
        // Turns answering back on for the question about to be shown.
        enAnswered = true;
        if (readTestBean != null && readTestBean.getReadBookTests().size() != 0) {
            // page must be a valid index into the question list; the labels and icons below assume
            // eight questions.
            QuickReadTestBean.DataBean.ReadBookTestsBean answerItem = readTestBean.getReadBookTests().get(page);

            questionTitle.setText(answerItem.getTitle());
            answerList.setAnswerItem(answerItem);
            // The first question resets all eight progress icons and hides both feedback texts, so
            // a new round starts with no marks.
            if (page==0){
                tvSerial.setText("1/8");
                iV1.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_bg_trail_un_done));
                iV2.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_bg_trail_un_done));
                iV3.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_bg_trail_un_done));
                iV4.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_bg_trail_un_done));
                iV5.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_bg_trail_un_done));
                iV6.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_bg_trail_un_done));
                iV7.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_bg_trail_un_done));
                iV8.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_bg_trail_un_done));

                tvShowRight.setVisibility(View.GONE);
                tvShowError.setVisibility(View.GONE);
            }
            // Questions after the first only update the "n/8" counter.
            if (page==1){
                tvSerial.setText("2/8");
            }

            if (page==2){
                tvSerial.setText("3/8");
            }

            if (page==3){
                tvSerial.setText("4/8");
            }
            if (page==4){
                tvSerial.setText("5/8");
            }
            if (page==5){
                tvSerial.setText("6/8");
            }

            if (page==6){
                tvSerial.setText("7/8");
            }

            if (page==7){
                tvSerial.setText("8/8");
            }

        }
    }

    /**
     * 翻页
     */
    private void changePage(String page) {
        // "pre" and "next" move curPage one step; any other string, such as the "" from
        // setTestBook, redraws the current spread without moving.
        if (page.equals("pre")) {
            curPage--;
        } else if (page.equals("next")) {
            curPage++;
        }
        // A spread holds one or two column strings; with only one, the right column is cleared.
        List<String> content = pageDataList.get(curPage).getDataContent();
        leftContentTv.setText(content.get(0));
        if (content.size() == 1) {
            rightContentTv.setText("");
        } else {
            rightContentTv.setText(content.get(1));
        }
        // The finish button shows once the last spread is reached and is not hidden here, so it
        // stays visible after paging back.
        if (curPage == totalPage - 1) {
            mIvFinish.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载测试文章
     */
    private void getTestBook() {
        // Resets the answer counters; the fresh DataBean is replaced at once by the result of
        // getData.
        readTestBean = new QuickReadTestBean.DataBean();
        curAnswerPage = 0;
        rightAnswer = 0;

        readTestBean = getData();

        setTestBook(readTestBean);
    }

    private void setTestBook(QuickReadTestBean.DataBean bean) {
        if (bean != null) {
            bookNameTv.setText(bean.getBookName());
            setBookContent(bean.getBookContent());

            leftContentTv.setMaxLength(20,1);
            rightContentTv.setMaxLength(20,1);
            // Draws spread 0, since setBookContent has just set curPage to 0.
            changePage("");

            bookNameTv.setVisibility(View.VISIBLE);
            // For 2 s only the book title is visible; the text and answer panels stay hidden.
            csBookContent.setVisibility(View.GONE);
            csAnswerContent.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This posts on a new Handler, not mHandler, so onDestroy does not cancel it;
                    // the isDestroyed check keeps it from touching views after the activity
                    // closes.
                    if (!isDestroyed()) {
                        bookNameTv.setVisibility(View.GONE);
                        csBookContent.setVisibility(View.VISIBLE);
                        mIvFinish.setVisibility(View.INVISIBLE);
                        //开始计时
                        trainSgTvTime.setBase(SystemClock.elapsedRealtime());
                        int hour = (int) ((SystemClock.elapsedRealtime() - trainSgTvTime.getBase()) / 1000 / 60);
                        trainSgTvTime.setFormat("0" + String.valueOf(hour) + ":%s");
                        trainSgTvTime.start();
                        // Wall-clock start of reading, paired with readTime when finish is tapped.
                        readStartTime = System.currentTimeMillis();
                    }
                }
            }, 2000);
        }
    }

    /**
     * 设置文章内容
     */
    private void setBookContent(String content) {
        // The content is split on newlines and TrainUtils.getBookPageList turns the lines into
        // column strings; each PageData takes two of these columns.
        List<String> list = Arrays.asList(content.split("\n"));
        List<String> treaList = TrainUtils.getBookPageList(18, 12, list);

        // Rounds up: 7 columns give 4 spreads, the last with one column, and 6 columns give
        // exactly 3.
        totalPage = treaList.size() % 2 == 0 ? treaList.size() / 2 : treaList.size() / 2 + 1;

        // Clears old spreads and rewinds to the first so a reload does not mix books.
        pageDataList.clear();
        curPage = 0;
        for (int index = 0; index < totalPage; index++) {
            if (index == totalPage - 1) {
                // The last spread takes whatever is left, one or two columns; subList returns
                // views backed by treaList.
                pageDataList.add(new PageData(treaList.subList(index * 2, treaList.size())));
            } else {
                pageDataList.add(new PageData(treaList.subList(index * 2, (index + 1) * 2)));
            }

        }

    }

    /**
     * 答题结果
     */
    private void setAnswerResult() {
        tvName.setText(String.format("%s的成绩", "你"));

        tvNumbers.setText(String.format("文章字数:%s字", readTestBean.wordnums));

        tvRights.setText(String.format("回答正确:%s题", String.valueOf(rightAnswer)));

        // Takes the first two colon-separated fields of the chronometer text as minutes and
        // seconds; "02:30" gives min 2, second 30 and minSecond 150.
        String timeStr = trainSgTvTime.getText().toString();
        String[] times = timeStr.split(":");
        int min = Integer.parseInt(times[0]);
        int second = Integer.parseInt(times[1]);
        String str = String.format("%s%s%s%s", String.valueOf(min), "分", String.valueOf(second), "秒");
        tvTimes.setText(String.format("阅读时间:%s", str));

        // The wrong count assumes exactly eight questions.
        tvError.setText(String.format("回答错误:%s题", String.valueOf(8 - rightAnswer)));
        // 速度
        int minSecond = min * 60 + second;
        int speed = 0;
        // speed stays 0 when the word count is empty or the time is zero, so the division below
        // never divides by zero.
        if (readTestBean != null && !TextUtils.isEmpty(readTestBean.wordnums) && minSecond > 0) {
            // Multiplying happens before the integer division. For example, 1000 words in 150 s
            // gives 60000/150 = 400 words per minute.
            speed = Integer.valueOf(readTestBean.wordnums) * 60 / minSecond;
        }
        tvSpeed.setText(String.format("阅读速度:%s字/分钟", String.valueOf(speed)));
        //分数，正确率
        String str1 = CommonUtils.formatFloat((float) rightAnswer / (float) 8 * 100, "0.00");
        tvScore.setText(String.format("正确率:%s%s", str1, "%"));

        //这里上传接口
        String readSpeed = String.valueOf(speed);
        String readScore = str1;
        // Sends the speed and the formatted accuracy string to the server.
        uploadTest(readSpeed, readScore);
    }

    /**
     * One spread of the book: the left column and, when present, the right column.
     */
    static class PageData {
        List<String> dataContent;

        public PageData(List<String> dataContent) {
            this.dataContent = dataContent;
        }

        public List<String> getDataContent() {
            return dataContent;
        }

        public void setDataContent(List<String> dataContent) {
            this.dataContent = dataContent;
        }
    }

    /**
     * Picks the asset by mGradeType, joins its lines and parses them with Gson. On an IOException
     * the stack trace is printed and whatever text was read, possibly none, is still parsed.
     */
    private QuickReadTestBean.DataBean getData() {
        String json;
        StringBuilder builder = new StringBuilder();
        try {
            InputStream inputStream;
            if (mGradeType.equals("3")){
                 inputStream = getResources().getAssets().open("gradesan.json");
            }else if (mGradeType.equals("4")){
                 inputStream = getResources().getAssets().open("gradesi.json");
            }else if (mGradeType.equals("5")){
                 inputStream = getResources().getAssets().open("gradewu.json");
            }else if (mGradeType.equals("6")){
                 inputStream = getResources().getAssets().open("gradeliu.json");
            }else {
                 inputStream = getResources().getAssets().open("readbook.json");
            }


            InputStreamReader inputStreamReader = null;
            inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;

            // readLine strips line endings, so lines are joined with nothing between them; JSON
            // treats newlines between tokens as whitespace, so the parse is the same.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            // The reader is closed before the stream reader and the raw stream, innermost last.
            reader.close();

            inputStreamReader.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        json = builder.toString();
        Gson gson = new Gson();
        return gson.fromJson(json, QuickReadTestBean.DataBean.class);

    }

    /**
     * Posts the student id from SPUtils, type "2", speed and score to the server. The observer's
     * overrides only call super, so HttpObserver's defaults handle success and failure.
     */
    private void uploadTest(String readSpeed,String readScore){
        JsonObject params = new JsonObject();
        params.addProperty("studentId",SPUtils.getUserId());
        params.addProperty("type","2");
        params.addProperty("read_speed",readSpeed);
        params.addProperty("read_score",readScore);


        RetrofitHelper.apiService().uploadReadTestInfo(params)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .subscribe(new HttpObserver<SelfResponse>(){
                    @Override
                    public void onNext(SelfResponse selfResponse) {
                        super.onNext(selfResponse);

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }
                });
    }
}
