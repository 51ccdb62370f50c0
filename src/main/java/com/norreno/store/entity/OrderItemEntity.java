/*
 * One goods line in an order, built on ItemsBean, so it also carries title, onlyid, picPath and
 * returnStatus. It adds goods data, a code, a labour charge, a free-service count and nested
 * maintenance lines. ItemType returns the fixed number 1001.
 */
package com.norreno.store.entity;

import com.norreno.store.interfacepackage.ItemType;

import java.util.List;

/**
 * 订单里的一件商品（金额以分为单位）。在确认收货列表里是商品行（类型 1001）。
 */
public class OrderItemEntity extends MyOrderEntity.ItemsBean implements ItemType {
    private int goodsId;
    private String goodsSn;
    private String goodsName;
    /**
     * A double, unlike the int-fen fields beside it, so adding it to them mixes types.
     */
    private double goodsPrice;
    private int goodsNumber;
    private String thumb;
    private String acCode; // 防伪码
    private int manHourPrice;
    private int serviceFreeNum;
    /**
     * Nested maintenance lines, not the same list as OrderEntity.getItem.
     */
    private List<MaintenanceOrderItemEntity> item;

    @Override
    public int getItemType() {
        return 1001;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsSn() {
        return goodsSn;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public String getThumb() {
        return thumb;
    }

    public String getAcCode() {
        return acCode;
    }

    public int getManHourPrice() {
        return manHourPrice;
    }

    public int getServiceFreeNum() {
        return serviceFreeNum;
    }

    public List<MaintenanceOrderItemEntity> getItem() {
        return item;
    }
}
