/*
 * Binds repair orders where each row shows a goods name over a nested list of its repair items.
 * Every bind builds a fresh inner adapter on the row's list, showing each item's part price and
 * labour price in cents divided by 100. Taps on inner items reach the host through a listener that
 * takes no arguments, so it cannot tell which item or order was tapped. The name block is always
 * shown and the service block always hidden.
 */
package com.norreno.store.ui.adapter.orderadapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.MaintenanceOrderItemEntity;
import com.norreno.store.entity.OrderItemEntity;
import com.norreno.store.utils.MathUtil;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.garleria.lcfn_library.utils.Utils;

import java.util.List;

/**
 * 维修单适配器
 */

public class MaintenanceOrderAdapter extends BaseQuickAdapter<OrderItemEntity, BaseViewHolder> {

    /**
     * Bare callback for taps on inner items; it carries no position or data.
     */
    public interface OnMyItemClickListener {
        void onItemClick();
    }

    /**
     * May stay null; taps are then ignored.
     */
    private OnMyItemClickListener onMyItemClickListener;

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    public MaintenanceOrderAdapter(@Nullable List<OrderItemEntity> data) {
        super(R.layout.item_maintenance_confrim_only, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItemEntity item) {
        helper.setText(R.id.typename, item.getGoodsName());
        // The name block is forced visible on each bind, so a recycled row does not keep any
        // earlier visibility.
        helper.setGone(R.id.namelayout, true);
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        // Built again on every bind from the order's item list, which replaces the inner list of a
        // recycled row.
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<MaintenanceOrderItemEntity, BaseViewHolder>(R.layout.item_maintenance_order_confirm_only, item.getItem()) {

            @Override
            protected void convert(BaseViewHolder helper, MaintenanceOrderItemEntity item) {
                ShowImageUtils.showImageView(mContext, R.drawable.pic_default_goods_list, Utils.getPartImg(item.getThumb()), (ImageView) helper.getView(R.id.shopimg));
                helper.setText(R.id.shop_name, item.getName());
                helper.setText(R.id.shopprice, "¥" + MathUtil.rount2(Double.valueOf(item.getGoodsPrice()) / 100d));
                helper.setText(R.id.shopnum, "X" + item.getNumber());
                // Labour price in cents, e.g. 5000 becomes 50.00 before rounding; the labour count
                // is always shown as X1.
                helper.setText(R.id.tv_serviceprice, "¥" + MathUtil.rount2(Double.valueOf(item.getManHourPrice()) / 100d));
                helper.setText(R.id.tv_servicenum, "X1");
            }
        };
        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener field is read at click time, so a listener set after binding still
                // gets taps.
                if (onMyItemClickListener != null)
                    onMyItemClickListener.onItemClick();
            }
        });
        // Attaches the adapter to the inner list, so no separate adapter assignment is needed.
        baseQuickAdapter.bindToRecyclerView(recyclerView);
        helper.setGone(R.id.service_layout, false);

    }

}
