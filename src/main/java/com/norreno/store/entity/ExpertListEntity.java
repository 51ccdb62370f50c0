/*
 * A technician profile with contact details, store and area, working years, certificate and resume
 * text, the brands served, an owner flag, a review status and three card photo strings. Every
 * field has a getter only.
 */
package com.norreno.store.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 技师资料
 */
public class ExpertListEntity {
    private String name;
    private String phone;
    private int storeId;
    private String storeName;
    private String areaName;
    /**
     * Kept as a string, not a number, so any arithmetic on it needs parsing first.
     */
    private String workingYears;
    private String titleCertificate;
    private String resume;
    /**
     * Declared as ArrayList, not List; BrandEntity compares by id, so contains on this list
     * ignores names and selection.
     */
    private ArrayList<BrandEntity> brandVo;
    private int isOwner;
    /**
     * Int status code whose meaning is decided by the code that reads it.
     */
    private int reviewStatus;
    private String cardPositive;
    private String cardBack;
    private String cardHalf;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getWorkingYears() {
        return workingYears;
    }

    public String getTitleCertificate() {
        return titleCertificate;
    }

    public String getResume() {
        return resume;
    }

    public ArrayList<BrandEntity> getBrandVo() {
        return brandVo;
    }

    public int getIsOwner() {
        return isOwner;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public String getCardPositive() {
        return cardPositive;
    }

    public String getCardBack() {
        return cardBack;
    }

    public String getCardHalf() {
        return cardHalf;
    }
}
