/*
 * One accessory row from a search or an order. It combines part fields (partid, partName, price,
 * imageUrl) with goods fields (goodsId, goodsName, goodsPrice, goodsNumber) and a service charge,
 * all in integer fen.
 */
package com.norreno.store.entity;

/**
 * 配件搜索结果 / 订单里的配件行，价格以分为单位
 */
public class AccessoriesSearchResultEntity {
    private int partid;
    /**
     * Only number can change after loading, through its setter; goodsNumber is a separate count
     * that stays as loaded.
     */
    private int number;
    private String imageUrl;
    private int price;
    private String partName;
    private int goodsId;
    private String goodsName;
    private int goodsPrice;
    private int goodsNumber;
    private int serviceMoney; // 服务费

    public int getPartid() {
        return partid;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPrice() {
        return price;
    }

    public String getPartName() {
        return partName;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public int getServiceMoney() {
        return serviceMoney;
    }
}
