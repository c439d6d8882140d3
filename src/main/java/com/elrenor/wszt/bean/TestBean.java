/*
 * Holds the same five test result strings as ReadTestBean: type, speed, score, creation time and
 * sc_score.
 */
package com.elrenor.wszt.bean;

public class TestBean {

    public String sc_type;
    public String read_speed;
    public String read_score;
    public String create_time;
    public String sc_score;
}
