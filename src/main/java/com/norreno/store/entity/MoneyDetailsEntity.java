/*
 * One line of the account's money history: time, income-or-expense direction, amount in fen,
 * description and related order id.
 */
package com.norreno.store.entity;

/**
 * 资金明细
 */
public class MoneyDetailsEntity {
    private long createTime; // 毫秒
    private int flaw; // 收支方向
    private int price; // 分
    private String content;
    private String orderId;

    public long getCreateTime() {
        return createTime;
    }

    public int getFlaw() {
        return flaw;
    }

    public int getPrice() {
        return price;
    }

    public String getContent() {
        return content;
    }

    public String getOrderId() {
        return orderId;
    }
}
