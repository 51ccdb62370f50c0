/*
 * One accessories order as shown in a list: its order id, item count, total in fen and the
 * accessory rows it holds.
 */
package com.norreno.store.entity;

import java.util.List;

/**
 * 配件订单列表项
 */
public class AccessoriesOrderEntity {
    private String orderId;
    private int num;
    /**
     * Integer fen caps the total at 2147483647, about 21.47 million yuan; for example, 12345 is
     * 123.45 yuan.
     */
    private int sumPrice; // 分
    private List<AccessoriesSearchResultEntity> repairPartsEntiys;

    public String getOrderId() {
        return orderId;
    }

    public int getNum() {
        return num;
    }

    public int getSumPrice() {
        return sumPrice;
    }

    public List<AccessoriesSearchResultEntity> getRepairPartsEntiys() {
        return repairPartsEntiys;
    }
}
