/*
 * Holds a course-detail response: a status code and message at the top, with the course itself in
 * the nested DataBean; both levels implement Serializable so the whole object can be written out
 * together.
 */
package com.elrenor.wszt.bean;

import java.io.Serializable;

/**
 * 课程详情；可序列化，随 Intent 传递
 */
public class CourseDetailInfo implements Serializable {
    /**
     * Pinned so serialized copies stay readable across builds; renaming or retyping fields still
     * breaks them, since Java serialization matches fields by name and type.
     */
    private static final long serialVersionUID = 1L;

    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must stay Serializable: the outer object holds it in a non-transient field, so a
     * non-serializable DataBean would make writing the outer object fail with
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String id;
        private String title;
        private String cover;
        private String content;
        /**
         * price, vip_price and original_price are strings, so any comparison or sum needs parsing
         * first, and the caller must handle a null or non-numeric value.
         */
        private String price;
        private String vip_price;
        private String original_price;
        /**
         * Public with no accessor, unlike the private fields above; read and written directly, and
         * 0 when never set.
         */
        public int paid; //1 已购买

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }
    }
}
