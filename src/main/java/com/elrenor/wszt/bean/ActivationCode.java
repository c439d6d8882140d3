/*
 * Response body for an activation code request, holding a status code, a message and a data object
 * that carries the code string.
 */
package com.elrenor.wszt.bean;

/**
 * 激活码（旧接口：code 200 为成功）
 */
public class ActivationCode {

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

    public static class DataBean {

        /**
         * A String here, unlike the int status code of the outer object.
         */
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
