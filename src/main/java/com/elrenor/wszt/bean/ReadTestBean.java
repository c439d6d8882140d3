/*
 * Reading test record whose type, speed, score, creation time and sc_score are all strings.
 */
package com.elrenor.wszt.bean;

public class ReadTestBean {

    public String sc_type;
    public String read_speed;
    public String read_score;
    public String create_time;
    public String sc_score;
}
