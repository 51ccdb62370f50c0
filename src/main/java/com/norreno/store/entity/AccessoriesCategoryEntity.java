/*
 * Two-level accessory category tree: each top-level entry has a name, an id and a list of
 * sub-categories, and each sub-category has only a name and an id.
 */
package com.norreno.store.entity;

import java.util.List;

/**
 * 配件分类（一级分类及其二级分类）
 */
public class AccessoriesCategoryEntity {
    private String name;
    private int id;
    /**
     * Has no setter and no assignment in this class, so it is null whenever it was never filled.
     */
    private List<CategoryList> categoryList;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public List<CategoryList> getCategoryList() {
        return categoryList;
    }

    /**
     * 二级分类
     */
    public static class CategoryList {
        private String name;
        private int id;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }
}
