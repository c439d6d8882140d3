/*
 * Immutable event carrying one string, the new avatar address, set once in the constructor.
 */
package com.elrenor.wszt.event;

/**
 * 事件：头像更新成功，带新头像地址
 */
public class UpdateSuccessEvent {

    private final String avater;

    public UpdateSuccessEvent(String avater) {
        this.avater = avater;
    }

    public String getAvater() {
        return avater;
    }
}
