/*
 * Generic reply envelope with a status code, a message, a success flag and a payload of type T.
 */
package com.elrenor.wszt.bean;

import android.text.TextUtils;

public class BaseResponse<T> {

    public String code;
    public String msg;
    public T data;
    public boolean success;

    public boolean isNull() {
        if (data == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Needs both code "0" and success set to true; TextUtils.equals treats a null code as unequal,
     * so a null code yields false.
     */
    public boolean isSuccess() {
        return TextUtils.equals("0", code) && success;
    }

}
