/*
 * Wraps the nested order-result type; the outer class has no fields of its own.
 */
package com.norreno.store.entity;

/**
 * 保养 / 美容下单
 */
public class CarBeautyEntity {
    /**
     * 下单结果
     */
    public static class CarBeautyOrderResult {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
