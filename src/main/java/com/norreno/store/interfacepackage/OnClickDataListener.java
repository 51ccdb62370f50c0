/*
 * Click listener that stores a data item plus an optional URL, adapter or position given at
 * construction. onClick does nothing here, so a subclass or anonymous override supplies the
 * behavior and reads the stored values back.
 */
package com.norreno.store.interfacepackage;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 携带数据的点击监听：子类在 onClick 里通过 getT() 等取回创建时传入的数据
 */
public class OnClickDataListener<T> implements View.OnClickListener {
    private T t;
    private String url;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * position has no getter and is private, so subclasses cannot read it back through this class.
     */
    private int position;

    public OnClickDataListener(T t) {
        this.t = t;
    }

    public OnClickDataListener(T t, String url) {
        this.t = t;
        this.url = url;
    }

    public OnClickDataListener(T t, BaseQuickAdapter baseQuickAdapter) {
        this.t = t;
        this.baseQuickAdapter = baseQuickAdapter;
    }

    public OnClickDataListener(T t, BaseQuickAdapter baseQuickAdapter, int position) {
        this.t = t;
        this.baseQuickAdapter = baseQuickAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    }

    public T getT() {
        return t;
    }

    public String getUrl() {
        return url;
    }

    public BaseQuickAdapter getBaseQuickAdapter() {
        return baseQuickAdapter;
    }
}
