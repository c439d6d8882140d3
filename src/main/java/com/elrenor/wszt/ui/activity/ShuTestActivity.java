/*
 * Runs a timed Schulte grid test. It reads the grid size from the intent and fills a square grid
 * with a list from CommonUtils.getRandomList(1, N, N). It then plays a countdown animation and
 * starts a chronometer. The adapter reports back through OnFindAllListener: onFindAll ends the
 * run, and onShowError/onHideError toggle the error hint. On finishing, the elapsed time and the
 * average per number are shown and posted to the server. Restart reshuffles the numbers and reruns
 * the countdown. onDestroy releases the shared countdown and stops the chronometer.
 */
package com.elrenor.wszt.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.gyf.barlibrary.BarHide;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.bean.SelfResponse;
import com.elrenor.wszt.helper.ResourceHelper;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.ui.adapter.TSchulteGridItemAdapter;
import com.elrenor.wszt.util.CommonUtils;
import com.elrenor.wszt.util.CoundDownUtils;
import com.elrenor.wszt.util.SPUtils;
import com.elrenor.wszt.widget.CustomChronometer;
import com.elrenor.wszt.widget.RecyclerSpace;

/**
 * 舒尔特方格测试页面：extra "shu_test_type" 为 "4"(4X4) 或 "5"(5X5)
 */
public class ShuTestActivity extends MyActivity {

