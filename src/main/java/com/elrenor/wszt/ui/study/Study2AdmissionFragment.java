/*
 * Runs one reading-test step: a three-second countdown animation, then a network request for a
 * test book tied to the stored student id, then timed reading of the book as two-column pages,
 * then the book's questions one at a time, and finally a score summary. The countdown callback
 * starts the request, the response handler paginates and shows the book, the finish button stops
 * the timer and opens the questions, and the answer listener walks through the questions until it
 * shows the result view. Page position, answer position, the correct-answer count and the loaded
 * book are held in fields that these steps read and reset.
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
import com.elrenor.wszt.widget.BookView;
import com.elrenor.wszt.widget.CustomChronometer;
import com.elrenor.wszt.widget.TrialAnswerRagdioGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Study2AdmissionFragment extends MyLazyFragment {

    @BindView(R.id.tv_book_content_left)
    BookView leftContentTv;
    @BindView(R.id.tv_book_content_right)
    BookView rightContentTv;
    @BindView(R.id.tv_book_name)
    TextView bookNameTv;

    @BindView(R.id.cs_answer_content)
    ConstraintLayout csAnswerContent; //答案
    @BindView(R.id.cs_book_content)
    ConstraintLayout csBookContent; // 内容

    @BindView(R.id.tv_time)
    TextView tvTimes;   //时长
    @BindView(R.id.tv_numbers)
    TextView tvNumbers; //文章字数
    @BindView(R.id.tv_speed)
    TextView tvSpeed;   //阅读速度
    @BindView(R.id.tv_rights)
    TextView tvRights;  //正确
    @BindView(R.id.tv_errors)
    TextView tvError;   //错误
    @BindView(R.id.tv_score)
    TextView tvScore;   //正确率
    @BindView(R.id.layout_book)
    LinearLayout bookLayout;
    @BindView(R.id.layout_result)
    ConstraintLayout layoutResult;
    @BindView(R.id.layout_answer)
    ConstraintLayout layoutAnswer;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.question_answer_list)
    TrialAnswerRagdioGroup answerList;
    @BindView(R.id.question_title_tv)
    TextView questionTitle;
    @BindView(R.id.tv_serial)
    TextView tvSerial;
    @BindView(R.id.trail_tv_time)
    CustomChronometer trainSgTvTime;            //阅读计时
    @BindView(R.id.train_sg_iv_countdown)
    ImageView trainSgIvCountdown;       //倒计时动画

    private NewQuestionAnswerAdapter questionAnswerAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_continue)
    ImageView mIvContinue;
    @BindView(R.id.iv_finish)
    ImageView mIvFinish;
    @BindView(R.id.tv_show_right)
    TextView tvShowRight;
    @BindView(R.id.tv_show_error)
    TextView tvShowError;

    /**
     * Index into pageDataList of the spread currently shown, kept between 0 and totalPage - 1 by
     * the click guards.
     */
    private int curPage = 0;
    /**
     * Index into the book's question list of the question on screen.
     */
    private int curAnswerPage = 0;
    private int totalPage; // 文章总页数
    /**
     * Reset to 0 when answering starts; the result view uses it for the correct, wrong and
     * percentage figures.
     */
    private int rightAnswer = 0; // 正确答案数量
    /**
     * True while the current question can still be answered; set false on the first choice so
     * further taps are ignored until the next question loads.
     */
    private boolean enAnswered = true;
    /**
     * Wall-clock start of reading, recorded when the chronometer starts; readTime is measured from
     * it when finish is tapped.
     */
    private long readStartTime; // 开始阅读时间
    private long readTime; // 阅读时长
    private QuickReadTestBean.DataBean readTestBean; // 题本（文章）
    /**
     * One entry per two-page spread, each holding one or two page strings.
     */
    List<PageData> pageDataList = new ArrayList<>();
    /**
     * Carries the delayed answer-feedback callbacks, which onDestroy cancels.
     */
    private Handler mHandler=new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_2_admission;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        questionAnswerAdapter = new NewQuestionAnswerAdapter(getContext());
        mRecyclerView.setAdapter(questionAnswerAdapter);
        // A horizontal list, so the adapter's items lie side by side across the screen.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(llm);

        answerList.setOnCheckedListener(new TrialAnswerRagdioGroup.OnCheckedListener() {
            @Override
            public void onChecked() {
                // A second choice on the same question would otherwise count rightAnswer twice and
                // queue a second advance.
                if (!enAnswered) {
                    return;
                }
                enAnswered = false;

                // Any question except the last: record the outcome, show feedback, then move on to
                // the next question after a delay.
                if (curAnswerPage + 1 < readTestBean.getReadBookTests().size()) {
                    if (answerList.checkAnswer()) {
                        rightAnswer++;
                        // Status "1" marks correct and "2" marks wrong; the adapter is refreshed
                        // from the same list, so it can show these marks.
                        readTestBean.getReadBookTests().get(curAnswerPage).answerStatus = "1";//1正确2错误
                        tvShowRight.setVisibility(View.VISIBLE);
                        // The next question loads only after the delay; setAnswerDetail sets
                        // enAnswered back to true.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                questionAnswerAdapter.notifyDataSetChanged();
                                curAnswerPage++;
                                tvShowRight.setVisibility(View.GONE);
                                setAnswerDetail(curAnswerPage);
                            }
                        },2000);
                    } else {
                        readTestBean.getReadBookTests().get(curAnswerPage).answerStatus = "2";//1正确2错误
                        tvShowError.setVisibility(View.VISIBLE);
                        // A wrong answer shows the right option and stays up 3 seconds rather than
                        // 2, leaving time to read it.
                        tvShowError.setText(String.format("很遗憾，回答错误\n 正确答案:%s", readTestBean.getReadBookTests().get(curAnswerPage).getAnswerRightA()));
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                questionAnswerAdapter.notifyDataSetChanged();
                                curAnswerPage++;
                                tvShowError.setVisibility(View.GONE);
                                setAnswerDetail(curAnswerPage);
                            }
                        },3000);
                    }
                } else if (curAnswerPage + 1 == readTestBean.getReadBookTests().size()) {
                    // Last question: after feedback the answer layout is swapped for the result
                    // layout, and enAnswered stays false, so no further answers count.
                    if (answerList.checkAnswer()) {
                        rightAnswer++;
                        tvShowRight.setVisibility(View.VISIBLE);
                        readTestBean.getReadBookTests().get(curAnswerPage).answerStatus = "1";//1正确2错误
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                layoutAnswer.setVisibility(View.GONE);
                                layoutResult.setVisibility(View.VISIBLE);
                                setAnswerResult();
                            }
                        },2000);
                    } else {
                        readTestBean.getReadBookTests().get(curAnswerPage).answerStatus = "2";//1正确2错误
                        tvShowError.setVisibility(View.VISIBLE);
                        tvShowError.setText(String.format("很遗憾，回答错误\n 正确答案:%s", readTestBean.getReadBookTests().get(curAnswerPage).getAnswerRightA()));
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                layoutAnswer.setVisibility(View.GONE);
                                layoutResult.setVisibility(View.VISIBLE);
                                setAnswerResult();
                            }
                        },3000);
                    }
                }
            }
        });

        // Every step after setup is driven from this countdown and the callbacks it triggers.
        showCountDown();
    }

    private void showCountDown() {
        // 倒计时
        csBookContent.setVisibility(View.GONE);
        csAnswerContent.setVisibility(View.GONE);
        bookNameTv.setVisibility(View.GONE);
        trainSgIvCountdown.setVisibility(View.VISIBLE);
        SoundPoolUtil.getInstance().play(SoundPoolUtil.startLearnId);
        // The ImageView's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        final AnimationDrawable animationDrawable = (AnimationDrawable) trainSgIvCountdown.getBackground();
        animationDrawable.start();
        // Counts down 3000 ms in 1000 ms ticks; only onFinish does anything, and it stops the
        // animation before loading the test book.
        CoundDownUtils.getInstance().countDown(3000, 1000, new CoundDownUtils.OnCountDown() {
            @Override
            public void onTick(long time) {

            }

            @Override
            public void onFinish() {
                // 销毁倒计时，停止动画
                CoundDownUtils.getInstance().destroy();
                animationDrawable.stop();
                trainSgIvCountdown.setVisibility(View.GONE);
                getTestBook();
            }
        });
    }

    @OnClick({R.id.iv_finish, R.id.iv_continue, R.id.tv_book_content_left, R.id.tv_book_content_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_continue:
                // Posts an updateStudyMessage carrying "frag_learn_3" on the default EventBus;
                // whatever subscriber receives it handles the move on from this step.
                EventBus.getDefault().post(new EventBusMessage.updateStudyMessage("frag_learn_3"));
                break;
            case R.id.iv_finish:
                trainSgTvTime.stop();
                // Reading time is taken here, once, and later divides the word count to give the
                // reading speed.
                readTime = System.currentTimeMillis() - readStartTime;
                csBookContent.setVisibility(View.GONE);
                layoutResult.setVisibility(View.GONE);
                csAnswerContent.setVisibility(View.VISIBLE);
                layoutAnswer.setVisibility(View.VISIBLE);
                // Answering always starts from the first question with a zero score.
                curAnswerPage = 0;
                rightAnswer = 0;
                setAnswerDetail(curAnswerPage);
                break;
            case R.id.tv_book_content_left:
                // The left page turns back and the right page turns forward; each is refused with
                // a toast at the edge of the book.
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
                    // With a single spread changePage never runs again after loading, and the
                    // finish button was hidden at reading start, so this is the only way to show
                    // it.
                    if(totalPage==1){
                        mIvFinish.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler!=null){
            // Cancels pending answer-feedback callbacks so they do not touch views after the
            // fragment is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * 翻页
     */
    private void changePage(String dir) {
        // Any other value, such as "", leaves curPage unchanged and just redraws the current
        // spread.
        if (dir.equals("pre")) {
            curPage--;
        } else if (dir.equals("next")) {
            curPage++;
        }
        // A spread holds at most two pages; a one-page last spread clears the right view so it
        // doesn't keep the previous text.
        List<String> dataContent = pageDataList.get(curPage).getDataContent();
        leftContentTv.setText(dataContent.get(0));
        if (dataContent.size() == 1) {
            rightContentTv.setText("");
        } else {
            rightContentTv.setText(dataContent.get(1));
        }
        // Reaching the last spread reveals the finish button; it is never hidden again by page
        // turns.
        if (curPage == totalPage - 1) {
            mIvFinish.setVisibility(View.VISIBLE);
        }
    }

    private void getTestBook() {
        requestDataToGetTestBook();
    }

    public void onGetTestBookStudentId(QuickReadTestBean.DataBean readTestBean) {
        if (readTestBean != null) {
            String bookName = readTestBean.getBookName();
            // Drops everything from the first "[" on, so "Title[A]" shows as "Title"; without a
            // bracket the whole name is shown.
            int bracketIndex = bookName.indexOf("[");
            bookNameTv.setText(bracketIndex >= 0 ? bookName.substring(0, bracketIndex) : bookName);
            setBookContent(readTestBean.getBookContent());
            leftContentTv.setMaxLength(20, 1);
            rightContentTv.setMaxLength(20, 1);
            // Paging has just reset curPage to 0, so this draws the first spread.
            changePage("");
            csBookContent.setVisibility(View.GONE);
            csAnswerContent.setVisibility(View.GONE);
            bookNameTv.setVisibility(View.VISIBLE);
            // A new Handler, not mHandler, so onDestroy does not cancel this; the isAdded check
            // covers a fragment removed during the 2-second title display.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Fragment 已移除时不再更新界面
                    if (!isAdded()) return;
                    bookNameTv.setVisibility(View.GONE);
                    csBookContent.setVisibility(View.VISIBLE);
                    // Hidden at the start of reading so the finish button only appears after the
                    // reader reaches the last spread.
                    mIvFinish.setVisibility(View.INVISIBLE);
                    trainSgTvTime.setBase(SystemClock.elapsedRealtime());
                    // The base was set on the previous line, so the difference is a few
                    // milliseconds, hour is 0 and the format becomes "00:%s".
                    int hour = (int) ((SystemClock.elapsedRealtime() - trainSgTvTime.getBase()) / 1000 / 60);
                    trainSgTvTime.setFormat("0" + String.valueOf(hour) + ":%s");
                    trainSgTvTime.start();
                    readStartTime = System.currentTimeMillis();
                }
            }, 2000);

        } else {
            toast("未知错误");
        }
    }

    /**
     * Holds the page strings for one two-page spread, as a sublist view of the paginated book.
     */
    static class PageData {
        public PageData(List<String> dataContent) {
            this.dataContent = dataContent;
        }

        public List<String> getDataContent() {
            return dataContent;
        }

        public void setDataContent(List<String> dataContent) {
            this.dataContent = dataContent;
        }

        List<String> dataContent;
    }

    /**
     * 设置书本文章
     */
    private void setBookContent(String bookContent) {
        // The content is split on newlines and handed to TrainUtils with 18 and 12; each returned
        // string fills one BookView.
        List<String> bookContentList =
                TrainUtils.getBookPageList(18, 12, Arrays.asList(bookContent.split("\n")));
        // Rounds up to whole spreads: 5 pages give 5 / 2 + 1 = 3 spreads, and 4 pages give 2.
        totalPage = bookContentList.size() % 2 == 0 ? bookContentList.size() / 2 : bookContentList.size() / 2 + 1;
        pageDataList.clear();
        // A new book always opens on its first spread.
        curPage = 0;
        for (int i = 0; i < totalPage; i++) {
            // Only the last spread can be short; with 5 pages it is subList(4, 5), a single page.
            if (i == totalPage - 1) {
                pageDataList.add(new PageData(bookContentList.subList(i * 2, bookContentList.size())));
            } else {
                pageDataList.add(new PageData(bookContentList.subList(i * 2, 2 * (i + 1))));
            }
        }
    }

    /**
     * 设置阅读结果
     */
    private void setAnswerResult() {
        mIvContinue.setVisibility(View.VISIBLE);
        tvName.setText("你的成绩");
        tvNumbers.setText(String.format("文章字数:%s字",readTestBean.wordnums));
        tvRights.setText(String.format("回答正确:%s题", String.valueOf(rightAnswer)));
        String text = trainSgTvTime.getText().toString();
        String[] split = text.split(":");
        // Minutes and seconds come from the first two colon-separated fields of the chronometer
        // text; a non-numeric field makes parseInt throw.
        int minute = Integer.parseInt(split[0]);
        int second = Integer.parseInt(split[1]);
        String timeDes = String.format("%s%s%s%s",String.valueOf(minute),"分",String.valueOf(second),"秒");
        tvTimes.setText(String.format("阅读时间:%s",timeDes));
        tvError.setText(String.format("回答错误:%s题", String.valueOf(readTestBean.getReadBookTests().size() - rightAnswer)));
        // 阅读速度 = 字数 / 阅读时间（分钟）
        int readSpeed = 0;
        if (readTestBean != null && !TextUtils.isEmpty(readTestBean.wordnums)){
            // Words per minute from milliseconds: 1200 words over a readTime of 240000 ms gives
            // 1200 / 240000 * 60000 = 300.
            readSpeed = (int) ((float) Integer.valueOf(readTestBean.wordnums) / readTime * 60000);
        }
        tvSpeed.setText(String.format("阅读速度:%s字/分钟",String.valueOf(readSpeed)));
        // Correct count over the adapter's item count as a percentage with two decimals, so 3 of 4
        // gives "75.00".
        String s = CommonUtils.formatFloat(rightAnswer / (float) (questionAnswerAdapter.getItemCount()) * 100, "0.00");
        tvScore.setText(String.format("正确率:%s%s",s,"%"));
    }

    /**
     * 设置答案详情
     */
    private void setAnswerDetail(int position) {
        // Set before the early return, so an empty question list still leaves the listener
        // enabled.
        enAnswered = true;
        if (readTestBean == null || readTestBean.getReadBookTests().size() == 0) {
            return;
        }
        // The first question also clears feedback left from a previous answering round.
        if (position == 0) {
            questionAnswerAdapter.setData(readTestBean.getReadBookTests());
            tvShowRight.setVisibility(View.GONE);
            tvShowError.setVisibility(View.GONE);
        }
        QuickReadTestBean.DataBean.ReadBookTestsBean questionAnswerTestsBean = readTestBean.getReadBookTests().get(position);
        questionTitle.setText(questionAnswerTestsBean.getTitle());
        answerList.setAnswerItem(questionAnswerTestsBean);
        // Shown one-based, so the first of five questions reads "1/5".
        tvSerial.setText(String.format("%s/%s", String.valueOf(position + 1), readTestBean.getReadBookTests().size()));
        questionAnswerAdapter.setData(readTestBean.getReadBookTests());

    }

    /**
     * 获取测试题本
     */
    private void requestDataToGetTestBook() {
        // The request body is a JSON object with one property, studentId, read from SPUtils.
        JsonObject object = new JsonObject();
        object.addProperty("studentId", SPUtils.getUserId());
        RetrofitHelper.apiService().getTestBook(object)
                .compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<QuickReadTestBean>() {
                    @Override
                    public void onNext(QuickReadTestBean readTestBean) {
                        super.onNext(readTestBean);

                        // A response with data stores the book in the field, so the answer steps
                        // read it later; otherwise the server's message is shown and nothing else
                        // happens.
                        if (readTestBean.getData() != null) {
                            Study2AdmissionFragment.this.readTestBean = readTestBean.getData();
                            onGetTestBookStudentId(Study2AdmissionFragment.this.readTestBean);
                        } else {
                            toast(readTestBean.getMsg());
                        }
                    }
                });
    }

}
