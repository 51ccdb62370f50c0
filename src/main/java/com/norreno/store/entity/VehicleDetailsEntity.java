/*
 * Two-level read-only model: a brand name with a list of families, where each family has its own
 * name and a list of engine strings. Neither level has setters.
 */
package com.norreno.store.entity;

import java.util.List;

/**
 * 品牌下的车系与发动机
 */
public class VehicleDetailsEntity {
    private String brandName;
    private List<FamilyOfBrandDtoListBean> familyOfBrandDtoList;

    public String getBrandName() {
        return brandName;
    }

    public List<FamilyOfBrandDtoListBean> getFamilyOfBrandDtoList() {
        return familyOfBrandDtoList;
    }

    /**
     * 车系
     */
    public static class FamilyOfBrandDtoListBean {
        private String familyName;
        private List<String> engineList;

        public String getFamilyName() {
            return familyName;
        }

        public List<String> getEngineList() {
            return engineList;
        }
    }
}
