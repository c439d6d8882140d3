/*
 * Minimal reply carrying a numeric status code and a message text.
 */
package com.elrenor.wszt.bean;

public class Datainfo {

    public int code;
    public String msg;
}
