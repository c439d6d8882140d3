/*
 * Carries a video list: status code, message and one DataBean per video with id, parent class id,
 * title, cover and introduction.
 */
package com.elrenor.wszt.bean;

import java.util.List;

/**
 * 视频列表
 */
public class VideoListInfo {

    private int code;
    private String msg;
    /**
     * Null when absent, so check before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Unlike the course video entry, this one has no path, type or local selection flags, and adds
     * class_id instead.
     */
    public static class DataBean {

        private String id;
        /**
         * Kept as a string id; compare with equals, not ==.
         */
        private String class_id;
        private String title;
        private String cover;
        private String introduction;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }
}
