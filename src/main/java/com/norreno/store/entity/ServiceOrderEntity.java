/*
 * Service order holding a vehicle id next to the full VehicleBean; neither field has a setter.
 */
package com.norreno.store.entity;

/**
 * 服务订单
 */
public class ServiceOrderEntity {
    private String vehicleId;
    private VehicleBean vehicle;

    public String getVehicleId() {
        return vehicleId;
    }

    public VehicleBean getVehicle() {
        return vehicle;
    }
}
