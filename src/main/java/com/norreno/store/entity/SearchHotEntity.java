/*
 * Carries the home screen's hot-search terms as three independent string lists: part names, OEM
 * codes and commodity codes.
 */
package com.norreno.store.entity;

import java.util.List;

/***

 * 首界面热词
*/

public class SearchHotEntity {

    private List<String>  paertName;//配件热词

    private List<String> hotSearchOe;//OEM编码热搜
    /**
     * Each list is stored and returned by reference and is null until set, so callers must check
     * for null before iterating.
     */
    private List<String>  hotSearchCommoditycode;

    public List<String> getPaertName() {
        return paertName;
    }

    public void setPaertName(List<String> paertName) {
        this.paertName = paertName;
    }

    public List<String> getHotSearchOe() {
        return hotSearchOe;
    }

    public void setHotSearchOe(List<String> hotSearchOe) {
        this.hotSearchOe = hotSearchOe;
    }

    public List<String> getHotSearchCommoditycode() {
        return hotSearchCommoditycode;
    }

    public void setHotSearchCommoditycode(List<String> hotSearchCommoditycode) {
        this.hotSearchCommoditycode = hotSearchCommoditycode;
    }
}
