/*
 * Referral entry for one invited user, with direct and indirect invite counts and the referrer id,
 * all kept as strings.
 */
package com.elrenor.wszt.bean;

public class RefreeBean {
    public String id;
    public String photo;
    public String loginname; //账号
    public String inviteNumsDirect; //直接推荐,
    public String inviteNumsIndirect; //间接推荐,
    public String refereeId; //推荐人id,
    public String createTime; //创建时间,
    public String name; //名字
}
