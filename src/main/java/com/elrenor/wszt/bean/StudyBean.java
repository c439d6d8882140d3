package com.elrenor.wszt.bean;

/**
 * Study progress; every status and flag, courseNo included, is a string.
 */
public class StudyBean {
    public String studyStatus;
    public String statusTime;
    public String courseNo; //课程编号：
    // (1 视点运动 2.触及格 3.明眸蕴慧眼界宏 4.理解训练 5.视幅冲击)
    public String studentId;//用户id
    public String limit_test_flag; //限时测
    public String schulteGridFlag; //舒尔特方格
    public String viewpointMovemenFlag;
    public String apparentExpansionFlag;
    public String padbookFlag; // 虚拟翻书
}
