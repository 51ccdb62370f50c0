/*
 * Extends HttpObserver with the cart item, adapter and list position that a cart request works on.
 * The three constructors set one, two or all three of these, and any value that is not passed
 * stays null or 0.
 */
package com.norreno.store.http;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norreno.store.entity.ShopCarEntity;

/**
 * 购物车请求的观察者，携带被操作的商品、列表适配器和数值，供回调里更新列表
 */
public class HttpCustomObserver<T> extends HttpObserver<T> {
    private ShopCarEntity.HomeBean.CartsInfoBean.CartsBean cartsBean;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Defaults to 0 under the shorter constructors, and 0 is also the first row's index, so a
     * caller that relies on the position must pass it explicitly.
     */
    private int position;

    public HttpCustomObserver(ShopCarEntity.HomeBean.CartsInfoBean.CartsBean cartsBean) {
        this.cartsBean = cartsBean;
    }

    public HttpCustomObserver(ShopCarEntity.HomeBean.CartsInfoBean.CartsBean cartsBean, BaseQuickAdapter baseQuickAdapter) {
        this.cartsBean = cartsBean;
        this.baseQuickAdapter = baseQuickAdapter;
    }

    public HttpCustomObserver(ShopCarEntity.HomeBean.CartsInfoBean.CartsBean cartsBean, BaseQuickAdapter baseQuickAdapter, int position) {
        this.cartsBean = cartsBean;
        this.baseQuickAdapter = baseQuickAdapter;
        this.position = position;
    }

    public ShopCarEntity.HomeBean.CartsInfoBean.CartsBean getCartsBean() {
        return cartsBean;
    }

    public BaseQuickAdapter getBaseQuickAdapter() {
        return baseQuickAdapter;
    }

    public int getPosition() {
        return position;
    }
}
