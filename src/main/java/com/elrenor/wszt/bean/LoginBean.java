/*
 * Serializable holder of a logged-in user's session token, user id and profile fields, including
 * payout account name, account number and phone, all kept as strings.
 */
package com.elrenor.wszt.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

    public String token;
    public String userId;
    public String photo;
    public String birthday;
    public String gender;
    public String userName;
    public String gradeId;
    public String vipLevel;
    public String inviteCode; //授权码
    public String name;//用户名字
    public String alipayMan;
    public String alipayAccount;
    public String phone; // 手机号
}
