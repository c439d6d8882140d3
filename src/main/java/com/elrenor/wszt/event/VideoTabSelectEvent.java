package com.elrenor.wszt.event;

/**
 * 事件：切换到视频页
 */
public class VideoTabSelectEvent {
}
