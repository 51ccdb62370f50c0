/*
 * A latitude and longitude pair as doubles; both read 0.0 when never filled.
 */
package com.norreno.store.entity;

/**
 * 定位结果
 */
public class LocationEntity {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
