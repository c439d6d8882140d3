package com.elrenor.wszt.event;

/**
 * 事件：退出登录
 */
public class LoginoutEvent {
}
