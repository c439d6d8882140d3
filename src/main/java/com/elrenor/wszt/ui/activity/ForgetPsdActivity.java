/*
 * Runs a three-step password reset in one activity by switching which of three layouts is visible.
 * Step one takes the phone number and an SMS code requested through getCode; the next button runs
 * checkCode, and success shows step two. Step two takes a new password, and resetPassword sends it
 * with the phone and code still held in the step-one fields; success shows step three. The
 * progress views are shown as the steps advance, and the back button returns from step two to step
 * one.
 */
package com.elrenor.wszt.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.JsonObject;
import com.liverloop.baselibrary.widget.CountdownView;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.bean.LoginBean;
import com.elrenor.wszt.bean.SelfResponse;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.util.SPUtils;

public class ForgetPsdActivity extends MyActivity {
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.cv_password_forget_countdown)
    CountdownView mCountDownView;
    @BindView(R.id.iv_password)
    ImageView mIvPassword;
    @BindView(R.id.view_process_left)
    View mProcessLeft;
    @BindView(R.id.view_process_center)
    View mProcessCenter;
    @BindView(R.id.view_process_right)
    View mProcessRight;
    @BindView(R.id.layout_forget_1)
    ConstraintLayout mForget1;
    @BindView(R.id.layout_forget_2)
    ConstraintLayout mForget2;
    @BindView(R.id.layout_forget_3)
    ConstraintLayout mForget3;
    private LoginBean mData;

    private boolean isShow = false;

    /**
     * Only step one is made visible here; the starting visibility of steps two and three comes
     * from the layout.
     */
    @Override
    protected void initView() {
        mForget1.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        if (SPUtils.getUserInfo() != null) {
            mData = SPUtils.getUserInfo();
            if (!TextUtils.isEmpty(mData.userName)) {
                mEtPhone.setText(mData.userName);
            }
        }
    }

    @OnTextChanged(R.id.et_password)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * btn_cancel goes through onBackPressed, while btn_login on the success step simply finishes
     * this activity.
     */
    @OnClick({R.id.btn_back, R.id.btn_cancel, R.id.btn_next_2, R.id.iv_password,
            R.id.btn_login, R.id.btn_next, R.id.cv_password_forget_countdown})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Returning to step one keeps the phone and code already typed, so they are reused
                // unless the user edits them.
                showInputCodeView();
                break;
            case R.id.btn_next:
                checkCode();
                break;
            case R.id.btn_next_2:
                resetPassword();
                break;
            case R.id.iv_password:
                if (mEtPassword.getText().length() > 0) {
                    if (!isShow) {
                        isShow = true;
                        mIvPassword.setImageDrawable(getResources().getDrawable(R.drawable.xianshi));
                        mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        Editable etPasswordText = mEtPassword.getText();
                        Selection.setSelection(etPasswordText, etPasswordText.length());
                    } else {
                        isShow = false;
                        mIvPassword.setImageDrawable(getResources().getDrawable(R.drawable.yingcang));
                        mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        Editable etPasswordText = mEtPassword.getText();
                        Selection.setSelection(etPasswordText, etPasswordText.length());
                    }
                }
                break;
            case R.id.btn_cancel:
                onBackPressed();
                break;
            case R.id.btn_login:
                finish();
                break;
            case R.id.cv_password_forget_countdown:
                // Same rule as the login screen: an 11-character phone is required, and the
                // countdown is reset when the number is refused.
                if (mEtPhone.getText().toString().length() != 11) {
                    mCountDownView.resetState();
                    toast(getResources().getString(R.string.phone_input_error));
                    break;
                }
                getCode();
                break;
        }
    }

    /**
     * Shows the second progress marker and switches step one out for step two.
     */
    private void showInputPasswordView() {
        mProcessCenter.setVisibility(View.VISIBLE);
        mForget1.setVisibility(View.GONE);
        mForget2.setVisibility(View.VISIBLE);
    }

    private void showInputCodeView() {
        mProcessCenter.setVisibility(View.INVISIBLE);
        mForget1.setVisibility(View.VISIBLE);
        mForget2.setVisibility(View.GONE);
    }

    /**
     * Hides only step two, which is enough when this is reached from step two, where step one is
     * already gone.
     */
    private void showChangePsdSuccessView() {
        mProcessRight.setVisibility(View.VISIBLE);
        mForget2.setVisibility(View.GONE);
        mForget3.setVisibility(View.VISIBLE);
    }

    private void getCode() {
        JsonObject object = new JsonObject();
        object.addProperty("phone", mEtPhone.getText().toString());
        // A fixed type value is added to every code request sent from this screen.
        object.addProperty("type", "2");

        RetrofitHelper.apiService().getCode(object)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .subscribe(new HttpObserver<SelfResponse>() {
                    @Override
                    public void onNext(SelfResponse testBean) {
                        super.onNext(testBean);
                        toast(getResources().getString(R.string.countdown_code_send_succeed));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void checkCode() {
        // Unlike the bind screen, the code must be exactly four characters, so "12345" is refused
        // here with code_input_error.
        if (mEtPhone.getText().toString().length() != 11) {
            toast(getResources().getString(R.string.phone_input_error));
            return;
        }
        if (mEtCode.getText().toString().length() != 4) {
            toast(getResources().getString(R.string.code_input_error));
            return;
        }
        JsonObject object = new JsonObject();
        object.addProperty("phone", mEtPhone.getText().toString());
        object.addProperty("code", mEtCode.getText().toString());

        showLoading();

        RetrofitHelper.apiService().checkCode(object)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .subscribe(new HttpObserver<SelfResponse>() {
                    @Override
                    public void onNext(SelfResponse selfResponse) {
                        super.onNext(selfResponse);
                        showComplete();
                        // The screen moves to the password step only after the server accepts the
                        // code; on error it stays on step one.
                        showInputPasswordView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showComplete();
                        super.onError(e);
                    }
                });
    }

    private void resetPassword() {
        // Requires at least five characters and sets no upper limit, so "abcd" is refused and
        // "abcde" is sent.
        if (mEtPassword.getText().toString().length() < 5) {
            toast("密码格式不正确");
            return;
        }
        JsonObject object = new JsonObject();
        // The phone and code are read again from the step-one fields, so any edit made after going
        // back and not checked again is what gets sent.
        object.addProperty("userName", mEtPhone.getText().toString());
        object.addProperty("code", mEtCode.getText().toString());
        // The password is sent as its MD5 digest in hex, lowercased whatever case
        // encryptMD5ToString returns.
        object.addProperty("newPassword",
                EncryptUtils.encryptMD5ToString(mEtPassword.getText().toString()).toLowerCase());

        showLoading();

        RetrofitHelper.apiService().resetPassword(object)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .subscribe(new HttpObserver<SelfResponse>() {
                    @Override
                    public void onNext(SelfResponse selfResponse) {
                        super.onNext(selfResponse);
                        showComplete();
                        // Moves to the success step only after the server confirms the reset.
                        showChangePsdSuccessView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showComplete();
                        super.onError(e);
                    }
                });
    }

    /**
     * Must supply every id bound above, including all three step layouts and progress views.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }
}
