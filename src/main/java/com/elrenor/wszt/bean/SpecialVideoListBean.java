/*
 * Serializable entry for one video within a set. It links to its set through setId and setCode,
 * and carries both preview fields (preVid, prePlayUrl) and full ones (vid, playUrl).
 */
package com.elrenor.wszt.bean;

import java.io.Serializable;

public class SpecialVideoListBean implements Serializable {

    public String setId;
    public String setCode;
    public String id;
    public String title;
    public String photo;
    public String content;
    public String remarks;
    public String videoId;
    public String playNum;
    public String name;
    public String teacher;
    public String topFlag;
    public String recommendFlag;
    public String playUrl;
    public String createTime;
    public String preVid;
    public String prePlayUrl;
    public String vid;
    public String collectFlag;
    public String seeType;
    /**
     * isChecked and isBuy are the only non-string fields, and both start false on every new
     * object.
     */
    public boolean isChecked = false;
    public boolean isBuy = false;
}
