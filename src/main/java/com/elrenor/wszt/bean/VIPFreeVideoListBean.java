package com.elrenor.wszt.bean;

/**
 * 免费 / VIP 免费课程列表的条目。只作为接口的返回类型出现，界面未读取任何字段。
 */
public class VIPFreeVideoListBean {
}
