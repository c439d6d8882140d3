/*
 * Buys a VIP membership. The user picks WeChat or Alipay, with Alipay preselected by initView, and
 * the pay tap runs buyVip. buyVip creates an order with the user's api token and payType and, on
 * code 200, passes the order number to wxPay or aliPay. Those fetch payment parameters for that
 * order and hand them to Pays: the Alipay outcome arrives as a boolean, while a WeChat success
 * arrives later as a WxPayEvent. Both success routes end in onRechargeSuccess, which posts a
 * PayEvent and closes the screen.
 */
package com.elrenor.wszt.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.bean.AliPayInfo;
import com.elrenor.wszt.bean.BuyVipInfo;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.bean.WXpayInfo;
import com.elrenor.wszt.bean.WxObject;
import com.elrenor.wszt.event.PayEvent;
import com.elrenor.wszt.event.WxPayEvent;
import com.elrenor.wszt.helper.Pays;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyVipActivity extends MyActivity {

    /**
     * Uses the opposite numbering to payType: Alipay is 1 here but 2 in payType, and WeChat is 2
     * here but 1 in payType.
     */
    private int isPayChoosed = 0;//1-支付宝，2-微信
    @BindView(R.id.iv_gouxuan_1)
    ImageView guan1;
    @BindView(R.id.iv_gouxuan_2)
    ImageView guan2;

    /**
     * Sent to the server as the pay type, and used by buyVip to pick the route: 1 goes to wxPay
     * and any other value goes to aliPay.
     */
    private int payType = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_vip;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        // Starts on Alipay: payType is 2, the check mark guan2 is shown and guan1 is hidden.
        isPayChoosed = 1;
        payType = 2;
        guan2.setVisibility(View.VISIBLE);
        guan1.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.layout_pay, R.id.layout_pay_wei, R.id.layout_pay_ali})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_pay:
                if (isPayChoosed == 0) {
                    toast("请选中支付方式！");
                } else {
                    buyVip();
                }
                break;
            case R.id.layout_pay_wei:
                // Example: tapping the WeChat row sets isPayChoosed to 2 and payType to 1 and
                // shows guan1, so a later pay tap sends "1" and continues in wxPay.
                isPayChoosed = 2;
                payType = 1;
                guan1.setVisibility(View.VISIBLE);
                guan2.setVisibility(View.INVISIBLE);
                break;
            case R.id.layout_pay_ali:
                isPayChoosed = 1;
                payType = 2;
                guan2.setVisibility(View.VISIBLE);
                guan1.setVisibility(View.INVISIBLE);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent wxPayEvent) {
        if (wxPayEvent != null) {
            if (wxPayEvent.isSuccess()) {
                onRechargeSuccess();
            }
        }
    }

    /**
     * 购买VIP
     */
    private void buyVip() {
        // On the code 200 path the loading state opened here stays open through the payment
        // request, and openZFB or openWX closes it later.
        showLoading();

        RetrofitHelper.apiService()
                .buyVip(LoginUserBean.getInstance().getLoginInfo().getData().getApi_token(),
                        String.valueOf(payType), "1")
                .compose(RxJavaHelper.<BuyVipInfo>scheduler())
                .subscribe(new HttpObserver<BuyVipInfo>() {
                    @Override
                    public void onNext(BuyVipInfo buyVipInfo) {
                        super.onNext(buyVipInfo);
                        if (buyVipInfo != null) {
                            if (buyVipInfo.getCode() == 200) {
                                if (payType == 1) {
                                    wxPay(buyVipInfo.getData().getNumber());
                                } else {
                                    aliPay(buyVipInfo.getData().getNumber());
                                }
                            }
                        } else {
                            showComplete();
                            toast("支付失败");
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
     * 支付宝
     */
    private void aliPay(String number) {
        // The order number from buyVip is sent with the api token and the literal "vip"; on code
        // 200 the reply's data string goes to Pays.alipay through openZFB.
        RetrofitHelper.apiService()
                .aliPay(number,
                        LoginUserBean.getInstance().getLoginInfo().getData().getApi_token(),
                        "vip")
                .compose(RxJavaHelper.<AliPayInfo>scheduler())
                .subscribe(new HttpObserver<AliPayInfo>() {
                    @Override
                    public void onNext(AliPayInfo aliPayInfo) {
                        if (aliPayInfo.getCode() == 200) {
                            openZFB(aliPayInfo.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showError();
                    }

                    @Override
                    public void onDataError() {
                        super.onDataError();
                    }

                    @Override
                    public void onDataEmpty() {
                        super.onDataEmpty();
                    }
                });
    }

    /**
     * 微信
     */
    private void wxPay(String number) {
        // Same request shape as aliPay, but the reply's data is a WxObject that is passed to
        // openWX.
        RetrofitHelper.apiService()
                .wxPay(number, LoginUserBean.getInstance().getLoginInfo().getData().getApi_token(), "vip")
                .compose(RxJavaHelper.<WXpayInfo>scheduler())
                .subscribe(new HttpObserver<WXpayInfo>() {
                    @Override
                    public void onNext(WXpayInfo value) {
                        if (value.code == 200) {
                            openWX(value.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showError();
                    }
                });
    }


    private void openZFB(String value) {
        // The boolean from Pays.alipay decides the outcome: true runs onRechargeSuccess, and false
        // shows a failure toast.
        Pays.alipay(this, value)
                .compose(RxJavaHelper.<Boolean>scheduler())
                .subscribe(new HttpObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean b) {
                        showComplete();
                        // b is a boxed Boolean, so a null value would throw on unboxing in the if;
                        // the catch stops that exception from reaching the observer.
                        try {
                            if (b) {
                                onRechargeSuccess();
                            } else {
                                toast("支付失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showComplete();
                        super.onError(e);
                        toast("支付失败");
                    }
                });
    }


    private void openWX(WxObject value) {
        // Subscribes on the io scheduler and delivers on the main thread directly instead of
        // through RxJavaHelper.scheduler. The emitted value only ends the loading state, because a
        // WeChat success is handled in onWxPayEvent.
        Pays.wechatPay(this, value)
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
     * Shared end of both payment routes: a toast, a PayEvent on the default EventBus, and then the
     * screen closes.
     */
    private void onRechargeSuccess() {
        toast("购买VIP成功");
        EventBus.getDefault().post(new PayEvent());
        finish();
    }


}
