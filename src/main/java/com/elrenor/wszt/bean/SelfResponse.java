/*
 * Status-only reply with a code, a message and a success flag, but no payload.
 */
package com.elrenor.wszt.bean;

import android.text.TextUtils;

public class SelfResponse {

    public String code;
    public String msg;
    public boolean success;

    /**
     * True only when code is "0" and success is true; a null code fails.
     */
    public boolean isSuccess() {
        return TextUtils.equals(code, "0") && success;
    }
}
