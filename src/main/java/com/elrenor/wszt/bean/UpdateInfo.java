/*
 * Update reply whose nested DataBean carries an id, version, url and message next to the outer
 * code and msg.
 */
package com.elrenor.wszt.bean;

public class UpdateInfo {
    public int code;
    public String msg;
    public DataBean data;

    public class DataBean {
        public String id;
        public String version;
        public String url;
        public String msg;
    }
}
