/*
 * Read-only account totals in fen: balance, total income and amount withdrawn, each with a getter
 * only.
 */
package com.norreno.store.entity;

/**
 * 账户资金（分）
 */
public class AccountMoneyEntity {
    private int balance; // 余额
    private int sumPrice; // 累计收入
    private int withdraw; // 已提现

    public int getBalance() {
        return balance;
    }

    public int getSumPrice() {
        return sumPrice;
    }

    public int getWithdraw() {
        return withdraw;
    }
}
