/*
 * Changes the user's password. changePassword checks the three fields and stops at the first
 * problem with a toast. It then sends the stored user phone as userName, with lowercase MD5 hex of
 * the old and new passwords, to updatePassword, and the reply passes through selfMapper before
 * reaching the observer. On success it clears the stored login flag, sets result 111, opens
 * LoginActivity and finishes. Each eye icon switches its own field between hidden and visible
 * text, with the state kept in isShow1, isShow2 and isShow3.
 */
package com.elrenor.wszt.ui.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.bean.SelfResponse;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.util.SPUtils;

public class ChangePsdActivity extends MyActivity {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.et_old)
    EditText etOld;
    @BindView(R.id.et_new)
    EditText etNew;
    @BindView(R.id.et_new_tw0)
    EditText etNewTw0;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Each flag records whether its field currently shows plain text; they start false, so the
     * first tap on a field's icon reveals that field.
     */
    private boolean isShow1=false;
    private boolean isShow2 =false;
    private boolean isShow3=false;

    @OnClick(R.id.btn_ok)
    public void onClick(View view) {
        changePassword();
    }

    private void changePassword() {
        // Every emptiness check runs before any length check: with old "abc" and new empty, the
        // toast is about the empty new password, not the short old one.
        if (TextUtils.isEmpty(etOld.getText().toString())){
            toast("旧密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(etNew.getText().toString())){
            toast("新密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(etNewTw0.getText().toString())){
            toast("确认密码不能为空");
            return;
        }
        // Fewer than 5 characters fails, so 4 characters is refused and 5 passes; the length
        // counts the raw text, spaces included.
        if (etOld.getText().toString().length()<5){
            toast("旧密码格式不正确");
            return;
        }
        if (etNew.getText().toString().length()<5){
            toast("新密码格式不正确");
            return;
        }
        if (etNewTw0.getText().toString().length()<5){
            toast("确认密码格式不正确");
            return;
        }
        // An exact, case-sensitive string match between the new password and its confirmation.
        if(!etNew.getText().toString().equals(etNewTw0.getText().toString())){
            toast("确认密码与新密码输入不一致，请重新输入");
            return;
        }

        JsonObject object= new JsonObject();
        object.addProperty("userName", SPUtils.getUserInfo().phone);
        // Only digests are sent, and the confirmation field is used only for the local match
        // above. Both digests are lowercased, so the server gets the same casing for the old and
        // the new password.
        object.addProperty("oldPassword",  EncryptUtils.encryptMD5ToString(etOld.getText().toString()).toLowerCase());
        object.addProperty("newPassword",  EncryptUtils.encryptMD5ToString(etNew.getText().toString()).toLowerCase());
        showLoading();
        RetrofitHelper.apiService()
                .updatePassword(object)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .subscribe(new HttpObserver<SelfResponse>() {
                    @Override
                    public void onNext(SelfResponse selfResponse) {
                        super.onNext(selfResponse);
                        showComplete();
                        toast("密码修改成功，请重新登录");
                        // The user must sign in again: the stored login flag is cleared, result
                        // 111 is set for the caller, and the login screen opens with the
                        // in-from-left and out-to-right animations before this screen closes.
                        SPUtils.putIsLogin(false);
                        setResult(111, new Intent());
                        startActivity(LoginActivity.class);
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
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
        return R.layout.activity_change_psd;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }




    @BindView(R.id.iv_password_1)
    ImageView mIvPassword1;
    @BindView(R.id.iv_password_2)
    ImageView mIvPassword2;
    @BindView(R.id.iv_password_3)
    ImageView mIvPassword3;
    @OnClick({R.id.iv_password_1, R.id.iv_password_2, R.id.iv_password_3})
    public void onClickPasd(View view) {
        switch (view.getId()) {
            case R.id.iv_password_1:
                // A tap while the field is empty does nothing, and the field's flag keeps its
                // value.
                if (etOld.getText().length()>0){
                    if (!isShow1) {
                        isShow1 = true;
                        mIvPassword1.setImageDrawable(getResources().getDrawable(R.drawable.xianshi));
                        // The visible-password variation shows the characters; the selection call
                        // afterwards puts the cursor at the end of the existing text.
                        etOld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        Selection.setSelection(etOld.getText(), etOld.getText().length());
                    } else {
                        isShow1 = false;
                        mIvPassword1.setImageDrawable(getResources().getDrawable(R.drawable.yingcang));
                        // Back to hidden password input, with the cursor placed at the end in the
                        // same way.
                        etOld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        Selection.setSelection(etOld.getText(), etOld.getText().length());
                    }
                }
                break;
            // The same toggle as above for etNew, using isShow2 and mIvPassword2.
            case R.id.iv_password_2:
                if (etNew.getText().length()>0){
                    if (!isShow2) {
                        isShow2 = true;
                        mIvPassword2.setImageDrawable(getResources().getDrawable(R.drawable.xianshi));
                        etNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        Selection.setSelection(etNew.getText(), etNew.getText().length());
                    } else {
                        isShow2 = false;
                        mIvPassword2.setImageDrawable(getResources().getDrawable(R.drawable.yingcang));
                        etNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        Selection.setSelection(etNew.getText(), etNew.getText().length());
                    }
                }

                break;
            // The same toggle for the confirmation field etNewTw0, using isShow3 and mIvPassword3.
            case R.id.iv_password_3:
                if (etNewTw0.getText().length()>0){
                    if (!isShow3) {
                        isShow3 = true;
                        mIvPassword3.setImageDrawable(getResources().getDrawable(R.drawable.xianshi));
                        etNewTw0.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        Selection.setSelection(etNewTw0.getText(), etNewTw0.getText().length());
                    } else {
                        isShow3 = false;
                        mIvPassword3.setImageDrawable(getResources().getDrawable(R.drawable.yingcang));
                        etNewTw0.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        Selection.setSelection(etNewTw0.getText(), etNewTw0.getText().length());
                    }
                }

                break;
        }
    }



    @OnTextChanged(R.id.et_old)
    public void onText1Changed(CharSequence text, int start, int before, int count) {

    }

    @OnTextChanged(R.id.et_new_tw0)
    public void onText2Changed(CharSequence text, int start, int before, int count) {

    }

    @OnTextChanged(R.id.et_new)
    public void onText3Changed(CharSequence text, int start, int before, int count) {

    }


}
