/*
 * Carries the result of an image upload: status code, message and a DataBean whose one field is
 * the address of the stored image.
 */
package com.elrenor.wszt.bean;

/**
 * 上传图片结果
 */
public class UploadImageInfo {

    private int code;
    private String msg;
    /**
     * Null when no data came back; check it before calling getSrc.
     */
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

    public static class DataBean {

        private String src; //图片地址

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }
}
