/*
 * Carries a list of teachers: status code, message and one DataBean per teacher holding name,
 * image and introduction.
 */
package com.elrenor.wszt.bean;

import java.util.List;

/**
 * 老师列表
 */
public class TeacherListInfo {

    private int code;
    private String msg;
    /**
     * Null until set; check before iterating.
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
     * Same fields as the institution-detail DataBean but a separate type, so the two are not
     * interchangeable and must be changed one by one.
     */
    public static class DataBean {

        private String name;
        private String image;
        private String introduction;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }
}
