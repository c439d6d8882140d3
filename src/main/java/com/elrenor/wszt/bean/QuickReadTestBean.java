/*
 * Carries a reading test: a string status code, message and success flag, with a DataBean holding
 * the book name, text, word count and a list of multiple-choice questions. Each question has four
 * options, two answer fields, and a public answerStatus field that starts at "0" and is written
 * directly on the object.
 */
package com.elrenor.wszt.bean;

import java.util.List;

/**
 * 课程测试题（新接口：code "0" 且 success 为成功；失败时 data 为 null）
 */
public class QuickReadTestBean {

    /**
     * A String, unlike the int code of the other beans, so comparison needs equals; == on strings
     * compares identity and can be false for equal text.
     */
    private String code;
    private String msg;
    private boolean success;
    /**
     * Check for null before reaching into the nested list: calling getData().getReadBookTests() on
     * a failed response throws NullPointerException.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String bookName;
        private String bookContent;
        /**
         * May be null or empty; a question count or index taken from it must handle both.
         */
        private List<ReadBookTestsBean> readBookTests;
        /**
         * Public word count held as text; parse before arithmetic.
         */
        public String wordnums; //字数

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getBookContent() {
            return bookContent;
        }

        public void setBookContent(String bookContent) {
            this.bookContent = bookContent;
        }

        public List<ReadBookTestsBean> getReadBookTests() {
            return readBookTests;
        }

        public void setReadBookTests(List<ReadBookTestsBean> readBookTests) {
            this.readBookTests = readBookTests;
        }

        public static class ReadBookTestsBean {

            private String title;
            private String answerA;
            private String answerB;
            private String answerC;
            private String answerD;
            /**
             * Two separate answer fields; both are plain strings with no relation enforced between
             * them here.
             */
            private String answerRight;
            private String answerRightA;
            /**
             * Initialised at construction, so a fresh question reads "0" rather than null; it has
             * no accessors and is compared as text.
             */
            public String answerStatus = "0"; //本地标记：作答状态，"0" 未作答

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAnswerA() {
                return answerA;
            }

            public void setAnswerA(String answerA) {
                this.answerA = answerA;
            }

            public String getAnswerB() {
                return answerB;
            }

            public void setAnswerB(String answerB) {
                this.answerB = answerB;
            }

            public String getAnswerC() {
                return answerC;
            }

            public void setAnswerC(String answerC) {
                this.answerC = answerC;
            }

            public String getAnswerD() {
                return answerD;
            }

            public void setAnswerD(String answerD) {
                this.answerD = answerD;
            }

            public String getAnswerRight() {
                return answerRight;
            }

            public void setAnswerRight(String answerRight) {
                this.answerRight = answerRight;
            }

            public String getAnswerRightA() {
                return answerRightA;
            }

            public void setAnswerRightA(String answerRightA) {
                this.answerRightA = answerRightA;
            }
        }
    }
}
