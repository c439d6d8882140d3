/*
 * Lets the user ask for a withdrawal of their balance to an Alipay account. The balance is read
 * from LoginUserBean's cached user info on each use; it is stored as a string and parsed as a
 * double for comparisons. The amount field's change handler enables the pay button only for
 * amounts not above the balance. The pay click checks name, account and amount in that order
 * before withDraw sends the request; on success it posts WithDrawSuccessEvent and closes the
 * screen. showDialog and updateUserInfo offer a dialog path that saves the Alipay name and account
 * on the server and copies the returned values back into the form.
 */
package com.elrenor.wszt.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;
import com.liverloop.baselibrary.base.BaseDialog;
import com.liverloop.baselibrary.base.BaseDialogFragment;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.base.RxBus;
import com.elrenor.wszt.bean.LoginBean;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.bean.WithDrawInfo;
import com.elrenor.wszt.bean.WithDrawSuccessEvent;
import com.elrenor.wszt.helper.KeyboardUtils;
import com.elrenor.wszt.helper.MyEditInputFilter;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.util.SPUtils;

public class WithDrawActivity extends MyActivity {
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_tixian)
    TextView tvTixian;
    @BindView(R.id.tv_xuexibi)
    TextView tvXuexibi;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_update)
    TextView tvUpdate;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_account)
    EditText etAccount;
    /**
     * Name and account last read from the form or returned by updateUserInfo. withDraw sends
     * mAccount, and showDialog pre-fills its fields from both.
     */
    private String mName = "";
    private String mAccount = "";
    @BindView(R.id.tv_all_draw)
    TextView tvAllDraw;

    public static void start(Context context) {
        Intent intent = new Intent(context, WithDrawActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarColor(R.color.color_button_right).statusBarDarkFont(false).init();
        InputFilter[] filters = {new MyEditInputFilter()};
        etMoney.setFilters(filters);
        // Both labels show the same cached balance string, and they are set only once, here.
        tvTixian.setText("可提现：" + LoginUserBean.getInstance().getUserInfo().data.balance);
        tvXuexibi.setText("当前余额：" + LoginUserBean.getInstance().getUserInfo().data.balance);

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_pay, R.id.tv_update, R.id.tv_all_draw})
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // Name and account are stored in the fields before validation, so withDraw later
                // reads the trimmed account from mAccount.
                mName = etName.getText().toString().trim();
                mAccount = etAccount.getText().toString().trim();
                if (mName.isEmpty()) {
                    toast("请输入支付宝认证姓名");
                    return;
                }
                if (mAccount.isEmpty()) {
                    toast("请输入支付宝账号");
                    return;
                }
                // An empty amount gets the same message as an amount below 10, since there is
                // nothing to parse.
                if (etMoney.getText().toString().length() <= 0) {
                    toast("提现金额不得低于10元");
                    return;
                }
                // Worked example with balance 50: input 8 stops at the minimum check, and 60 stops
                // at the balance check. Input of 10 or 50 goes on to withDraw, which receives the
                // raw text, not the parsed number.
                double ea = Double.valueOf(etMoney.getText().toString());
                double aa = Double.valueOf(LoginUserBean.getInstance().getUserInfo().data.balance);
                if (ea < 10) {
                    toast("提现金额不得低于10元");
                } else if (ea > aa) {
                    toast("提现金额不得高于可提现金额");
                } else {
                    withDraw(etMoney.getText().toString());
                }
                break;
            case R.id.tv_update:
                break;
            case R.id.tv_all_draw:
                // When the whole balance is at least 10, it is put into the amount field. That
                // setText also fires onChange, which enables the pay button. With a balance of
                // 9.5, only the toast appears.
                if (Double.valueOf(LoginUserBean.getInstance().getUserInfo().data.balance) >= 10) {
                    etMoney.setText(LoginUserBean.getInstance().getUserInfo().data.balance);
                } else {
                    toast("可提现金额低于10元");
                }
                break;
        }
    }

    @OnTextChanged(R.id.et_money)
    public void onChange(CharSequence text, int start, int before, int count) {
        // An empty field and text that fails to parse both leave the button disabled. Example with
        // balance 100: 99.5 enables it and 100.01 disables it. Comparing the strings instead would
        // put 9 above 10. The minimum of 10 is not checked here; the pay click enforces it.
        if (text.length() > 0) {
            // 按数值比较输入金额与余额
            try {
                btnPay.setEnabled(Double.parseDouble(text.toString())
                        <= Double.parseDouble(LoginUserBean.getInstance().getUserInfo().data.balance));
            } catch (NumberFormatException e) {
                btnPay.setEnabled(false);
            }
        } else {
            btnPay.setEnabled(false);
        }
    }

    /**
     * Builds the Alipay name and account dialog and fills it with the current mName and mAccount.
     * It has two submit paths that do the same thing: the OK button and the Done key on the
     * account field. Both require a non-empty name and account, then call updateUserInfo and
     * dismiss the dialog. The close icon only dismisses it.
     */
    private void showDialog() {
        BaseDialog dialog = new BaseDialogFragment.Builder<>(getActivity())
                .setContentView(R.layout.dialog_zhifubao)
                .setAnimStyle(BaseDialog.AnimStyle.SCALE)
                .setCancelable(true)
                .setOnClickListener(R.id.iv_close, (BaseDialog.OnClickListener<ImageView>) (dialog1, view) -> dialog1.dismiss())
                .setOnClickListener(R.id.btn_ok, (BaseDialog.OnClickListener<Button>) (dialog1, view) -> {
                    EditText et_name = dialog1.findViewById(R.id.et_name);
                    EditText et_account = dialog1.findViewById(R.id.et_account);
                    if (TextUtils.isEmpty(et_name.getText().toString())) {
                        toast("姓名不能为空！");
                        return;
                    }
                    if (TextUtils.isEmpty(et_account.getText().toString())) {
                        toast("账户不能为空！");
                        return;
                    }
                    updateUserInfo(et_name.getText().toString(), et_account.getText().toString());
                    dialog1.dismiss();
                })
                .addOnShowListener(new BaseDialog.OnShowListener() {
                    @Override
                    public void onShow(BaseDialog dialog) {

                    }
                })
                .addOnCancelListener(new BaseDialog.OnCancelListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .addOnDismissListener(new BaseDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(BaseDialog dialog) {

                    }
                })
                .create();
        // Each field is null-checked before use. The Done handler and the delayed focus step both
        // stop early when the name field is absent.
        EditText editText1 = dialog.findViewById(R.id.et_name);
        EditText editText2 = dialog.findViewById(R.id.et_account);

        if (editText1 != null) {
            editText1.setText(mName);
        }
        if (editText2 != null) {
            editText2.setText(mAccount);
            editText2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the Done action is handled and consumed. Other editor actions return
                    // false, so the keyboard's default behaviour applies.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (editText1 == null) {
                            return false;
                        }
                        if (TextUtils.isEmpty(editText1.getText().toString())) {
                            toast("姓名不能为空！");
                            return true;
                        }
                        if (TextUtils.isEmpty(editText2.getText().toString())) {
                            toast("账户不能为空！");
                            return true;
                        }
                        updateUserInfo(editText1.getText().toString(), editText2.getText().toString());

                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
        // The focus step is posted with a 500 ms delay, and dialog.show runs right after it is
        // posted. Once the dialog is showing, the name field gets focus, its cursor moves to the
        // end of the text and the keyboard opens.
        postDelayed(() -> {
            if (editText1 == null) {
                return;
            }
            // 强制获取焦点
            editText1.setFocusable(true);
            editText1.setFocusableInTouchMode(true);
            editText1.requestFocus();
            // 将光标移动到文本末尾
            Selection.setSelection(editText1.getText(), editText1.getText().length());
            // 显示输入法
            KeyboardUtils.showKeyboard(editText1);
        }, 500);

        dialog.show();
    }


    /**
     * Sends the API token, the amount text and mAccount. The loading state stays until either
     * callback calls showComplete.
     */
    private void withDraw(String money) {
        showLoading();
        RetrofitHelper.apiService().withDraw(LoginUserBean.getInstance().getLoginInfo().getData().getApi_token(), money, mAccount)
                .compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<WithDrawInfo>() {
                    @Override
                    public void onNext(WithDrawInfo bean) {
                        super.onNext(bean);
                        showComplete();
                        // A response code of 200 means the request was accepted: RxBus subscribers
                        // receive WithDrawSuccessEvent and this screen closes. Any other code
                        // shows the server's message and keeps the form open.
                        if (bean.getCode() == 200) {
                            toast("申请提现已发起，请耐心等待1-3个工作日");
                            RxBus.getDefault().post(new WithDrawSuccessEvent());
                            finish();
                        } else {
                            toast(bean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // showComplete runs before the default error handling of HttpObserver, so
                        // the loading state is cleared on failure too.
                        showComplete();
                        super.onError(e);
                    }
                });
    }

    private void updateUserInfo(String name, String account) {
        // The request body carries the stored user name together with the new Alipay account and
        // account holder name.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userName", SPUtils.getUserInfo().userName);
        jsonObject.addProperty("alipayAccount", account);
        jsonObject.addProperty("alipayMan", name);
        showLoading();
        RetrofitHelper.apiService().updateUserInfo(jsonObject)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .subscribe(new HttpObserver<LoginBean>() {
                    @Override
                    public void onNext(LoginBean bean) {
                        super.onNext(bean);
                        showComplete();
                        // On a non-null reply, the stored user info is replaced and the form and
                        // the m fields take the server's values. The pay button is then enabled
                        // directly.
                        if (bean != null) {
                            SPUtils.putUserInfo(bean);
                            toast("绑定成功，请稍等");
                            mName = bean.alipayMan;
                            mAccount = bean.alipayAccount;
                            etName.setText(mName);
                            etAccount.setText(mAccount);
                            etAccount.setVisibility(View.VISIBLE);
                            btnPay.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showComplete();
                        super.onError(e);
                    }
                });
    }

}
