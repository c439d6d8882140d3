/*
 * Registers a new account from a phone number, an SMS code, a password and an optional invite
 * code, then stores the login and opens the main screen. initData prefills the phone from stored
 * user info and ticks the agreement checkbox, whose listener switches the register button's
 * background. OnClick handles every bound click: it sends the code through getCode, registers
 * through requestRegister, toggles password visibility, or opens the agreement pages in
 * WebActivity. requestRegister checks the fields locally and stops with a toast at the first
 * failure, before any request is sent.
 */
package com.elrenor.wszt.ui.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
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

public class RegisterActivity extends MyActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;

    @BindView(R.id.et_code)
    EditText mEtCode;

    @BindView(R.id.et_key)
    EditText mEtKey;

    @BindView(R.id.cv_countdown)
    CountdownView mCountDownView;



    @BindView(R.id.et_password)
    EditText mEtPassword;

    @BindView(R.id.btn_login)
    Button mBtnLogin;


    @BindView(R.id.iv_password)
    ImageView mIvPassword;

    @BindView(R.id.checkbox)
    AppCompatCheckBox mCheckBox;

    /**
     * Whether the password is currently shown as plain text; only the eye icon flips it.
     */
    private  boolean isShow = false;

    private LoginBean mData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    mBtnLogin.setBackground(getResources().getDrawable(R.drawable.bg_btn_login));
                }else{
                    mBtnLogin.setBackground(getResources().getDrawable(R.drawable.bg_btn_login_unable));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Only a non-empty stored userName is copied into the phone field.
        if (SPUtils.getUserInfo()!= null){
            mData = SPUtils.getUserInfo();
            if (!TextUtils.isEmpty(mData.userName)){
                mEtPhone.setText(mData.userName);
            }
        }

        // Checking the box here fires the listener set in initView, so the button starts with its
        // enabled background.
        mCheckBox.setChecked(true);

    }

    /**
     * Bound to the password field's text changes but has an empty body, so typing triggers nothing
     * beyond the field itself.
     */
    @OnTextChanged(value = R.id.et_password,callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public boolean isSupportSwipeBack() {
        return super.isSupportSwipeBack();
    }

    @OnClick({R.id.cv_countdown,R.id.btn_login,R.id.btn_cancel,R.id.iv_password,R.id.tv_xieyi,R.id.tv_yinsi})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.btn_cancel://取消
                finish();
                break;
            case R.id.cv_countdown://获取验证码
                // The phone must be exactly 11 characters; otherwise the countdown view is reset
                // and no code is requested.
                if (mEtPhone.getText().toString().length()!=11){
                    mCountDownView.resetState();
                    toast(getResources().getString(R.string.phone_input_error));
                    break;
                }
                getCode();
                break;
            case R.id.btn_login://注册
                requestRegister();
                break;
            case R.id.iv_password://显示和隐藏密码
                // The toggle does nothing while the password field is empty.
                if (mEtPassword.getText().length()>0){
                    if (!isShow){
                        isShow = true;
                        mIvPassword.setImageDrawable(getResources().getDrawable(R.drawable.xianshi));
                        mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
                        // Places the cursor at the end of the text after the input type changes.
                        Selection.setSelection(mEtPassword.getText(), mEtPassword.getText().length());
                    }else {
                        isShow = false;
                        mIvPassword.setImageDrawable(getResources().getDrawable(R.drawable.yingcang));
                        mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
                        Selection.setSelection(mEtPassword.getText(), mEtPassword.getText().length());
                    }
                }
                break;
            case R.id.tv_xieyi:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("web_url","http://app.example/api/h5/view/user_agree");
                intent.putExtra("web_title", "用户协议");
                startActivity(intent);
                break;
            case R.id.tv_yinsi:
                Intent intent2 = new Intent(this, WebActivity.class);
                intent2.putExtra("web_url","http://app.example/api/h5/view/user_private");
                intent2.putExtra("web_title", "隐私权益");
                startActivity(intent2);
                break;

        }
    }

    /**
     * Sends the phone with type "1". Success only shows a toast, and errors are left to
     * HttpObserver's handling.
     */
    private void getCode(){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone",mEtPhone.getText().toString());
        jsonObject.addProperty("type","1");
        RetrofitHelper.apiService().getCode(jsonObject)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .subscribe(new HttpObserver<SelfResponse>() {
                    @Override
                    public void onNext(SelfResponse newsBeanList) {
                        super.onNext(newsBeanList);
                        toast(getResources().getString(R.string.countdown_code_send_succeed));
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 请求注册接口
     */
    private void requestRegister(){

        // The checks run in a fixed order: agreement, phone length, code, then password length.
        // Only the first failing rule is reported.
        if (!mCheckBox.isChecked()){
            toast("请阅读并同意无师自通用户协议与隐私权益");
            return;
        }
        if (mEtPhone.getText().toString().length()!=11){
            toast(getResources().getString(R.string.phone_input_error));
            return;
        }

        // The code must be 4 characters long, and one fixed 5-character value is also accepted.
        if (mEtCode.getText().toString().length() != 4 && !mEtCode.getText().toString().equals("55555")){
            toast("验证码格式不正确");
            return;
        }

        // The password needs at least 5 characters; no upper limit is checked.
        if (mEtPassword.getText().toString().length()<5){
            toast("密码格式不正确");
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userName",mEtPhone.getText().toString());
        // Only the MD5 hex digest of the password, in lower case, is sent.
        jsonObject.addProperty("password",EncryptUtils.encryptMD5ToString(mEtPassword.getText().toString()).toLowerCase());
        jsonObject.addProperty("code",mEtCode.getText().toString());
        // The invite code is optional. If it is empty, refereeCode is left out; 1 to 7 characters
        // stops with a toast; 8 or more is sent. This check comes before showLoading, so an early
        // return leaves no loading indicator open.
        if (mEtKey.getText().toString().length()>0){
            if (mEtKey.getText().toString().length()<8){
                toast("邀请码不正确！");
                return;
            }
            jsonObject.addProperty("refereeCode",mEtKey.getText().toString());
        }
        // showComplete is called in both onNext and onError, so the loading indicator closes on
        // either outcome.
        showLoading();
        RetrofitHelper.apiService().register(jsonObject)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .subscribe(new HttpObserver<LoginBean>() {
                    @Override
                    public void onNext(LoginBean bean) {
                        super.onNext(bean);
                        showComplete();
                        toast("注册成功");
                        // The login flag and user info are stored before MainActivity starts, and
                        // finish removes the register screen from the back stack.
                        SPUtils.putIsLogin(true);
                        SPUtils.putUserInfo(bean);
                        startActivity(MainActivity.class);
                        finish();


                    }
                    @Override
                    public void onError(Throwable e) {
                        showComplete();
                        super.onError(e);
                    }
                });

    }


}
