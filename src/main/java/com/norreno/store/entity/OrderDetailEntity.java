/*
 * Extends the order-list entry with receiver name and phone, a money breakdown in fen, payment and
 * shipping data, buyer notes with an image, and vehicle details. A detail object therefore also
 * answers every OrderEntity getter.
 */
package com.norreno.store.entity;

/**
 * 订单详情（金额以分为单位）
 */
public class OrderDetailEntity extends OrderEntity {
    private String consignee;
    private String mobile;
    /**
     * goodsAmount, serviceCharge, bouns and postage are separate int-fen parts; no total is
     * computed from them in this class.
     */
    private int goodsAmount;
    private int serviceCharge;
    private int bouns; // 优惠
    private int postage;
    /**
     * An int flag kept apart from postage, which holds the amount.
     */
    private int isPostage;
    private int payId;
    private String shippingName;
    private String invoiceNo;
    private String leaveMessage;
    private String leaveImage;
    /**
     * numberPlate, model and mileage are strings, so mileage needs parsing before any comparison.
     */
    private String numberPlate;
    private String model;
    private String mileage;
    private String description;

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public int getGoodsAmount() {
        return goodsAmount;
    }

    public int getServiceCharge() {
        return serviceCharge;
    }

    public int getBouns() {
        return bouns;
    }

    public int getPostage() {
        return postage;
    }

    public int getIsPostage() {
        return isPostage;
    }

    public int getPayId() {
        return payId;
    }

    public String getShippingName() {
        return shippingName;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getLeaveMessage() {
        return leaveMessage;
    }

    public String getLeaveImage() {
        return leaveImage;
    }

    public String getNumberPlate() {
        return numberPlate;
    }

    public String getModel() {
        return model;
    }

    public String getMileage() {
        return mileage;
    }

    public String getDescription() {
        return description;
    }
}
