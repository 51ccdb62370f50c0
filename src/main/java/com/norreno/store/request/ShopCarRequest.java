/*
 * A cart line added against a service order. Unlike the order cart request, it is tied to an
 * orderId instead of a mode and a service charge, and it is filled through setters after the empty
 * constructor.
 */
package com.norreno.store.request;

/**
 * 服务单购物车加购
 */
public class ShopCarRequest {
    private int goodsId;
    private String goodsName;
    private int goodsNumber;
    /**
     * Integer price, 0 if never set.
     */
    private int goodsPrice;
    private String orderId;
    private int storeId;

    public ShopCarRequest() {
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public void setGoodsPrice(int goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
