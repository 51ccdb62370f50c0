/*
 * Vehicle record, Serializable so it can be passed between screens whole. Id and name are
 * read-only; only the selection flag can be set after creation.
 */
package com.norreno.store.entity;

import java.io.Serializable;

/**
 * 车辆（车型配置），缓存为当前车辆并通过 Intent 传递
 */
public class VehicleBean implements Serializable {
    private String vehicleId;
    private String vehicleName;
    private boolean isselected;

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public boolean isIsselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }
}
