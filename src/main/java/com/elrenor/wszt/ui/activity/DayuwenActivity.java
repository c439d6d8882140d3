/*
 * Shows a row of eight course icons, highlights the course the server reports for the logged-in
 * student, and routes the Start and Test buttons to StudyActivity, LoginActivity or
 * BuyVipActivity. initData and onRestart both call getStudyStatus, which fetches the student's
 * status and passes it to updateView. updateView calls init to redraw the icons and marks, then
 * sets which button is enabled. init also writes mMyClass, the selected course tag that onClick
 * later sends as class_tag, so tapping an icon changes which course the buttons open without
 * changing their enabled state. Every view field is filled by ButterKnife.bind in onCreate, and
 * the methods here dereference those fields.
 */
package com.elrenor.wszt.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.bean.StudyBean;
import com.elrenor.wszt.event.PayEvent;
import com.elrenor.wszt.helper.InputTextHelper;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.ui.study.StudyActivity;
import com.elrenor.wszt.util.SPUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DayuwenActivity extends MyActivity {

    /**
     * Launches this screen from any caller holding a Context. No extras are passed, because the
     * screen loads its own state from the login flag and the server.
     */
    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, DayuwenActivity.class));
    }

    /**
     * The eight course icons, one for each course tag "1" to "8". Each one is tappable, and init
     * swaps its drawable between its study_Nx and study_Nw variants.
     */
    @BindView(R.id.iv_study_1)
    ImageView mIvStudy1;
    @BindView(R.id.iv_study_2)
    ImageView mIvStudy2;
    @BindView(R.id.iv_study_3)
    ImageView mIvStudy3;
    @BindView(R.id.iv_study_4)
    ImageView mIvStudy4;
    @BindView(R.id.iv_study_5)
    ImageView mIvStudy5;
    @BindView(R.id.iv_study_6)
    ImageView mIvStudy6;
    @BindView(R.id.iv_study_7)
    ImageView mIvStudy7;
    @BindView(R.id.iv_study_8)
    ImageView mIvStudy8;
    /**
     * Start and Test buttons. onClick reads their enabled state, which updateView sets, to decide
     * whether a tap does anything.
     */
    @BindView(R.id.btn_start)
    Button mBtnStart;
    @BindView(R.id.btn_test)
    Button mBtnTest;
    /**
     * Marks between the icons. For course n, init shows marks 1 to n-1; mark 8 is shown only by
     * tag "9".
     */
    @BindView(R.id.iv_tg_1)
    ImageView mIvTg1;
    @BindView(R.id.iv_tg_2)
    ImageView mIvTg2;
    @BindView(R.id.iv_tg_3)
    ImageView mIvTg3;
    @BindView(R.id.iv_tg_4)
    ImageView mIvTg4;
    @BindView(R.id.iv_tg_5)
    ImageView mIvTg5;
    @BindView(R.id.iv_tg_6)
    ImageView mIvTg6;
    @BindView(R.id.iv_tg_7)
    ImageView mIvTg7;
    @BindView(R.id.iv_tg_8)
    ImageView mIvTg8;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }


    @Override
    protected void initData() {
        getStudyStatus();
    }

    InputTextHelper inputTextHelper;
    /**
     * Tag of the currently selected course. It starts at "1", is rewritten by init and is read by
     * onClick, where "1" is the only tag that skips the user-level check.
     */
    public  String mMyClass="1";

    @Override
    protected void initView() {
        // Draws the default state (course 1, Start enabled, Test disabled) before any status
        // arrives. This matches the logged-out branch of getStudyStatus, so the screen is usable
        // even if the request fails.
        init("1");
        mBtnStart.setEnabled(true);
        mBtnTest.setEnabled(false);



    }


    //支付结果回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(PayEvent event) {
        if (event !=null){
           SPUtils.getIsLogin();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // DayuwenActivity_ViewBinding. init, hideMarks and the button calls all dereference those
        // fields, so they need this binding in place.
        ButterKnife.bind(this);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Asks the server again each time the activity comes back from the stopped state, for
        // example after returning from StudyActivity, BuyVipActivity or LoginActivity. This keeps
        // the highlighted course and the button states in step with any progress made there.
        getStudyStatus();
    }

    @OnClick({R.id.btn_start,R.id.btn_test,R.id.iv_study_1,R.id.iv_study_2,R.id.iv_study_3,R.id.iv_study_4,R.id.iv_study_5,R.id.iv_study_6,R.id.iv_study_7,R.id.iv_study_8})
    public void onClick(View view) {
        // One handler serves both buttons and all eight icons. The icon cases only call init:
        // tapping icon 5 highlights courses 1-5, shows marks 1-4 and sets mMyClass to "5", while
        // both buttons keep the enabled state from the last status response.
        switch (view.getId()) {
            case R.id.btn_start:
                // The login check comes before the enabled check. A logged-out user therefore
                // always reaches the login screen, even though getStudyStatus leaves Start enabled
                // in that state.
                if (!SPUtils.getIsLogin()){
                    startActivity(LoginActivity.class);
                    return;
                }
                // Start is acted on only while enabled. updateView enables it only for status "1";
                // the default and logged-out states also enable it.
                if(mBtnStart.isEnabled()){
                    if(mMyClass.equals("1")){//免费课程，直接跳转
                        Intent intent = new Intent(getActivity(), StudyActivity.class);
                        // StudyActivity receives class_type "learn" from this button and "test"
                        // from btn_test. class_tag carries the selected course, e.g. "1".
                        intent.putExtra("class_type","learn");
                        intent.putExtra("class_tag",mMyClass);
                        startActivity(intent);
                    }else{//其它课程，判断是否VIP
                        // A user level of "0" goes to BuyVipActivity instead of the course, and
                        // any other level opens the course. The level comes from the LoginUserBean
                        // singleton, not from the status response.
                        if (LoginUserBean.getInstance().getUserInfo().data.level.equals("0")){
                            startActivity(BuyVipActivity.class);
                        }else{
                            Intent intent = new Intent(getActivity(), StudyActivity.class);
                            intent.putExtra("class_type","learn");
                            intent.putExtra("class_tag",mMyClass);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.btn_test:
                if (!SPUtils.getIsLogin()){
                    startActivity(LoginActivity.class);
                    return;
                }
                // Test mirrors Start except for class_type "test". updateView enables it for any
                // status other than "1" and "5".
                if(mBtnTest.isEnabled()){
                    if(mMyClass.equals("1")){//免费课程，直接跳转
                        Intent intent = new Intent(getActivity(), StudyActivity.class);
                        intent.putExtra("class_type","test");
                        intent.putExtra("class_tag",mMyClass);
                        startActivity(intent);
                    }else{//其它课程，判断是否VIP
                        if (LoginUserBean.getInstance().getUserInfo().data.level.equals("0")){
                            startActivity(BuyVipActivity.class);
                        }else{
                            Intent intent = new Intent(getActivity(), StudyActivity.class);
                            intent.putExtra("class_type","test");
                            intent.putExtra("class_tag",mMyClass);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.iv_study_1:
                init("1");
                break;
            case R.id.iv_study_2:
                init("2");
                break;
            case R.id.iv_study_3:
                init("3");
                break;
            case R.id.iv_study_4:
                init("4");
                break;
            case R.id.iv_study_5:
                init("5");
                break;
            case R.id.iv_study_6:
                init("6");
                break;
            case R.id.iv_study_7:
                init("7");
                break;
            case R.id.iv_study_8:
                init("8");
                break;
        }
    }

    /**
     * Loads the student's current course and study status and applies them through updateView.
     * Logged-out users get the fixed default screen, and no request is sent.
     */
    private void getStudyStatus() {

        if (!SPUtils.getIsLogin()){
            init("1");
            mBtnStart.setEnabled(true);
            mBtnTest.setEnabled(false);
            return;
        }

        // The request body is a JSON object with one property, studentId, taken from the stored
        // user id.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("studentId", SPUtils.getUserId());

        // The scheduler and baseMapper transformers are applied before subscribing, and onNext
        // receives the resulting StudyBean and redraws the screen. onError only defers to
        // HttpObserver, so after a failure the screen keeps whatever state it already showed.
        RetrofitHelper.apiService().getStudyInfo(jsonObject).compose(RxJavaHelper.scheduler()).compose(RxJavaHelper.baseMapper()).subscribe(new HttpObserver<StudyBean>() {

            @Override
            public void onNext(StudyBean bean) {
                super.onNext(bean);
                updateView(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 更新界面
     */
    private void updateView(StudyBean bean) {
        // A null bean changes nothing. Otherwise courseNo sets the highlight and studyStatus sets
        // the buttons: "1" enables only Start, "5" disables both, and any other value enables only
        // Test. Example: courseNo "3" with status "2" highlights courses 1-3 and leaves only Test
        // usable.
        if (bean!=null){
            init(bean.courseNo);
            if (bean.studyStatus.equals("1")){
                 mBtnStart.setEnabled(true);
                 mBtnTest.setEnabled(false);
            }else if (bean.studyStatus.equals("5")){
                mBtnStart.setEnabled(false);
                mBtnTest.setEnabled(false);
            }else{
                mBtnStart.setEnabled(false);
                mBtnTest.setEnabled(true);
            }
        }
    }

    /**
     * Redraws the course row for a one-character tag. For tag n from "1" to "8", icons 1 to n get
     * their study_Nx drawable, the rest get study_Nw, marks 1 to n-1 become visible and mMyClass
     * becomes n. Example: init("3") sets icons 1-3 to the x variant, shows marks 1 and 2, and
     * stores "3".
     */
    private void init(String level) {

        // The regex must match the whole string, so only the single digits 1-9 clear the marks,
        // the same set the switch handles. A tag such as "0" or "10" leaves the icons, the marks
        // and mMyClass untouched rather than blanking the marks.
        if (level.matches("[1-9]")) {
            hideMarks();
        }
        switch (level){
            case "1":
                mIvStudy1.setImageDrawable(getResources().getDrawable(R.drawable.study_1x));
                mIvStudy2.setImageDrawable(getResources().getDrawable(R.drawable.study_2w));
                mIvStudy3.setImageDrawable(getResources().getDrawable(R.drawable.study_3w));
                mIvStudy4.setImageDrawable(getResources().getDrawable(R.drawable.study_4w));
                mIvStudy5.setImageDrawable(getResources().getDrawable(R.drawable.study_5w));
                mIvStudy6.setImageDrawable(getResources().getDrawable(R.drawable.study_6w));
                mIvStudy7.setImageDrawable(getResources().getDrawable(R.drawable.study_7w));
                mIvStudy8.setImageDrawable(getResources().getDrawable(R.drawable.study_8w));
                mMyClass="1";
                break;
            case "2":
                mIvStudy1.setImageDrawable(getResources().getDrawable(R.drawable.study_1x));
                mIvStudy2.setImageDrawable(getResources().getDrawable(R.drawable.study_2x));
                mIvStudy3.setImageDrawable(getResources().getDrawable(R.drawable.study_3w));
                mIvStudy4.setImageDrawable(getResources().getDrawable(R.drawable.study_4w));
                mIvStudy5.setImageDrawable(getResources().getDrawable(R.drawable.study_5w));
                mIvStudy6.setImageDrawable(getResources().getDrawable(R.drawable.study_6w));
                mIvStudy7.setImageDrawable(getResources().getDrawable(R.drawable.study_7w));
                mIvStudy8.setImageDrawable(getResources().getDrawable(R.drawable.study_8w));
                // All marks are hidden before a matching case runs, so only the marks below the
                // selected course are shown.
                mIvTg1.setVisibility(View.VISIBLE);
                mMyClass="2";
                break;
            case "3":
                mIvStudy1.setImageDrawable(getResources().getDrawable(R.drawable.study_1x));
                mIvStudy2.setImageDrawable(getResources().getDrawable(R.drawable.study_2x));
                mIvStudy3.setImageDrawable(getResources().getDrawable(R.drawable.study_3x));
                mIvStudy4.setImageDrawable(getResources().getDrawable(R.drawable.study_4w));
                mIvStudy5.setImageDrawable(getResources().getDrawable(R.drawable.study_5w));
                mIvStudy6.setImageDrawable(getResources().getDrawable(R.drawable.study_6w));
                mIvStudy7.setImageDrawable(getResources().getDrawable(R.drawable.study_7w));
                mIvStudy8.setImageDrawable(getResources().getDrawable(R.drawable.study_8w));
                mIvTg1.setVisibility(View.VISIBLE);
                mIvTg2.setVisibility(View.VISIBLE);
                mMyClass="3";
                break;
            case "4":
                mIvStudy1.setImageDrawable(getResources().getDrawable(R.drawable.study_1x));
                mIvStudy2.setImageDrawable(getResources().getDrawable(R.drawable.study_2x));
                mIvStudy3.setImageDrawable(getResources().getDrawable(R.drawable.study_3x));
                mIvStudy4.setImageDrawable(getResources().getDrawable(R.drawable.study_4x));
                mIvStudy5.setImageDrawable(getResources().getDrawable(R.drawable.study_5w));
                mIvStudy6.setImageDrawable(getResources().getDrawable(R.drawable.study_6w));
                mIvStudy7.setImageDrawable(getResources().getDrawable(R.drawable.study_7w));
                mIvStudy8.setImageDrawable(getResources().getDrawable(R.drawable.study_8w));
                mIvTg1.setVisibility(View.VISIBLE);
                mIvTg2.setVisibility(View.VISIBLE);
                mIvTg3.setVisibility(View.VISIBLE);
                mMyClass="4";
                break;
            case "5":
                mIvStudy1.setImageDrawable(getResources().getDrawable(R.drawable.study_1x));
                mIvStudy2.setImageDrawable(getResources().getDrawable(R.drawable.study_2x));
                mIvStudy3.setImageDrawable(getResources().getDrawable(R.drawable.study_3x));
                mIvStudy4.setImageDrawable(getResources().getDrawable(R.drawable.study_4x));
                mIvStudy5.setImageDrawable(getResources().getDrawable(R.drawable.study_5x));
                mIvStudy6.setImageDrawable(getResources().getDrawable(R.drawable.study_6w));
                mIvStudy7.setImageDrawable(getResources().getDrawable(R.drawable.study_7w));
                mIvStudy8.setImageDrawable(getResources().getDrawable(R.drawable.study_8w));
                mIvTg1.setVisibility(View.VISIBLE);
                mIvTg2.setVisibility(View.VISIBLE);
                mIvTg3.setVisibility(View.VISIBLE);
                mIvTg4.setVisibility(View.VISIBLE);
                mMyClass="5";
                break;
            case "6":
                mIvStudy1.setImageDrawable(getResources().getDrawable(R.drawable.study_1x));
                mIvStudy2.setImageDrawable(getResources().getDrawable(R.drawable.study_2x));
                mIvStudy3.setImageDrawable(getResources().getDrawable(R.drawable.study_3x));
                mIvStudy4.setImageDrawable(getResources().getDrawable(R.drawable.study_4x));
                mIvStudy5.setImageDrawable(getResources().getDrawable(R.drawable.study_5x));
                mIvStudy6.setImageDrawable(getResources().getDrawable(R.drawable.study_6x));
                mIvStudy7.setImageDrawable(getResources().getDrawable(R.drawable.study_7w));
                mIvStudy8.setImageDrawable(getResources().getDrawable(R.drawable.study_8w));
                mIvTg1.setVisibility(View.VISIBLE);
                mIvTg2.setVisibility(View.VISIBLE);
                mIvTg3.setVisibility(View.VISIBLE);
                mIvTg4.setVisibility(View.VISIBLE);
                mIvTg5.setVisibility(View.VISIBLE);
                mMyClass="6";
                break;
            case "7":
                mIvStudy1.setImageDrawable(getResources().getDrawable(R.drawable.study_1x));
                mIvStudy2.setImageDrawable(getResources().getDrawable(R.drawable.study_2x));
                mIvStudy3.setImageDrawable(getResources().getDrawable(R.drawable.study_3x));
                mIvStudy4.setImageDrawable(getResources().getDrawable(R.drawable.study_4x));
                mIvStudy5.setImageDrawable(getResources().getDrawable(R.drawable.study_5x));
                mIvStudy6.setImageDrawable(getResources().getDrawable(R.drawable.study_6x));
                mIvStudy7.setImageDrawable(getResources().getDrawable(R.drawable.study_7x));
                mIvStudy8.setImageDrawable(getResources().getDrawable(R.drawable.study_8w));
                mIvTg1.setVisibility(View.VISIBLE);
                mIvTg2.setVisibility(View.VISIBLE);
                mIvTg3.setVisibility(View.VISIBLE);
                mIvTg4.setVisibility(View.VISIBLE);
                mIvTg5.setVisibility(View.VISIBLE);
                mIvTg6.setVisibility(View.VISIBLE);
                mMyClass="7";
                break;
            case "8":
                mIvStudy1.setImageDrawable(getResources().getDrawable(R.drawable.study_1x));
                mIvStudy2.setImageDrawable(getResources().getDrawable(R.drawable.study_2x));
                mIvStudy3.setImageDrawable(getResources().getDrawable(R.drawable.study_3x));
                mIvStudy4.setImageDrawable(getResources().getDrawable(R.drawable.study_4x));
                mIvStudy5.setImageDrawable(getResources().getDrawable(R.drawable.study_5x));
                mIvStudy6.setImageDrawable(getResources().getDrawable(R.drawable.study_6x));
                mIvStudy7.setImageDrawable(getResources().getDrawable(R.drawable.study_7x));
                mIvStudy8.setImageDrawable(getResources().getDrawable(R.drawable.study_8x));
                mIvTg1.setVisibility(View.VISIBLE);
                mIvTg2.setVisibility(View.VISIBLE);
                mIvTg3.setVisibility(View.VISIBLE);
                mIvTg4.setVisibility(View.VISIBLE);
                mIvTg5.setVisibility(View.VISIBLE);
                mIvTg6.setVisibility(View.VISIBLE);
                mIvTg7.setVisibility(View.VISIBLE);
                mMyClass="8";
                break;
            case "9":
                mIvStudy1.setImageDrawable(getResources().getDrawable(R.drawable.study_1x));
                mIvStudy2.setImageDrawable(getResources().getDrawable(R.drawable.study_2x));
                mIvStudy3.setImageDrawable(getResources().getDrawable(R.drawable.study_3x));
                mIvStudy4.setImageDrawable(getResources().getDrawable(R.drawable.study_4x));
                mIvStudy5.setImageDrawable(getResources().getDrawable(R.drawable.study_5x));
                mIvStudy6.setImageDrawable(getResources().getDrawable(R.drawable.study_6x));
                mIvStudy7.setImageDrawable(getResources().getDrawable(R.drawable.study_7x));
                mIvStudy8.setImageDrawable(getResources().getDrawable(R.drawable.study_8x));
                mIvTg1.setVisibility(View.VISIBLE);
                mIvTg2.setVisibility(View.VISIBLE);
                mIvTg3.setVisibility(View.VISIBLE);
                mIvTg4.setVisibility(View.VISIBLE);
                mIvTg5.setVisibility(View.VISIBLE);
                mIvTg6.setVisibility(View.VISIBLE);
                mIvTg7.setVisibility(View.VISIBLE);
                mIvTg8.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so hidden marks keep their layout space and the icons do
     * not shift when the number of visible marks changes.
     */
    private void hideMarks() {
        mIvTg1.setVisibility(View.INVISIBLE);
        mIvTg2.setVisibility(View.INVISIBLE);
        mIvTg3.setVisibility(View.INVISIBLE);
        mIvTg4.setVisibility(View.INVISIBLE);
        mIvTg5.setVisibility(View.INVISIBLE);
        mIvTg6.setVisibility(View.INVISIBLE);
        mIvTg7.setVisibility(View.INVISIBLE);
        mIvTg8.setVisibility(View.INVISIBLE);
    }

}
