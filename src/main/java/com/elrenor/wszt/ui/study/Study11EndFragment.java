/*
 * Final step of a lesson: loading its data resets the class's saved online learning time and
 * reports studyStatus 3 for the current user and course, and its finish button hands control back
 * through the activity's back handling.
 */
package com.elrenor.wszt.ui.study;

import android.view.View;

import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.bean.SelfResponse;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.util.SPUtils;

/**
 * 本课时学习完成
 */
public class Study11EndFragment extends MyLazyFragment implements StudyActivity.onLearnClassStatusInterface {

    /**
     * Set by setLearnClass; if that has not run before initData, both the saved time and courseNo
     * use null.
     */
    private String mClassNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_11_end;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // 学习完成：清除课间时间，上报学习完成(3)，课时测评可进入
        SPUtils.saveOnlineLearnTime(mClassNumber, 0);
        JsonObject object = new JsonObject();
        object.addProperty("studentId", SPUtils.getUserId());
        object.addProperty("courseNo", mClassNumber);
        object.addProperty("studyStatus", "3");
        // The empty HttpObserver subclass adds no handling of its own, so the response is not used
        // on this screen.
        RetrofitHelper.apiService().uploadStudyProcess(object)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.<SelfResponse>selfMapper())
                .subscribe(new HttpObserver<SelfResponse>() {
                });
    }

    @Override
    public void setLearnClass(String classNumber) {
        this.mClassNumber = classNumber;
    }

    @OnClick(R.id.btn_end_finish)
    public void onClick(View view) {
        // StudyActivity's back path posts PayEvent and then finishes.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
