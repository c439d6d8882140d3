/*
 * Immutable event carrying one boolean, whether the WeChat payment succeeded.
 */
package com.elrenor.wszt.event;

/**
 * 事件：微信支付结果
 */
public class WxPayEvent {

    private final boolean success;

    public WxPayEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
