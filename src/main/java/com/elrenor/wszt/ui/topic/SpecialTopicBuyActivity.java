/*
 * Shows a special topic's purchase screen and runs its payment. The course passed through start()
 * fills the title, prices and cover in initView, and the user's level decides whether the total
 * shows the regular or the VIP price. Tapping one of two pay rows sets payType (1 leads to WeChat,
 * 2 to Alipay) and moves a check mark; tapping the pay button creates an order, then fetches
 * payment data for that channel and hands it to Pays. Alipay reports its result through the
 * returned Observable, while WeChat success arrives as a WxPayEvent; both end in
 * onRechargeSuccess.
 */
package com.elrenor.wszt.ui.topic;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.liverloop.baselibrary.image.ImageLoader;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.bean.AliPayInfo;
import com.elrenor.wszt.bean.CourseDetailInfo;
import com.elrenor.wszt.bean.CreatClassOrderInfo;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.bean.WXpayInfo;
import com.elrenor.wszt.bean.WxObject;
import com.elrenor.wszt.event.BuyCourseEvent;
import com.elrenor.wszt.event.PayEvent;
import com.elrenor.wszt.event.WxPayEvent;
import com.elrenor.wszt.helper.Pays;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.ui.activity.BuyVipActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专题购买页面
 */
public class SpecialTopicBuyActivity extends MyActivity {

