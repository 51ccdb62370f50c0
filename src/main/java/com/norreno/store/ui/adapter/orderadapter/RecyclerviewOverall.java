/*
 * Turns an item click on a nested list into a call that carries the owning data object and a
 * status fixed at construction. The clicked position and view are ignored, so every item in the
 * nested list reports the same object.
 */
package com.norreno.store.ui.adapter.orderadapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 将recyclerview的adapter的item点击事件统一
 */

public class RecyclerviewOverall<T> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Gets the bound object and status, not the clicked position.
     */
    public interface RvClickListener<T>{
        void onRvClick(T data,int status);
    }

    private RvClickListener<T> rvClickListener;

    private T data;
    private int status;

    public RecyclerviewOverall(T data, int status, RvClickListener<T> rvClickListener) {
        this.data = data;
        this.status = status;
        this.rvClickListener = rvClickListener;
    }
    /**
     * Leaves the status at its default of 0.
     */
    public RecyclerviewOverall(T data, RvClickListener<T> rvClickListener) {
        this.data = data;
        this.rvClickListener = rvClickListener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The listener is called without a null check, so it must be set before any click arrives.
        rvClickListener.onRvClick(data,status);
    }

}
