/*
 * Return-shipment data: an id and status, a contact block of name, address and phone, and the
 * carrier's company, tracking number and phone.
 */
package com.norreno.store.entity;

/**
 * 退货物流信息
 */
public class ReturnLogisticsEntity {
    private int id;
    /**
     * An int status code with no meaning fixed here.
     */
    private int status;
    private String name;
    private String address;
    private String phone;
    private String logisticsCompany;
    private String shipmentNumber;
    /**
     * The carrier's phone, separate from the contact phone above.
     */
    private String logisticsPhone;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getShipmentNumber() {
        return shipmentNumber;
    }

    public String getLogisticsPhone() {
        return logisticsPhone;
    }
}