    @BindView(R.id.iv_gouxuan_1)
    ImageView guan1;
    @BindView(R.id.iv_gouxuan_2)
    ImageView guan2;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_my_price)
    TextView tvMyPrice;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.tv_buy_vip)
    TextView tvBuyVip;
    @BindView(R.id.tv_learn_coin)
    TextView tvLearnCoin;

    @BindView(R.id.vb_learn_coin)
    CheckBox vbLearnCoin;
    @BindView(R.id.layout_pay_wei)
    FrameLayout layoutPayWei;
    @BindView(R.id.layout_pay_ali)
    FrameLayout layoutPayAli;
    @BindView(R.id.tv_all_prices)
    TextView tvAllPrices;
    @BindView(R.id.layout_pay)
    LinearLayout layoutPay;
    @BindView(R.id.tv_learn_money)
    TextView mTvLearnMoney;
    @BindView(R.id.layout_coins)
    LinearLayout mLayoutCoins;

    @BindView(R.id.place_wszt)
    View mViewWszt;

    /**
     * Non-zero once a payment row is chosen; onClick refuses to create an order only while it is
     * 0, and initView sets it to 1 before any click.
     */
    private int isPayChoosed = 0;
    private String allCoins = "0";
    /**
     * Set in initView when the user level is anything other than "0"; while true, the buy-VIP link
     * does nothing.
     */
    private boolean isVip = false;
    private int payMoney = 0;
    /**
     * Sent to createClassOrder and read again in buyVip's onNext to pick the follow-up request: 1
     * goes to wxPay, 2 to aliPay, and any other value ends with a failure toast.
     */
    private int payType = 1;
    private int tempCanKo;
    /**
     * Course read from the intent in initView; buyVip later reads its id, so it must be set before
     * the pay button is used.
     */
    private CourseDetailInfo mTopicModel;

    /**
     * Puts the course in as a Serializable extra under the same key initView reads back, so the
     * two keys must match.
     */
    public static void start(Context context, CourseDetailInfo courseDetailInfo) {
        Intent starter = new Intent(context, SpecialTopicBuyActivity.class);
        starter.putExtra("special_topic_bean", courseDetailInfo);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_video;
    }

    @Override
    protected void initView() {
        // Preselects the Alipay row: payType 2 with guan2 shown and guan1 hidden, the same state a
        // tap on layout_pay_ali sets.
        isPayChoosed = 1;
        payType = 2;
        guan2.setVisibility(View.VISIBLE);
        guan1.setVisibility(View.INVISIBLE);
        if (getIntent() != null) {
            mTopicModel = (CourseDetailInfo) getIntent().getSerializableExtra("special_topic_bean");
            tvName.setText(mTopicModel.getData().getTitle());
            tvOldPrice.setText(mTopicModel.getData().getOriginal_price() + "元");
            tvMyPrice.setText(mTopicModel.getData().getPrice() + "元");
            tvVipPrice.setText(mTopicModel.getData().getVip_price() + "元");
            // Level "0" counts as non-VIP, and the total shows the regular price; any other level
            // shows vip_price and sets isVip. For example, level "2" with a vip_price of 99 puts
            // 99 after the currency text.
            if(LoginUserBean.getInstance().getUserInfo().data.level.equals("0")) {
                tvAllPrices.setText("总价:" + Html.fromHtml("&yen") + mTopicModel.getData().getPrice());
            } else {
                tvAllPrices.setText("总价:" + Html.fromHtml("&yen") + mTopicModel.getData().getVip_price());
                isVip = true;
            }

            ImageLoader.loadImage(iv1, mTopicModel.getData().getCover());
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.layout_pay, R.id.layout_pay_wei, R.id.layout_pay_ali, R.id.tv_buy_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buy_vip://会员中心
                if (!isVip) {
                    startActivity(BuyVipActivity.class);
                }
                break;
            case R.id.layout_pay:
                // Only 0 blocks the order; a chosen channel goes straight to buyVip, which creates
                // the course order whatever its name suggests.
                if (isPayChoosed == 0) {
                    toast("请选中支付方式！");
                } else {
                    buyVip();
                }
                break;
            case R.id.layout_pay_wei:
                // Switches to the WeChat channel: payType 1 and isPayChoosed 2, with the check
                // mark moved to guan1.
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

    /**
     * WeChat results arrive here, delivered on the main thread, not through openWX; only a
     * successful event completes the purchase, and a failed one is ignored without a message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent event) {
        if (event != null) {
            if (event.isSuccess()) {
                onRechargeSuccess();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {

    }

    /**
     * Shows loading, then creates an order for this course with the chosen payType and the login
     * token; the order number it returns feeds the channel-specific payment request, and later
     * steps dismiss the loading.
     */
    private void buyVip() {
        showLoading();
        RetrofitHelper.apiService().createClassOrder(payType, 1, LoginUserBean.getInstance().getLoginInfo().getData().getApi_token(), String.valueOf(mTopicModel.getData().getId()))
                .compose(RxJavaHelper.<CreatClassOrderInfo>scheduler())
                .subscribe(new HttpObserver<CreatClassOrderInfo>() {
                    @Override
                    public void onNext(CreatClassOrderInfo data) {
                        super.onNext(data);
                        if (data != null) {
                            // payType is read when the response arrives, not when the request was
                            // sent, so a row tapped in between decides the channel.
                            if (payType == 1) {
                                wxPay(data.getData().getNumber());
                            } else if (payType == 2) {
                                aliPay(data.getData().getNumber());
                            } else {
                                showComplete();
                                toast("支付失败");
                            }
                        } else {
                            showComplete();
                            toast("支付失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides loading before the base observer handles the error.
                        showComplete();
                        super.onError(e);
                    }
                });
    }

    //支付宝支付
    private void aliPay(String orderNum) {
        // Requests Alipay order data for the order number, tagged "class"; only a response with
        // code 200 reaches openZFB, and any other code ends the flow here.
        RetrofitHelper.apiService().aliPay(orderNum,
                LoginUserBean.getInstance().getLoginInfo().getData().getApi_token(), "class")
                .compose(RxJavaHelper.<AliPayInfo>scheduler())
                .subscribe(new HttpObserver<AliPayInfo>() {
                    @Override
                    public void onDataEmpty() {
                        super.onDataEmpty();
                    }

                    @Override
                    public void onDataError() {
                        super.onDataError();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showError();
                    }

                    @Override
                    public void onNext(AliPayInfo data) {
                        if (data.getCode()==200){
                            openZFB( data.getData());
                        }
                    }
                });
    }

    /**
     * Starts the Alipay checkout through Pays with the order string; the emitted Boolean is the
     * outcome, where true completes the purchase and false shows a failure toast.
     */
    private void openZFB(String order) {
        Pays.alipay(this, order)
                .compose(RxJavaHelper.<Boolean>scheduler())
                .subscribe(new HttpObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        showComplete();
                        // A null Boolean would throw on unboxing in the if; the catch only prints
                        // it, so no toast appears in that case.
                        try {
                            if (data) {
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

    /**
     * Fetches WeChat payment parameters for the order; the data object of a code-200 response goes
     * to openWX, and other codes end the flow here.
     */
    private void wxPay(String orderNo) {
        RetrofitHelper.apiService().wxPay(orderNo,
                LoginUserBean.getInstance().getLoginInfo().getData().getApi_token(),"class")
                .compose(RxJavaHelper.<WXpayInfo>scheduler())
                .subscribe(new HttpObserver<WXpayInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showError();
                    }

                    @Override
                    public void onNext(WXpayInfo data) {
                        if (data.code == 200) {
                            openWX(data.data);
                        }
                    }
                });
    }

    private void openWX(WxObject wxObject) {
        // The emitted value is not checked: this only hides loading, and onWxPayEvent confirms the
        // purchase later.
        Pays.wechatPay(this, wxObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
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
     * Posts a BuyCourseEvent on the default bus before finishing, so any subscriber can react;
     * both payment paths end here.
     */
    private void onRechargeSuccess() {
        toast("购买课程成功");
        EventBus.getDefault().post(new BuyCourseEvent());
        finish();
    }
}
