/*
 * One dictation text item paired with its progress status.
 */
package com.elrenor.wszt.bean;

public class PracticalBookBean {
    public String bookText;
    // 状态 0 未听写 1 正在听写 2 听写出去都正确 3 听写出错
    public int textStatus = 0;

    public PracticalBookBean(String bookText) {
        this.bookText = bookText;
        // Every new item starts at status 0, the not-yet-dictated state.
        this.textStatus = 0;
    }
}
