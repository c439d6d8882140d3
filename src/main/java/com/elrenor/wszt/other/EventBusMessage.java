/*
 * Groups EventBus event classes. updateStudyMessage carries an id that cannot change, and
 * updateUserInfoMessage has no fields and serves only as a signal.
 */
package com.elrenor.wszt.other;

/**
 * EventBus 消息
 */
public class EventBusMessage {

    /**
     * 学习流程：切换到 id 对应的步骤
     */
    public static class updateStudyMessage {

        private final String id;

        public updateStudyMessage(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * 用户信息已更新
     */
    public static class updateUserInfoMessage {
    }
}
