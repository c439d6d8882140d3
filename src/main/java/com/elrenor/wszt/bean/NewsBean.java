/*
 * Serializable article record with the same string fields as CourseBean, from articleAuthor and
 * articleKeyword through vipFlag and title.
 */
package com.elrenor.wszt.bean;

import java.io.Serializable;

public class NewsBean implements Serializable {

    public String articleAuthor;
    public String articleKeyword;
    public String articleSource;
    public String name;
    public String id;
    public String content;
    public String photo;
    public String type;
    public String articleUrl;
    public String createTime;
    public String vipFlag;
    public String title;

}
