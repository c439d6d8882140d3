/*
 * Holds a single authorization code string returned on its own.
 */
package com.elrenor.wszt.bean;

public class CodeBean {

    /**
     * 授权码
     */
    public String code;
}
