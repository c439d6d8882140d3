/*
 * Version-check reply with the new version, update message, prompt flag and download link.
 */
package com.elrenor.wszt.bean;

public class UpdateBean {
    public String newVersion; //最新的版本
    public String isCompel; //是否强制更新
    public String messageInfo; //消息明细
    public String newMessage; //是否提示
    public String apkUrl;

    /**
     * Forced only when isCompel is exactly "1"; isCompel must be non-null, because equals is
     * called on it.
     */
    public boolean isForce() {// 是否强制更新
        return isCompel.equals("1");
    }

}
