/*
 * Carries a list of institutions: status code, message and one DataBean per institution with name,
 * address, image, phone, coordinates, evaluation, a numeric recommend score and public level and
 * explain fields.
 */
package com.elrenor.wszt.bean;

import java.util.List;

/**
 * 机构列表
 */
public class MachinInfo {

    private int code;
    private String msg;
    /**
     * Null when absent; check before iterating.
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

    public static class DataBean {

        private String id;
        private String name;
        private String address;
        private String image;
        private String phone;
        /**
         * Latitude and longitude are strings; parse them, for example with Double.parseDouble,
         * before any numeric use such as distance math, and handle null or non-numeric text, which
         * would throw.
         */
        private String latitude;
        private String longitude;
        private String evaluation;
        /**
         * The only numeric field in the entry; a double defaults to 0.0 when not set, so 0.0
         * cannot be told apart from a missing value.
         */
        private double recommend;
        /**
         * level and explain are public and have no accessors; level is a String here, not an int
         * as in the login bean.
         */
        public String level;
        public String explain;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(String evaluation) {
            this.evaluation = evaluation;
        }

        public double getRecommend() {
            return recommend;
        }

        public void setRecommend(double recommend) {
            this.recommend = recommend;
        }
    }
}
