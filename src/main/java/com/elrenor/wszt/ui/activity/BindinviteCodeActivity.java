/*
 * Binds a referrer code to the logged-in account. A confirm tap trims the typed code and shows a
 * prompt when it is empty; otherwise it sends the code with the current user's id to the server. A
 * skip tap only closes the screen. A reply with code 200 posts a LoginSuccessEvent on RxBus and
 * finishes, any other code shows the server's message, and a request error shows the error state.
 */
package com.elrenor.wszt.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.base.RxBus;
import com.elrenor.wszt.bean.Datainfo;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.event.LoginSuccessEvent;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;

public class BindinviteCodeActivity extends MyActivity {


    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Set by the confirm tap just before bindInvite runs; bindInvite reads this field instead of
     * taking a parameter.
     */
    private  String inviteCode;

    public static void toActivity(Context context) {
        Intent intent = new Intent(context, BindinviteCodeActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_confirm,R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_confirm:
                 // Trimming comes first, so input made only of spaces counts as empty and gets the
                 // prompt instead of a request.
                 inviteCode = etCode.getText().toString().trim();
                if (inviteCode.isEmpty()){
                    toast("请输入推荐人编号");
                }else {
                    bindInvite();

                }
                break;
            case R.id.tv_skip:
                finish();
                break;
        }
    }

    private void bindInvite() {
        // Needs a logged-in user, because the id sent with the code is read from the stored login
        // info.
        showLoading();
        RetrofitHelper.apiService()
                .bindInvite(inviteCode,
                        LoginUserBean.getInstance().getLoginInfo().getData().getId())
                .compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<Datainfo>() {
                    @Override
                    public void onNext(Datainfo datainfo) {
                        // Runs before the code check, so the loading state ends both on success
                        // and when the server refuses the code.
                        showComplete();
                        if (datainfo.code == 200){
                            toast("绑定成功");
                            // The new referrer is in the profile: fetch the user again as after a login.
                            RxBus.getDefault().post(new LoginSuccessEvent());
                            finish();
                        }else {
                            toast(datainfo.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        showError();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindinvite_code;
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

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }



}
