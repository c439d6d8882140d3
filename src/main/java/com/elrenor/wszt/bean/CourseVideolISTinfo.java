/*
 * Carries the video list of one course: status code, message and a list of DataBean entries, each
 * joining server fields (id, title, path, cover, introduction, type, collectFlag) with two local
 * booleans for purchase and selection state.
 */
package com.elrenor.wszt.bean;

import java.util.List;

/**
 * 课程的视频列表
 */
public class CourseVideolISTinfo {

    private int code;
    private String msg;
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

    public static class DataBean {

        private String id;
        private String title;
        private String path;
        private String cover;
        private String introduction;
        /**
         * A String, so the codes in the comment are text values and must be compared with equals,
         * not ==.
         */
        private String type; //1 免费 2 VIP 免费 3 付费
        /**
         * Also a string code, read directly as a public field; null if absent.
         */
        public String collectFlag; //1 已收藏 0 未收藏（当前用户）
        /**
         * isBuy and isChecked are public, have no accessors and start false until code sets them
         * on the entry.
         */
        public boolean isBuy; //本地标记：已购买
        public boolean isChecked; //本地标记：当前选中

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
