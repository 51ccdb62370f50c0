/*
 * Message event wrapper; Count carries an unread total that is fixed at construction and not
 * range-checked.
 */
package com.norreno.store.event;

/**
 * 消息事件
 */
public class MessageEvent {

    /**
     * 未读消息数量
     */
    public static class Count {
        private int counts;

        public Count(int counts) {
            this.counts = counts;
        }

        public int getCounts() {
            return counts;
        }
    }
}
