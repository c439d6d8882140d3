/*
 * Lets a user add money: they type an amount, pick one of two pay options and confirm. recharge
 * sends studentId, totalFee in hundredths and payType to the server. The server's payType then
 * decides between openWX (code 2) and openZFB (code 1), each using a payload from the reply.
 * Success ends in onRechargeSuccess, which posts a PayEvent and finishes. For code 1 this happens
 * when Pays.alipay emits true; for code 2 it happens when a successful WxPayEvent arrives.
 * isPayChoosed is shared state between the click handler and recharge. The showLoading in recharge
 * is ended by showComplete on the failure and payment-result paths.
 */
package com.elrenor.wszt.ui.activity;

import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.JsonObject;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.bean.PayBean;
import com.elrenor.wszt.bean.WxObject;
import com.elrenor.wszt.event.PayEvent;
import com.elrenor.wszt.event.WxPayEvent;
import com.elrenor.wszt.helper.EditInputFilter;
import com.elrenor.wszt.helper.Pays;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.util.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChongZhiActivity extends MyActivity {

    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.iv_close)
    ImageView mIvClosed;
    @BindView(R.id.layout_pay_wei)
    FrameLayout mLayoutWei;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.iv_gouxuan_1)
    ImageView guan1;
    @BindView(R.id.iv_gouxuan_2)
    ImageView guan2;

    /**
     * 0 means no choice; 1 and 2 follow the existing comment. The value is sent as payType, and
     * the server's reply carries its own payType string.
     */
    private int isPayChoosed = 0;   //  支付方式 1 支付宝 2 微信

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chong_zhi;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarColor(R.color.color_button_right).statusBarDarkFont(false).init();

        // setFilters replaces any filters declared in the layout, so EditInputFilter is the only
        // one applied.
        InputFilter[] filters = {new EditInputFilter()};
        mEtMoney.setFilters(filters);   //限制输入
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initData() {
        // Preselects option 2. guan1 is the check mark for option 2 and guan2 is the one for
        // option 1, so exactly one of them is visible.
        isPayChoosed = 2;
        guan1.setVisibility(View.VISIBLE);
        guan2.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.layout_pay_wei, R.id.layout_pay_ali,
            R.id.iv_close, R.id.btn_ok})
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // The enabled state follows onChange: it is true only while the amount field holds
                // text.
                if (btnOk.isEnabled()) {
                    if (isPayChoosed == 0) {
                        toast("请选中支付方式！");
                        return;
                    }
                    if (mEtMoney.getText().toString().length() < 1) {
                        toast("请检查输入的金额是否大于0！");
                        return;
                    }
                    recharge();
                }
                break;
            case R.id.iv_close:
                // Clearing the text fires onChange, which hides this icon and disables the confirm
                // button.
                mEtMoney.setText("");
                break;
            case R.id.layout_pay_ali:
                isPayChoosed = 1;
                guan2.setVisibility(View.VISIBLE);
                guan1.setVisibility(View.INVISIBLE);
                break;
            case R.id.layout_pay_wei:
                isPayChoosed = 2;
                guan1.setVisibility(View.VISIBLE);
                guan2.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @OnTextChanged(R.id.et_money)
    public void onChange(CharSequence s, int start, int before, int count) {
        // Any text, even a single character, shows the clear icon and enables confirming. Empty
        // text hides the icon with GONE and disables the button.
        if (s.length() > 0) {
            mIvClosed.setVisibility(View.VISIBLE);
            btnOk.setEnabled(true);
        } else {
            mIvClosed.setVisibility(View.GONE);
            btnOk.setEnabled(false);
        }
    }


    /**
     * Runs on the main thread so onRechargeSuccess can toast and finish. Null or unsuccessful
     * events are ignored and leave the screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent event) {
        if (event != null && event.isSuccess()) {
            onRechargeSuccess();
        }
    }

    private void recharge() {
        //计算金额（分）
        int fee = (int) Math.round(Double.valueOf(mEtMoney.getText().toString()) * 100);
        JsonObject json = new JsonObject();
        json.addProperty("studentId", SPUtils.getUserId());
        // Both the fee and the pay type are sent as JSON strings, not numbers.
        json.addProperty("totalFee", String.valueOf(fee));
        json.addProperty("payType", String.valueOf(isPayChoosed));

        // The loading state stays up until one of the showComplete calls on the result paths.
        showLoading();
        RetrofitHelper.apiService()
                .recharge(json)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .subscribe(new HttpObserver<PayBean>() {
                    @Override
                    public void onNext(PayBean data) {
                        super.onNext(data);
                        if (data != null) {
                            // The branch is chosen from the reply's payType, not from the local
                            // choice, so the server decides which payment flow opens.
                            if (data.payType.equals("2")) {
                                WxObject mWxObject = new WxObject();
                                // Each of these wxpay_data keys must be present. Gson's get
                                // returns null for a missing key, and calling getAsString on that
                                // result throws.
                                mWxObject.setAppid(data.wxpay_data.get("appid").getAsString());
                                mWxObject.setSign(data.wxpay_data.get("sign").getAsString());
                                mWxObject.setPartnerid(data.wxpay_data.get("partnerid").getAsString());
                                mWxObject.setPrepayid(data.wxpay_data.get("prepayid").getAsString());
                                mWxObject.setNoncestr(data.wxpay_data.get("noncestr").getAsString());
                                mWxObject.setTimestamp(data.wxpay_data.get("timestamp").getAsString());
                                mWxObject.setPackageX(data.wxpay_data.get("package").getAsString());
                                openWX(mWxObject);
                            } else if (data.payType.equals("1")) {
                                // alipay_data is passed on to Pays.alipay unchanged.
                                openZFB(data.alipay_data);
                            } else {
                                showComplete();
                                toast("充值失败！");
                            }
                        } else {
                            showComplete();
                            toast("充值失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides the loading state before the base observer handles the error.
                        showComplete();
                        super.onError(e);
                    }
                });
    }


    private void openZFB(String alipay_data) {
        Pays.alipay(this, alipay_data)
                .compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        showComplete();
                        // The try also catches a failure inside onRechargeSuccess or toast, as
                        // well as a null aBoolean when it is unboxed.
                        try {
                            if (aBoolean) {
                                onRechargeSuccess();
                            } else {
                                toast("充值失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showComplete();
                        super.onError(e);
                        toast("充值失败");
                    }
                });
    }

    /**
     * 微信充值
     */
    private void openWX(WxObject mWxObject) {
        // Unlike openZFB, the result here only ends the loading state. Success is taken from the
        // WxPayEvent handled in onWxPayEvent.
        Pays.wechatPay(this, mWxObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        showComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showComplete();
                        super.onError(e);
                    }
                });
    }

    /**
     * 充值完成
     */
    private void onRechargeSuccess() {
        toast("充值成功");
        // Posted before finish so subscribers learn of the recharge while this screen closes.
        EventBus.getDefault().post(new PayEvent());
        finish();
    }

}
