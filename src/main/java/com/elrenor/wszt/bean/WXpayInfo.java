/*
 * Reply wrapping a WxObject payload together with a numeric code and a message.
 */
package com.elrenor.wszt.bean;

public class WXpayInfo {

    public WxObject data;
    public int code;
    public String msg;
}
