/*
 * Carries only a status code and message for a verification-code request; there is no data
 * payload.
 */
package com.elrenor.wszt.bean;

/**
 * 获取验证码结果
 */
public class GetCodeInfo {

    private int code;
    private String msg;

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
}
