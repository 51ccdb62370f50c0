/*
 * Abstract callback that keeps a goods item and its list, both fixed at construction. Subclasses
 * must implement both count handlers, and each handler receives the number as an int.
 */
package com.norreno.store.interfacepackage;

/**
 * 购物车数量弹窗的回调，携带商品数据 T 与其所在列表 R
 */
public abstract class ShopCarCountDialogData<T, R> {
    private T t;
    private R r;

    public ShopCarCountDialogData(T t, R r) {
        this.t = t;
        this.r = r;
    }

    public T getT() {
        return t;
    }

    public R getR() {
        return r;
    }

    /**
     * 确认修改数量
     */
    public abstract void onConfirm(int num);

    /**
     * 数量变化
     */
    public abstract void onChange(int num);
}
