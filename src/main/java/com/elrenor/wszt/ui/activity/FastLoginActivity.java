/*
 * Binds a phone number to an account using an SMS code, optionally adding a referral key and the
 * open_id and qq_id values received as intent extras. initView reads those extras, and initData
 * prefills the phone field from the stored user info. The countdown view requests a code through
 * getCode, and the login button runs requestRegister, which validates the fields and posts
 * bindPhone. On success the returned LoginBean is stored, then either updateUserInfo posts the
 * name and photo before opening MainActivity, or MainActivity opens at once. The login flag is set
 * only on the path that reaches MainActivity.
 */
package com.elrenor.wszt.ui.activity;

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

public class FastLoginActivity extends MyActivity {
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_key)
    EditText mEtKey;
    @BindView(R.id.cv_countdown)
    CountdownView mCountDownView;
    @BindView(R.id.iv_password)
    ImageView mIvPassword;

    /**
     * Filled from SPUtils in initData and read only there, to prefill the phone field.
     */
    private LoginBean mData;

    /**
     * getStringExtra returns null for a missing extra and overwrites these defaults, so every
     * later check uses TextUtils.isEmpty, which treats null and "" alike.
     */
    private String qqId = "";
    private String openId = "";
    private String name = "";
    private String icon = "";


    /**
     * Starts false to match the hidden password field, and each tap on iv_password flips it.
     */
    private boolean isShow = false;

    @Override
    protected void initView() {

        if (getIntent() != null) {
            openId = getIntent().getStringExtra("open_id");
            qqId = getIntent().getStringExtra("qq_id");
            name = getIntent().getStringExtra("user_name");
            icon = getIntent().getStringExtra("user_icon");
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return super.isSupportSwipeBack();
    }

    @Override
    protected void initData() {
        // The phone field is prefilled only when stored user info exists and its userName is
        // non-empty; otherwise the field keeps its layout text.
        if (SPUtils.getUserInfo() != null) {
            mData = SPUtils.getUserInfo();
            if (!TextUtils.isEmpty(mData.userName)) {
                mEtPhone.setText(mData.userName);
            }
        }
    }

    /**
     * Has an empty body; the binding class attaches a TextWatcher that forwards every change here.
     */
    @OnTextChanged(R.id.et_password)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @OnClick({R.id.btn_login, R.id.btn_cancel,
            R.id.cv_countdown, R.id.iv_password})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                requestRegister();
                break;
            case R.id.cv_countdown:
                // Only an 11-character phone may request a code, so "1380013800" (10 characters)
                // is refused here. resetState returns the countdown view to its idle state,
                // because no request was sent.
                if (mEtPhone.getText().toString().length() != 11) {
                    mCountDownView.resetState();
                    toast(getResources().getString(R.string.phone_input_error));
                    break;
                }
                getCode();
                break;
            case R.id.iv_password:
                // A tap on an empty password field changes nothing, so the icon and isShow stay in
                // step with the field.
                if (mEtPassword.getText().length() > 0) {
                    if (!isShow) {
                        isShow = true;
                        mIvPassword.setImageDrawable(getResources().getDrawable(R.drawable.xianshi));
                        mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        Editable etPasswordText = mEtPassword.getText();
                        // Changing the input type can move the cursor, so it is placed back at the
                        // end of the existing text.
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
                finish();
                break;
        }
    }

    private void getCode() {
        JsonObject object = new JsonObject();
        object.addProperty("phone", mEtPhone.getText().toString());

        // The two RxJavaHelper transformers are applied in this order before subscribing. Success
        // only shows a toast, and errors are passed unchanged to HttpObserver.onError.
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

    private void requestRegister() {
        // Checks run phone, then code, then referral key, and the first failure shows a toast and
        // returns before anything is sent.
        if (mEtPhone.getText().toString().length() != 11) {
            toast(getResources().getString(R.string.phone_input_error));
            return;
        }
        // A code passes when it is exactly four characters long or equals the one literal compared
        // here. For example, "123" and "12345" stop here, and "1234" continues.
        if (mEtCode.getText().toString().length() != 4 && !mEtCode.getText().toString().equals("55555")) {
            toast("验证码格式不正确");
            return;
        }
        JsonObject object = new JsonObject();
        object.addProperty("userName", mEtPhone.getText().toString());
        object.addProperty("code", mEtCode.getText().toString());
        // openid and qqid are each added only when present, so a request may carry neither, one or
        // both.
        if (!TextUtils.isEmpty(openId))
            object.addProperty("openid", openId);
        if (!TextUtils.isEmpty(qqId))
            object.addProperty("qqid", qqId);
        // The referral key is optional: an empty field adds nothing, 1–7 characters (for example
        // "AB12345") stop with a toast, and 8 or more are sent as refereeCode.
        if (mEtKey.getText().toString().length() > 0) {
            if (mEtKey.getText().toString().length() < 8) {
                toast("邀请码不正确！");
                return;
            }
            object.addProperty("refereeCode", mEtKey.getText().toString());
        }

        // Both callbacks call showComplete, so the loading state ends on success and on error.
        showLoading();

        RetrofitHelper.apiService().bindPhone(object)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .subscribe(new HttpObserver<LoginBean>() {
                    @Override
                    public void onNext(LoginBean bean) {
                        super.onNext(bean);
                        showComplete();
                        toast("绑定成功");
                        // The bound user info is saved before branching, so it stays stored even
                        // if the later profile update fails, while the login flag is not yet set.
                        SPUtils.putUserInfo(bean);
                        // Both name and icon must be present to update the profile; if either is
                        // missing, the profile step is skipped and the user goes straight to
                        // MainActivity.
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(icon))
                            updateUserInfo();
                        else {
                            SPUtils.putIsLogin(true);
                            startActivity(MainActivity.class);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showComplete();
                        super.onError(e);
                    }
                });
    }

    /**
     * Reached only from requestRegister's success branch, where name and icon are already known to
     * be non-empty, so only the phone check here can drop a field.
     */
    private void updateUserInfo() {
        JsonObject object = new JsonObject();
        if (!TextUtils.isEmpty(name))
            object.addProperty("name", name);
        if (!TextUtils.isEmpty(icon))
            object.addProperty("photo", icon);
        if (!TextUtils.isEmpty(mEtPhone.getText().toString()))
            object.addProperty("userName", mEtPhone.getText().toString());

        // Loading was ended by requestRegister's onNext before this call, so it is shown again for
        // this second request.
        showLoading();

        RetrofitHelper.apiService().updateUserInfo(object)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .subscribe(new HttpObserver<LoginBean>() {
                    @Override
                    public void onNext(LoginBean selfResponse) {
                        super.onNext(selfResponse);
                        showComplete();
                        // If the response is null, the user stays on this screen with a toast, and
                        // neither the login flag nor the user info is written.
                        if (null != selfResponse) {
                            SPUtils.putIsLogin(true);
                            SPUtils.putUserInfo(selfResponse);
                            startActivity(MainActivity.class);
                            finish();
                        } else
                            toast("未知错误，请重试");
                    }

                    @Override
                    public void onError(Throwable e) {
                        showComplete();
                        super.onError(e);
                    }
                });
    }

    /**
     * Supplies MyActivity with this screen's layout, which must contain every id bound by the
     * fields above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fastlogin;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }
}
