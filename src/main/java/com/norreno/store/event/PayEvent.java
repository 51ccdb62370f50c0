/*
 * Payment result holding a type, a success flag and a message. Only the success flag can be read
 * back, because type and msg have no getters.
 */
package com.norreno.store.event;

/**
 * 支付结果事件
 */
public class PayEvent {
    private int type;
    private boolean success;
    private String msg;

    public PayEvent(int type, boolean success, String msg) {
        this.type = type;
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
