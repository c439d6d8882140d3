package com.elrenor.wszt.event;

/**
 * 事件：登录成功
 */
public class LoginSuccessEvent {
}
