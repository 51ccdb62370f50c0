/*
 * A car brand with numeric id, brand code, name, icon and pinyin initial, plus a local selected
 * flag. equals and hashCode use only the int id. So two objects with the same id match in
 * contains, indexOf, remove and hash sets, whatever their name or selection.
 */
package com.norreno.store.entity;

import java.io.Serializable;

/**
 * 汽车品牌。selected 只在本地选择列表里使用。
 */
public class BrandEntity implements Serializable {
    private int id;
    /**
     * A string code kept apart from the int id; it plays no part in equals.
     */
    private String brandId;
    private String brandName;
    private String brandIcon;
    private String brandInitial; // 拼音首字母
    private boolean selected;

    /**
     * Sets only the id; the other fields stay null and selected stays false, which is enough for
     * equals-based lookups.
     */
    public BrandEntity(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandIcon() {
        return brandIcon;
    }

    public String getBrandInitial() {
        return brandInitial;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The same brand: the lists of chosen brands are compared and searched by id. */
    @Override
    public boolean equals(Object o) {
        return o instanceof BrandEntity && ((BrandEntity) o).id == id;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, keeping it consistent with equals; for example, id 42 hashes to
        // 42.
        return id;
    }
}
