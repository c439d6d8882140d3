/*
 * Carries a login response: status code, message and a DataBean with the user id, API token, level
 * and bind flag; both levels implement Serializable so the whole result can be stored and
 * restored.
 */
package com.elrenor.wszt.bean;

import java.io.Serializable;

/**
 * 登录结果；随 LoginUserBean 一起序列化保存
 */
public class LoginInfo implements Serializable {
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
     * Must stay Serializable because the outer object keeps it in a non-transient field; otherwise
     * writing LoginInfo fails.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String id;
        private String api_token;
        /**
         * level is an int here, while other beans in this package hold level as a String.
         */
        private int level;
        public String needBind; //非空时需绑定邀请码

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApi_token() {
            return api_token;
        }

        public void setApi_token(String api_token) {
            this.api_token = api_token;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
