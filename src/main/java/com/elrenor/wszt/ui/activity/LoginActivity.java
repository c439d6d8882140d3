/*
 * Signs a user in with a phone number and a one-time code from the server. Clicking the countdown
 * view requests a code for the typed phone. Clicking login checks the phone and code, then calls
 * checkCode, which calls login once the server returns 200. The phone and code fields are written
 * on each click and read later by these request callbacks. On success, login posts
 * LoginSuccessEvent, saves the returned LoginInfo in LoginUserBean and closes this screen. It may
 * open BindinviteCodeActivity first.
 */
package com.elrenor.wszt.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liverloop.baselibrary.widget.CountdownView;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.base.RxBus;
import com.elrenor.wszt.bean.CheckCodeInfo;
import com.elrenor.wszt.bean.GetCodeInfo;
import com.elrenor.wszt.bean.LoginInfo;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.event.LoginSuccessEvent;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;

public class LoginActivity extends MyActivity {


    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.cv_countdown)
    CountdownView tvGetcode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_wx)
    ImageView ivWx;


    /**
     * Captured from the input box on each click and read later inside the network callbacks. The
     * requests therefore use the value typed at click time, not the current box contents.
     */
    private String phone;
    private String code;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_login;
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

    }


    @OnClick({R.id.cv_countdown, R.id.tv_login, R.id.iv_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_countdown:

                phone = etAccount.getText().toString().trim();

                // Only the length is checked, not the characters. trim removes outer spaces only,
                // so "138 0013 8000" stays 13 characters long and is rejected.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    toast("手机号码格式不正确");
                    return;
                }
                // Passes the freshly read phone explicitly. getCode's parameter shadows the field,
                // though both hold the same value here.
                getCode(phone);

                break;
            case R.id.tv_login:

                phone = etAccount.getText().toString().trim();

                code = etCode.getText().toString().trim();

                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    toast("手机号码格式不正确");
                    return;
                }

                // No null check is needed, because toString().trim() always returns a string; only
                // blank input is rejected.
                if (code.isEmpty()) {
                    toast("验证码不能为空");
                    return;
                }
                // Login is not called here directly. It runs only from checkCode's success path,
                // so the code must be verified first.
                checkCode();
                break;
            case R.id.iv_wx:
                break;
        }
    }

    /**
     * Sends only the phone, not the code. It relies on checkCode having already accepted the pair.
     */
    private void login() {
        showLoading();
        RetrofitHelper.apiService().login(phone).compose(RxJavaHelper.scheduler()).subscribe(new HttpObserver<LoginInfo>() {
            @Override
            public void onError(Throwable e) {
                showError();
            }

            @Override
            public void onNext(LoginInfo info) {
                showComplete();
                // Any code other than 200 counts as failure and shows the server's message.
                // Nothing is stored in that case.
                if (info.getCode() == 200) {

                    final RxBus rxBus = RxBus.getDefault();

                    // The event is posted before the login flag and info are stored and saved.
                    rxBus.post(new LoginSuccessEvent());
                    LoginUserBean.getInstance().setLogin(true);

                    LoginUserBean.getInstance().setLoginInfo(info);

                    LoginUserBean.getInstance().save();

                    // A non-null needBind sends the user to BindinviteCodeActivity first. Either
                    // way this screen finishes, so back navigation will not return to it.
                    if (info.getData().needBind != null){
                        BindinviteCodeActivity.toActivity(getActivity());
                        finish();
                    }else{
                        finish();
                    }
                } else {
                    toast(info.getMsg());
                }

            }
        });
    }

    private void getCode(String phone) {
        showLoading();
        RetrofitHelper.apiService().getCode(phone).compose(RxJavaHelper.scheduler()).subscribe(new HttpObserver<GetCodeInfo>() {
            @Override
            public void onError(Throwable e) {
                showError();
            }

            @Override
            public void onNext(GetCodeInfo getCodeInfo) {
                showComplete();
                // 200 means the code was sent. Any other value shows the server's own message
                // text.
                if (getCodeInfo.getCode() == 200) {
                    toast("发送成功");
                } else {
                    toast(getCodeInfo.getMsg());
                }

            }
        });
    }


    /**
     * Runs the verification step between the click and login. It reads the phone and code fields
     * set by the same click.
     */
    private void checkCode() {
        showLoading();
        RetrofitHelper.apiService().checkCode(phone, code).compose(RxJavaHelper.scheduler()).subscribe(new HttpObserver<CheckCodeInfo>() {
            @Override
            public void onError(Throwable e) {
                showError();
            }

            @Override
            public void onNext(CheckCodeInfo info) {
                showComplete();
                if (info.getCode() == 200) {
                    login();
                } else {
                    toast(info.getMsg());
                }

            }
        });
    }

}
