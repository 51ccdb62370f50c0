/*
 * Binds one row per accessories order: order number, a status label picked by the adapter-wide
 * status, the item count and the total price. Each row holds a nested list of its parts, built by
 * an anonymous adapter created again on every bind. A tap on any part row is passed to this
 * adapter's own item click listener with the outer row, so the host handles one click path for the
 * whole order. Prices arrive as integer cents and are divided by 100 before being shown.
 */
package com.norreno.store.ui.adapter.orderadapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.AccessoriesOrderEntity;
import com.norreno.store.entity.AccessoriesSearchResultEntity;
import com.norreno.store.utils.DisplayUtil;
import com.norreno.store.utils.MathUtil;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.garleria.lcfn_library.utils.Utils;

/**
 * 配件单
 */

public class AccessoriesOrderAdapter extends BaseQuickAdapter<AccessoriesOrderEntity, BaseViewHolder> {

    /**
     * Shared by every row and read on each bind; 1 shows the in-service label with the bottom bar,
     * 2 shows the finished label without it.
     */
    private int status;

    public AccessoriesOrderAdapter() {
        super(R.layout.item_maintenance_order);
    }


    /**
     * Only takes effect on rows bound after the call, so the caller must refresh the list for
     * visible rows to change.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    protected void convert(final BaseViewHolder helper, AccessoriesOrderEntity item) {
        helper.setText(R.id.tv_order_num, "订单号：" + item.getOrderId());
        // Any other status touches neither the label nor the bottom bar, so a recycled row keeps
        // what its last binding set.
        switch (status) {
            case 1:
                helper.setText(R.id.tv_pay_status, "服务中");
                helper.setGone(R.id.ll_bottom, true);
                break;
            case 2:
                helper.setText(R.id.tv_pay_status, "已完成");
                helper.setGone(R.id.ll_bottom, false);
                break;
        }
        helper.addOnClickListener(R.id.tv_input_service_code);
        helper.setText(R.id.tv_num, "共" + item.getNum() + "件");
        // Sum is in cents: a sum of 12345 is divided to 123.45 before rounding and the currency
        // prefix.
        helper.setText(R.id.tv_price, "¥" + MathUtil.rount2(item.getSumPrice() / 100d));
        RecyclerView recyclerView = helper.getView(R.id.rv_commodity);
        // Nested scrolling is off so the inner list does not scroll apart from the outer order
        // list.
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new inner adapter is made on each bind, replacing the one a recycled row held before.
        BaseQuickAdapter<AccessoriesSearchResultEntity, BaseViewHolder> adapter = new BaseQuickAdapter<AccessoriesSearchResultEntity, BaseViewHolder>(R.layout.item_service_accessories, item.getRepairPartsEntiys()) {
            @Override
            protected void convert(BaseViewHolder helper, AccessoriesSearchResultEntity item) {
                // Padding is set in code on every bind, 5dp left and 18dp top.
                helper.getView(R.id.cl_container).setPadding(DisplayUtil.dip2px(mContext, 5), DisplayUtil.dip2px(mContext, 18), 0, 0);
                helper.setText(R.id.shopprice, "¥" + MathUtil.rount2(Double.valueOf(item.getPrice()) / 100d));
                // A part with no service charge hides the service price, its label and its count;
                // all three return for a nonzero charge, because a recycled row may have hidden
                // them.
                if (item.getServiceMoney() == 0) {
                    helper.getView(R.id.serviceprice).setVisibility(View.GONE);
                    helper.getView(R.id.tv_service_logo).setVisibility(View.GONE);
                    helper.getView(R.id.servicenum).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.serviceprice).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_service_logo).setVisibility(View.VISIBLE);
                    helper.getView(R.id.servicenum).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.serviceprice, "¥" + MathUtil.rount2(Double.valueOf(item.getServiceMoney()) / 100d));
                helper.setText(R.id.shop_name, item.getPartName());
                helper.setText(R.id.shopnum, "X" + item.getNumber());
                helper.setText(R.id.servicenum, "X" + item.getNumber());
                ImageView imageView = helper.getView(R.id.shopimg);
                ShowImageUtils.showImageView(mContext, R.drawable.pic_default_goods_list, Utils.getPartImg(item.getImageUrl()), imageView);
            }
        };
        recyclerView.setAdapter(adapter);

        // The inner position is ignored; the outer row's holder, captured as final, supplies the
        // view and position reported upward.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OnItemClickListener onItemClickListener = getOnItemClickListener();

                if (onItemClickListener != null) {
                    // The adapter position is read at click time, so it matches the row's place
                    // after any inserts or removals.
                    onItemClickListener.onItemClick(AccessoriesOrderAdapter.this, helper.itemView, helper.getAdapterPosition());
                }
            }
        });
    }
}
