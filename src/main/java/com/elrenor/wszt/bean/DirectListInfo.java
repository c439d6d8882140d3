/*
 * Flat, serializable record of one live-stream room: room name, teacher, description, photo,
 * display status and a pull stream address; it has no code/msg wrapper, unlike the response beans.
 */
package com.elrenor.wszt.bean;

import java.io.Serializable;

/**
 * 现场直播条目（与 LiveBean 同一接口的字段）；可序列化
 */
public class DirectListInfo implements Serializable {
    /**
     * Pinned version id keeps serialized copies readable while fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String roomName;
    private String teacher;
    private String content;
    private String photo;
    /**
     * A String, so the status codes listed are text and compared with equals.
     */
    private String displayStatus; //0 未开始 1 正在直播 2 已结束 3 建立中
    /**
     * Stream address held as given; null when never set.
     */
    private String rtmpPullUrl;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public String getRtmpPullUrl() {
        return rtmpPullUrl;
    }

    public void setRtmpPullUrl(String rtmpPullUrl) {
        this.rtmpPullUrl = rtmpPullUrl;
    }
}