    @BindView(R.id.train_sg_iv_countdown)
    ImageView trainSgIvCountdown;
    @BindView(R.id.train_sg_numberlist)
    RecyclerView trainSgNumberlist;
    @BindView(R.id.layout_result_view)
    LinearLayout layoutResultView;
    @BindView(R.id.train_sg_tv_time)
    CustomChronometer trainSgTvTime;
    @BindView(R.id.train_sg_ll_content)
    ConstraintLayout trainSgLlContent;
    @BindView(R.id.train_sg_btn_back)
    Button trainSgBtnBack;
    @BindView(R.id.trail_constraint_error_hint)
    ConstraintLayout mRootShowError;
    @BindView(R.id.tv_trail_error_number)
    TextView mtvShowNumber;
    @BindView(R.id.tv_name)
    TextView tvTitle;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_ping_jun)
    TextView tvPingJun;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Kept when the intent has no "shu_test_type" extra, and also used in the result text.
     */
    private String mShuType = "4";//方格规格
    /**
     * Recomputed in initView from mShuType before any use.
     */
    private int maxNumber = 16;//最大显示的数字
    private TSchulteGridItemAdapter itemAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shu_test;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().hideBar(BarHide.FLAG_HIDE_BAR).init();

        // Both the intent and the extra are checked, so a missing extra keeps the default "4".
        if (getIntent() != null && getIntent().getStringExtra("shu_test_type") != null) {
            mShuType = getIntent().getStringExtra("shu_test_type");
        }
        // Only "5" selects 25 cells, and any other value gives 16. The side is the square root: 25
        // gives 5 and 16 gives 4.
        maxNumber = "5".equals(mShuType) ? 25 : 16;
        int count = (int) Math.sqrt(maxNumber);

        itemAdapter = new TSchulteGridItemAdapter(this, R.layout.layout_schultegrid_item, CommonUtils.getRandomList(1, maxNumber, maxNumber), count, maxNumber == 25, true, true);
        // The span count equals the side, so each row wraps after count cells and the grid stays
        // square.
        trainSgNumberlist.setLayoutManager(new GridLayoutManager(this, count));
        trainSgNumberlist.setHasFixedSize(true);
        trainSgNumberlist.addItemDecoration(new RecyclerSpace(3, ResourceHelper.getColor(R.color.white_60), 1));
        trainSgNumberlist.setAdapter(itemAdapter);
        itemAdapter.setOnFindAllListener(new TSchulteGridItemAdapter.OnFindAllListener() {
            @Override
            public void onFindAll() {
                trainSgTvTime.stop();
                // Elapsed time runs from the base set in startTest. For example, a base of 100000
                // with now at 112345 gives 12345 ms.
                showResult(SystemClock.elapsedRealtime() - trainSgTvTime.getBase());
            }

            @Override
            public void onShowError(int number) {
                mRootShowError.setVisibility(View.VISIBLE);
                // Pads single digits to two places: 7 shows "07" and 12 shows "12".
                mtvShowNumber.setText(number < 10 ? ("0" + number) : String.valueOf(number));
            }

            @Override
            public void onHideError() {
                // INVISIBLE rather than GONE keeps the hint's space in the layout, so the grid
                // does not shift.
                mRootShowError.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        // The test starts with the countdown as soon as data loading begins; there is nothing to
        // fetch first.
        showCountDown();
    }

    @OnClick({R.id.train_sg_btn_back, R.id.btn_restart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.train_sg_btn_back:
                finish();
                break;
            case R.id.btn_restart:
                // The numbers are reshuffled before the countdown, and the grid stays hidden until
                // startTest reveals it.
                itemAdapter.setData(CommonUtils.getRandomList(1, maxNumber, maxNumber));
                showCountDown();
                break;
        }
    }

    /**
     * 3-2-1 倒计时后开始
     */
    private void showCountDown() {
        // Hides the result, grid and error hint, leaving only the countdown image visible.
        layoutResultView.setVisibility(View.GONE);
        trainSgLlContent.setVisibility(View.GONE);
        mRootShowError.setVisibility(View.INVISIBLE);
        trainSgIvCountdown.setVisibility(View.VISIBLE);
        // The countdown image's background must be an AnimationDrawable, or this cast throws.
        final AnimationDrawable background = (AnimationDrawable) trainSgIvCountdown.getBackground();
        // Calling stop before start restarts the animation from its first frame on a restart;
        // start alone does nothing while it is still running.
        background.stop();
        background.start();
        CoundDownUtils.getInstance().countDown(3000, 1000, new CoundDownUtils.OnCountDown() {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The shared countdown is released before the test starts, so a later run begins
                // with a fresh one.
                CoundDownUtils.getInstance().destroy();
                background.stop();
                trainSgIvCountdown.setVisibility(View.GONE);
                startTest();
            }
        });
    }

    private void startTest() {
        trainSgLlContent.setVisibility(View.VISIBLE);
        // Resetting the base makes the clock count from zero and gives onFindAll its reference
        // point.
        trainSgTvTime.setBase(SystemClock.elapsedRealtime());
        // The chronometer's own time text fills the %s, with "00:" prefixed.
        trainSgTvTime.setFormat("00:%s");
        trainSgTvTime.start();
    }

    /**
     * 显示并上传成绩
     *
     * @param useMillis 用时(毫秒)
     */
    private void showResult(long useMillis) {
        trainSgLlContent.setVisibility(View.GONE);
        mRootShowError.setVisibility(View.INVISIBLE);
        layoutResultView.setVisibility(View.VISIBLE);

        // For example, 12345 ms becomes 12.345 s, formatted with pattern "0.00". On a 16-cell grid
        // the average is 12.345 / 16 ≈ 0.77 s.
        String score = CommonUtils.formatFloat(useMillis / 1000f, "0.00");
        String average = CommonUtils.formatFloat(useMillis / 1000f / maxNumber, "0.00");
        tvTitle.setText(String.format("%s的成绩", "你"));
        tvScore.setText(String.format("用时:%s秒", score));
        tvPingJun.setText(String.format("平均每个数字:%s秒", average));
        // For example, a 4X4 run reads "完成4X4方格:16个数字".
        tvRight.setText(String.format("完成%sX%s方格:%s个数字", mShuType, mShuType, String.valueOf(maxNumber)));

        // The formatted score string is what gets uploaded, not the raw milliseconds.
        uploadTest(score);
    }

    private void uploadTest(String score) {
        // The student id comes from SPUtils. "type" is fixed at "1", and the grid size and score
        // are sent as strings.
        JsonObject params = new JsonObject();
        params.addProperty("studentId", SPUtils.getUserId());
        params.addProperty("type", "1");
        params.addProperty("sc_type", mShuType);
        params.addProperty("sc_score", score);

        // Because scheduler() comes first, selfMapper's check runs on the main thread. A failed
        // response becomes an ErrorException that reaches HttpObserver's error path.
        RetrofitHelper.apiService().uploadReadTestInfo(params)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .subscribe(new HttpObserver<SelfResponse>() {
                    @Override
                    public void onNext(SelfResponse selfResponse) {
                        super.onNext(selfResponse);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared countdown and stops the clock, so neither keeps running for a closed
        // screen.
        CoundDownUtils.getInstance().destroy();
        if (trainSgTvTime != null) {
            trainSgTvTime.stop();
        }
    }
}
