/*
 * Shows the items of an order being confirmed, reusing the shopping-cart row layout with its
 * service section hidden and its padding reset. Each row shows the price, the title, the quantity
 * as "X" plus the count, and the thumbnail address passed through Utils.getPartImg.
 */
package com.norreno.store.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.AccessoriesEntity;
import com.norreno.store.utils.DisplayUtil;
import com.norreno.store.utils.MathUtil;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.garleria.lcfn_library.utils.Utils;

import java.util.List;

/**
 * 确认订单
 */
public class ConfirmOrderAdapter extends BaseQuickAdapter<AccessoriesEntity, BaseViewHolder> {
    public ConfirmOrderAdapter(@Nullable List<AccessoriesEntity> data) {
        super(R.layout.item_shopcar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccessoriesEntity item) {
        // Padding is set in code on every bind to 5dp left and 18dp top, with none on the right or
        // bottom, and converted to pixels for the screen density.
        helper.getView(R.id.cl_container).setPadding(DisplayUtil.dip2px(mContext,5),DisplayUtil.dip2px(mContext,18),0,0);
        // The price is divided by 100 before rounding, so 2500 is shown as the yen sign followed
        // by MathUtil.rount2 of 25.0.
        helper.setText(R.id.shopprice, "¥" + MathUtil.rount2(Double.valueOf(item.getPrice()) / 100));
        helper.setGone(R.id.ll_service_container,false);
        helper.setText(R.id.shop_name, item.getTitle());
        helper.setText(R.id.shopnum, "X" + item.getCount());
        ImageView imgCar = helper.getView(R.id.shopimg);
        ShowImageUtils.showImageView(mContext, R.drawable.pic_default_goods_list, Utils.getPartImg(item.getThumb()), imgCar);
    }
}
