/*
 * One node of a region tree with name, code and the next level in children, so the tree is walked
 * recursively through getChildren.
 */
package com.norreno.store.entity;

import java.util.List;

/**
 * 省市区街道，来自 assets/pca-code.json；下一级放在 children 里。
 */
public class CityData {
    private String name;
    private String code;
    /**
     * Has no setter; a node that was never given children returns null here.
     */
    private List<CityData> children;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<CityData> getChildren() {
        return children;
    }
}
