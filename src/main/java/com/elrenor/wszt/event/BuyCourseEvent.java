package com.elrenor.wszt.event;

/**
 * 事件：课程购买成功
 */
public class BuyCourseEvent {
}
