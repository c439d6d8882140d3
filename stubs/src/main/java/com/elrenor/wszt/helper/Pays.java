// Stand-in for the Alipay and WeChat Pay SDKs (billing services that are not here): always unpaid.
package com.elrenor.wszt.helper;

import android.app.Activity;

import com.elrenor.wszt.bean.WxObject;

import io.reactivex.Observable;

/**
 * Stand-in for the Alipay and WeChat Pay SDKs. No payment service is reachable here, so every
 * payment ends unpaid: both calls emit false and complete.
 */
public final class Pays {

    private Pays() {
    }

    /**
     * Alipay with the server's order string; emits true when paid, here always false.
     */
    public static Observable<Boolean> alipay(Activity activity, String orderInfo) {
        return Observable.just(false);
    }

    /**
     * WeChat Pay with the server's prepay parameters; emits true when paid, here always false.
     */
    public static Observable<Boolean> wechatPay(Activity activity, WxObject wxObject) {
        return Observable.just(false);
    }
}
