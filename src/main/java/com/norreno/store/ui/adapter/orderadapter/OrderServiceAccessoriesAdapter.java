/*
 * Binds the parts in an order that is being serviced. Each row shows the part price, quantity and
 * image, plus a labour price and count that are shown only when the labour price is nonzero.
 * Prices are in cents and are divided by 100 before rounding.
 */
package com.norreno.store.ui.adapter.orderadapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.OrderItemEntity;
import com.norreno.store.utils.DisplayUtil;
import com.norreno.store.utils.MathUtil;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.garleria.lcfn_library.utils.Utils;

import java.util.List;

/**
 * 服务中配件适配器
 */

public class OrderServiceAccessoriesAdapter extends BaseQuickAdapter<OrderItemEntity, BaseViewHolder> {
    public OrderServiceAccessoriesAdapter(@Nullable List<OrderItemEntity> data) {
        super(R.layout.item_service_accessories, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItemEntity item) {
        // Padding is set in code on every bind, 5dp left and 18dp top.
        helper.getView(R.id.cl_container).setPadding(DisplayUtil.dip2px(mContext, 5), DisplayUtil.dip2px(mContext, 18), 0, 0);
        helper.setText(R.id.shopprice, "¥" + MathUtil.rount2(Double.valueOf(item.getGoodsPrice()) / 100d));
        // A zero labour price hides the service price, its label and its count. A nonzero price
        // shows all three again, because a recycled row may have hidden them.
        if (item.getManHourPrice() == 0) {
            helper.getView(R.id.serviceprice).setVisibility(View.GONE);
            helper.getView(R.id.tv_service_logo).setVisibility(View.GONE);
            helper.getView(R.id.servicenum).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.serviceprice).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_service_logo).setVisibility(View.VISIBLE);
            helper.getView(R.id.servicenum).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.shop_name, item.getGoodsName());
        helper.setText(R.id.shopnum, "X" + item.getGoodsNumber());
        // Labour price 8000 shows as ¥80.00; the labour count comes from the free service number
        // rather than the goods quantity.
        helper.setText(R.id.serviceprice, "¥" + MathUtil.rount2(Double.valueOf(item.getManHourPrice()) / 100d));
        helper.setText(R.id.servicenum, "X" + item.getServiceFreeNum());
        ImageView imageView = helper.getView(R.id.shopimg);
        ShowImageUtils.showImageView(mContext, R.drawable.pic_default_goods_list, Utils.getPartImg( item.getThumb()), imageView);

    }
}
