/*
 * Carries a course-list response: status code, message and a list of DataBean entries, one per
 * course, each with id, title, cover, prices and learner count.
 */
package com.elrenor.wszt.bean;

import java.util.List;

/**
 * 课程列表
 */
public class CourseListInfo {

    private int code;
    private String msg;
    /**
     * Null when never set, so callers should check it before iterating rather than assume an empty
     * list.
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
     * Not Serializable, unlike the course-detail bean, so entries cannot be written out whole
     * through Java serialization.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String cover;
        private String price;
        private String vip_price;
        /**
         * learn_num and count are strings, not numbers; parse them before sorting or adding.
         */
        private String learn_num;
        /**
         * Public and without getter or setter, so it is read directly on the entry.
         */
        public String count; //课时数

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

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public String getLearn_num() {
            return learn_num;
        }

        public void setLearn_num(String learn_num) {
            this.learn_num = learn_num;
        }
    }
}
