/*
 * Plain data holder for a user's account profile, from payout account details to invite code,
 * balance, points and recharge totals, with every field kept as a String.
 */
package com.elrenor.wszt.bean;

public class AccountBean {

    public String name;
    public String alipayMan;
    public String alipayAccount;
    public String photo;
    public String gradeId;
    public String birthday;
    public String gender;
    public String vipLevel;
    public String inviteCode;
    public String accounTotal;
    public String accountInviteReturn;
    public String accountPoints;
    public String totalAccountPoints;
    public String accountRecharge;
    public String phone;
}
