/*
 * Carries one institution's details: status code, message and a DataBean with name, image and
 * introduction text; it has the same three-field payload as the teacher list entry.
 */
package com.elrenor.wszt.bean;

/**
 * 机构详情
 */
public class MachineDetailInfo {

    private int code;
    private String msg;
    /**
     * Single object, not a list; null until set, so callers check it before reading name, image or
     * introduction.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String image;
        private String introduction;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }
}
