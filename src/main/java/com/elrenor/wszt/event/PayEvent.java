package com.elrenor.wszt.event;

/**
 * 事件：支付完成（VIP / 充值）
 */
public class PayEvent {
}
