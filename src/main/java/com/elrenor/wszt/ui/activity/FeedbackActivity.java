/*
 * Sends user feedback text, with an optional phone number, to the server. initView styles the
 * status bar and hands the submit button and the content field to InputTextHelper. A click on the
 * submit button checks that the content is not empty and calls feed_back, which builds the request
 * with the stored user id. feed_back closes the screen only after a successful response.
 */
package com.elrenor.wszt.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.bean.SelfResponse;
import com.elrenor.wszt.helper.InputTextHelper;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.util.SPUtils;

public class FeedbackActivity extends MyActivity {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    InputTextHelper mInputTextHelper;

    @Override
    protected void initView() {
        // Sets the status bar colour and light icons through the base activity's config, and takes
        // effect once init is called.
        getStatusBarConfig()
                .statusBarColor(R.color.color_button_right)
                .statusBarDarkFont(false)
                .init();

        // Only the content field is registered with InputTextHelper; the phone field is not
        // registered.
        mInputTextHelper = new InputTextHelper(mBtnOk);
        mInputTextHelper.addViews(mEtContent);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Empty content shows a toast and sends nothing.
                if (TextUtils.isEmpty(mEtContent.getText().toString()))
                    toast("请输入你的要反馈的信息！");
                else {
                    // An empty phone is passed as "", which feed_back then leaves out of the
                    // request.
                    if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                        feed_back(mEtContent.getText().toString(), "");
                    } else {
                        feed_back(mEtContent.getText().toString(), mEtPhone.getText().toString());
                    }
                }
                break;
        }
    }

    private void feed_back(String msg, String phone) {
        JsonObject object = new JsonObject();
        // studentId comes from SPUtils, so the request carries whatever user id is stored at
        // submit time.
        object.addProperty("studentId", SPUtils.getUserId());
        if (!TextUtils.isEmpty(phone))
            object.addProperty("phone", phone);
        object.addProperty("content", msg);
        // These three fixed values are sent unchanged with every feedback request.
        object.addProperty("feedbackType", "1");
        object.addProperty("appType", "2");
        object.addProperty("deviceType", "2");

        // showComplete runs on both outcomes, but finish runs only on success, so after an error
        // the typed text stays on screen for another attempt.
        showLoading();

        RetrofitHelper.apiService().feed_back(object)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .subscribe(new HttpObserver<SelfResponse>() {
                    @Override
                    public void onNext(SelfResponse selfResponse) {
                        super.onNext(selfResponse);
                        showComplete();
                        toast("意见反馈提交成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showComplete();
                        super.onError(e);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected int getTitleId() {
        return R.id.title_bar;
    }
}
