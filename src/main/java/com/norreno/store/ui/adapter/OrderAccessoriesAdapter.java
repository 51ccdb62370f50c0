/*
 * Binds order line items to the shop-car row layout, showing goods and labour prices stored in
 * hundredths as two-decimal yuan amounts. Whether the return and after-sale buttons appear depends
 * on an order status the host sets through setorderStatus. Clicks on those buttons go to the
 * adapter's child click listener.
 */
package com.norreno.store.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.OrderItemEntity;
import com.norreno.store.utils.MathUtil;
import com.garleria.lcfn_library.glide.ShowImageUtils;

import java.util.List;

/**
 * 我的订单商品adapter
 */

public class OrderAccessoriesAdapter extends BaseQuickAdapter<OrderItemEntity, BaseViewHolder> {

    /**
     * Defaults to 0, so the return and after-sale buttons stay hidden until setorderStatus is
     * called with 2.
     */
    private int orderStatus;

    public OrderAccessoriesAdapter(@Nullable List<OrderItemEntity> data) {
        super(R.layout.item_shopcar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItemEntity item) {
        // The price is divided by 100 before rounding, so a goods price of 2599 reaches rount2 as
        // 25.99.
        helper.setText(R.id.shopprice, "¥"+MathUtil.rount2(Double.valueOf(item.getGoodsPrice())/100));
        // A zero labour price hides the service price, logo and count together, though the price
        // text is still set below.
        if (item.getManHourPrice()==0){
            helper.getView(R.id.serviceprice).setVisibility(View.GONE);
            helper.getView(R.id.tv_service_logo).setVisibility(View.GONE);
            helper.getView(R.id.servicenum).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.serviceprice).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_service_logo).setVisibility(View.VISIBLE);
            helper.getView(R.id.servicenum).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.serviceprice, "¥"+MathUtil.rount2(Double.valueOf(item.getManHourPrice())/100));
        helper.setText(R.id.shop_name, item.getGoodsName());
        helper.setText(R.id.shopnum, "X"+item.getGoodsNumber());
        helper.setText(R.id.servicenum, "X"+item.getServiceFreeNum());
        ImageView img = helper.getView(R.id.shopimg);
        ShowImageUtils.showImageView(mContext, R.drawable.pic_default_goods_list, item.getThumb(), img);
        // A received order (status 2) offers the return and after-sale buttons of each part.
        helper.setGone(R.id.tv_return, orderStatus == 2).setGone(R.id.tv_after_sale, orderStatus == 2)
                .setText(R.id.tv_return, item.getReturnStatus() == 0 ? "申请退货" : "退货进度")
                .addOnClickListener(R.id.tv_return).addOnClickListener(R.id.tv_after_sale);

    }

    /**
     * Does not refresh existing rows, so the new status applies only from the next bind; call it
     * before setting data or notify the adapter afterwards.
     */
    public void setorderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
