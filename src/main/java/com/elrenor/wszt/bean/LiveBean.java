package com.elrenor.wszt.bean;

import java.io.Serializable;

/**
 * Live room entry; Serializable, so it can be written whole, every URL included.
 */
public class LiveBean implements Serializable {
    public String vid;// 课程id
    public String liveStartTime;// 直播开始时间
    public String liveStopTime;//直播结束时间
    public String teacher; //主讲老师
    /**
     * Status is text, so compare with string values such as "1", not ints.
     */
    public String displayStatus;//状态 0 未开始1 正在直播2 已结束 3建立中
    public String roomName; // 直播名字
    public String content; //课程内容
    public String photo;
    public String cid; //直播栏目id
    public String remarks;
    public String rtmpPullUrl;
    public String httpPullUrl;
    public String hlsPullUrl; //视频播放地址
    public String hdmp4addr; //hd-mp4地址
    public String sdmp4addr; //sd-mp4地址
    public String shdmp4addr; //shd-mp4地址
    public String displayTime; // 当前状态显示格式
    public String big_photo; //竖着的图片
    public String small_photo;
}
