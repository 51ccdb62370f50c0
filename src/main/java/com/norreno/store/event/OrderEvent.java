package com.norreno.store.event;

/**
 * 订单事件
 */
public class OrderEvent {

    /**
     * 取消或删除订单成功
     */
    public static class CancelOrDeleteOrderSuccessEvent {
    }
}
