/*
 * Response body with a status code, a message and a nested data object whose only field is the
 * number string.
 */
package com.elrenor.wszt.bean;

/**
 * 购买 VIP 下单结果
 */
public class BuyVipInfo {

    private int code;
    private String msg;
    /**
     * Null until set, so callers reading getData().getNumber() must check it first.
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

        private String number; //订单号

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
