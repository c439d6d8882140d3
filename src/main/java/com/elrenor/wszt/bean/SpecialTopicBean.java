/*
 * Serializable topic record that mixes string flags and counts with int fields for play count,
 * prices, pay type and rate. Any int field that is not supplied defaults to 0.
 */
package com.elrenor.wszt.bean;

import java.io.Serializable;

public class SpecialTopicBean implements Serializable {
    public int id;
    public String code;
    public String photo;
    public String content;
    public String remarks;
    public int playNum;
    public String videoNum;
    public String teacher;
    public String topFlag;
    public String recommendFlag;
    /**
     * Prices are plain ints, so they cannot hold fractional amounts.
     */
    public int sellPrice;
    public int price;
    public int vipPrice;
    public int payType;
    public String studentId;
    public String learnNum;
    public String buyFlag;
    public int zbRate;
    public String pointsDecuct; //兑换

    /**
     * Only remarks and learnNum have setters; every other field is assigned directly.
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setLearnNum(String learnNum) {
        this.learnNum = learnNum;
    }
}
