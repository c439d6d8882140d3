/*
 * One finance record: name, time, amount, remaining balance and finance type.
 */
package com.elrenor.wszt.bean;

public class RecordsBean {

    public String name;
    public String createTime;
    /**
     * Defaults to income when no type is supplied.
     */
    public String type = "1";//1是收入2是支出
    public String account;
    public String accountLeft;
    public String financeType;
}
