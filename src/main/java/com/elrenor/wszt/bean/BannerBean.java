/*
 * Response body with a status code, a message and a list of entries, each carrying only an image
 * string.
 */
package com.elrenor.wszt.bean;

import java.util.List;

/**
 * 轮播图
 */
public class BannerBean {

    private int code;
    private String msg;
    /**
     * No default is assigned, so this stays null until setData or a parser fills it.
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

        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
