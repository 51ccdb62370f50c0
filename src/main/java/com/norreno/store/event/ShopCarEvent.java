package com.norreno.store.event;

/**
 * 购物车事件
 */
public class ShopCarEvent {

    /**
     * 购物车内容变化
     */
    public static class ShopCarChanged {
    }
}
