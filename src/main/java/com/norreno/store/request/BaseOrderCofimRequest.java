/*
 * Mutable holder for an order confirmation: customer name, phone and message, address and area,
 * store id, price and uuid. It is built empty and then filled through setters, so any field that
 * is never set stays null or 0.
 */
package com.norreno.store.request;

/**
 * 确认订单提交数据
 */
public class BaseOrderCofimRequest {
    private String custName;
    private String custPhone;
    private String custMessage;
    private String address;
    private String area;
    private int storeId;
    private int price;
    private String uuid;

    public BaseOrderCofimRequest() {
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public void setCustPhone(String custPhone) {
        this.custPhone = custPhone;
    }

    public String getCustMessage() {
        return custMessage;
    }

    public void setCustMessage(String custMessage) {
        this.custMessage = custMessage;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getPrice() {
        return price;
    }

    /**
     * The price is an int and is stored as given, with no range check.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * The uuid is stored as passed; this class does not generate one.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
