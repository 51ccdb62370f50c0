/*
 * Shows a service-only order as an icon, the maintenance title and the maintenance time. The
 * layout comes from the caller; the order list passes its service order layout with a one-element
 * list holding the order itself.
 */
package com.norreno.store.ui.adapter.orderadapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.OrderEntity;
import com.garleria.lcfn_library.glide.ShowImageUtils;

import java.util.List;

public class OrderServiceAdapter extends BaseQuickAdapter<OrderEntity, BaseViewHolder> {

    public OrderServiceAdapter(int layoutResId, @Nullable List<OrderEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderEntity item) {
        // The image source is an empty string, with the service drawable as placeholder.
        ShowImageUtils.showImageView(mContext, R.drawable.oder_default_service, "", (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_title, item.getMaintainTitle());
        helper.setText(R.id.tv_time, item.getMaintainTime());
    }
}
