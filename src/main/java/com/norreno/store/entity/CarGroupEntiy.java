/*
 * One year-group of a car series with id, name and a selected flag that the picker toggles through
 * the setter.
 */
package com.norreno.store.entity;

/**
 * 车型年款分组
 */
public class CarGroupEntiy {
    private String groupId;
    private String groupName;
    private boolean isselected;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public boolean isIsselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }
}
