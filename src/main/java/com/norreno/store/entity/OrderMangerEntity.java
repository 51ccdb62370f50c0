/*
 * One order-management entry with id, name, icon and two counts.
 */
package com.norreno.store.entity;

/**
 * 订单管理入口（每种订单的数量）
 */
public class OrderMangerEntity {
    private int id;
    private String name;
    private String icon;
    /**
     * newCount and orderCount are separate totals; neither is computed from the other here.
     */
    private int newCount;
    private int orderCount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getNewCount() {
        return newCount;
    }

    public int getOrderCount() {
        return orderCount;
    }
}
