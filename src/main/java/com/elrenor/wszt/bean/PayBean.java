/*
 * Payment order reply: alipay_data as a string, wxpay_data kept as a raw Gson JsonObject, and
 * payType.
 */
package com.elrenor.wszt.bean;

import com.google.gson.JsonObject;

public class PayBean {

    public String alipay_data;
    public String payType;
    public JsonObject wxpay_data;
}
