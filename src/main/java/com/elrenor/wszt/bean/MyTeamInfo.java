/*
 * Carries the user's team list: status code, message and one DataBean per member with username,
 * avatar, code and level.
 */
package com.elrenor.wszt.bean;

import java.util.List;

/**
 * 我的团队
 */
public class MyTeamInfo {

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

        private String username;
        private String avatar;
        /**
         * This code is the member's own string field, separate from the response's int status code
         * above; getCode on the entry and on the outer object return different things.
         */
        private String code;
        /**
         * Public with no accessors; read directly.
         */
        public String level;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
