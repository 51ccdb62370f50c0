/*
 * One car series with id, name and a selected flag that the picker toggles through the setter.
 */
package com.norreno.store.entity;

/**
 * 车系
 */
public class CarStyleEntity {
    private String familyId;
    private String familyName;
    private boolean isselected;

    public String getFamilyId() {
        return familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public boolean isIsselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }
}
