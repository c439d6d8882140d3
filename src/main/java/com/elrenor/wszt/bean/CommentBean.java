package com.elrenor.wszt.bean;

/**
 * One comment entry; vipLevel stays "0" until assigned.
 */
public class CommentBean {
    public String commentId;// 评论ID
    public String studentName; // 名字
    public String studentPhoto;//头像
    public String vipLevel = "0";//1是会员0是非会员
    public String createTime;// 时间
    public String comment;// 内容


}
