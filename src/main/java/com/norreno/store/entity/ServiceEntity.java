/*
 * A service store with id, name, photo, address, distance, rating text, an activity flag and brand
 * image strings. It is Serializable so it can be written whole.
 */
package com.norreno.store.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 服务门店（通过 Intent 传递）
 */
public class ServiceEntity implements Serializable {
    private int id;
    private String name;
    private String photo;
    private String address;
    /**
     * Distance is a string, so it must be parsed before sorting or comparing.
     */
    private String distance; // 米
    private String appraisal;
    private int activity;
    private String brandurl;
    /**
     * A single brandurl and a list brandurls are separate fields; serializing a non-null list
     * requires the list object itself to be serializable.
     */
    private List<String> brandurls;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getAppraisal() {
        return appraisal;
    }

    public int getActivity() {
        return activity;
    }

    public String getBrandurl() {
        return brandurl;
    }

    public List<String> getBrandurls() {
        return brandurls;
    }
}
