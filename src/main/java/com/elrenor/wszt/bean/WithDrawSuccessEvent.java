/*
 * Carries no data, so only its type tells receivers what happened.
 */
package com.elrenor.wszt.bean;

/**
 * 提现成功事件
 */
public class WithDrawSuccessEvent {
    public WithDrawSuccessEvent(){

    }
}
