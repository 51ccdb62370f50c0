/*
 * One order in a list with order number, type, status, step, amount, discount, item count, times,
 * its items and the latest status action. Amounts are integer fen. The detail subclass adds more
 * fields on top.
 */
package com.norreno.store.entity;

import java.util.List;

/**
 * 订单列表项（金额以分为单位）。订单详情 OrderDetailEntity 在此基础上增加收货与车辆信息。
 */
public class OrderEntity {
    private String sn; // 订单号
    private int type;
    private int orderStatus;
    /**
     * steps and orderStatus are separate int codes; neither is derived from the other here.
     */
    private int steps;
    private int orderAmount;
    private int discount;
    private int num; // 商品件数
    private int isBuy;
    /**
     * A long timestamp, while maintainTime below is a preformatted string.
     */
    private long createTime;
    private String maintainTitle;
    private String maintainTime;
    /**
     * The order's goods lines; each OrderItemEntity also has its own getItem, listing maintenance
     * lines.
     */
    private List<OrderItemEntity> item;
    private ResponseOrderActionBean responseOrderAction;

    public String getSn() {
        return sn;
    }

    public int getType() {
        return type;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getSteps() {
        return steps;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public int getDiscount() {
        return discount;
    }

    public int getNum() {
        return num;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getMaintainTitle() {
        return maintainTitle;
    }

    public String getMaintainTime() {
        return maintainTime;
    }

    public List<OrderItemEntity> getItem() {
        return item;
    }

    public ResponseOrderActionBean getResponseOrderAction() {
        return responseOrderAction;
    }

    /**
     * 订单最近一次状态变更
     */
    public static class ResponseOrderActionBean {
        private String actionNote;
        private long actionTime; // 毫秒

        public String getActionNote() {
            return actionNote;
        }

        public long getActionTime() {
            return actionTime;
        }
    }
}
