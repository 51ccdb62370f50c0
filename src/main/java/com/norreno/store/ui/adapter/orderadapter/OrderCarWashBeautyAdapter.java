/*
 * Binds car wash and beauty order lines: a thumbnail, the goods name, the unit price taken from
 * cents, and the quantity. The placeholder image depends on a source flag set on the adapter, so
 * one class serves both kinds of order.
 */
package com.norreno.store.ui.adapter.orderadapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.OrderItemEntity;
import com.norreno.store.utils.MathUtil;
import com.garleria.lcfn_library.glide.ShowImageUtils;

import java.util.List;

/**
 * 洗车美容适配器
 */

public class OrderCarWashBeautyAdapter extends BaseQuickAdapter<OrderItemEntity, BaseViewHolder> {

    /**
     * 1 selects the car wash placeholder; any other value, including the default 0, selects the
     * beauty placeholder.
     */
    private int fromWhere;
    /**
     * Read on each bind, so it should be set before the list first draws.
     */
    public void setFromWhere(int fromWhere) {
        this.fromWhere = fromWhere;
    }

    public OrderCarWashBeautyAdapter(@Nullable List<OrderItemEntity> data) {
        super(R.layout.item_carwash_beauty_order_child1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItemEntity item) {
        ImageView imageView=helper.getView(R.id.iv_icon);
        if (fromWhere==1){
            ShowImageUtils.showImageView(mContext,R.drawable.oder_default_wash_car,item.getThumb(),imageView);
        }else {
            ShowImageUtils.showImageView(mContext,R.drawable.oder_default_beauty,item.getThumb(),imageView);
        }
        helper.setText(R.id.tv_title, item.getGoodsName());
        // Price in cents; 2990 is shown as 29.90 after rounding.
        helper.setText(R.id.shopprice, "¥" + MathUtil.rount2(Double.valueOf(item.getGoodsPrice()) / 100d));
        helper.setText(R.id.shopnum, "X" + item.getGoodsNumber());
    }
}
