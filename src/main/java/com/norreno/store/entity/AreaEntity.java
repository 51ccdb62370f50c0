/*
 * An area filter option; the constructor sets only the name, so code stays null for entries built
 * locally.
 */
package com.norreno.store.entity;

/**
 * 区域筛选项
 */
public class AreaEntity {
    private String name;
    private String code;

    public AreaEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
