/*
 * Data holder for one article-style course item, with author, keyword, source, content, photo,
 * link, creation time, VIP flag and title, all kept as strings.
 */
package com.elrenor.wszt.bean;

public class CourseBean {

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
