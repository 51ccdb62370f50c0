/*
 * One line of a maintenance order with name, thumbnail, goods price, quantity and labour charge.
 */
package com.norreno.store.entity;

/**
 * 保养订单里的一项
 */
public class MaintenanceOrderItemEntity {
    private String name;
    private String thumb;
    /**
     * Both prices here are strings, unlike the numeric amounts in OrderItemEntity, so a caller
     * must parse them before adding.
     */
    private String goodsPrice;
    private int number;
    private String manHourPrice; // 工时费

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public int getNumber() {
        return number;
    }

    public String getManHourPrice() {
        return manHourPrice;
    }
}
