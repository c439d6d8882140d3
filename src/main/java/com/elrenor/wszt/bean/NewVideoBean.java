/*
 * Serializable record for one video entry, combining play and image URLs, collect, top and VIP
 * flags, and teacher and descriptive text. The id is the only numeric field and defaults to 0.
 */
package com.elrenor.wszt.bean;

import java.io.Serializable;

public class NewVideoBean implements Serializable {

    public String collectFlag;
    public String studentId;
    public String remark;
    public String createTime;
    public int id;
    public String imageUrl;
    public String videoId;
    public String playUrl;
    public String remarks;

    public String teacherId;
    public String code;
    public String title;
    public String content;
    public String photo;
    public String name;
    public String teacher;
    public String detailInfo;
    public String topFlag;
    public String vipFlag;
}
